/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps the
 * highlighted tab in step with the pager. setViewPager rebuilds the inner LinearLayout from the
 * adapter's page titles, wires each tab's click to the pager and registers a page-change listener.
 * Clicks, page changes and colorizer changes all end in markSelected, which recolours every tab
 * and scrolls the chosen one into view. setDistributeEvenly only affects tabs made by a later
 * setViewPager call, so it has to be called first.
 */
package com.mivabex.whatsnumber;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page title of the pager's adapter. A tap selects that
 * page; the selected tab follows the pager and is drawn in the colorizer's colour, the others
 * dimmed.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private LinearLayout strip;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private TabColorizer colorizer;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the strip to at least the scroll view's width, which gives
        // weighted tabs room to share.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // Before a pager is set the strip has no tabs, so this recolours nothing; after one is set
        // it repaints the tabs with the new colours at the pager's current page.
        markSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(4, 0, 4, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            // With even distribution, width 0 and weight 1 split the width equally, so four tabs
            // get a quarter each; otherwise each tab is as wide as its title plus 4px padding on
            // each side.
            strip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int selected) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            // Without a colorizer every tab is white, and unselected tabs become 0x99FFFFFF,
            // because the mask keeps the RGB bits and the OR replaces the alpha byte.
            int color = colorizer == null ? Color.WHITE : colorizer.getIndicatorColor(i);
            tab.setSelected(i == selected);
            // the other tabs keep the colour at 60% alpha
            tab.setTextColor(i == selected ? color : (color & 0x00FFFFFF) | 0x99000000);
            if (i == selected) {
                // Scrolls so that the selected tab's left edge lines up with the view's left edge,
                // clamped at the ends of the scroll range.
                smoothScrollTo(tab.getLeft(), 0);
            }
        }
    }
}
