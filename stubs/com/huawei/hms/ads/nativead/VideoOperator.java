/* Stand-in for a native ad's video controls (not served by any registry here): no video plays. */
package com.huawei.hms.ads.nativead;

public class VideoOperator {
}
