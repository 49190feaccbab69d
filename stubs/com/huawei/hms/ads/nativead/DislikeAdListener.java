/* Stand-in for the app store's native ad dislike listener (not served by any registry here). */
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
	void onAdDisliked();
}
