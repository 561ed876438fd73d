/*
 * Builds a tabbed page screen. initContentView inflates the layout and stores the floating-button
 * views in static fields, onCreateView binds the @Bind fields, and initViews creates
 * NineNineListFragment pages, gives them to a pager adapter and links a custom tab strip to the
 * pager. Visibility changes write START and END log lines, and becoming visible also calls
 * NineNineListFragment.init(). The static getters let other classes reach the floating-button
 * views of the last instance that inflated its layout.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ixvotra.shoppingguide.ui.fragment.NineNineListFragment;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.ixvotra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a tab strip over a pager with one NineNineListFragment per tab title. The public static
 * tabShown is true from onVisible until an onInvisible that sees hasShown.
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;// 切割线
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;// 导航栏背景
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout tabLayout;
    private String tabTitles[];
    private List<TabIndicator> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter childAdapter;

    /**
     * Written by every initContentView, so the public getters below return the newest instance's
     * views, or null before any inflation or when the layout lacks the id.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;


    /**
     * Tab 是否显示
     */
    public static boolean tabShown = false;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view. onDestroyView() clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container only supplies layout params here, and the floating-button lookups below search
        // only this new tree.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // The indicator layout is inflated against tab for its layout params and then added;
        // tabLayout is searched inside tab afterwards, so this order is required.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, because indexes 0 and 1 are read and fewer throws
        // ArrayIndexOutOfBoundsException. For example, titles {A, B} give two list fragments, two
        // tab items and two pages.
        tabTitles = getResources().getStringArray(R.array.nine_nine_tab_name);
        // childFragments is never cleared either, so each initViews call adds two more fragments.
        childFragments.add(NineNineListFragment.newInstance(tabTitles[0]));
        childFragments.add(NineNineListFragment.newInstance(tabTitles[1]));
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        childAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);

        // Arrays.asList wraps tabTitles as a fixed-size list; the same list goes to the adapter
        // and feeds the tab items.
        List<String> tabList = Arrays.asList(tabTitles);
        childAdapter.setData(tabList, childFragments);
        viewpager.setAdapter(childAdapter);

        // tabItems is never cleared, so a second initViews on the same instance appends every title
        // again.
        for (String s : tabList) {
            TabIndicator tabItem = new TabIndicator();
            tabItem.setTitle(s);
            tabItems.add(tabItem);
        }
        // The pager already has its adapter when it is handed to the tab strip together with the
        // tab items.
        tabLayout.setViewPager(viewpager, tabItems);
        // With two pages, a limit of 2 keeps both page fragments alive while the other one is
        // showing.
        viewpager.setOffscreenPageLimit(2);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields; the static floating-button fields keep their views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The END line and clearing tabShown happen only when hasShown is set.
        if (hasShown) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabShown = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This is set before init(), so any read of tabShown during that call sees
        // true.
        tabShown = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        // A static call, so it does not depend on which page is current.
        NineNineListFragment.init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause, onStart and onResume only write lifecycle markers for tab_nine after calling
        // super.
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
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
}
