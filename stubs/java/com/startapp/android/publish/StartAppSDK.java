/*
 * Ad stand-in for the StartApp SDK, which is not served: no ad ever loads here.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
