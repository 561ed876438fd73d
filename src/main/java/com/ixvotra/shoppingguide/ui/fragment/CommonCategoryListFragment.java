/*
 * A lazily loaded two-column goods list for one category tag, with a sort-order bar and its own
 * loading and error views, driven by GoodsListPresenter. newInstance stores the tag in the
 * arguments, and initContentView inflates the layout and reads the tag back. onCreateView binds
 * the views, and initViews sets up the grid, marks the fragment prepared and calls lazyLoad. The
 * first visible lazyLoad creates the adapter and requests data, while later calls only store the
 * last visible position. Visibility callbacks pair page start and end events to StatAgent and log
 * the tag.
 */
package com.ixvotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.ixvotra.shoppingguide.presenter.fpresenter.GoodsListPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.ixvotra.shoppingguide.ui.activity.NineNieActivity;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.GoodsListView;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListView {

    //RecycleView
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //ErrorView
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Built in initViews, so getLayoutManager returns null before then.
     */
    private GridLayoutManager gridLayoutManager;
    private GoodsListPresenter presenter;
    /**
     * Never null: it starts as "" and is replaced only by a non-empty argument.
     */
    private String categoryTag = "";

    /**
     * Holds the simple class name used as the page-name prefix in onVisible, e.g.
     * "CommonCategoryListFragment_categoryTag=shoes".
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Stores the tag under "category_tag", the key initContentView reads, so the two must match. A
     * null or empty tag leaves categoryTag as "".
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Skipped unless hasShown is set, so the end call keeps pairing with the start call in
        // onVisible.
        if (hasShown) {
            // These log lines only record state; tabShown is read as a static field of
            // IndexNineNineFragment and left unchanged.
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabShown);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onFragmentPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // isPrepared becomes true in initViews, so visibility changes that arrive before the views
        // are bound do nothing here.
        if (isVisibleToUser && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // Reset to 1 first. With an existing adapter this value is replaced by
            // gridLayoutManager.findLastVisibleItemPosition().
            presenter.setPosition(1);
            // A null adapter marks the first load. Once the adapter exists, showing the page again
            // sends no request and only records the scroll position, e.g. a last visible item of 9
            // gives setPosition(9).
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity nothing is loaded and the adapter stays null, so
                // the next visible lazyLoad tries again.
                if (activity != null) {
                    // initAdapter runs only here, before the first load. The initial load
                    // passes 70002, while pull-to-refresh passes 70001.
                    presenter.initAdapter();
                    presenter.requestData(70002);
                }
            } else {
                presenter.setPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Reads "category_tag", the key newInstance writes. If the fragment is created without
        // arguments, getArguments() is null and this line throws.
        String categoryTagTemp = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(categoryTagTemp)) {
            categoryTag = categoryTagTemp;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields are null until this line, including during initContentView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        //lazyLoad
        isPrepared = true;
        // Called only after the layout manager exists, because lazyLoad may call
        // findLastVisibleItemPosition on it. The refresh listener is attached after any first load
        // request.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its GoodsListView and reads the widgets through
        // the getters below.
        presenter = new GoodsListPresenterImpl(this);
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
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getActivityErrorLayout() {
        // The five getActivity* methods reach their views through static getters on
        // NineNieActivity rather than through this fragment's layout.
        return NineNieActivity.getSharedErrorLayout();
    }

    @Override
    public LinearLayout getActivityEmptyLayout() {
        return NineNieActivity.getSharedEmptyLayout();
    }

    @Override
    public TextView getActivityErrorTextView() {
        return NineNieActivity.getSharedErrorTextView();
    }

    @Override
    public TextView getActivityReminderTextView() {
        return NineNieActivity.getSharedReminderTextView();
    }

    @Override
    public LinearLayout getActivityLoadingLayout() {
        return NineNieActivity.getSharedLoadingLayout();
    }

    /**
     * Returns the reload row linear_error_reload, not the error layout that getActivityErrorLayout
     * returns.
     */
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

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabShown);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // Uses TAG rather than getClass(), so a subclass still reports under this class's name.
        StatAgent.onFragmentPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and leaves all eight bound fields null.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉加载数据
     */
    @Override
    public void onRefresh() {
        // Refresh skips initAdapter and passes 70001 instead of the initial 70002.
        presenter.requestData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log the tag; statistics events are sent from
        // onVisible and onInvisible instead.
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }

}
