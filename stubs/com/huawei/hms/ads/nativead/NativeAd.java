/*
 * Stand-in for the app store's native ad (not served by any registry here): a placeholder ad whose
 * texts name its ad id, of the creative type the loader gives it.
 */
package com.huawei.hms.ads.nativead;

public class NativeAd {
	private final String adId;
	private final int creativeType;

	public interface NativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}

	NativeAd(String adId, int creativeType) {
		this.adId = adId;
		this.creativeType = creativeType;
	}

	public int getCreativeType() {
		return creativeType;
	}

	public String getTitle() {
		return "广告 " + adId;
	}

	public String getDescription() {
		return "placeholder ad";
	}

	public String getAdSource() {
		return "stand-in";
	}

	public String getCallToAction() {
		return "查看";
	}

	public MediaContent getMediaContent() {
		return new MediaContent();
	}

	public VideoOperator getVideoOperator() {
		return new VideoOperator();
	}

	public void setDislikeAdListener(DislikeAdListener listener) {
		// The placeholder has no dislike menu, so the listener is never called.
	}

	public void destroy() {
		// A placeholder holds nothing to release.
	}
}
