/*
 * Wires the new-arrivals grid, float position buttons included, to a GoodsListLoader with the
 * fixed tag "new". initAdapter has to come before refreshData.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.NewsArrivalView;

/**
 * Loads the goods tagged "new" into the new arrivals grid.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;
    private GoodsListLoader loader;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void initAdapter() {
        // No loading or empty view is given. The loader skips the nulls, so only the error layout
        // and the pull-to-refresh spinner show state.
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), "new")
                .stateViews(null, view.getErrorLayout(), null, view.getSwipeToLoadLayout(),
                        view.getErrorLayout().findViewById(R.id.btn_error_reload))
                .floatViews(view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void refreshData() {
        // Always sent as a refresh. The first page is requested again and replaces the goods in
        // the grid.
        loader.load(GoodsListLoader.CODE_REFRESH);
    }
}
