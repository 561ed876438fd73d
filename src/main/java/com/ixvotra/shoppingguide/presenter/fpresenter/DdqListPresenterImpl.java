/*
 * Feeds one sale session's grid through a GoodsListLoader keyed on the indicator's name. init has
 * to run before loadData, because loadData calls the loader that init makes.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import com.ixvotra.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.DdqListView;

/**
 * Loads the goods of the view's session: the goods tagged with its indicator's name.
 */
public class DdqListPresenterImpl implements DdqListPresenter {

    private final DdqListView view;
    private GoodsListLoader loader;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Scroll positions that arrive before init are ignored.
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getIndicator().getName())
                .stateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getEmptyView(),
                        view.getSwipeLayout(), view.getReloadButton());
    }

    @Override
    public void loadData(int code) {
        // The code passes through as it is: CODE_REFRESH keeps the loading view hidden, and any
        // other value shows it.
        loader.load(code);
    }
}
