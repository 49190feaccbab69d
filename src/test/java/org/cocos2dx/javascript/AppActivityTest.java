/*
 * Launches the app through AppTestBase and checks what the activity does at start, across its life
 * cycle, on game messages, on key presses and when the network is lost. Each test observes through
 * views, dialogs, the SDKWrapper log and the bridge's script log. Time is moved only by idling the
 * main looper, so delays such as the 20 s analytics start are hit exactly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.javascript.protocol.PrivacyPolicyHTMLActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppActivityTest extends AppTestBase {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void launchHandsTheEngineViewToSDKWrapperAndStartsTheStoreServices() throws Exception {
		AppActivity activity = launch();

		// Launch should put a Cocos2dxGLSurfaceView first in the content view and hand that same
		// view to SDKWrapper.
		GLSurfaceView view = SDKWrapper.getInstance().glSurfaceView;
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		assertEquals(view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// GLSurfaceView offers no getter for its config chooser, so the private field and its size
		// fields are read by reflection.
		Object chooser = field(GLSurfaceView.class, "mEGLConfigChooser").get(view);
		int[] config = new int[6];
		String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < sizes.length; i++) config[i] = field(chooser.getClass(), sizes[i]).getInt(chooser);
		// Red 5, green 6, blue 5, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(config));
		assertEquals(activity, SDKWrapper.getInstance().context);
		assertTrue(logs("SDKWrapper").contains("init"));

		assertTrue(logs("xxx").contains("预加载成功: "));
		assertTrue(AppActivity.SDKisInited);
		assertEquals(View.VISIBLE, floatWindow(activity).getVisibility());
		assertTrue(logs("xxx").contains("检查版本更新 | huawei Check Update"));
		// AppTestBase signs the user out, so the sign-in prompt is the only dialog left after
		// launch.
		assertEquals(List.of("请登录华为账号"), dialogsShowing());
	}

	@Test
	public void pauseAndResumeDriveTheFloatWindowTheNativeAdAndSDKWrapper() throws Exception {
		AppActivity activity = launch();
		activity.ShowADOnAnyWhere();
		idleFor(1000);
		assertNotNull(nativeAdView(activity));

		controller.pause();
		assertEquals(View.GONE, floatWindow(activity).getVisibility());
		// The saved state is taken between pause and stop, as Android does, before the activity
		// restarts and resumes.
		controller.saveInstanceState(new Bundle()).stop().restart().resume();
		assertEquals(View.VISIBLE, floatWindow(activity).getVisibility());
		// After the round trip through stop and resume, the native ad shown before is gone.
		assertNull(nativeAdView(activity));
		controller.newIntent(new Intent()).configurationChange(landscape(activity));
		controller.pause().stop().destroy();
		assertTrue(logs("SDKWrapper").containsAll(List.of("onPause", "onSaveInstanceState", "onStop", "onRestart",
				"onStart", "onResume", "onNewIntent", "onConfigurationChanged", "onDestroy")));
	}

	@Test
	public void appOnPauseAndAppOnResumeHideAndShowTheFloatWindowAndCheckTheRealName() throws Exception {
		// Registers a signed-in account before launch, so the real-name check on resume can sign
		// the player back in.
		AccountAuthManager.parseAuthResultFromIntent(new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "玩家"));
		AppActivity activity = launch();
		activity.AppOnPause();
		assertEquals(View.GONE, floatWindow(activity).getVisibility());

		// Cleared by hand so that the check done by AppOnResume is what sets it again.
		AppActivity.isLogined = false;
		idleFor(100);
		activity.AppOnResume();
		idle();
		assertEquals(View.VISIBLE, floatWindow(activity).getVisibility());
		assertTrue(AppActivity.isLogined);
	}

	@Test
	public void analyticsStartTwentySecondsAfterLaunch() throws Exception {
		// Umeng's state lasts for the whole test run: no other test lets 20 s pass.
		launch();
		idleFor(19_000);
		assertFalse(UMConfigure.getInitStatus());
		// Analytics starts at exactly 20 s: it is not started at 19 s, and it is 1 s later.
		idleFor(1_000);
		assertTrue(UMConfigure.getInitStatus());
	}

	@Test
	public void gameCallbacksEvaluateTheirScripts() throws Exception {
		launch();
		AppActivity.RewardCallBack("7");
		AppActivity.success_back("600");
		// Argument 0 leads to the tip script and 2 to the jump script, as the expected list shows
		// in call order.
		AppActivity.getnum(0);
		AppActivity.getnum(2);
		idle();
		assertEquals(List.of("onGameCallBack(\"7\");", "onGameCallBack(\"600\");", "cc.playVideoTipSuccess()",
				"cc.playVideoJumpSuccess()"), scripts());
	}

	@Test
	public void exitConfirmationsShowAndTheirCancelClosesThem() throws Exception {
		AppActivity activity = launch();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		press(dialogShowing("确定退出吗？"), DialogInterface.BUTTON_NEGATIVE);
		// A repeat of the held-down back key (repeat count 1) must not open the prompt again.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertFalse(dialogsShowing().contains("确定退出吗？"));

		activity.AppOnKeyDown();
		press(dialogShowing("确定退出游戏吗？"), DialogInterface.BUTTON_NEGATIVE);
		AppActivity.dialog_Exit(activity);
		press(dialogShowing("确定要退出吗?"), DialogInterface.BUTTON_NEGATIVE);
		// All three exit confirmations are cancelled, so only the sign-in prompt from launch is
		// left.
		assertEquals(List.of("请登录华为账号"), dialogsShowing());

		activity.AndroidExit();
		AlertDialog exit = dialogShowing("退出游戏");
		// The final exit dialog hides its cancel button, leaving no way back.
		assertEquals(View.GONE, exit.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void noConnectionAsksToRetryWhichInitsAgain() throws Exception {
		AppActivity activity = launch();
		// No active network at all counts as disconnected.
		connectivity(activity).setActiveNetworkInfo(null);
		activity.checkConnectionPerSecond();
		long inits = count(logs("xxx"), "HMS Core初始化");
		press(dialogShowing("未连接网络"), DialogInterface.BUTTON_POSITIVE);
		// Retrying runs the store init once more, which shows as one more init log line.
		assertEquals(inits + 1, count(logs("xxx"), "HMS Core初始化"));
		assertFalse(dialogsShowing().contains("未连接网络"));

		activity.checkConnectionPerSecond();
		press(dialogShowing("未连接网络"), DialogInterface.BUTTON_NEGATIVE);
		// Declining the retry finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyWifiOrMobileCountAsConnected() throws Exception {
		AppActivity activity = launch();
		connectivity(activity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.checkConnectionPerSecond();
		assertFalse(dialogsShowing().contains("未连接网络"));

		connectivity(activity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		// No explicit check is made here: the app's own repeating check must raise the dialog
		// within 3 s.
		idleFor(3_000);
		assertTrue(dialogsShowing().contains("未连接网络"));
	}

	@Test
	public void gameMessagesDoWhatTheirCodeSays() throws Exception {
		AppActivity activity = launch();
		// The handler is package-visible so game messages can be sent straight to it. Message 10
		// gives callback "1", 110 gives "110", and 7 gives no script.
		activity.handler.sendEmptyMessage(10);
		activity.handler.sendEmptyMessage(110);
		activity.handler.sendEmptyMessage(7);
		idleFor(1_000);
		assertEquals(List.of("onGameCallBack(\"1\");", "onGameCallBack(\"110\");"), scripts());
		// Message 7 starts no activity and opens no dialog beyond the sign-in prompt.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(List.of("请登录华为账号"), dialogsShowing());

		// Both messages show a native ad, and each is closed so the next lookup finds a new one.
		for (int what : new int[] {99, 111}) {
			activity.handler.sendEmptyMessage(what);
			idleFor(1_000);
			View ad = nativeAdView(activity);
			assertNotNull(what + " shows no ad", ad);
			ad.findViewById(com.pzhccapk.huawei.R.id.close_btn).performClick();
		}

		activity.handler.sendEmptyMessage(600);
		idle();
		AlertDialog deleteAccount = dialogShowing("注销账号将清除用户信息、游戏进度并退出游戏，是否继续？");
		assertEquals("注销账号", shadowOf(deleteAccount).getTitle().toString());
		press(deleteAccount, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(deleteAccount.isShowing());
	}

	@Test
	public void message500OpensThePrivacyPolicyPage() throws Exception {
		AppActivity activity = launch();
		activity.handler.sendEmptyMessage(500);
		idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrivacyPolicyHTMLActivity.class.getName(), started.getComponent().getClassName());

		// Built from the captured intent, so the page opens exactly as the app asked.
		PrivacyPolicyHTMLActivity page = Robolectric.buildActivity(PrivacyPolicyHTMLActivity.class, started).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
		try (InputStream html = page.getAssets().open("privacy_policy.html")) {
			String text = new String(html.readAllBytes(), StandardCharsets.UTF_8);
			// Checks that the asset exists and is the policy text, not just that a URL was loaded.
			assertTrue(text.contains("隐私政策") && text.contains("友盟"));
		}
	}

	@Test
	public void deleteFileRemovesAWholeFolderTree() throws Exception {
		File root = temporaryFolder.newFolder("data");
		// Nested folders, an empty folder and loose files cover every branch of a recursive
		// delete.
		assertTrue(new File(root, "shared_prefs/deep").mkdirs());
		assertTrue(new File(root, "shared_prefs/deep/save.xml").createNewFile());
		assertTrue(new File(root, "empty").mkdirs());
		assertTrue(new File(root, "progress.db").createNewFile());
		AppActivity.DeleteFile(root);
		assertFalse(root.exists());
		// Called again on a folder that is gone, it must not throw.
		AppActivity.DeleteFile(root);
	}

	@Test
	public void isTodayTellsWhetherTheMomentIsStillToCome() throws Exception {
		AppActivity activity = launch();
		// The format drops seconds, so each offset is kept well over a minute from now to stay on
		// its side after truncation.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		assertTrue(activity.IsToday(format.format(new Date(now + 3_600_000L))));
		assertFalse(activity.IsToday(format.format(new Date(now - 120_000L))));
		// Even 400 days ahead counts as true: only whether the moment is still to come matters,
		// not whether it falls on today.
		assertTrue(activity.IsToday(format.format(new Date(now + 400L * 24 * 3_600_000L))));
		assertFalse(activity.IsToday("2024-03-22 19:00"));
		try {
			// Text that does not match the pattern must raise ParseException, not return false.
			activity.IsToday("tomorrow");
			throw new AssertionError("no ParseException");
		} catch (ParseException expected) {
		}
	}

	private static View floatWindow(AppActivity activity) {
		// Searches the whole decor view by tag, since the float window is not under the content
		// view.
		return activity.getWindow().getDecorView().findViewWithTag(BuoyClient.FLOAT_WINDOW);
	}

	private static org.robolectric.shadows.ShadowConnectivityManager connectivity(AppActivity activity) {
		// The Robolectric shadow is what lets a test set the active network.
		return shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	private static Configuration landscape(AppActivity activity) {
		// A copy, so the activity's own configuration object is left unchanged.
		Configuration configuration = new Configuration(activity.getResources().getConfiguration());
		configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
		return configuration;
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		// getDeclaredField sees only the fields of that exact class, so the search walks up the
		// superclasses until the field is found.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
