package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a CategoryView's goods.
 */
public interface CategoryPresenter {

    /**
     * The last visible row.
     */
    void updateCategoryPosition(int position);

    /**
     * Loads the goods: the first time with the loading view, later as a refresh.
     */
    void loadCategoryGoods();
}
