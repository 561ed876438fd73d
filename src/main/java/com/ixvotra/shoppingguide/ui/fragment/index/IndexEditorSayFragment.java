/*
 * Hosts a pull-to-refresh web page under a fixed title and hands loading, refresh and key handling
 * to a presenter through the IndexEditorSayView getters. initContentView inflates the layout and
 * takes the web view, initPresenter creates the presenter, and initViews wires the refresh
 * listener and calls initView, then loadData. Both webView and presenter are static, so
 * handleKeyDown and the getters reach whichever instance set them last. Visibility changes pause
 * and resume the web view, and onDestroyView destroys it.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.IndexEditorSayPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.IndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * @explain 小编说 Fragment
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView {
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;// 标题
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 加载失败
    static AdvancedWebView webView;

    private static IndexEditorSayPresenter presenter;

    /**
     * 根目录 Fragment 点击返回键
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Throws NullPointerException if no instance has run initPresenter yet; otherwise the
        // result is whatever the presenter's onKeyDown returns.
        return presenter.onKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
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
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is looked up by id and stored in the static field instead of being bound,
        // so unbind leaves it alone until onDestroyView clears it.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad so the check there already sees the layout as
        // inflated.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns early only when the fragment is visible and isPrepared is still false.
        if (isVisibleToUser && !isPrepared) {
            return;
        }
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        // From here, pulls on the layout reach onRefresh, which forwards them to
        // presenter.refresh().
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter must already exist here; initView is called before loadData on it.
        presenter.initView();
        presenter.loadData();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // webView is null after onDestroyView, so both visibility callbacks check it before use.
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The web view is destroyed after unbinding and then set to null, so getWebView returns
        // null and onVisible/onInvisible skip it until the next initContentView.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls through without effect.
        switch (v.getId()) {

        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        // Null before initContentView and after onDestroyView.
        return webView;
    }

    /**
     * 进度条
     */
    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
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

    @Override
    public TextView getTitleView() {
        return tvWebTitle;
    }
}
