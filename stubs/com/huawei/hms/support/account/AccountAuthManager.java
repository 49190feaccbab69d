/*
 * Stand-in for the app store's account manager (not served by any registry here). It remembers
 * the account that the sign-in screen's result names, for the rest of this process.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
	/** The extra of the sign-in screen's result that names the account signed in. */
	public static final String EXTRA_ACCOUNT = "account";
	public static final int STATUS_SIGN_IN_CANCELLED = 2012;
	private static AuthAccount signedInAccount = null;

	public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
		return new AccountAuthService();
	}

	public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
		String name = data.getStringExtra(EXTRA_ACCOUNT);
		if (name == null) {
			return Task.fromException(new ApiException(STATUS_SIGN_IN_CANCELLED, "sign in cancelled"));
		}
		signedInAccount = new AuthAccount(name);
		return Task.fromResult(signedInAccount);
	}

	public static AuthAccount getSignedInAccount() {
		return signedInAccount;
	}

	/** Only a test calls this, to begin as a new user: no account is signed in. */
	public static void signOut() {
		signedInAccount = null;
	}
}
