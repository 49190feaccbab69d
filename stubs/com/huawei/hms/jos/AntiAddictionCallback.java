/* Stand-in for the app store's anti-addiction callback (not served by any registry here). */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
	void onExit();
}
