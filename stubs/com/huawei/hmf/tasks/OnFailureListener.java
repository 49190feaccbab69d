/* Stand-in for the app store's task listener (not served by any registry here). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
	void onFailure(Exception e);
}
