/* Stand-in for a native ad's media (not served by any registry here): a placeholder has none. */
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
