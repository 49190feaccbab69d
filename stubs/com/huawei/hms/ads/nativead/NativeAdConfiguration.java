/* Stand-in for the app store's native ad options (not served by any registry here). */
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
	public static class ChoicesPosition {
		public static final int BOTTOM_RIGHT = 2;
	}

	/**
	 * Every option is ignored here; HMS Ads applies these options to the ads it loads.
	 */
	public static class Builder {
		public Builder setChoicesPosition(int position) {
			return this;
		}

		public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
			return this;
		}

		public Builder setRequestMultiImages(boolean requestMultiImages) {
			return this;
		}

		public NativeAdConfiguration build() {
			return new NativeAdConfiguration();
		}
	}
}
