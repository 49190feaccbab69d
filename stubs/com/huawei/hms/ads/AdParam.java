/* Stand-in for the app store's ad request parameters (not served by any registry here). */
package com.huawei.hms.ads;

public class AdParam {
	public static class Builder {
		public AdParam build() {
			return new AdParam();
		}
	}
}
