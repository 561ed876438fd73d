package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a GoodsListView's goods.
 */
public interface GoodsListPresenter {

    /**
     * The last visible row, for the float buttons.
     */
    void setPosition(int position);

    /**
     * Sets up the grid's adapter and the order view before the first load.
     */
    void initAdapter();

    /**
     * Loads the first page; code 70001 comes from pull-to-refresh.
     */
    void requestData(int code);
}
