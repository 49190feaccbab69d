/* Stand-in for the app store's update check callback (not served by any registry here). */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
	void onUpdateInfo(Intent intent);

	void onMarketInstallInfo(Intent intent);

	void onMarketStoreError(int errorCode);

	void onUpdateStoreError(int errorCode);
}
