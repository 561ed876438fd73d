/*
 * Drives the category grid through one GoodsListLoader, made on the first load and reused after
 * that. Its loading, error and empty states show in views that belong to the host activity rather
 * than to the fragment.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.CategoryView;

/**
 * Loads the goods of the view's category tag; its states show in the host screen's shared views.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void updateCategoryPosition(int position) {
        // Positions that arrive before the first load are dropped, because no loader exists yet.
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void loadCategoryGoods() {
        if (loader != null) {
            // Later calls pass CODE_REFRESH, so the loading view stays hidden and only the
            // pull-to-refresh spinner shows.
            loader.load(GoodsListLoader.CODE_REFRESH);
            return;
        }
        loader = new GoodsListLoader(view.getAttachedActivity(), view.getRecyclerView(), view.getCategoryTag())
                .stateViews(view.getActivityLoadingLayout(), view.getActivityErrorLayout(), view.getActivityEmptyLayout(),
                        view.getSwipeToLoadLayout(), view.getActivityErrorLayout().findViewById(R.id.btn_error_reload));
        // Code 0 makes the first load show the loading view.
        loader.load(0);
    }
}
