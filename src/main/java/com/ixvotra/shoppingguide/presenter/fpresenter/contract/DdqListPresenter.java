package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a DdqListView's goods.
 */
public interface DdqListPresenter {

    /**
     * The last visible row.
     */
    void setCurrentPosition(int position);

    /**
     * Sets up the list's adapter before the first load.
     */
    void init();

    /**
     * Loads the first page; code 70001 comes from pull-to-refresh.
     */
    void loadData(int code);
}
