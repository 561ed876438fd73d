/*
 * Wraps the editor page's web view. initView wires the web clients and the reload button. loadData
 * and refresh both ask the server for the page url first; they differ only in whether the web view
 * then loads that url or reloads the page it shows. Back presses walk the web view's history
 * before the host gets them.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.IndexEditorSayView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the editor's page (so that an unreachable server shows the error row), then
 * loads it into the web view, which keeps the links followed inside it. The progress bar shows
 * while the page loads; the page's title goes into the title view.
 */
public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private final IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.getWebView().setWebViewClient(new WebViewClient());
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                // The bar is visible from 0 to 99 and hidden at 100. For example, progress 45
                // shows a bar 45 percent filled.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                if (progress == 100) {
                    // A finished page also ends the pull-to-refresh that started it.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getTitleView().setText(title);
            }
        });
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        load(false);
    }

    @Override
    public void refresh() {
        load(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the key was used to go back in history. false leaves the key to
        // the caller.
        if (view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    /**
     * again: reload the shown page rather than load the first one.
     */
    private void load(boolean again) {
        // The url request runs even on refresh. With the server down, a refresh therefore shows
        // the error row instead of reloading the web view.
        ApiServiceFactory.create(ApiServiceFactory.BASE).getEditorPage(ApiParams.sign(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        failed();
                        return;
                    }
                    // A success clears the error row left by an earlier failure.
                    view.getLinearErrorReload().setVisibility(View.GONE);
                    if (again) {
                        view.getWebView().reload();
                    } else {
                        // The answer's url is appended to the BASE address, so the server sends a
                        // path relative to it.
                        view.getWebView().loadUrl(ApiServiceFactory.baseUrl(ApiServiceFactory.BASE) + response.getData().getUrl());
                    }
                }, e -> failed());
    }

    private void failed() {
        // Stops the refresh spinner here, because onProgressChanged stops it only when a page
        // reaches 100.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }
}
