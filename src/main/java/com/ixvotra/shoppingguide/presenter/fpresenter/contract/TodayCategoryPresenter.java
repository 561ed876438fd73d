package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the goods of one classify of the home tab.
 */
public interface TodayCategoryPresenter {

    /**
     * The last visible row, for the float buttons.
     */
    void setCurrentPosition(int position);

    void init();

    /**
     * An order choice loads the goods again in that order.
     */
    void initOrderView();

    /**
     * Loads the first page; code 70001 comes from pull-to-refresh.
     */
    void loadData(int code);
}
