/* Stand-in for the app store's player (not served by any registry here), made from an account. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

public class Player {
	private final AuthAccount account;
	private final String accessToken = UUID.randomUUID().toString();

	public Player(AuthAccount account) {
		this.account = account;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getDisplayName() {
		return account.getDisplayName();
	}

	/**
	 * Returns the open id here; in HMS the two ids differ.
	 */
	public String getUnionId() {
		return account.getOpenId();
	}

	public String getOpenId() {
		return account.getOpenId();
	}
}
