package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the new arrivals page.
 */
public interface NewsArrivalPresenter {

    /**
     * The last visible row, for the float buttons.
     */
    void setPosition(int position);

    void initAdapter();

    /**
     * Loads the new goods again from the first page.
     */
    void refreshData();
}
