/*
 * Shows one category's goods as a two-column grid with pull-to-refresh, and hands the fragment to
 * a TodayCategoryPresenter as its view. newInstance puts the category id in the arguments,
 * initContentView inflates the layout and copies that id into categoryId, and onCreateView binds
 * the widgets. initViews then sets up the grid, marks the fragment prepared and calls lazyLoad. On
 * the first visible call lazyLoad starts the presenter, its order view and the first load; on
 * later calls it only records the scroll position. A separate IndexTodayNewsFragment instance
 * answers the float-button and cut-line getters.
 */
package com.ixvotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixvotra.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页今日推荐分Tab内容页面
 */
// SwipeToLoadLayout 上拉刷新控件 library
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, TodayCategoryView {

    // 商品列表布局
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    // 下拉刷新控件 SwipeToLoadLayout
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // OrderByView
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    /**
     * This is a plain instance that only serves the float button getters below. Nothing in this
     * fragment attaches or shows it.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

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

    /**
     * Created in initViews, so it is null until then; lazyLoad reads the last visible position
     * from it.
     */
    private GridLayoutManager layoutManager;

    // Presenter
    private TodayCategoryPresenter presenter;

    /**
     * Keeps its default unless initContentView finds a non-empty "cid" argument.
     */
    private String categoryId = "";

    /**
     * Only cid is stored, under "cid", and title is ignored. For example, newInstance("any",
     * "12") gives categoryId "12".
     */
    public static IndexTodayCategoryFragment newInstance(String title, String cid) {

        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or given arguments some other way.
        String cid = getArguments().getString("cid");
        // TextUtils.isEmpty is true for both null and "", so a missing or blank cid leaves
        // categoryId at "".
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        // Logs the id in use; with the default this prints just "cid".
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, and the @Bind fields stay null
        // until this line runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // 初始化
    @Override
    protected void initViews() {

        // 设置固定大小
        recyclerGoodsList.setHasFixedSize(true);
        // 布局管理器
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Span count 2 places two goods side by side in each row.
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置分割线
        SpaceItemDecoration decoration = new SpaceItemDecoration(10003, 8);
        // 设置边距
        recyclerGoodsList.addItemDecoration(decoration);

        // 添加OnRefreshListener监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Set last, after the decoration and refresh listener are in place, so a load started by
        // lazyLoad finds the list fully configured.
        isPrepared = true;
        // If the page is not yet visible, this call does nothing; a later visibility change calls
        // lazyLoad again, and by then isPrepared is true.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both call the presenter, so it has to be set before either runs.
        presenter = new TodayCategoryPresenterImpl(this);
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
    public String getCategoryId() {
        // Returns "" when no usable cid was passed.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // These getters all delegate to newsFragment and return whatever that instance holds.
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return newsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return newsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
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
    public GoodsListOrderByView getOrderView() {
        // Handed to the presenter, which sets it up through initOrderView on the first load.
        return orderView;
    }


    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getViewCutLine() {
        return newsFragment.getViewCutLine();
    }
    // 当页面可见或者不可见时调用该方法
    @Override
    protected void lazyLoad() {
        // 在数据没有获取的情况下
        if (isVisibleToUser && isPrepared) {
            // Position 1 is set first and kept on the first load; on later calls the else branch
            // overwrites it.
            presenter.setCurrentPosition(1);
            // A list with no adapter yet is treated as never loaded, which selects the full setup
            // path.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();

                // The order view is set up before loadData starts the first request.
                presenter.initOrderView( );

                // The first load passes 70002, while pull-to-refresh passes
                // GoodsListLoader.CODE_REFRESH.
                presenter.loadData( 70002 );
            } else {
                // For example, when items 0 to 11 of the two-column grid are on screen, the
                // position becomes 11.
                presenter.setCurrentPosition( layoutManager.findLastVisibleItemPosition() );
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    // 下拉刷新监听
    @Override
    public void onRefresh() {
        // Runs whenever the user pulls down and does not check isVisibleToUser or isPrepared as
        // lazyLoad does.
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

    /**
     * The page name embeds categoryId: with categoryId "12" it is
     * "IndexTodayCategoryFragment_cid=12", and with the default it ends in "cid=".
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 这里需要自己设置pageName
        StatAgent.onPageEnd(getClass().getSimpleName() + "_" + "cid=" + categoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
