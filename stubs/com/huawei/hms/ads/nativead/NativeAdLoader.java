/*
 * Stand-in for the app store's native ad loader (not served by any registry here). The creative
 * type of the placeholder ads it loads is 3 unless a test's own call chose another.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequest;

public class NativeAdLoader {
	private static int creativeType = 3;
	private final String adId;
	private final NativeAd.NativeAdLoadedListener loadedListener;
	private final AdListener adListener;

	private NativeAdLoader(Builder builder) {
		adId = builder.adId;
		loadedListener = builder.loadedListener;
		adListener = builder.adListener;
	}

	/** Only a test calls this: the creative type of the ads loaded from now on. */
	public static void setCreativeType(int type) {
		creativeType = type;
	}

	public void loadAd(AdParam adParam) {
		AdRequest.send(adId, new AdRequest.Answer() {
			@Override
			public void onLoaded() {
				loadedListener.onNativeAdLoaded(new NativeAd(adId, creativeType));
				adListener.onAdLoaded();
			}

			@Override
			public void onFailed(int errorCode) {
				adListener.onAdFailed(errorCode);
			}
		});
	}

	public static class Builder {
		private final String adId;
		private NativeAd.NativeAdLoadedListener loadedListener;
		private AdListener adListener = new AdListener();

		public Builder(Context context, String adId) {
			this.adId = adId;
		}

		public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
			loadedListener = listener;
			return this;
		}

		public Builder setAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		/**
		 * The options are ignored here, unlike HMS Ads, which applies them to the native ads it
		 * loads.
		 */
		public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
			return this;
		}

		public NativeAdLoader build() {
			return new NativeAdLoader(this);
		}
	}
}
