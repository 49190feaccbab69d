/*
 * Stand-in for the app store's banner view (not served by any registry here). A loaded banner
 * shows a plain placeholder of its size; placeholder banners are not refreshed.
 */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequest;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
	private String adId;
	private BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
	private AdListener adListener = new AdListener();

	public BannerView(Context context) {
		super(context);
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setBannerAdSize(BannerAdSize bannerAdSize) {
		this.bannerAdSize = bannerAdSize;
	}

	/**
	 * The interval is ignored here, so a placeholder banner never reloads, unlike HMS Ads, which
	 * refreshes a banner at this interval.
	 */
	public void setBannerRefresh(long seconds) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdParam adParam) {
		AdRequest.send(adId, new AdRequest.Answer() {
			@Override
			public void onLoaded() {
				float density = getResources().getDisplayMetrics().density;
				View placeholder = new View(getContext());
				placeholder.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
				removeAllViews();
				addView(placeholder, new LayoutParams((int) (bannerAdSize.getWidth() * density),
						(int) (bannerAdSize.getHeight() * density)));
				adListener.onAdLoaded();
			}

			@Override
			public void onFailed(int errorCode) {
				adListener.onAdFailed(errorCode);
			}
		});
	}

	public void destroy() {
		removeAllViews();
	}
}
