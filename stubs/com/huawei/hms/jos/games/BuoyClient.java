/*
 * Stand-in for the app store's float window (buoy) client (not served by any registry here): the
 * float window is a small plain placeholder added to the activity's content, tagged FLOAT_WINDOW.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BuoyClient {
	public static final String FLOAT_WINDOW = "float_window";
	private final Activity activity;

	BuoyClient(Activity activity) {
		this.activity = activity;
	}

	public void showFloatWindow() {
		View floatWindow = activity.getWindow().getDecorView().findViewWithTag(FLOAT_WINDOW);
		if (floatWindow == null) {
			int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			floatWindow = new View(activity);
			floatWindow.setTag(FLOAT_WINDOW);
			floatWindow.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
			activity.addContentView(floatWindow, params);
		}
		floatWindow.setVisibility(View.VISIBLE);
	}

	public void hideFloatWindow() {
		View floatWindow = activity.getWindow().getDecorView().findViewWithTag(FLOAT_WINDOW);
		if (floatWindow != null) floatWindow.setVisibility(View.GONE);
	}
}
