/*
 * Shows one category of goods in a two-column grid with pull-to-refresh and gives loading, paging
 * and error handling to a GoodsListPresenter. The category comes from the "category_tag" argument
 * written by newInstance and read in initContentView. The presenter reaches the screen back
 * through the GoodsListView getters, including the sort-order view, loading and error layouts, the
 * reload button and floating-button views owned statically by IndexNineNineFragment. loadData
 * starts work only when the page is both visible to the user and prepared. The first such call
 * creates the adapter and requests data, and later calls only report the last visible position.
 * Visibility changes send page start and end events to StatAgent, tagged with the category.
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
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.ixvotra.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.ixvotra.shoppingguide.presenter.fpresenter.GoodsListPresenterImpl;
import com.ixvotra.shoppingguide.ui.fragment.contract.GoodsListView;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseChildFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        GoodsListView {
    /**
     * The simple class name is the prefix of the page name sent to StatAgent in onVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private GridLayoutManager layoutManager;
    private GoodsListPresenter presenter;
    /**
     * Stays empty when the argument is missing or empty, so the presenter always gets a non-null
     * tag.
     */
    private String categoryTag = "";

    public static void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Requires arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        String tag = getArguments().getString("category_tag");
        // TextUtils.isEmpty is true for both null and "", so either case leaves the default empty
        // tag.
        if (!TextUtils.isEmpty(tag)) {
            this.categoryTag = tag;
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The span count of 2 puts two goods on each grid row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Setting isPrepared before loadData is needed because loadData returns early while it is
        // false, which would skip the first load.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // This guard checks isVisibleToUser, not hasShown, so loading follows the
        // user-visible state.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
        // The default position of 1 is replaced in the else branch when an adapter already exists.
        presenter.setPosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // Without a host activity the adapter is not created, so the next loadData call will
            // try the first load again.
            if (null != activity) {
                presenter.initAdapter();
                presenter.requestData(70002);
            }
        } else {
            // For example, with positions 0 to 7 laid out the presenter receives 7; an empty grid
            // gives RecyclerView.NO_POSITION (-1).
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabShown);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For a category tag "abc" the page name is "NineNineListFragment_categoryTag=abc";
        // onInvisible sends the matching page end.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only when hasShown is true after the base onInvisible has run.
        if (hasShown) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabShown);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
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

    @Override
    public void onRefresh() {
        // A pull to refresh sends the loader's refresh code rather than the code used for the
        // first load.
        presenter.requestData(GoodsListLoader.CODE_REFRESH);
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
    public void onItemClick(int position) {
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
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The floating-button views come from static getters on IndexNineNineFragment, so every
        // category page shares the parent's one button.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // Exposes the loading layout so the presenter can show or hide it around requests.
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Stores the category under "category_tag", the key initContentView reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
