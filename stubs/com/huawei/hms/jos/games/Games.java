/* Stand-in for the app store's games entry point (not served by any registry here). */
package com.huawei.hms.jos.games;

import android.app.Activity;

public class Games {
	public static BuoyClient getBuoyClient(Activity activity) {
		return new BuoyClient(activity);
	}

	public static PlayersClient getPlayersClient(Activity activity) {
		return new PlayersClient();
	}
}
