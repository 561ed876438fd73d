package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Fills a PersonalView and does what its rows ask.
 */
public interface PersonalPresenter {

    /**
     * Shows the version name and the cache size, and checks for a newer version.
     */
    void loadData();

    /**
     * Opens the page of code (20005-20008) that the server names.
     */
    void openPage(int code);

    /**
     * Opens the order page of code (30001-30004) that the server names.
     */
    void openOrderPage(int code);

    /**
     * Empties the app's cache folder and shows its new size.
     */
    void clearCache();

    /**
     * Offers the app to share as plain text.
     */
    void share();

    /**
     * Asks the server for the newest version; shows its remark when it is not this one.
     */
    void checkUpdate();
}
