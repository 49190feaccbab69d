/*
 * Drives the activity's ad entry points through the main looper's simulated clock and checks what
 * appears in the view tree, dialogs, toasts and logs. Each test relies on AppTestBase having reset
 * the ad IDs, the click count and the creative type first. Native ads are found in the
 * frame_layout_ad overlay. The banner is found in a LinearLayout under the content view.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdRequest;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.pzhccapk.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AdsTest extends AppTestBase {
	/**
	 * Pins the banner delay to exactly 8 s: 7900 ms after launch there is none, and 100 ms later
	 * there is one.
	 */
	@Test
	public void aBannerIsAddedAtTheTopEightSecondsAfterStart() throws Exception {
		AppActivity activity = launch();
		idleFor(7_900);
		assertNull(banner(activity));
		idleFor(100);
		BannerView banner = banner(activity);
		assertNotNull(banner);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams()).gravity);
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void aNativeAdShowsItsTitleAndCallToActionUntilClosed() throws Exception {
		AppActivity activity = launch();
		activity.ShowADOnAnyWhere();
		idleFor(1_000);
		NativeView ad = (NativeView) nativeAdView(activity);
		// The expected title joins a fixed prefix with the Native_ID that AppTestBase sets, so
		// changing that ID changes this text.
		assertEquals("广告 your_native_ad_id", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
		assertEquals("查看", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
		assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_call_to_action).getVisibility());

		ad.findViewById(R.id.close_btn).performClick();
		// Closing removes the whole overlay frame from the tree, not just its child, so the lookup
		// by id finds nothing.
		assertNull(activity.findViewById(R.id.frame_layout_ad));
	}

	@Test
	public void playShowsTheNativeAdOnEverySixthCall() throws Exception {
		AppActivity activity = launch();
		// AppTestBase resets ClickNum to 0, so these five calls are the first five. None of them
		// shows an ad, and the sixth does.
		for (int call = 1; call <= 5; call++) activity.ShowADOnPlay();
		idleFor(1_000);
		assertNull(nativeAdView(activity));
		activity.ShowADOnPlay();
		idleFor(1_000);
		assertNotNull(nativeAdView(activity));
	}

	@Test
	public void eachMatchedCreativeTypeGetsItsViewAndOthersNone() throws Exception {
		AppActivity activity = launch();
		// Matched by index with layouts below: type 2 maps to the image-only layout, and so on
		// through type 8 and the three-images layout.
		int[] types = {2, 3, 103, 7, 8};
		int[] layouts = {R.layout.native_image_only, R.layout.native_medium, R.layout.native_app_download_button,
				R.layout.native_small_image, R.layout.native_three_images};
		for (int i = 0; i < types.length; i++) {
			NativeAdLoader.setCreativeType(types[i]);
			activity.ShowADOnAnyWhere();
			idleFor(1_000);
			View ad = nativeAdView(activity);
			// Each inflation makes new view objects, so the class tree of a fresh inflation of the
			// expected layout is compared instead of identity.
			assertEquals("type " + types[i], shape(activity.getLayoutInflater().inflate(layouts[i], null)), shape(ad));
			// Closed before the next type so the following lookup finds the new ad, not the old
			// one.
			ad.findViewById(R.id.close_btn).performClick();
		}
		// Type 1 is not in the list above, and no view is made for it.
		NativeAdLoader.setCreativeType(1);
		activity.ShowADOnAnyWhere();
		idleFor(1_000);
		assertNull(nativeAdView(activity));
	}

	@Test
	public void aNativeAdKeepsTheNextOneBackForItsCoolDown() throws Exception {
		AppActivity activity = launch();
		activity.ShowDelayNativeAD();
		idleFor(1_000);
		nativeAdView(activity).findViewById(R.id.close_btn).performClick();
		// Asked for 1 s after the first ad was shown and is refused. The same request at 16 s is
		// served.
		activity.ShowADOnAnyWhere();
		idleFor(1_000);
		assertNull(nativeAdView(activity));
		idleFor(14_000);
		activity.ShowADOnAnyWhere();
		idleFor(1_000);
		assertNotNull(nativeAdView(activity));
	}

	@Test
	public void aFailedNativeAdSaysSoAndTriesTheInterstitial() throws Exception {
		// A blank native ID makes the native load fail. The interstitial ID is set to something
		// other than the blank one AppTestBase ships, so the fallback has an ad to show.
		AppActivity.Native_ID = " ";
		AppActivity.Interstitial_ID = "testb4znbuh3n2";
		AppActivity activity = launch();
		activity.ShowADOnAnyWhere();
		idleFor(1_000);
		assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
		assertTrue(interstitialShowing());
		assertNull(nativeAdView(activity));
	}

	@Test
	public void theTableAdShowsTheInterstitial() throws Exception {
		AppActivity.Interstitial_ID = "testb4znbuh3n2";
		launch().ShowTableAD();
		idle();
		assertTrue(interstitialShowing());
	}

	@Test
	public void theTableAdWithTheShippedBlankIdSaysThereIsNone() throws Exception {
		// With the blank interstitial ID left by AppTestBase, only a toast appears and no dialog
		// is shown.
		launch().ShowTableAD();
		idle();
		assertEquals("暂无插屏", ShadowToast.getTextOfLatestToast());
		assertFalse(interstitialShowing());
	}

	@Test
	public void aRewardVideoCallsTheGameBackAndLoadsTheNextOne() throws Exception {
		AppActivity activity = launch();
		activity.ShowRewardVideo("110");
		idle();
		assertEquals(List.of("onGameCallBack(\"110\");"), scripts());
		// One preload at launch, and one more after the reward ad closes, give two success logs.
		assertEquals(2, count(logs("xxx"), "预加载成功: "));

		// Both other reward entry points close an ad, making three closes, but neither evaluates a
		// game script. The script count stays at one.
		activity.ShowVideo("Game", "onReward", "1");
		idle();
		activity.ShowRewardVideo();
		idle();
		assertEquals(3, count(logs("xxx"), "onRewardAdClosed: "));
		assertEquals(1, scripts().size());
	}

	@Test
	public void aRewardVideoMissedAtStartAsksToWaitAndIsLoadedForTheNextRequest() throws Exception {
		// Offline only during launch, so the preload at start fails. The first request finds
		// nothing, but it loads an ad that serves the second request.
		AdRequest.setOffline(true);
		AppActivity activity = launch();
		AdRequest.setOffline(false);
		activity.ShowRewardVideo("110");
		idle();
		assertEquals("No video, please wait", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), scripts());

		activity.ShowRewardVideo("110");
		idle();
		assertEquals(List.of("onGameCallBack(\"110\");"), scripts());
	}

	/**
	 * Looks only at the direct children of the content view. It returns null until the wrapper
	 * holding the banner has been added.
	 */
	private static BannerView banner(AppActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof LinearLayout && ((LinearLayout) child).getChildAt(0) instanceof BannerView) {
				return (BannerView) ((LinearLayout) child).getChildAt(0);
			}
		}
		return null;
	}

	private static boolean interstitialShowing() {
		// The sign-in prompt and the app's other prompts are AlertDialogs, so the latest dialog
		// that is not one stands for the interstitial.
		Dialog latest = ShadowDialog.getLatestDialog();
		return !(latest instanceof AlertDialog) && latest.isShowing();
	}

	/** The classes of a view tree, depth first: the layout it was inflated from. */
	private static String shape(View view) {
		StringBuilder shape = new StringBuilder(view.getClass().getSimpleName());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			shape.append('(');
			// Each child is followed by a space. For example, a NativeView holding a TextView and
			// an ImageView gives "NativeView(TextView ImageView )".
			for (int i = 0; i < group.getChildCount(); i++) shape.append(shape(group.getChildAt(i))).append(' ');
			shape.append(')');
		}
		return shape.toString();
	}
}
