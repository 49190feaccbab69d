/*
 * Stand-in for the app store's game service client (not served by any registry here): game init
 * always succeeds, and no anti-addiction limit is ever reached.
 */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
	public Task<Void> init(AppParams appParams) {
		return Task.fromResult(null);
	}
}
