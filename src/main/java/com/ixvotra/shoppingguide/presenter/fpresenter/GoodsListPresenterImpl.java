package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.GoodsListView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Loads the goods of the view's category tag. The error and loading states show in the shared
 * activity views where the view has them, else in its own; the float buttons follow the grid
 * where it has them.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final GoodsListView view;
    private GoodsListLoader loader;

    public GoodsListPresenterImpl(GoodsListView view) {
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
        boolean shared = view.getActivityErrorLayout() != null;
        View loading = shared ? view.getActivityLoadingLayout() : view.getLoadingLayout();
        View error = shared ? view.getActivityErrorLayout() : view.getErrorLayout();
        View reload = shared ? error.findViewById(R.id.btn_error_reload) : view.getReloadButton();
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getCategoryTag())
                .stateViews(loading, error, view.getActivityEmptyLayout(), view.getSwipeToLoadLayout(), reload)
                .floatViews(view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                loader.setSort(order);
            }
        });
    }

    @Override
    public void requestData(int code) {
        loader.load(code);
    }
}
