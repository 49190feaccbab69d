/*
 * Stand-in for the app store's native ad media view (not served by any registry here): given the
 * ad's media, it shows a plain placeholder.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only a background color is set here, not the ad's image or video.
	 */
	public void setMediaContent(MediaContent mediaContent) {
		setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
	}
}
