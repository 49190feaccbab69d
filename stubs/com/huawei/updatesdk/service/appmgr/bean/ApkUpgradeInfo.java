/* Stand-in for the app store's update description (not served by any registry here). */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
	private final String versionName;

	public ApkUpgradeInfo(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}
}
