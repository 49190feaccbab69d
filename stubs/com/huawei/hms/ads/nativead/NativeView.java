/* Stand-in for the app store's native ad container (not served by any registry here). */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
	private View titleView;
	private View mediaView;
	private View adSourceView;
	private View callToActionView;
	private NativeAd nativeAd;

	public NativeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleView(View titleView) {
		this.titleView = titleView;
	}

	public View getTitleView() {
		return titleView;
	}

	public void setMediaView(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	public View getMediaView() {
		return mediaView;
	}

	public void setAdSourceView(View adSourceView) {
		this.adSourceView = adSourceView;
	}

	public View getAdSourceView() {
		return adSourceView;
	}

	public void setCallToActionView(View callToActionView) {
		this.callToActionView = callToActionView;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	/**
	 * The ad is only stored here; HMS Ads also registers it with the view to track its impressions
	 * and clicks.
	 */
	public void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}
}
