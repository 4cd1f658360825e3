/*
 * Ad stand-in for the StartApp SDK's banner, which is not served: an empty view.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
