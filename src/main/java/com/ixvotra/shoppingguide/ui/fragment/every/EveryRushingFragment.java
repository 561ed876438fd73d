/*
 * Parent screen for the "every rushing" section: a banner image above two tab headers and a
 * ViewPager that holds two EveryRushReadyListFragment pages. initContentView inflates the layout
 * and stores the pager, cut line and swipe layout in static fields. onCreateView then binds the
 * header views, and onDataLoaded builds the pages, wires tab clicks and page changes, and loads
 * the banner. Tapping a header or swiping the pager runs one of the two highlight methods, which
 * enlarge and colour the active header. onRefresh routes to whichever page is current, and
 * visibility changes toggle the static statEnabled flag.
 */
package com.ixvotra.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ixvotra.shoppingguide.ui.fragment.NineNineListFragment;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.util.common.DensityUtil;
import com.ixvotra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>「每日抢购」父Fragment</p>
 */

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;


    /**
     * Static, so other classes can reach the cut line without a reference to this fragment. It is
     * cleared in onDestroyView.
     */
    public static View cutLineView;
    /**
     * Set true in onVisible and false in onInvisible, and readable from anywhere as a public
     * static.
     */
    public static boolean statEnabled = false;

    /**
     * Static so selectTab can switch pages without an instance. It is null before initContentView
     * and after onDestroyView, so selectTab and onRefresh need a live view.
     */
    static ViewPager viewPager;
    public static SwipeToLoadLayout swipeLayout;
    /**
     * Filled from a string array resource and paired by position with pages, so it must list one
     * name per page.
     */
    private String[] tabNames;
    private String bannerUrl;
    /**
     * 「每日抢购」下Fragment列表
     */
    private List<BaseChildFragment> pages = new ArrayList<BaseChildFragment>();
    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * Marks the first tab as active: its header becomes 40dp tall with the selected background,
     * icon and text colour, while the second header drops to 35dp with normal styling. Heights
     * pass through DensityUtil.dp2px before being set.
     */
    private void highlightRushingTab() {
        // 加大上方气泡
        // 当tab抢购中的时候，tab要加大

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        // The cast to LinearLayout.LayoutParams assumes the header's parent in the layout is a
        // LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        param.height = DensityUtil.dp2px(activity.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(param);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        param1.height = DensityUtil.dp2px(activity.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(param1);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));

    }

    /**
     * Mirror of highlightRushingTab. The second header becomes 40dp and selected, and the first
     * drops to 35dp with normal styling.
     */
    private void highlightToRushTab() {
        // 当tab即将开抢的时候，tab要加大
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        param.height = DensityUtil.dp2px(activity.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(param);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        param1.height = DensityUtil.dp2px(activity.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(param1);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));

    }

    /**
     * Stores the banner URL under "banner", which initContentView reads back into bannerUrl.
     */
    public static EveryRushingFragment newInstance(String tag, String banner) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        b.putString("banner", banner);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onDataLoaded() {
        // Pull-to-refresh is switched off here, even though this fragment is later registered as
        // its listener.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // The arguments "1" and "2" become pages 0 and 1, in the same order as the tab names.
        pages.add(EveryRushReadyListFragment.newInstance("1"));
        pages.add(EveryRushReadyListFragment.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> nameList = Arrays.asList(tabNames);
        pagerAdapter.setData(nameList, pages);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps the neighbouring pages created, so with two pages neither is
        // destroyed when the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Restyles the headers when the user swipes, so the highlighted header tracks the
                // visible page.
                if (i == 0) {
                    highlightRushingTab();
                } else {
                    highlightToRushTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Each header click jumps the pager to its page, so header 1 opens the to-rush page and
        // header 0 the rushing page.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        // switchTab highlights the tab itself, which still styles page 0 on first show, when
        // setCurrentItem(0) may not change the page.
        switchTab(0);
        // Loads bannerUrl, taken from the arguments in initContentView, into the banner ImageView.
        Glide.with(getContext())
                .load(bannerUrl)
                .into(iv_every_rushing_banner);

        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * Moves the pager and applies the matching highlight. Index 0 selects the rushing tab, and any
     * other value selects the to-rush tab.
     */
    private void switchTab(int whichTab) {
        viewPager.setCurrentItem(whichTab);
        if (whichTab == 0) {
            highlightRushingTab();
        } else {
            highlightToRushTab();
        }
    }

    /**
     * Only moves the pager. Header styling then depends on the onPageSelected listener, which
     * fires only if the page actually changes.
     */
    public static void selectTab(int whichTab) {
        viewPager.setCurrentItem(whichTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields can only be filled once the superclass has returned the content view,
        // so they are not usable before this point.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views are looked up directly on rootView, apart from the ButterKnife-bound
        // headers.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // getArguments() is non-null only when the fragment was built through newInstance.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // NineNineListFragment.init() runs each time this fragment becomes visible, after
        // statEnabled is set.
        statEnabled = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.init();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // If the fragment was never shown, it returns early, so the END log and the clearing of
        // statEnabled happen only after a visible phase.
        if (!hasShown) {
            return;
        }
        LogUtil.log("STAT_LOG_TAG-END->tab_nine");
        statEnabled = false;
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated ViewBinder, and the three static view
        // references are cleared next to match.
        ButterKnife.unbind(this);
        cutLineView = null;
        viewPager = null;
        swipeLayout = null;
    }

    @Override
    public void onRefresh() {
        // Refresh behaviour depends on the visible page.
        switch (viewPager.getCurrentItem()) {
            case 0:
                // For page 0, the current page's content view is re-laid out and its onDataLoaded
                // runs again to reload it.
                pages.get(viewPager.getCurrentItem()).getContentView().requestLayout();
                pages.get(viewPager.getCurrentItem()).onDataLoaded();
                break;
            case 1:
                // For page 1, the list is refreshed through a static method rather than through
                // the page instance.
                EveryRushReadyListFragment.refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {

    }
}
