/*
 * Ad stand-in for the StartApp SDK, which is not served: no ad ever loads here.
 */
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
