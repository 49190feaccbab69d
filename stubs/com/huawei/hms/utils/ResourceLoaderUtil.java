/* Stand-in for the app store SDK's resource helper (not served by any registry here). */
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
	private static Context context;

	public static void setmContext(Context context) {
		ResourceLoaderUtil.context = context;
	}
}
