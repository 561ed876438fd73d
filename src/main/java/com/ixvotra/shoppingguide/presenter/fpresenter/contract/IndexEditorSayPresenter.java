package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Loads the editor's page into an IndexEditorSayView.
 */
public interface IndexEditorSayPresenter {

    /**
     * Sets the web view's clients and the reload button, before the first load.
     */
    void initView();

    /**
     * Loads the page (the first load and the reload button).
     */
    void loadData();

    /**
     * Reloads the shown page (pull-to-refresh).
     */
    void refresh();

    /**
     * Back goes back in the page's history: true when it did.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
