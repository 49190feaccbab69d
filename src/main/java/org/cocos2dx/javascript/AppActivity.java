/*
 * Hosts a Cocos2d-x game and connects it to HMS account sign-in, anti-addiction init and update
 * check, to HMS ads (banner, interstitial, native and rewarded) and to Umeng analytics. onCreate
 * sets the static act and starts a chain: HuaWei_LogIn runs huaweiInit, whose success starts
 * silent sign-in. Silent sign-in leads to a player lookup, then to a login dialog, then to an
 * interactive sign-in whose result comes back under request code 3000. Native ads flow from
 * ShowADOnPlay or ShowADOnAnyWhere through ShowDelayNativeAD, which sets DelayTime, to
 * ShowNativeAD, loadAd and then showNativeAd; a failed native load falls back to an interstitial.
 * Most state is static and gated by boolean flags; act and the ad objects built in onCreate must
 * exist before any entry point is called.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.pzhccapk.huawei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.javascript.protocol.PrivacyPolicyHTMLActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
	/*
	游戏适配主要修改以下标识为MustChange注释的值。
	其中：
	Channel - > 渠道号。
	ChannelID -> 渠道ID，游戏专属的渠道号。
	UmKey -> 友盟key。
	Splash_ID -> 开屏广告位ID。
	Banner_ID -> Banner广告位ID。
	Native_ID -> 原生广告位ID。
	Rewarded_ID -> 激励广告位ID。
	Interstitial_ID -> 插屏广告位ID。

	Banner_Switch -> banner广告开关。
	Interstitial_Switch -> 插屏广告开关。
	Rewarded_Switch -> 视频广告开关。
	Banner_LunBo -> Banner 刷新时间,以秒为单位。
	ClickNum -> 统计游戏中的点击次数。
	ClickTimes -> 点击次数超过该值时展示广告。
	*/
	public static final boolean Banner_Switch = true;
	public static final boolean Interstitial_Switch = true;
	public static final boolean Rewarded_Switch = true;
	/**
	 * Read in AppOnResume, where it allows the player lookup, and in handleSignInResult, where a
	 * failed interactive sign-in restarts HMS init only while this is true.
	 */
	public static boolean MustLogIn = true;//是否强制登录进去游戏
	public static final boolean DemoTest = false;
	public static final int loginDelay = 10;//登录游戏放置秒数
	/**
	 * Incremented by checkConnectionPerSecond only while isLogined is true, so polling runs
	 * indefinitely before sign-in and stops after three signed-in checks; the Retry button of the
	 * offline dialog resets it to 0.
	 */
	public static int checkTime = 0;//网络检查的计数器。
	public static final int checkDelay = 3;//网络检查的次数上限。
	/**
	 * ShowADOnPlay compares with a strict greater-than, so an ad is requested on the sixth call,
	 * not the fifth.
	 */
	public static final int ClickTimes = 5;//每5次点击
	public static int ClickNum = 0;//统计点击次数
	public static final int Native_Size = 45;//原生广告高度
	public static final boolean ShowTip = false;//游戏中需要提示可以看视频才是true。
	public static final boolean TestPackage = false;//是否为内测包
	public static final int Banner_Size = 225;
	/**
	 * Passed unchanged to setBannerRefresh in bannerShow.
	 */
	public static final int Banner_LunBo = 60;
	/**
	 * Assigned only in onCreate, and only for the task-root instance. Every static bridge method
	 * and most callbacks dereference it, so they require that onCreate has run.
	 */
	public static AppActivity act;
	public static final String Channel = "huawei"; //渠道号
	public static final String ChannelID = "2028";//渠道号，游戏专属的渠道号
	public static final int PlayButtonDelay = 0;//玩游戏按钮延迟点击时间
	/**
	 * Lower bound applied to DelayTime by every native entry point, and the value DelayTime
	 * returns to when a native cool-down ends.
	 */
	public static final int DELAY_TIME = 500;//默认广告调用间隔，500 等于0.5秒。1000等于1秒，以此类推。
	/**
	 * Passed as seconds to ShowDelayNativeAD(int) by ShowADOnPlay; 0 becomes 0 ms, which the 500
	 * ms floor raises to 500.
	 */
	public static final int UniversalDelayTime = 0;//游戏逻辑结束时延迟的秒数，1代表的是1秒。
	/**
	 * onCreate checks this only against null, so any non-null value, blank included, schedules the
	 * Umeng init.
	 */
	public static String UmKey = " ";//友盟申请的key，做数据统计用。
	public static final String test_Splash_ID = "testq6zq98hecj";//开屏广告测试ID
	public static final String test_Native_ID = "u7m3hc4gvm";//原生广告测试ID
	public static final String test_Interstitial_ID = "testb4znbuh3n2";//插屏广告测试id
	public static final String test_Banner_ID = "testw6vs28auh3";
	public static final String test_Rewarded_ID = "e7hm5vx799";
	/**
	 * Slot IDs in this class are only compared with null, so any non-null string enables that ad
	 * path and is sent as the ad slot.
	 */
	public static String Splash_ID = "your_splash_ad_id";//MustChange// 开屏 广告位ID，如果游戏没有开屏，则用不填。
	public static String Banner_ID =  "your_banner_ad_id";//MustChange//填的是华为广告上申请的对应广告位ID。[非测试id]
	public static String Native_ID = "your_native_ad_id";//MustChange//填的是华为广告上申请的对应广告位ID。[非测试id]
	public static String Rewarded_ID = "your_rewarded_ad_id";//MustChange//填的是华为广告上申请的对应广告位ID。[非测试id]
	public static String Interstitial_ID = " ";//MustChange//插屏广告id，填的是华为广告上申请的对应广告位置ID。[非测试id]
	/**
	 * Parses the argument of IsToday to the minute, in the device's default time zone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private boolean beforeNativeAdStart = false;
	/**
	 * Filled once in onCreate; widthPixels and heightPixels hold copies taken at that time.
	 */
	public DisplayMetrics displayMetrics = new DisplayMetrics();//创建DisplayMetrics对象
	private static String TAG = "xxx";
	/**
	 * Set true only when HMS init succeeds. AppOnPause and AppOnResume skip their buoy and
	 * player-lookup calls until then.
	 */
	public static boolean SDKisInited = false;//判断SDK是否初始化
	public static boolean isLogined = false;//判断玩家是否登录
	/**
	 * Cleared 50 ms after Real_Name_Detection starts, so it only merges calls made within that
	 * window, not calls made while a lookup is still pending.
	 */
	public static boolean inRealNameDetection = false;//判断是否正在进行实名认证，防止调用多次。
	public int widthPixels;
	public int heightPixels;
	/**
	 * Set when silent or interactive sign-in starts and cleared when it succeeds. After a failed
	 * silent sign-in it stays true until an interactive sign-in succeeds, and AppOnResume does no
	 * lookup while it is true.
	 */
	public static boolean inLogin = false;//正在华为登录中
	public static boolean afterSilentLogin = false;//静默登录成功后的实名认证中，失败时不再拉起静默登录
	/**
	 * Closed when a native ad loads and reopened after DelayTime ms or on a native or interstitial
	 * load failure. While it is false, the ShowDelayNativeAD overloads and ShowNativeAD request
	 * nothing.
	 */
	public boolean canShowNativeAd = true;
	private InterstitialAd interstitialAd;
	private RewardAd rewardAd = null;
	/**
	 * Entry gate of loadAd. ShowNativeAD closes it right after each request; a failed load, the
	 * close button and onResume (when an ad is held) open it again.
	 */
	public boolean canLoadNativeAd = true;
	/**
	 * Shared by the interstitial and native failure listeners; once a toast is shown it stays
	 * false for 10000 ms.
	 */
	public boolean canToastNoAd = true;
	/**
	 * Default for the integer extras read from the update-check intent when they are absent.
	 */
	public final int UPD_DEFAULT_VALUE = -10000; //升级缺省值
	public boolean isPlayButton = false;//玩游戏按钮延迟点击时间
	/**
	 * True for 1000 ms after a ShowRewardVideo call; ShowNativeAD requests nothing during that
	 * time.
	 */
	private boolean inVideo = false;//控制视频点击过程中依然弹出插屏广告。
	/**
	 * When true, the next ShowRewardVideo call clears it and returns without showing an ad.
	 */
	private boolean noVideo = false;
	private boolean noReward = false;
	public AlertDialog notConnection;//网络弹出框
	/**
	 * Keeps ShowUnConnectionPanel from stacking dialogs; cleared by either of its buttons.
	 */
	public boolean notConnectionPanelisShowing = false;
	public static AlertDialog alerdialog;
	/**
	 * Keeps ShowHuaWeiLogInPanel from stacking dialogs; cleared by either of its buttons.
	 */
	public boolean LoginPanelIsShowing = false;
	public ApkUpgradeInfo apkUpgradeInfo;
	/**
	 * The ad container inside the current overlay, assigned in showNativeAd together with
	 * globalNativeAd. That is why the removeAllViews calls guarded by globalNativeAd != null never
	 * see it null.
	 */
	public FrameLayout adFrameLayout;
	/**
	 * Overlay inflated again on each loadAd call; only the most recent one is held here.
	 */
	public FrameLayout frameLayout;
	private boolean dontDestroyNative = false;
	/**
	 * Interstitial listener: the ad is shown as soon as it loads. On failure, canShowNativeAd is
	 * reset so native requests can resume.
	 */
	private AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			// 当广告加载完成时调用。
			Log.e(TAG, "插屏读取成功");
			showInterstitialAd();
		}

		@Override
		public void onAdFailed(int errorCode) {
			// 当广告加载失败时调用。
			if (canToastNoAd) {
				Toast.makeText(act, "暂无插屏", Toast.LENGTH_LONG).show();
				canToastNoAd = false;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						canToastNoAd = true;
						System.out.println(canToastNoAd);
					}
				}, 10000);
			}
			canShowNativeAd = true;
			Log.e(TAG, "暂无插屏.");
		}

		@Override
		public void onAdOpened() {
			// 当广告打开时调用。
			Log.e(TAG, "插屏打开");
		}

		@Override
		public void onAdClicked() {
			// 当广告触发点击操作时调用。
		}

		@Override
		public void onAdClosed() {
			// 当广告关闭时调用。
		}

		@Override
		public void onAdImpression() {
			// 当广告展现时调用。
		}

		@Override
		public void onAdLeave() {
			// 当用户点击广告，且有activity处于后台运行时调用。
		}
	};

	// 处理来自游戏侧的消息
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.e("sbsbsbmili", "msg.what = " + msg.what);
			// Code 10 reports reward "1" to the script side at once, without showing any ad.
			if (msg.what == 10) {
				RewardCallBack("1");
			} else if (msg.what == 99) {
				// Codes 99 and 111 take the same path: a native ad with a 0 s delay, which the 500
				// ms floor raises.
				act.ShowADOnAnyWhere();
				Log.e("=====", "99");
			} else if (msg.what == 110) {
				// Code 110 shows a rewarded ad; on completion onRewarded passes "110" back through
				// RewardCallBack.
				act.ShowRewardVideo("110");
			} else if (msg.what == 111) {
				Log.e("=====", "111");
				act.ShowADOnAnyWhere();
			} else if (msg.what == 500) {
				Intent intent = new Intent(act, PrivacyPolicyHTMLActivity.class);
				act.startActivity(intent);
			} else if (msg.what == 600) {
				Log.e(" ", "拉起清除缓存对话框");
				// Code 600 asks for confirmation before erasing local data and ending the process.
				new AlertDialog.Builder(act).setTitle("注销账号")
						.setMessage("注销账号将清除用户信息、游戏进度并退出游戏，是否继续？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The script callback is only queued on the GL thread; then the
								// app's data directory is deleted, the home screen is launched and
								// System.exit(0) ends the process.
								success_back("600");
								DeleteFile(new File("data/data/" + getPackageName()));
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								System.exit(0);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).show();
			}
		}
	};

	/**
	 * The body is empty, so the text built at its call sites is discarded.
	 */
	public static void Demolog(String tip) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A second instance that is not the root of its task returns right after super.onCreate
		// and initializes nothing. act, the SDKs and the ads stay as the first instance set them;
		// onDestroy skips teardown under the same check.
		if (!isTaskRoot()) {
			return;
		}

		SDKWrapper.getInstance().init(this);

		// From here on, act refers to this instance; the static bridge methods and delayed
		// runnables depend on it.
		act = this;
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		widthPixels = displayMetrics.widthPixels;
		heightPixels = displayMetrics.heightPixels;
		if (UmKey != null) {
			// Umeng is initialized 20000 ms (20 s) after creation, not at once.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UMConfigure.init(act, UmKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
					MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
					UMConfigure.setProcessEvent(true);

				}
			}, 20000);
		}
		if (Interstitial_ID != null) {
			// The interstitial object is created once, here; loadInterstitialAd dereferences it
			// without a null check.
			interstitialAd = new InterstitialAd(act);//插屏广告声明
			interstitialAd.setAdId(Interstitial_ID);
		}
		if (Rewarded_ID != null) {
			// Preloads the rewarded ad so the first ShowRewardVideo call can show it at once.
			loadRewardAd();
		}
		// The banner is added 8000 ms (8 s) after creation.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Banner_ID != null)
					bannerShow();
			}
		}, 8000);
		// Starts the HMS chain: init, then the update check and silent sign-in on success, or a
		// retry every 3 s on failure.
		HuaWei_LogIn();//华为SDK初始化登录
		try {
			// beforeNativeAdStart is computed once, here, and never refreshed. While it is true,
			// ShowNativeAD skips loadAd, so native ads stay off until the activity is created again
			// after the fixed moment has passed.
			beforeNativeAdStart = IsToday("2024-03-22 19:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns true when the parsed minute is the current minute or later. The fields are compared
	 * in order: year, then day of year, then hour, then minute, and seconds are ignored. Example,
	 * for a moment on today's date at 19:00: at 18:45 hourDiff is 1, so true; at 19:00:30 hourDiff
	 * and minuteDiff are 0, so true; at 19:01 minuteDiff is -1, so false. Throws ParseException
	 * unless str matches yyyy-MM-dd HH:mm.
	 */
	public boolean IsToday(String str) throws ParseException {
		boolean isToday = false;
		Calendar c = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		c.setTime(date);
		Log.e("TAG", "IsToday: "+date);
		Calendar time = Calendar.getInstance();
		Date compareTime = sdf.parse(str);
		time.setTime(compareTime);
		Log.e("TAG", "IsToday: "+compareTime);
		// Across different years the year alone decides, so any moment in a later year gives true.
		if (time.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
			int dayDiff = time.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
			int hourDiff = time.get(Calendar.HOUR_OF_DAY) - c.get(Calendar.HOUR_OF_DAY);
			int minuteDiff = time.get(Calendar.MINUTE) - c.get(Calendar.MINUTE);
			// A nonzero day difference decides on its sign; only on the same day do the hour and
			// then the minute matter.
			if (dayDiff == 0) {
				if (hourDiff == 0) {
					if (minuteDiff >= 0) {
						isToday = true;
					} else {
						isToday = false;
					}
				} else {
					if (hourDiff > 0) {
						isToday = true;
					} else {
						isToday = false;
					}
				}
			} else {
				if (dayDiff > 0) {
					isToday = true;
				} else {
					isToday = false;
				}
			}
		} else {
			if (time.get(Calendar.YEAR) > c.get(Calendar.YEAR)) {
				isToday = true;
			} else {
				isToday = false;
			}
		}
		return isToday;
	}
	//游戏中放置的展示广告接口
	//START****************************************************************************//
	//递归删除文件或目录
	public static void DeleteFile(File file) {
		// A missing path is a no-op, so calling this twice on the same tree is harmless.
		if (!file.exists()) {
			return;
		} else {
			if (file.isFile()) {
				file.delete();
				return;
			}
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				// listFiles gives null when the directory cannot be listed; that case and an empty
				// directory both go straight to delete.
				if (childFile == null || childFile.length == 0) {
					file.delete();
					return;
				}
				// Children are removed depth-first, so the directory is empty when its own delete
				// runs. Every delete result is ignored, so a failure leaves that entry in place
				// and stops nothing.
				for (File f : childFile) {
					DeleteFile(f);
				}
				file.delete();
			}
		}
	}

	//点击屏幕时展示广告的接口，点击次数超过ClickTimes时展示一次。
	public void ShowADOnPlay() {
		ClickNum++;
		// ClickNum counts 1, 2 … 6; at 6 the test 6 > 5 passes, the count resets to 0 and one
		// native request is made, so one ad per six calls.
		if (ClickNum > ClickTimes) {
			ClickNum = 0;
			ShowDelayNativeAD(UniversalDelayTime);
		}
	}

	//公共调用的展示广告接口。
	public void ShowADOnAnyWhere() {
		// Uses a 0 s delay, which becomes the 500 ms minimum cool-down once an ad loads.
		ShowDelayNativeAD(0);
	}

	//切场景时展示广告的接口。
	public void ShowADOnFinish() {
		// Scene changes use the same native path as ShowADOnAnyWhere.
		ShowADOnAnyWhere();
	}

	public void ShowVideo(String GameObject, String Method, String Value) {
		// Goes to the three-argument variant, which neither sets noReward nor reports a reward to
		// the script side.
		ShowRewardVideo(GameObject, Method, Value);
	}

	public void UnityExit() {
		// Only finishes the activity; unlike the exit dialogs, it does not call System.exit.
		finish();
	}

	public void SetEmail(String GameObject, String Method, String Value) {
		Log.e(TAG, "配置客服邮箱");
	}

	public void SetPolicy(String GameObject, String Method, String Value) {
		Log.e(TAG, "配置隐私政策");

	}

	public void SetMoreGame(String GameObject, String Method, String Value) {
		Log.e(TAG, "配置更多精彩");
	}

	public void ShowTestChaPing() {
		ShowTestTable();
	}

	public void ShowTestTable() {
	}

	public void ShowTestNative() {
		DelayTime = DELAY_TIME;
		act.runOnUiThread(new Runnable() {
			public void run() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 100);
			}
		});
	}

	public void ShowNativeAD() {
		// Math.max keeps a longer DelayTime set earlier, such as 15000 from ShowDelayNativeAD(),
		// and raises any shorter value to 500.
		DelayTime = Math.max(DELAY_TIME, DelayTime);
		// The request runs on the UI thread 100 ms later, so canShowNativeAd and inVideo are read
		// at that moment, not at the call.
		act.runOnUiThread(new Runnable() {
			public void run() {
				new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
						// No native ad is requested during the 1000 ms window after a reward video
						// is started, or while canShowNativeAd is false.
						if (canShowNativeAd && !inVideo) {
								if(!beforeNativeAdStart)loadAd();
								// canLoadNativeAd is cleared even when beforeNativeAdStart skipped
								// loadAd. Later loadAd calls then return early until onResume, a
								// load failure or the close button sets it again.
								canLoadNativeAd = false;
						}
                    }
                }, 100
				);
			}
		});
	}

	public void ShowTableAD() {
		// Only starts loading; adListener.onAdLoaded shows the interstitial when it arrives.
		if (Interstitial_ID != null) {
			loadInterstitialAd();
		}
	}


	/**
	 * Static and shared by every native entry point, so the last writer decides. onNativeAdLoaded
	 * reads it as the cool-down length in ms.
	 */
	public static int DelayTime = DELAY_TIME;

	public void ShowDelayNativeAD() {
		// Set to 15000 without the 500 floor; ShowNativeAD's Math.max keeps 15000, giving a 15 s
		// cool-down after the ad loads.
		DelayTime = 15000;
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (canShowNativeAd)
					ShowNativeAD();
			}
		});

	}

	public void ShowDelayNativeAD(int time) {
		Log.e(TAG, "调用ShowDelayNativeAD方法");
		// Seconds to milliseconds: 2 becomes 2000, 0 becomes 0 and then 500 on the next line, and
		// a negative value also ends at 500.
		DelayTime = time * 1000;
		DelayTime = Math.max(DELAY_TIME, DelayTime);
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (canShowNativeAd) {
					Log.e(TAG, "调用ShowNativeAD()方法");
					ShowNativeAD();
				}
			}
		});
	}

	public void ShowDelayNativeAD(float time) {
		// The cast truncates: 1.5 gives 1500 and 0.25 gives 250, which the floor raises to 500.
		DelayTime = (int) (time * 1000);
		DelayTime = Math.max(DELAY_TIME, DelayTime);
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (canShowNativeAd)
					ShowNativeAD();
			}
		});
	}

	public void ShowRewardVideo() {
		// noReward is set before the early return, so it stays true when no ad is shown.
		noReward = true;
		// This early return logs that a reward is granted but calls no RewardCallBack, so the
		// script side receives nothing.
		if (Rewarded_ID == null || noVideo) {
			noVideo = false;
			Log.e(TAG, "没有接入激励广告，直接给予奖励。");
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				// The null arguments select the three-argument rewardAdShow, whose onRewarded only
				// logs.
				rewardAdShow(null, null, null);
			}
		});

		// inVideo is set after the show is posted; native requests are held off for 1000 ms.
		inVideo = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				inVideo = false;
			}
		}, 1000);
	}

	public void ShowRewardVideo(String funName) {
		noReward = true;
		if (Rewarded_ID == null || noVideo) {
			noVideo = false;
			Log.e(TAG, "没有接入激励广告，直接给予奖励。");
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				// This overload is the one that reports completion: onRewarded sends funName back,
				// so "110" becomes onGameCallBack("110").
				rewardAdShow(funName);
			}
		});

		inVideo = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				inVideo = false;
			}
		}, 1000);
	}

	public void ShowRewardVideo(String GameObject, String Method, String Value) {
		// Unlike the other two overloads, this one leaves noReward unchanged.
		if (Rewarded_ID == null || noVideo) {
			noVideo = false;
			Log.e(TAG, "没有接入激励广告，直接给予奖励。");
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				rewardAdShow(GameObject, Method, Value);
			}
		});

		inVideo = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				inVideo = false;
			}
		}, 1000);
	}

	//END****************************************************************************//

	public void checkConnectionPerSecond() {
		Log.e(TAG, "每3秒检查一次网络");
		// Checks every 3000 ms (3 s) while checkTime is below 3. The counter only moves while
		// isLogined is true, so polling before sign-in never stops on its own.
		if (checkTime < checkDelay) {
			if (isLogined) checkTime++;
			if (!checkNetworkConnection()) {
				// Polling stops once the offline dialog is shown; its Retry button resets
				// checkTime and runs HMS init again.
				ShowUnConnectionPanel();
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						checkConnectionPerSecond();
					}
				}, 3000);
			}
		}
	}

	public void ShowUnConnectionPanel() {
		if (!notConnectionPanelisShowing) {
			notConnectionPanelisShowing = true;
			// setCancelable(false) blocks back and outside taps, and the key listener consumes the
			// search key, so only the two buttons can close it.
			notConnection = new AlertDialog.Builder(act).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						return true;
					} else {
						return false;
					}
				}
			}).setMessage("未连接网络").setPositiveButton("重试", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					notConnectionPanelisShowing = false;
					checkTime = 0;
					HuaWei_LogIn();
				}
			}
			).setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					notConnectionPanelisShowing = false;
					finish();
				}
			}).show();
		}
	}

	/**
	 * Returns true only for a connected Wi-Fi or mobile network; other connected types, such as
	 * Ethernet, fall through to false.
	 */
	public boolean checkNetworkConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
			boolean isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
			if (isWiFi) {
				Log.i(TAG, "活动连接是wifi | The active connection is wifi.");
				return true;
			} else if (isMobile) {
				Log.i(TAG, "活动连接是移动网络 | The active connection is mobile.");
				return true;
			}
		}
		Log.i(TAG, "没有无线或移动连接 | No wireless or mobile connection.");
		return false;
	}

	public void AndroidExit() {
		// Raised by the anti-addiction exit callback in huaweiInit. It has one button and cannot
		// be dismissed, so the player must leave.
		new AlertDialog.Builder(this)
				.setMessage("退出游戏")
				.setCancelable(false)
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						} else {
							return false;
						}
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						System.exit(0);
					}
				})
				.show();
	}

	public void HuaWei_LogIn() {
		// Each retry path calls this, so every retry redoes the whole init, update check and
		// silent sign-in sequence.
		huaweiInit();
	}

	public void AppOnPause() {
		// Mirrors onPause, but the buoy call waits for SDKisInited.
		MobclickAgent.onPause(this);//友盟
		if (SDKisInited)
			Games.getBuoyClient(act).hideFloatWindow();//游戏内隐藏悬浮框
	}

	public void AppOnResume() {

		// Same native cleanup as onResume.
		if (globalNativeAd != null) {
			adFrameLayout.removeAllViews();
			canLoadNativeAd = true;
		}
		MobclickAgent.onResume(this);//友盟
		if (SDKisInited)
			Games.getBuoyClient(act).showFloatWindow();//游戏内展示悬浮框
		// The player lookup starts only after init, outside a sign-in in progress, and only when
		// sign-in is required.
		if (SDKisInited && !inLogin && MustLogIn) {
			Real_Name_Detection();//实名认证
		}
	}

	public void AppOnKeyDown() {
		// Confirmed exit goes home and then ends the process with System.exit(0).
		new AlertDialog.Builder(this).setTitle("退出游戏")
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						System.exit(0);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	public void Real_Name_Detection() {
		// Calls within 50 ms of an earlier one are dropped.
		if (inRealNameDetection) {
			return;
		}
		inRealNameDetection = true;
		GetGamePlayer();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				inRealNameDetection = false;
			}
		}, 50);
	}

	//华为登陆相关
	//START****************************************************************************//
	public void GetGamePlayer() {
		// Success marks the player as signed in and ends the silent-login retry cycle by clearing
		// afterSilentLogin.
		Games.getPlayersClient(act).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {
				String playerAccessToken = player.getAccessToken();
				String playerDisplayName = player.getDisplayName();
				String playerUnionID = player.getUnionId();
				String playerOpenID = player.getOpenId();
				Log.e(TAG, "实名认证成功，玩家已实名。");
				isLogined = true;
				afterSilentLogin = false;
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.e(TAG, "实名认证失败，玩家未实名或未登录，拉起静默登录。");
				Toast.makeText(act, "实名认证失败，玩家未实名或未登录。", Toast.LENGTH_LONG).show();
				// A failed player lookup leads to silent sign-in. If that succeeds, it calls
				// Real_Name_Detection again, once: a lookup that fails right after a silent
				// sign-in ends here, as signing in again would only repeat it.
				if (afterSilentLogin) {
					afterSilentLogin = false;
					return;
				}
				HuaWeiLoginSilently();
			}
		});
	}

	private void HuaWeiLoginSilently() {
		// inLogin stays true if this fails, until an interactive sign-in succeeds.
		inLogin = true;
		AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
		AccountAuthService service = AccountAuthManager.getService(act, authParams);
		Task<AuthAccount> task = service.silentSignIn();
		task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
			@Override
			public void onSuccess(AuthAccount authAccount) {
				Log.i(TAG, "displayName:" + authAccount.getDisplayName());
				Log.i(TAG, "accountFlag:" + authAccount.getAccountFlag());
				Log.e(TAG, "静默登录成功，进行实名验证");
				// On success afterSilentLogin is set before the lookup, so a lookup that then
				// fails does not trigger another silent sign-in.
				Toast.makeText(act, "登陆成功", Toast.LENGTH_LONG).show();
				inLogin = false;
				afterSilentLogin = true;
				Real_Name_Detection();
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// Only an ApiException has its status code logged; any failure type leads to the
				// login dialog.
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					Log.i(TAG, "sign failed status:" + apiException.getStatusCode());
					Log.e(TAG, "静默登录失败，拉起登录对话框");
				}
				ShowHuaWeiLogInPanel();
			}
		});
	}

	private void ShowHuaWeiLogInPanel() {
		if (!LoginPanelIsShowing) {
			LoginPanelIsShowing = true;
			Log.e(TAG, "未登录华为账号");
			// Blocks back, outside taps and the search key; the player must sign in or quit.
			alerdialog = new AlertDialog.Builder(act).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						return true;
					} else {
						return false;
					}
				}
			}).setMessage("请登录华为账号")
					.setPositiveButton("登录", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The dialog is dismissed and the flag cleared before the sign-in
							// screen opens, so a later failure can show it again.
							alerdialog.dismiss();
							LoginPanelIsShowing = false;
							huaweiLogin();
						}
					}
					).setNegativeButton("退出", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							LoginPanelIsShowing = false;
							// Quitting only finishes the activity.
							finish();
						}
					}).show();
		}
	}

	/*HuaWei SDK Part*/
	private void huaweiInit() {
		Log.e(TAG, "HMS Core初始化");
		// Default game sign-in parameters are used for init; the sign-in calls build their own.
		AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		JosAppsClient appsClient = JosApps.getJosAppsClient(act);
		// The resource loader gets the activity context before init is called.
		ResourceLoaderUtil.setmContext(act);
		// 华为SDK初始化
		Task<Void> task = appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				Log.e(TAG, "退出游戏");
				AndroidExit();
			}
		}));
		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void v) {
				Log.e(TAG, "初始化成功 | init success");
				// Order on success: the flag is set, the buoy is shown, the update check starts,
				// then silent sign-in.
				SDKisInited = true;
				Games.getBuoyClient(act).showFloatWindow();//展示悬浮框
				huaweiCheckUpd();//华为检查游戏更新
				HuaWeiLoginSilently();//华为静默登录
			}
		})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						// Init is retried 3000 ms (3 s) after every failure, until it succeeds.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								HuaWei_LogIn();//初始化失败时重新初始化
							}
						}, 3000);
						if (e instanceof ApiException) {
							int result = ((ApiException) e).getStatusCode();
							// These status codes change only the log text, not the retry.
							if (result == 7401) {
								Log.e(TAG, "拒绝了协议 | has reject the protocol " + e.getMessage());
							} else if (result == 7002) {
								Log.i(TAG, "Network error");
							} else {
								Log.e(TAG, "其他错误 | other errors " + e.getMessage());
							}
						}
					}
				});
	}

	private void huaweiCheckUpd() {
		Log.e(TAG, "检查版本更新 | huawei Check Update");
		JosApps.getAppUpdateClient(act).checkAppUpdate(act, new CheckUpdateCallBack() {
			@Override
			public void onUpdateInfo(Intent intent) {
				if (intent != null) {
					// A missing extra reads as UPD_DEFAULT_VALUE (-10000) and a missing string as
					// null; both are only logged.
					int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
					int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
					String rtnMessage = intent.getStringExtra("failreason");
					Serializable info = intent.getSerializableExtra("updatesdk_update_info");
					// The update dialog opens only when the serialized extra is an ApkUpgradeInfo;
					// any other result is logged.
					if (info instanceof ApkUpgradeInfo) {
						Log.i(TAG, "There is a new update");
						apkUpgradeInfo = (ApkUpgradeInfo) info;
						JosApps.getAppUpdateClient(act).showUpdateDialog(act, apkUpgradeInfo, true);
						Log.i(TAG, "checkUpdatePop success");
					}
					Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
				}
			}

			@Override
			public void onMarketInstallInfo(Intent intent) {
				Log.i(TAG, "onMarketInstallInfo");
			}

			@Override
			public void onMarketStoreError(int errCode) {
				Log.i(TAG, "onMarketStoreError, errCode = " + errCode);
			}

			@Override
			public void onUpdateStoreError(int errCode) {
				Log.i(TAG, "onUpdateStoreError, errCode = " + errCode);
			}
		});
		// checkAppUpdate returns before its callback runs, so this log line comes before any
		// update result.
		Log.e(TAG, "初始化成功 | init success");

	}

	/*HuaWei登录功能 弹出登录面板 非静默登录*/
	private void huaweiLogin() {
		// Marks sign-in as in progress so AppOnResume skips the player lookup while the sign-in
		// screen is up.
		inLogin = true;
		Log.e(TAG, "拉起登录页面 | huawei Login");
		AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
				.setAuthorizationCode()
				.createParams();
		AccountAuthService service = AccountAuthManager.getService(act, authParams);
		// Request code 3000 is the only one onActivityResult handles; the result goes to
		// handleSignInResult.
		startActivityForResult(service.getSignInIntent(), 3000);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("登录结果", "requestCode = " + requestCode);
		if (3000 == requestCode) {
			handleSignInResult(data);
		} else {
			Log.e("TAG", "unknown requestCode in onActivityResult");
		}
	}

	private void handleSignInResult(Intent data) {
		// A null result restarts the whole HMS chain, init included, whatever MustLogIn says.
		if (null == data) {
			Log.i("TAG", "signIn intent is null");
			HuaWei_LogIn();
			return;
		}
		Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
		authAccountTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
			@Override
			public void onSuccess(AuthAccount authAccount) {
				Log.i("TAG", "sign in success.");
                                Log.e(TAG, "未成年检测");
				// afterSilentLogin is false on this path, so a failed lookup starts silent sign-in
				// again.
				Real_Name_Detection();//非静默登录实名认证
				inLogin = false;
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// A failed interactive sign-in restarts init only when sign-in is required;
				// otherwise the game stays unsigned.
				if (MustLogIn) {
					HuaWei_LogIn();
				}
			}
		});
	}
	//END****************************************************************************//
	//原生广告相关
	//START****************************************************************************//
	private void loadAd() {
		Log.e(TAG, "调用loadAd方法");

		// canLoadNativeAd is false from the moment a request is made until the ad is closed, a load
		// fails, or the activity resumes. Until then, repeated calls return here without inflating
		// another overlay.
		if (!canLoadNativeAd) {
			Log.e(TAG, "if !NVK");
			return;
		}
		// The previous ad's views are cleared before a new overlay is prepared.
		if (globalNativeAd!=null){
			adFrameLayout.removeAllViews();
		}
		// An overlay left by a failed load, or by resuming before the ad was closed, is detached
		// before the next one is added.
		if (frameLayout != null && frameLayout.getParent() != null) {
			((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
		}
		Log.e(TAG, "frameLayout");
		// A fresh overlay with no parent is inflated on every call.
		frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);
		// Size in pixels, 720 by 405, centered; it is not scaled by density.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(720, 405);
		params.gravity = Gravity.CENTER;

		Log.e(TAG, "NativeAdLoader开始");

		NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, Native_ID);
		Log.e(TAG, "NativeAdLoader完成");

		NativeAdLoader nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						// 广告加载成功回调接口。
						Log.e(TAG, "onNativeAdLoaded: ");
						// Blocks further native requests, since ShowNativeAD and ShowDelayNativeAD
						// check canShowNativeAd, for DelayTime ms. DelayTime is read when the ad loads. After
						// ShowDelayNativeAD() that is 15000 ms; otherwise it is at least 500 ms.
						canShowNativeAd = false;
						// Demolog is empty; DelayTime / 1000f would show, for example, 0.5 for 500
						// ms.
						Demolog("广告进入" + DelayTime / 1000f + "秒的时间间隔");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								canShowNativeAd = true;
								DelayTime = DELAY_TIME;
							}
						}, DelayTime);
						showNativeAd(nativeAd);

					}

				}).setAdListener(new AdListener() {
					@Override
					public void onAdFailed(int error) {
						// Native failure falls back to an interstitial. The immediate show
						// succeeds only if an earlier interstitial is already loaded; otherwise
						// adListener shows the new one when it arrives.
						act.loadInterstitialAd();
						act.showInterstitialAd();
						Log.e(TAG, "onAdFailed: " + error);
						// canToastNoAd limits the "no ad" toast to one per 10000 ms (10 s) across the
						// native and interstitial failure paths.
						if (canToastNoAd) {
							Toast.makeText(act, "暂无广告", Toast.LENGTH_LONG).show();
							canToastNoAd = false;
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									canToastNoAd = true;
									System.out.println(canToastNoAd);
								}
							}, 10000);
						}
						// Both gates reopen so the next call can request a native ad at once.
						canLoadNativeAd = true;
						canShowNativeAd = true;

					}
				}).setNativeAdOptions(new NativeAdConfiguration.Builder()
						//展示广告选择框的位置：右下角。
						.setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
						.setVideoConfiguration(new VideoConfiguration.Builder().setStartMuted(true).build())
						.setRequestMultiImages(true).build())
				.build();

		// The request goes out first; the overlay is attached at once and stays empty until
		// onNativeAdLoaded fills it.
		nativeAdLoader.loadAd(new AdParam.Builder().build());

		addContentView(frameLayout,params);
	}

	/**
	 * The most recently loaded native ad, destroyed when replaced or closed. The close button
	 * destroys it without setting the field to null, so the non-null checks in loadAd and onResume
	 * stay true after the first ad.
	 */
	private NativeAd globalNativeAd;

	private void showNativeAd(NativeAd nativeAd) {
		Log.e(TAG, "调用ShowNativeAd方法");
		// 销毁当前广告，避免重复展示
		if (globalNativeAd != null) {
			// The earlier ad is destroyed before the new one is stored, so only one is held.
			globalNativeAd.destroy();

		}

		// 将 NativeAd 设置为全局变量
		globalNativeAd = nativeAd;
        //初始化布局

		adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
		// The layout is picked from the creative type; createNativeView returns null for types it
		// does not map.
		View nativeView = createNativeView(nativeAd, adFrameLayout);
		// When the creative type has no matching layout, nothing is shown. globalNativeAd is still
		// replaced and canLoadNativeAd stays false until onResume resets it.
		if (nativeView != null) {
			initNativeView(nativeAd, (NativeView) nativeView);
			// Disliking removes only the ad view; the overlay stays attached and canLoadNativeAd
			// is not reset.
			globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
				@Override
				public void onAdDisliked() {
					adFrameLayout.removeView(nativeView);
				}
			});
			// Clearing first keeps a single ad view in the container.
			adFrameLayout.removeAllViews();
			adFrameLayout.addView(nativeView);
			// Used without a null check, so every layout NativeViewFactory produces needs a view
			// with id close_btn.
			Button closeButton = nativeView.findViewById(R.id.close_btn);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (globalNativeAd != null) {
						// 销毁当前广告
						globalNativeAd.destroy();
						// canLoadNativeAd is reset only if an ad is still held, which lets the next loadAd
						// proceed.
						canLoadNativeAd = true;
					}
					// 移除 frameLayout 中的广告视图（nativeView）
					adFrameLayout.removeAllViews();
					// 将 frameLayout 从其父布局中移除
					ViewGroup parent = (ViewGroup) frameLayout.getParent();
					// Detaches the whole overlay after its contents are cleared.
					parent.removeView(frameLayout);
				}
			});
		}
	}

	private View createNativeView(NativeAd nativeAd, ViewGroup parent) {
		// Each listed pair of creative type values shares a layout; any other value returns null
		// and nothing is shown.
		int createType = nativeAd.getCreativeType();
		Log.i(TAG, "Native ad createType is " + createType);
		View nativeView;
		// 根据广告创意类型选择对应的布局
		switch (createType) {

			case 2:
			case 102:
				nativeView = NativeViewFactory.createImageOnlyAdView(nativeAd, parent);
				break;
			case 3:
			case 6:
				nativeView = NativeViewFactory.createMediumAdView(nativeAd, parent);
				break;
			case 103:
			case 106:
				nativeView = NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parent);
				break;
			case 7:
			case 107:
				nativeView = NativeViewFactory.createSmallImageAdView(nativeAd, parent);
				break;
			case 8:
			case 108:
				nativeView = NativeViewFactory.createThreeImagesAdView(nativeAd, parent);
				break;

			default:
				nativeView = null;
				break;
		}
		return nativeView;
	}

	private void initNativeView(NativeAd nativeAd, NativeView nativeView) {
		// Title
		TextView titleView = nativeView.findViewById(R.id.ad_title);
		// Each child view is registered with the NativeView before its content is set; a view is
		// hidden (INVISIBLE, so it keeps its space) when the ad has no text for it.
		nativeView.setTitleView(titleView);
		((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());

		// Media
		MediaView mediaView = nativeView.findViewById(R.id.ad_media);
		nativeView.setMediaView(mediaView);

		// Source
		TextView adSource = nativeView.findViewById(R.id.ad_source);
		nativeView.setAdSourceView(adSource);

		// CallToAction
		Button adCall = nativeView.findViewById(R.id.ad_call_to_action);
		nativeView.setCallToActionView(adCall);
		((MediaView) nativeView.getMediaView()).setMediaContent(nativeAd.getMediaContent());

		if (nativeAd.getAdSource() != null) {
			((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
		}
		nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

		if (nativeAd.getCallToAction() != null) {
			((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
		nativeAd.getVideoOperator();
		Log.e(TAG, "initNativeView: " + nativeAd.getTitle());
		Log.e(TAG, "initNativeView1: " + nativeAd.getMediaContent());
		Log.e(TAG, "ad_source: " + nativeAd.getDescription());
		Log.e(TAG, "initNativeView1: " + nativeAd.getAdSource());
		// The ad is attached after all child views are registered.
		nativeView.setNativeAd(nativeAd);
	}
//END****************************************************************************//
	//插屏广告相关

	//START****************************************************************************//
	private void loadInterstitialAd() {
		// The shared listener is attached again on each call; loading needs the interstitial
		// object created in onCreate.
		interstitialAd.setAdListener(adListener);
		AdParam adParam = new AdParam.Builder().build();
		interstitialAd.loadAd(adParam);
		Log.e(TAG, "进入插屏加载");
	}

	private void showInterstitialAd() {
		Log.e(TAG, "进入插屏");
		// Shows only an ad that has finished loading; otherwise only a log line.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show(this);
			Log.e(TAG, "插屏展示成功");
		} else {
			Log.e(TAG, "插屏没有加载");
		}
	}
	//END****************************************************************************//

	//	横幅广告相关
	//START****************************************************************************//
	private static BannerView bannerView;

	private void bannerShow() {
		Log.e(TAG, "-----------------------------------------------");
		// A new container is added to the content view on each call, 1600 by 100 pixels at the top
		// center.
		LinearLayout linearLayout = new LinearLayout(act);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1600, 100);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		act.addContentView(linearLayout, params);
		// A banner held from an earlier call is destroyed before the new one is made.
		if (bannerView != null) {
			linearLayout.removeView(bannerView);
			bannerView.destroy();
		}
		bannerView = new BannerView(act);
		bannerView.setAdId(Banner_ID);
		BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
		bannerView.setBannerAdSize(bannerAdSize);
		// Banner_LunBo (60) is the refresh interval.
		bannerView.setBannerRefresh(Banner_LunBo);
		bannerView.setBackgroundColor(Color.TRANSPARENT);
		linearLayout.addView(bannerView);

		//其他相关配置
		bannerView.setAdListener(new AdListener() {
			@Override
			//当广告加载成功时调用。
			public void onAdLoaded() {
				Log.e("zzz", "onAdLoaded");
			}

			@Override
			//当广告加载失败时调用。
			public void onAdFailed(int errorCode) {
				Log.e("zzz", "当广告加载失败时调用。: " + errorCode);
			}

			@Override
			//当广告打开时调用。
			public void onAdOpened() {
				Log.e("zzz", "onAdOpened");
			}

			@Override
			//当广告触发点击操作时调用。
			public void onAdClicked() {
				Log.e("zzz", "onAdClicked");
			}

			@Override
			//当用户点击广告，且有activity处于后台运行时调用。
			public void onAdLeave() {
				Log.e("zzz", "onAdLeave");
			}

			@Override
			//当广告关闭时调用。
			public void onAdClosed() {
				Log.e("zzz", "onAdClosed");
			}
		});
		// 创建广告请求，加载Banner广告。
		AdParam adParam = new AdParam.Builder().build();
		// The banner's listener only logs, so a failed banner is not retried here.
		bannerView.loadAd(adParam);
	}
	//END****************************************************************************//

	//激励广告相关
	//START****************************************************************************//
	private void loadRewardAd() {
			// Without a slot ID no RewardAd is created, and the rewardAdShow overloads, which use
			// rewardAd without a null check, must not be reached.
			if (Rewarded_ID == null) {
				return;
			}
		// One RewardAd is created and reused; each call only issues a new load on it.
		if (rewardAd == null) {
			Log.e(TAG, "加载激励广告");
			rewardAd = new RewardAd(act, Rewarded_ID);
		}

		RewardAdLoadListener listener = new RewardAdLoadListener() {
			@Override
			public void onRewardedLoaded() {
				Log.e(TAG, "预加载成功: ");
			}

			@Override
			public void onRewardAdFailedToLoad(int errorCode) {
				Log.e(TAG, "预加载失败: " + errorCode);
			}
		};
		// The load listener only logs, so a failed preload is retried only by the next show
		// attempt or ad close.
		rewardAd.loadAd(new AdParam.Builder().build(), listener);


	}

	private void rewardAdShow(String funName) {
		// When nothing is loaded, a toast is shown and no reward is given. A new load is started
		// for the next request.
		if (rewardAd.isLoaded()) {
			// The status listener decides the follow-up: a failed show only toasts, a close
			// preloads the next ad, and a completed view reports funName.
			rewardAd.show(act, new RewardAdStatusListener() {
				@Override
				public void onRewardAdOpened() {
					// 广告打开回调。
					Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ");
				}

				@Override
				public void onRewardAdFailedToShow(int errorCode) {
					// 广告展示失败回调。
					Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ===" + errorCode);
					Toast.makeText(act, "No video, please wait", Toast.LENGTH_LONG).show();
					if (noReward) {
						noReward = false;
					}
				}

				@Override
				public void onRewardAdClosed() {
					// 广告关闭回调。
					Log.e(TAG, "onRewardAdClosed: ");
					if (noReward) {
						noReward = false;
					}
					// Each close preloads the next rewarded ad so a later request can show it at
					// once.
					loadRewardAd();
				}

				@Override
				public void onRewarded(Reward reward) {
					// The only place the one-argument path reports to the script side: funName is
					// passed to RewardCallBack.
					Log.e(TAG, "onRewarded: ");
					//奖励回调，广告用户点击查看完广告所展示的内容。
					RewardCallBack(funName);
				}
			});
		} else {
			Toast.makeText(act, "No video, please wait", Toast.LENGTH_LONG).show();
			loadRewardAd();
		}
	}

	private void rewardAdShow(String GameObject, String Method, String Value) {
		// Same flow as rewardAdShow(String), but the three strings are not used.
		if (rewardAd.isLoaded()) {
			rewardAd.show(act, new RewardAdStatusListener() {
				@Override
				public void onRewardAdOpened() {
					// 广告打开回调。
					Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ");
				}

				@Override
				public void onRewardAdFailedToShow(int errorCode) {
					// 广告展示失败回调。
					Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ===" + errorCode);
					Toast.makeText(act, "No video, please wait", Toast.LENGTH_LONG).show();
					if (noReward) {
						noReward = false;
					}
				}

				@Override
				public void onRewardAdClosed() {
					// 广告关闭回调。
					Log.e(TAG, "onRewardAdClosed: ");
					if (noReward) {
						noReward = false;
					}
					loadRewardAd();
				}


				@Override
				public void onRewarded(Reward reward) {
					// Completion is only logged here; nothing is sent to the script side.
					Log.e(TAG, "onRewarded: ");
					//奖励回调，广告用户点击查看完广告所展示的内容。
				}
			});
		} else {
			Toast.makeText(act, "No video, please wait", Toast.LENGTH_LONG).show();
			loadRewardAd();
		}
	}
	//END****************************************************************************//
	//START****************************************************************************//
	public static void RewardCallBack(String string) {
		// Builds onGameCallBack("<value>");, so "1" becomes onGameCallBack("1");. The value goes
		// between double quotes without escaping, so it must not contain a quote or backslash.
		final String jsCallStr = String.format("onGameCallBack(\"%s\");", string);
		// The script is evaluated on the GL thread, where the engine runs; callers on any thread
		// only queue it.
		act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "runOnGLThread: jsCallStr == " + jsCallStr);
				Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
			}
		});
	}

	public static void success_back(String string) {
		// Sends the same onGameCallBack string as RewardCallBack; only the log tag differs.
		final String jsCallStr = String.format("onGameCallBack(\"%s\");", string);
		act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d("SBSBSB", "runOnGLThread: jsCallStr == " + jsCallStr);
				Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
			}
		});

	}

	public static void dialog_Exit(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Ends the process with killProcess, without launching the home screen as the
				// other exit paths do.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public static void getnum(int tip)
	{
		// Zero calls cc.playVideoTipSuccess(); any other value calls cc.playVideoJumpSuccess().
		if (tip == 0) {
			act.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.e("aaa", "GetTip");
					Cocos2dxJavascriptJavaBridge.evalString("cc.playVideoTipSuccess()");
				}
			});

		} else {
			act.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.e("aaa", "Jump");
					Cocos2dxJavascriptJavaBridge.evalString("cc.playVideoJumpSuccess()");
				}
			});

		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TestCpp should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
		return glSurfaceView;
	}

	@Override
	protected void onResume() {

		// Removes the native ad when returning to the app and reopens the canLoadNativeAd gate so a
		// new ad can be requested.
		if (globalNativeAd != null) {
			// Runs before super.onResume, so the previous native ad is gone before the game view
			// resumes.
			adFrameLayout.removeAllViews();
			canLoadNativeAd = true;
		}
		MobclickAgent.onResume(this);//友盟
		// Unlike AppOnResume, this shows the buoy without checking SDKisInited.
		Games.getBuoyClient(this).showFloatWindow();//展示悬浮框
		super.onResume();
		SDKWrapper.getInstance().onResume();

	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);//友盟
		Games.getBuoyClient(this).hideFloatWindow();//隐藏悬浮框
		super.onPause();
		SDKWrapper.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches onCreate: only the task-root instance tears down SDKWrapper.
		if (!isTaskRoot()) {
			return;
		}

		SDKWrapper.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKWrapper.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKWrapper.getInstance().onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKWrapper.getInstance().onStop();
	}

	@Override
	public void onBackPressed() {
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		SDKWrapper.getInstance().onStart();
		super.onStart();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first back-key down is consumed and shows the dialog; repeats and the
			// key-up go on to super.dispatchKeyEvent.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				new AlertDialog.Builder(this)
						.setTitle("退出")
						.setMessage("确定退出吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								//关闭窗口
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								// The home screen is launched first, then the process ends.
								System.exit(0);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).show();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	//END****************************************************************************//
}
