package com.ixvotra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Template for fragments. onCreateView inflates (initContentView), makes the presenter
 * (initPresenter) and binds; onActivityCreated sets up the views (initViews). The fragment is shown
 * to the user while its views are set up, its pager marks it visible (setUserVisibleHint) and it is
 * not hidden as a tab (onHiddenChanged). Each change of that calls onVisible or onInvisible, in
 * pairs, then lazyLoad; the first showing also calls onDataLoaded once.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity. Static, so static methods of the tab fragments can reach it.
     */
    protected static Activity activity;
    protected View rootView;
    /**
     * Shown to the user now.
     */
    protected boolean isVisibleToUser;
    /**
     * The views are set up. Subclasses may set it early in initViews before their own lazyLoad.
     */
    protected boolean isPrepared;
    /**
     * onDataLoaded has run for this view.
     */
    protected boolean isDataLoaded;
    /**
     * onVisible has run and its onInvisible is still owed.
     */
    protected boolean hasShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        initPresenter();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        isPrepared = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        updateVisibility();
        isDataLoaded = false;
        super.onDestroyView();
    }

    private void updateVisibility() {
        boolean visible = isPrepared && getUserVisibleHint() && !isHidden();
        if (visible == isVisibleToUser) {
            return;
        }
        if (visible) {
            isVisibleToUser = true;
            hasShown = true;
            onVisible();
        } else {
            // Still flagged as shown while onInvisible runs, so it can end what onVisible began.
            onInvisible();
            isVisibleToUser = false;
            hasShown = false;
        }
        lazyLoad();
        if (visible && !isDataLoaded) {
            isDataLoaded = true;
            onDataLoaded();
        }
    }

    /**
     * Inflates the layout into rootView.
     */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initViews() {
    }

    /**
     * Called at each change of visibility; loads when shown and prepared.
     */
    protected void lazyLoad() {
        loadData();
    }

    protected void loadData() {
    }

    /**
     * Called once when the fragment is first shown with its views set up.
     */
    protected void onDataLoaded() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
