/*
 * Stand-in for the app store's player service (not served by any registry here): it answers with
 * the player of the account signed in in this process, and fails when there is none, or when a
 * test's own call said the player has not passed the real-name check.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClient {
	public static final int STATUS_NOT_SIGNED_IN = 7018;
	public static final int STATUS_NOT_VERIFIED = 7022;
	private static boolean realNameVerified = true;

	/** Only a test calls this: whether the signed-in player has passed the real-name check. */
	public static void setRealNameVerified(boolean verified) {
		realNameVerified = verified;
	}

	public Task<Player> getCurrentPlayer() {
		AuthAccount account = AccountAuthManager.getSignedInAccount();
		if (account == null) {
			return Task.fromException(new ApiException(STATUS_NOT_SIGNED_IN, "no account signed in"));
		}
		if (!realNameVerified) {
			return Task.fromException(new ApiException(STATUS_NOT_VERIFIED, "real-name check not passed"));
		}
		return Task.fromResult(new Player(account));
	}
}
