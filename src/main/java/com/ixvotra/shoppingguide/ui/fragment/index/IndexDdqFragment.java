/*
 * Builds a rush-buy screen: a title, a tab strip inflated into a frame, and a pager whose content
 * the presenter loads. initPresenter creates the presenter with this fragment as its view.
 * initViews must run after it because it ends in presenter.loadData(). The presenter reaches the
 * pager, loading spinner, error panel, reload button and tab background through the IndexDdqView
 * getters. Several fields are static, so the latest instance to inflate or initialize its views
 * overwrites them for every instance.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.ixvotra.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 限时抢 Fragment
 */

public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;// 加载圆圈
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 加载失败
    /**
     * This field is static, so all instances share it. getTabLayout() returns the strip from
     * whichever instance ran initViews last, and null before any has.
     */
    static CustomTabLayout tabLayout;
    private IndexDdqPresenter presenter;
    private String title = "Title";
    /**
     * Public and shared across instances; nothing in this class adds to it.
     */
    public static List<TabIndicator> tabItems = new ArrayList<>();
    /**
     * These five are written by each initContentView from the newest inflated layout, replacing
     * the views of any earlier instance; an id missing from the layout leaves its field null.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 根目录 Fragment 点击返回键
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key, and event is not read;
        // for example, KEYCODE_MENU gives true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag", and the system keeps that
     * Bundle when it re-creates the fragment.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the tree is kept in
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }


    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // The result is 整点限时抢-咚咚抢; the initial "Title" value is only seen before this runs.
        title = "整点限时抢" + "-" + "咚咚抢";
        tvTitleRushBuy.setText(title);
        // The indicator layout is inflated against tab for its layout params and then added
        // explicitly; each further call to initViews adds one more copy.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // This lookup must follow addView because it searches inside the views just added; if the
        // id is absent, null is stored.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // Needs the presenter from initPresenter; while it is still null, this throws
        // NullPointerException.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and clears the @Bind fields, so the getters below return
        // null from then on, while the static fields keep their views.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }


    /**
     * 圆形进度条
     */
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    /**
     * 显示错误点击按钮
     */
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    /**
     * 错误时点击重新加载
     */
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }


    /**
     * 导航栏背景
     */
    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

}
