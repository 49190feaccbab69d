/*
 * Part of the stand-in for the app store's ad SDK (not served by any registry here): the ad
 * server's answer to a request, given later on the main looper. A blank ad id fails with
 * ERROR_CODE_INVALID_REQUEST; any other id gets a placeholder ad, unless a test's own call took the
 * server offline: then every request fails with ERROR_CODE_NETWORK_ERROR.
 */
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	private static boolean offline = false;

	public interface Answer {
		void onLoaded();

		void onFailed(int errorCode);
	}

	/** Only a test calls this: whether the ad server can be reached from now on. */
	public static void setOffline(boolean unreachable) {
		offline = unreachable;
	}

	public static void send(String adId, final Answer answer) {
		final boolean blank = adId == null || adId.trim().isEmpty();
		final boolean unreachable = offline;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (unreachable) {
					answer.onFailed(ERROR_CODE_NETWORK_ERROR);
				} else if (blank) {
					answer.onFailed(ERROR_CODE_INVALID_REQUEST);
				} else {
					answer.onLoaded();
				}
			}
		});
	}
}
