/*
 * Drives one classify page's grid through a GoodsListLoader keyed on the classify id. init creates
 * the loader, and both initOrderView and loadData need init to have run first. Choosing an order
 * sets the loader's sort and reloads page one in that order.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import com.ixvotra.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Loads the goods tagged with the view's classify id, in the order its order view chooses.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private final TodayCategoryView view;
    private GoodsListLoader loader;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Positions that arrive before init are dropped.
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void init() {
        // No empty view is passed, so a classify with no goods shows just an empty grid.
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getCategoryId())
                .stateViews(view.getLoadingLayout(), view.getErrorLayout(), null, view.getSwipeLayout(), view.getReloadButton())
                .floatViews(view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void initOrderView() {
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                // The loader is read when the order changes, not when the listener is set, so it
                // is the one init made.
                loader.setSort(order);
            }
        });
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }
}
