/*
 * Inflates a new, unattached view for each kind of native ad creative, one layout per kind. Every
 * public method ignores the ad it is given and only chooses the layout. Filling in the views and
 * attaching the result are left to the caller.
 */
package org.cocos2dx.javascript;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.nativead.NativeAd;
import com.pzhccapk.huawei.R;

/**
 * Makes the view of a native ad for its creative type: each inflates its own layout, a NativeView
 * holding ad_title, ad_media, ad_source, ad_call_to_action and close_btn, which AppActivity binds.
 */
public class NativeViewFactory {
	public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
		return inflate(R.layout.native_image_only, parent);
	}

	public static View createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
		return inflate(R.layout.native_medium, parent);
	}

	public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
		return inflate(R.layout.native_app_download_button, parent);
	}

	public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
		return inflate(R.layout.native_small_image, parent);
	}

	public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
		return inflate(R.layout.native_three_images, parent);
	}

	/**
	 * Passing false for attachToRoot means parent only supplies the context and the layout params.
	 * The caller must add the returned view itself. With true, inflate would return the parent
	 * instead of the new ad view.
	 */
	private static View inflate(int layout, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}
}
