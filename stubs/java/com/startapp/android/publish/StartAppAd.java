/*
 * Ad stand-in for the StartApp SDK, which is not served: no ad ever loads here.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Bundle;

/** Every load answers "no ad" through onFailedToReceiveAd; there is nothing to show. */
public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // Runs before loadAd returns, unlike the real SDK's later callback.
        listener.onFailedToReceiveAd(this);
    }

    public void showAd() {
    }

    public void onBackPressed() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
