/*
 * Builds one equal-width tab per adapter page and turns the pager when a tab is tapped. A
 * page-change listener keeps the tab highlight in step with the pager. setViewPager needs the
 * pager to have its adapter already, and each call appends another full set of tabs and another
 * listener.
 */
package com.cyvivik.infinenumbercallhistory;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

// The tabs over a ViewPager, one a page title: the current one is marked, a tap turns to its page.
public class NavigationTabStrip extends LinearLayout {

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager, int index) {
        // getAdapter() must be non-null here, or this throws NullPointerException.
        for (int position = 0; position < viewPager.getAdapter().getCount(); position++) {
            final int page = position;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(page));
            tab.setTextColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(page);
                }
            });
            // A width of 0 with weight 1 splits the strip evenly, so with two pages each tab gets
            // half.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // mark is also called directly because setCurrentItem does not fire onPageSelected when
        // index is already the current item, such as 0 on a new pager.
        viewPager.setCurrentItem(index);
        mark(index);
    }

    /**
     * Only the child at position is selected and given the opaque 0xFFE91E63 background, and all
     * the others turn transparent; a position past the last tab clears every tab.
     */
    private void mark(int position) {
        for (int tab = 0; tab < getChildCount(); tab++) {
            getChildAt(tab).setSelected(tab == position);
            getChildAt(tab).setBackgroundColor(tab == position ? 0xFFE91E63 : Color.TRANSPARENT);
        }
    }
}
