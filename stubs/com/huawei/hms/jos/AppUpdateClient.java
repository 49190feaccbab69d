/*
 * Stand-in for the app store's update service (not served by any registry here). There is no
 * update unless a test's own call published one; a check answers later on the main looper with an
 * intent whose extras say whether one is there, and showUpdateDialog shows a plain dialog.
 */
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
	public static final int STATUS_NO_UPDATE = 0;
	public static final int STATUS_UPDATE = 1;
	private static ApkUpgradeInfo published = null;

	/** Only a test calls this: the store then has this update for the app (null: none). */
	public static void publish(ApkUpgradeInfo info) {
		published = info;
	}

	public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
		final ApkUpgradeInfo info = published;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Intent result = new Intent();
				result.putExtra("status", info == null ? STATUS_NO_UPDATE : STATUS_UPDATE);
				if (info != null) result.putExtra("updatesdk_update_info", info);
				callBack.onUpdateInfo(result);
			}
		});
	}

	/**
	 * The button here only closes the dialog; in HMS it starts the update through the store.
	 */
	public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
		new AlertDialog.Builder(context).setTitle("版本更新")
				.setMessage("发现新版本 " + info.getVersionName())
				.setCancelable(!mustUpdate)
				.setPositiveButton("更新", null)
				.show();
	}
}
