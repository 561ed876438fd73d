package com.ixvotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.ixvotra.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.DdqListView;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 *  Describe : Ddq fragment
 */

// SwipeToLoadLayout 上拉刷新控件 library
public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DdqListView {

    // 是否可见标记
    public static int visibleFlag = 0;          // 0 为不可见； 1 为可见

    // 商品列表RV
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    // 下拉刷新控件 SwipeToLoadLayout
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //  错误信息布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 刷新进度布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 空视图布局
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    // RecyclerView布局管理器
    private LinearLayoutManager layoutManager;
    // 标记
    private TabIndicator indicator = new TabIndicator();
    // Presenter
    private DdqListPresenter presenter;
    private int pageNumber = 0;

    /**
     * The indicator travels in the arguments Bundle so it is restored when the system recreates
     * the fragment. initContentView reads it back under the same "indicator" key.
     */
    public static IndexDdqListFragment newInstance(TabIndicator indicator) {

        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Reads the indicator stored by newInstance and replaces the field's default. If the
        // fragment was built without newInstance, getArguments() is null and this line throws.
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by the super call. Every @Bind field stays null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every @Bind field back to null (see the ViewBinder), so no view field may
        // be touched after this call.
        ButterKnife.unbind(this);
    }

    // 初始化
    @Override
    protected void initViews() {
        // 设置固定大小
        recyclerGoodsList.setHasFixedSize(true);
        // 布局管理器
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置分割线
        SpaceItemDecoration decoration = new SpaceItemDecoration(SpaceItemDecoration.TYPE_LIST, 0);
        // 设置边距
        recyclerGoodsList.addItemDecoration(decoration);
        // 标记视图已准备好，可以加载数据
        isPrepared = true;
        // isPrepared must be set before this call, because lazyLoad loads nothing until both
        // visible and isPrepared are true. Calling it here covers a page that became visible before
        // its views were ready.
        lazyLoad();


        // 添加OnRefreshListener监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets through the getters
        // below. lazyLoad and onRefresh assume it is already set.
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    /**
     * This getter and the four after it return null because this layout binds no matching views.
     * Whatever calls them must handle null.
     */
    @Override
    public RelativeLayout getRelativeErrorView() {
        return null;
    }

    @Override
    public LinearLayout getLinearFooterView() {
        return null;
    }

    @Override
    public LinearLayout getLinearErrorView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    // 下拉刷新监听
    @Override
    public void onRefresh() {
        // Pull-to-refresh uses code 70001, while the first load in lazyLoad uses 70004.
        presenter.loadData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The show event is reported only while hasShown is true after the super call.
        if (hasShown) {
            StatAgent.onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is static and shared by every instance. Whichever instance last ran onResume() or
        // onPause() decides its value: 0 or 1.
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    /**
     * 当页面可见或者不可见时调用该方法
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisibleToUser);

        // 在数据没有获取的情况下
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 on every visible pass. It is overwritten below only when
            // the list already has an adapter.
            presenter.setCurrentPosition(1);
            // A null adapter means no data has been loaded yet, so the presenter is initialised
            // and loads once. Later visible passes only update the position and do not reload.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the first load is skipped. Because the adapter stays
                // null, it is retried on the next visible pass.
                if (activity != null) {
                    presenter.init();

                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        // The page name includes the indicator's name, so each tab is tracked separately.
        // indicator must be non-null here.
        super.onInvisible();
        // 这里需要自己设置pageName
        StatAgent.onPageEnd(getClass().getSimpleName() + "_" + indicator.getName());
    }
}
