/* Stand-in for the app store's ad listener (not served by any registry here). */
package com.huawei.hms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailed(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClicked() {
	}

	public void onAdClosed() {
	}

	public void onAdImpression() {
	}

	public void onAdLeave() {
	}
}
