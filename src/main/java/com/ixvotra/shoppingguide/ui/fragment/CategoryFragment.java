/*
 * A lazily loaded two-column goods grid for one category, driven by CategoryPresenter. The
 * category tag comes from the fragment arguments. lazyLoad, first called at the end of view setup,
 * starts the first load only once the views are prepared and the page is visible, and otherwise
 * records the last visible grid position. Pull-to-refresh reloads through the same presenter call.
 * The getters hand the presenter this fragment's widgets plus error, empty and loading views from
 * NineNieActivity, and page start and end events named with the tag go to StatAgent.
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
import com.ixvotra.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.ixvotra.shoppingguide.ui.activity.NineNieActivity;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.CategoryView;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryView {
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

    /**
     * Created in initViews, so getGridLayoutManager returns null if it is asked for earlier.
     */
    private GridLayoutManager gridLayoutManager;
    private CategoryPresenter presenter;
    /**
     * Starts as an empty string and is replaced only by a non-empty "categoryTag" argument, so it
     * is never null.
     */
    private String categoryTag = "";

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Skipped unless hasShown is set, so the end call keeps pairing with the start call in
        // onVisible.
        if (hasShown) {
            StatAgent.onFragmentPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set to true in initViews, so a visibility change that arrives before the
        // views exist does nothing here.
        if (isVisibleToUser && isPrepared) {
            // Reset to 1 first. When an adapter already exists, this value is replaced by
            // gridLayoutManager.findLastVisibleItemPosition().
            presenter.updateCategoryPosition(1);
            // A null adapter means nothing has been loaded yet, so the first load starts here.
            // After that, showing the page again only stores the scroll position, e.g. with items
            // 0 to 11 on screen it stores 11.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.loadCategoryGoods();
                }
            } else {
                presenter.updateCategoryPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // getArguments() must return a bundle or this line throws, so the fragment has to be
        // created with arguments; it reads the key "categoryTag".
        String categoryTagTemp = getArguments().getString("categoryTag");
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
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        //lazyLoad
        isPrepared = true;
        // Runs after the layout manager exists and isPrepared is set, so it can start the first
        // load if the page is already visible. The refresh listener is attached only afterwards.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getAttachedActivity() {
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
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * These getters reach the error, empty, text and loading views through static getters on
     * NineNieActivity rather than through this fragment's own layout.
     */
    @Override
    public RelativeLayout getActivityErrorLayout() {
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

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name carries the tag, e.g. "CategoryFragment_categoryTag=shoes"; with no tag
        // argument it ends in "=".
        StatAgent.onFragmentPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and leaves every bound field null once the base
        // class has torn down the view.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉加载数据
     */
    @Override
    public void onRefresh() {
        // Uses the same presenter call as the first load in lazyLoad, but no position reset
        // happens before it.
        presenter.loadCategoryGoods();
    }

    @Override
    public void onItemClick(int position) {

    }


}
