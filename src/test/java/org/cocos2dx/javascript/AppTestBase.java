/*
 * Gives every test class a fresh app state, a launch that goes through the manifest, and helpers
 * that read the app's effects. Those effects are read from Robolectric's shadows: logs, dialogs,
 * toasts and the view tree. Time advances only when a test idles or steps the main looper, so each
 * delay in the app happens exactly when the test lets it. Static fields of AppActivity and the
 * store classes' test hooks outlive one test in the same JVM, so newProcess must run before each
 * launch.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdRequest;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.pzhccapk.huawei.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and gives the tests a few ways to look at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Set by launch and used by tests to drive the life cycle. A second launch replaces it with
	 * the new activity.
	 */
	protected ActivityController<? extends Activity> controller;

	/** Each test begins in a new process: a new user, the game's shipped configuration. */
	@Before
	public void newProcess() {
		// Static state survives from one test to the next, so every flag, counter, ID and store
		// hook is put back to the shipped start before each test.
		AccountAuthManager.signOut();
		AppUpdateClient.publish(null);
		JosAppsClient.failInitWith(0);
		PlayersClient.setRealNameVerified(true);
		AdRequest.setOffline(false);
		NativeAdLoader.setCreativeType(3);
		AppActivity.SDKisInited = false;
		AppActivity.isLogined = false;
		AppActivity.inLogin = false;
		AppActivity.inRealNameDetection = false;
		AppActivity.afterSilentLogin = false;
		AppActivity.MustLogIn = true;
		AppActivity.ClickNum = 0;
		AppActivity.checkTime = 0;
		AppActivity.DelayTime = AppActivity.DELAY_TIME;
		AppActivity.Banner_ID = "your_banner_ad_id";
		AppActivity.Native_ID = "your_native_ad_id";
		AppActivity.Rewarded_ID = "your_rewarded_ad_id";
		// The interstitial ID is blank, as shipped. Tests that need an interstitial set their own
		// ID after this.
		AppActivity.Interstitial_ID = " ";
	}

	/** Launches the manifest's launcher activity, then lets the store's first answers arrive. */
	protected AppActivity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The launcher activity is resolved from the manifest instead of named, so a manifest that
		// points elsewhere fails the cast below.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, launcher.activityInfo.name);
		// setup() runs create, start, post-create, resume and visible in order, as a real launch
		// does.
		controller = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
		// Runs only the tasks already due, so answers the store posts at once arrive, but delayed
		// work such as the banner does not.
		idle();
		return (AppActivity) controller.get();
	}

	protected static void idle() {
		// Runs only the tasks due at the current clock. Delayed tasks need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper's tasks one at a time, each after the given time has passed, as answers take time. */
	protected static void step(int tasks, long millis) {
		for (int i = 0; i < tasks; i++) {
			// The clock moves first, then at most one task runs. For example, step(30, 100) runs
			// up to 30 tasks over 3 s of simulated time. Any task whose delay is longer than the
			// elapsed time is still skipped.
			ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
			// Skipped when nothing is due, so extra steps only move the clock.
			if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	protected static long count(List<String> messages, String message) {
		// Counts exact matches only, so a message with extra text is not counted.
		return messages.stream().filter(message::equals).count();
	}

	/** The scripts the game's JavaScript engine was asked to evaluate. */
	protected static List<String> scripts() {
		// Read from the log written under the JavaScript bridge's tag, in the order the scripts
		// were evaluated.
		return logs("Cocos2dxJavascriptJavaBridge");
	}

	/** The messages of the alert dialogs showing now. */
	protected static List<String> dialogsShowing() {
		List<String> messages = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				// String.valueOf turns a dialog with no message into "null" instead of failing.
				messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
			}
		}
		return messages;
	}

	protected static AlertDialog dialogShowing(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return (AlertDialog) dialog;
			}
		}
		// The failure lists the messages that are showing, which makes a wrong text easy to see.
		throw new AssertionError("no dialog \"" + message + "\" showing, only " + dialogsShowing());
	}

	protected static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles after the click so that work posted by the button's handler runs before the test
		// checks anything.
		idle();
	}

	/** The native ad's view in the overlay, or null when none is showing. */
	protected static View nativeAdView(Activity activity) {
		ViewGroup frame = activity.findViewById(R.id.frame_layout_ad);
		// An overlay that is present but empty also counts as no ad.
		return frame == null || frame.getChildCount() == 0 ? null : frame.getChildAt(0);
	}
}
