/* Stand-in for the app store's game init parameters (not served by any registry here). */
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
	private final AccountAuthParams authParams;
	private final AntiAddictionCallback antiAddictionCallback;

	public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
		this.authParams = authParams;
		this.antiAddictionCallback = antiAddictionCallback;
	}
}
