/*
 * Stand-in for the app store's account service (not served by any registry here). Silent sign-in
 * answers with the account signed in in this process and fails until there is one; the sign-in
 * screen is the store's own, started with getSignInIntent.
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
	public static final String ACTION_SIGN_IN = "com.huawei.hms.support.account.SIGN_IN";
	public static final int STATUS_SIGN_IN_REQUIRED = 2001;

	public Task<AuthAccount> silentSignIn() {
		AuthAccount account = AccountAuthManager.getSignedInAccount();
		if (account == null) {
			return Task.fromException(new ApiException(STATUS_SIGN_IN_REQUIRED, "sign in required"));
		}
		return Task.fromResult(account);
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}
}
