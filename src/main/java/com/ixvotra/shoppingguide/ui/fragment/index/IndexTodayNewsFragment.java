/*
 * Drives the home "today" tab: a title bar, a tab strip, a pager of category pages, a pop-up
 * category grid, an error reload panel and a draggable floating ad. Views arrive by two routes.
 * initContentView inflates the layout and stores many views in static fields, and ButterKnife
 * fills the annotated instance fields in onCreateView. initViews then hands loading to a
 * TodayNewsPresenter created in initPresenter, which reads views back through the
 * IndexFragmentView getters. The static methods refreshList, reloadData, jumpToPushPage and
 * handleBackKey let other code drive the tab, and they depend on the static presenter and views
 * having been set already.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.common.prefs.ClassifyPrefs;
import com.ixvotra.shoppingguide.model.db.Today_Classify;
import com.ixvotra.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.widget.DragFloatView;
import com.ixvotra.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * 首页推送是否正在显示
     */
    public static boolean isPushShowing = false;
    /**
     * Set in initContentView. Static calls made before the first inflate find it null.
     */
    public static HackyViewPager viewPager;
    /**
     * These views are static so the static methods can reach them without an instance. Each call
     * to initContentView overwrites them with the views of the newest inflate.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnToTop;
    private static LinearLayout linearTitleTodayNew;
    private static View viewCutLine;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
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


    /**
     * The presenter is static because refreshList and reloadData call it without an instance. Each
     * call to initPresenter replaces it.
     */
    private static TodayNewsPresenter presenter;
    private static Animation animDeployRotate;
    private static Animation animPop;
    private static Animation animPopLayoutDismiss;
    /**
     * Holds 1 while the category pop-up is open and 0 while it is closed. The deploy click handler
     * reads it to decide whether to open or close the pop-up.
     */
    private static int popState;
    /**
     * Found inside the tab container after initViews inflates the indicator layout into it, and
     * exposed through getCustomTabLayout.
     */
    private CustomTabLayout customTabLayout;

    /**
     * 刷新列表
     */
    public static void refreshList() {
        // Throws if initPresenter has not run yet, because presenter is still null.
        presenter.refreshList();
    }

    /**
     * 重新加载数据
     */
    public static void reloadData() {
        presenter.initTitleBar();
        presenter.refreshList();
        presenter.reloadTabs();
    }

    /**
     * 跳转至推送的分类页
     */
    public static void jumpToPushPage() {
        // Acts only when the pop-up layout exists and the activity flagged a launch from a push.
        // The result is kept in isPushShowing.
        isPushShowing = layoutTodayPop != null && IndexActivity.isFromPush;
        if (isPushShowing) {
            togglePop(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 stays selected when nothing matches. A match at list index i selects page i +
            // 1. For example, with categories [A, B, C] and a pushed id equal to B's cid, i = 1
            // gives page 2. The loop does not break, so with duplicate ids the last match wins.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushTodayClassifyId = ClassifyPrefs.getPushClassifyId(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(pushTodayClassifyId)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Clearing the flag stops later calls from jumping again for the same push.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    private void switchToPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 底部按键回退处理，非返回键时返回 true
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Any key other than back returns true. For back, an open pop-up is closed and true is
        // returned. When the pop-up is closed, false is returned so the caller handles back
        // itself.
        boolean mark = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
            } else {
                mark = false;
            }
        }

        return mark;
    }

    private void initPopGrid() {
        // The presenter refills the grid adapter each time, before the pop-up opens.
        presenter.initPopGridAdapter();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The grid position is used unchanged as the pager index, and the floating button
                // is then hidden.
                switchToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // Records a stat event, closes the pop-up, then leaves navigation to the presenter.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored in the fragment arguments under the key "tag".
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static void togglePop(boolean isShow) {
        if (isShow) {
            // Resetting reads the previous animation, so animDeployRotate must already be set. The
            // deploy click handler assigns it before it ever calls togglePop(true).
            animDeployRotate.reset();
            animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(animDeployRotate);
            layoutTodayPop.setVisibility(View.VISIBLE);
            animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(animPop);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing does nothing when the pop-up is not shown, so repeated or stray close calls
            // leave popState and the animations as they are.
            if (layoutTodayPop.isShown()) {
                animDeployRotate.reset();
                animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(animDeployRotate);
                animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(animPop);
                animPopLayoutDismiss = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // Through this listener the type label disappears as the grid starts animating
                // out, and the whole layout is hidden only when that animation ends.
                animPop.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState returns to 0 at once, while the layout may still be visible until the
                // dismiss animation finishes.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener is told about the change only when one has been set. The end stat tag is
        // logged only while isVisibleToUser is still true.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isVisibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

        //构造CustomTabLayout
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // The indicator layout is inflated with attachToRoot false and added by hand, and
        // CustomTabLayout is then looked up inside the tab container.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // This method uses both the static views from initContentView, such as viewPopClose, and
        // the ButterKnife fields, such as tab, so both must be set before it runs.
        presenter.initTitleBar();
        presenter.refreshList();
        presenter.initTabs();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // popState is static and would otherwise carry over from an earlier view, so each new view
        // starts with the pop-up marked closed.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rotation is loaded on every click, so togglePop has a non-null animation to
                // reset.
                animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(animDeployRotate);
                // State 0 fills the grid and then opens the pop-up. State 1 closes it and makes
                // the pager non-focusable.
                if (popState == 0) {
                    initPopGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }


    @Override
    public void initPresenter() {
        // Creates the presenter bound to this view. Because the field is static, the static
        // methods always use the most recently created presenter.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is built by the superclass first. Binding it afterwards fills the @Bind fields
        // through the generated ViewBinder.
        ButterKnife.bind(this, view);
        LogUtil.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getLinearTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTvHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached to the container here, and each findViewById result
        // replaces the static field from any earlier view.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    public ImageView getImageTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The @Bind fields are nulled here. The static views set in initContentView are kept.
        ButterKnife.unbind(this);
        LogUtil.logWithTag("Frag_status------->", "onDestroyView");
        // Overwrites the stored push category id with "-1" and clears isPushShowing, so a later
        // jumpToPushPage starts fresh.
        ClassifyPrefs.savePushClassifyId(activity.getApplicationContext(), "-1");
        isPushShowing = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    private VisibilityListener visibilityListener;

    /**
     * onVisible and onInvisible report true and false through this interface, but only when
     * visibilityListener has been set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is handled. Its id is the one bound to linearTitleTodayRec, which
        // initViews registers with this listener.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    @Override
    public ImageView getImageFloatIndexAd() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWithTag("Frag_status------->","onResume");
    }

}
