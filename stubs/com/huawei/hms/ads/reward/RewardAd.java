/*
 * Stand-in for the app store's reward ad (not served by any registry here). A loaded ad, shown,
 * plays to its end at once on the main looper: opened, rewarded, closed.
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequest;

public class RewardAd {
	public static final int ERROR_CODE_NOT_LOADED = 2;
	private final String adId;
	private boolean loaded = false;

	public RewardAd(Context context, String adId) {
		this.adId = adId;
	}

	public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
		AdRequest.send(adId, new AdRequest.Answer() {
			@Override
			public void onLoaded() {
				loaded = true;
				listener.onRewardedLoaded();
			}

			@Override
			public void onFailed(int errorCode) {
				listener.onRewardAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, final RewardAdStatusListener listener) {
		final boolean playable = loaded;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!playable) {
					listener.onRewardAdFailedToShow(ERROR_CODE_NOT_LOADED);
					return;
				}
				listener.onRewardAdOpened();
				listener.onRewarded(new Reward());
				listener.onRewardAdClosed();
			}
		});
	}
}
