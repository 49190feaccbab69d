/* Stand-in for the app store's task listener (not served by any registry here). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
	void onSuccess(T result);
}
