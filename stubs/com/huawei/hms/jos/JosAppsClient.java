/*
 * Stand-in for the app store's game service client (not served by any registry here): game init
 * succeeds unless a test's own call makes it fail, and no anti-addiction limit is ever reached.
 */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
	private static int failureStatus = 0;

	/** Only a test calls this: init fails with this status code from now on (0: it succeeds). */
	public static void failInitWith(int status) {
		failureStatus = status;
	}

	public Task<Void> init(AppParams appParams) {
		if (failureStatus != 0) {
			return Task.fromException(new ApiException(failureStatus, "init failed"));
		}
		return Task.fromResult(null);
	}
}
