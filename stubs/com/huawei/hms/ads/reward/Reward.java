/* Stand-in for the app store's ad reward (not served by any registry here). */
package com.huawei.hms.ads.reward;

public class Reward {
}
