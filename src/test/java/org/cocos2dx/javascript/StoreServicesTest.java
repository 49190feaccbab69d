/*
 * Checks the flow of sign-in, real-name verification, init retries and update checks against the
 * store classes that AppTestBase resets. Each test sets their answers through static hooks,
 * launches the app, and then answers dialogs or activity results by hand. It observes the results
 * through the "xxx" log, toasts and the static login flags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class StoreServicesTest extends AppTestBase {
	@Test
	public void aNewUserSignsInFromTheDialogAndPassesTheRealNameCheck() throws Exception {
		AppActivity activity = launch();
		assertFalse(AppActivity.isLogined);
		press(dialogShowing("请登录华为账号"), DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		// The sign-in screen is started for a result with request code 3000, and its result is fed
		// back through the shadow.
		assertEquals(3000, signIn.requestCode);
		assertEquals(AccountAuthService.ACTION_SIGN_IN, signIn.intent.getAction());
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "玩家"));
		idle();
		assertTrue(AppActivity.isLogined);
		assertFalse(AppActivity.inLogin);
	}

	@Test
	public void noSignInResultInitsAgainAndALeftSignInAsksAgain() throws Exception {
		AppActivity activity = launch();
		long inits = count(logs("xxx"), "HMS Core初始化");
		press(dialogShowing("请登录华为账号"), DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled result with no data and one with empty data each run init again. That shows
		// as one more init log each time, and the prompt comes back.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(inits + 1, count(logs("xxx"), "HMS Core初始化"));

		press(dialogShowing("请登录华为账号"), DialogInterface.BUTTON_POSITIVE);
		signIn = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
		idle();
		assertEquals(inits + 2, count(logs("xxx"), "HMS Core初始化"));
		assertFalse(AppActivity.isLogined);

		press(dialogShowing("请登录华为账号"), DialogInterface.BUTTON_NEGATIVE);
		// Refusing to sign in finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theRealNameCheckFindsTheSignedInPlayerOrSignsInAgain() throws Exception {
		AppActivity activity = launch();
		// The count is taken after launch, so only the sign-in caused by the check below adds to
		// it.
		long silentSignIns = count(logs("xxx"), "静默登录失败，拉起登录对话框");
		activity.Real_Name_Detection();
		idle();
		// With no account, the check fails with a toast, tries a silent sign-in, and falls back to
		// the prompt.
		assertEquals("实名认证失败，玩家未实名或未登录。", ShadowToast.getTextOfLatestToast());
		assertEquals(silentSignIns + 1, count(logs("xxx"), "静默登录失败，拉起登录对话框"));
		assertEquals(List.of("请登录华为账号"), dialogsShowing());

		AccountAuthManager.parseAuthResultFromIntent(new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "玩家"));
		idleFor(100);
		activity.Real_Name_Detection();
		idle();
		assertTrue(AppActivity.isLogined);
	}

	@Test
	public void anUnverifiedPlayerIsLookedUpOnceMoreAfterASilentSignIn() throws Exception {
		AppActivity activity = launch();
		AccountAuthManager.parseAuthResultFromIntent(new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "玩家"));
		// Signed in but not verified, so every lookup fails.
		PlayersClient.setRealNameVerified(false);
		idleFor(100);
		activity.Real_Name_Detection();
		// Lets each queued answer arrive in 100 ms steps: 30 steps cover 3 s.
		step(30, 100);
		// Two failures around one silent sign-in: the player is looked up once more after signing
		// in silently, and not again, so isLogined stays false.
		assertEquals(2, count(logs("xxx"), "实名认证失败，玩家未实名或未登录，拉起静默登录。"));
		assertEquals(1, count(logs("xxx"), "静默登录成功，进行实名验证"));
		assertFalse(AppActivity.isLogined);
	}

	@Test
	public void aFailedInitIsTriedAgainThreeSecondsLater() throws Exception {
		AppActivity activity = launch();
		long inits = count(logs("xxx"), "HMS Core初始化");
		// Init will now fail with a nonzero code until it is reset to 0.
		JosAppsClient.failInitWith(7002);
		activity.HuaWei_LogIn();
		// Runs every queued task without moving the clock, so only the failed init runs and its
		// retry 3 s later is not yet due.
		step(50, 0);
		assertEquals(inits + 1, count(logs("xxx"), "HMS Core初始化"));

		JosAppsClient.failInitWith(0);
		idleFor(3000);
		assertEquals(inits + 2, count(logs("xxx"), "HMS Core初始化"));
		// One update check comes from the launch init and one from the retry, which shows that a
		// successful init checks for updates.
		assertEquals(2, count(logs("xxx"), "检查版本更新 | huawei Check Update"));
	}

	@Test
	public void aReturningUserSignsInSilently() throws Exception {
		// An account stored before launch lets the launch sign in silently, with a toast and no
		// prompt.
		AccountAuthManager.parseAuthResultFromIntent(new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "玩家"));
		launch();
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppActivity.isLogined);
		assertEquals(List.of(), dialogsShowing());
	}

	@Test
	public void aPublishedUpdateShowsTheUpdateDialog() throws Exception {
		launch();
		assertEquals(List.of("请登录华为账号"), dialogsShowing());

		// Updates are checked at launch, so the app is launched again after the version is
		// published.
		AppUpdateClient.publish(new ApkUpgradeInfo("2.0"));
		launch();
		assertTrue(dialogsShowing().contains("发现新版本 2.0"));
	}
}
