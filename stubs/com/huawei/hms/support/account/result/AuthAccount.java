/* Stand-in for the app store's signed-in account (not served by any registry here). */
package com.huawei.hms.support.account.result;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthAccount {
	public static final int FLAG_STORE_ID = 0;
	private final String displayName;

	public AuthAccount(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getAccountFlag() {
		return FLAG_STORE_ID;
	}

	/**
	 * Equal display names share an id here, unlike HMS open ids.
	 */
	public String getOpenId() {
		return UUID.nameUUIDFromBytes(displayName.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
