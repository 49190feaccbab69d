/* Stand-in for the app store's reward ad load listener (not served by any registry here). */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
	public void onRewardedLoaded() {
	}

	public void onRewardAdFailedToLoad(int errorCode) {
	}
}
