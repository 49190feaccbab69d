/* Stand-in for the app store's ad video options (not served by any registry here). */
package com.huawei.hms.ads;

public class VideoConfiguration {
	public static class Builder {
		/**
		 * The flag is ignored here, unlike HMS Ads, where it makes video ads start muted.
		 */
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoConfiguration build() {
			return new VideoConfiguration();
		}
	}
}
