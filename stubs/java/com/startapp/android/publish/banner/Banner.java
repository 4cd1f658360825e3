/*
 * Ad stand-in for the StartApp SDK's banner, which is not served: an empty view that takes no room.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
