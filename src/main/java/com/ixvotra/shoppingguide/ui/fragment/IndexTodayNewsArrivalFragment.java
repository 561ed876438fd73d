/*
 * Shows new-arrival items in a two-column grid inside a pull-to-refresh layout and leaves fetching
 * and adapter work to a presenter. The presenter is built in initPresenter and reaches the screen
 * back through the NewsArrivalView getters; several of those return floating-button views owned
 * statically by IndexTodayNewsFragment. lazyLoad does nothing until the page is both visible and
 * prepared. The first call that passes creates the adapter and requests data, and later calls only
 * hand the presenter the last visible grid position. Visibility changes report page start and end
 * to StatAgent, and a pull to refresh also refreshes the parent IndexTodayNewsFragment list.
 */
package com.ixvotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.ixvotra.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.ixvotra.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        NewsArrivalView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    /**
     * Set by lazyLoad and never cleared in this class; it only shows up in the lifecycle log
     * lines.
     */
    private boolean isOtherBuyTimerStarted = false;
    /**
     * True from lazyLoad or onVisible until onInvisible sets it back to false.
     */
    private boolean isShowTop = false;
    private boolean isDataLoaded = false;
    private NewsArrivalPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; until this runs they
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // The span count of 2 gives two items per grid row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // Set this flag before calling lazyLoad. lazyLoad returns early unless both
        // isVisibleToUser and isPrepared are true, so setting it afterwards would skip the
        // first load.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: a visible page with no bound views, or a prepared page the user
        // cannot see, is skipped.
        if (!isVisibleToUser || !isPrepared) return;
        // Position 1 is the default for the first load; the else branch below replaces it.
        presenter.setPosition(1);
        isOtherBuyTimerStarted = true;
        isDataLoaded = true;
        isShowTop = true;
        // A freshly inflated RecyclerView has no adapter, so this branch runs on the first load
        // and again after the view is recreated.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initAdapter();
            presenter.refreshData();
        } else {
            // For example, with grid items 0 to 5 on screen the presenter receives 5; with no
            // items laid out it receives RecyclerView.NO_POSITION (-1).
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("page_status--->onInvisible" + "\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Page end is sent only when hasShown is still true after the base onInvisible has run.
        if (hasShown) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible" + "\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        isShowTop = true;
        // The page name is the simple class name with "_cid=shangxin" added; the start is paired
        // with onPageEnd in onInvisible.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("page_status--->onResume" + "\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause" + "\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onRefresh() {
        // The parent fragment's list is refreshed through a static call before this page's own
        // data is refreshed.
        IndexTodayNewsFragment.refreshList();
        presenter.refreshData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The floating-button getters return views held by IndexTodayNewsFragment, so this
        // fragment's presenter drives the parent's shared button.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void resetTopNews() {
        // The presenter's request to reset the top news reloads the whole parent fragment's data.
        IndexTodayNewsFragment.reloadData();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * Stores tag in the arguments under the key "tag"; the fragment is created without a parent
     * link.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parent) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
