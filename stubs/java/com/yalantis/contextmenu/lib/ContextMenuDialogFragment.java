/*
 * Stand-in for the Yalantis Context-Menu library, not served by a registry: written from this app's
 * callers. The dialog shows one row per MenuObject (icon, title, background colour); a tap on a row
 * calls the listener with its position and closes the menu.
 */
package com.yalantis.contextmenu.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

/**
 * Each row in this stub is a plain TextView that appears and closes at once, unlike the Yalantis
 * library, which animates its menu items in and out.
 */
public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();
    private MenuParams menuParams;
    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.menuParams = menuParams;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(menuParams.closableOutside);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuParams.menuObjects.size(); i++) {
            MenuObject item = menuParams.menuObjects.get(i);
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setTextColor(Color.BLACK);
            row.setCompoundDrawablesWithIntrinsicBounds(item.resource, 0, 0, 0);
            row.setBackgroundColor(item.bgColor);
            row.setMinHeight(menuParams.actionBarSize);
            row.setGravity(Gravity.CENTER_VERTICAL);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onMenuItemClick(view, position);
                    }
                    dismiss();
                }
            });
            column.addView(row);
        }
        return column;
    }
}
