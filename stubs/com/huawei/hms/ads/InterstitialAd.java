/*
 * Stand-in for the app store's interstitial ad (not served by any registry here). A loaded ad is
 * shown as a full-screen plain placeholder that a tap closes.
 */
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
	private String adId;
	private AdListener adListener = new AdListener();
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The request parameters are ignored in this stub, unlike the real ad SDK, which sends them
	 * with the ad request.
	 */
	public void loadAd(AdParam adParam) {
		AdRequest.send(adId, new AdRequest.Answer() {
			@Override
			public void onLoaded() {
				loaded = true;
				adListener.onAdLoaded();
			}

			@Override
			public void onFailed(int errorCode) {
				adListener.onAdFailed(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity) {
		loaded = false;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
		placeholder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				adListener.onAdClosed();
			}
		});
		dialog.show();
		adListener.onAdOpened();
	}
}
