/* Stand-in for the app store's reward ad status listener (not served by any registry here). */
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
	public void onRewardAdOpened() {
	}

	public void onRewardAdFailedToShow(int errorCode) {
	}

	public void onRewardAdClosed() {
	}

	public void onRewarded(Reward reward) {
	}
}
