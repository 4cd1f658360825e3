/*
 * Stand-in for the Yalantis Context-Menu library, not served by a registry: the item click callback.
 */
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
