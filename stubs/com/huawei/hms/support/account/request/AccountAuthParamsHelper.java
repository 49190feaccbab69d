/* Stand-in for the app store's sign-in parameter builder (not served by any registry here). */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
	public AccountAuthParamsHelper(AccountAuthParams params) {
	}

	/**
	 * No authorization code is requested here, unlike HMS.
	 */
	public AccountAuthParamsHelper setAuthorizationCode() {
		return this;
	}

	public AccountAuthParams createParams() {
		return new AccountAuthParams();
	}
}
