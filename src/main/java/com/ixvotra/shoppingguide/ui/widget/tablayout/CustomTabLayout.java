/*
 * Builds one text tab per TabIndicator in a horizontal strip, sends each tap to the matching pager
 * page and follows page changes back, recolouring and centring the chosen tab. The strip is empty
 * until setViewPager is called, and each call rebuilds the tabs and swaps the page listener.
 */
package com.ixvotra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * A scrolling strip of tabs over a ViewPager: a tap on a tab switches the pager, and the pager's
 * page is the highlighted tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child, holding the tabs in page order.
     */
    private final LinearLayout strip;
    /**
     * Kept so the next setViewPager removes it from the pager before adding its own, so listeners
     * do not pile up on one pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabIndicator> tabs) {
        strip.removeAllViews();
        // 12 dp of side padding, e.g. 24 px at density 2.
        int padding = DensityUtil.dp2px(getContext(), 12);
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            strip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        // Highlights the current page at once, since no page change fires for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tabView = (TextView) strip.getChildAt(i);
            tabView.setSelected(i == position);
            tabView.setTextColor(getResources().getColor(i == position ? R.color.color_theme : R.color.color_tab_normal));
        }
        // Centres the tab in the visible width: a tab at left 300 px, 100 px wide, in a 360 px
        // view scrolls to 170; an index with no tab scrolls nowhere.
        View selected = strip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
