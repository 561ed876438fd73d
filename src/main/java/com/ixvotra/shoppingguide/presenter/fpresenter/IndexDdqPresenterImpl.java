/*
 * Each loadData fetches the session list and rebuilds the pager from it. The sessions are kept in
 * the static IndexDdqFragment.tabItems, and each successful load replaces that list's contents in
 * place. Success and failure both end in onSessions, which hides the loading circle before it does
 * anything else.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.model.response.BaseResponse;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.ixvotra.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the API for the sale sessions and makes one tab (IndexDdqFragment.tabItems) and one
 * IndexDdqListFragment page for each; the loading circle shows meanwhile, the error row when the
 * sessions cannot be had.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The listener is set again on every call and replaces the earlier one. The reload button
        // always calls back into loadData.
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
        // The error row from an earlier failure is hidden and the loading circle shown before the
        // request, so a retry looks like a fresh load.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        // The error path passes null, so a network error and a non-zero status reach the same
        // error row.
        ApiServiceFactory.create(ApiServiceFactory.BASE)
                .getDdqSessions(ApiParams.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSessions, e -> onSessions(null));
    }

    /**
     * The answer, or null when the request failed.
     */
    private void onSessions(BaseResponse<List<TabIndicator>> response) {
        // Hidden first, on both outcomes.
        view.getLinearLoading().setVisibility(View.GONE);
        if (response == null || response.getStatus() != 0) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
            return;
        }
        // Cleared and refilled rather than reassigned, so every holder of the shared tabItems
        // reference sees the new sessions.
        IndexDdqFragment.tabItems.clear();
        IndexDdqFragment.tabItems.addAll(response.getData());
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // Titles and pages are added in the same order, so tab i and page i belong to the same
        // session.
        for (TabIndicator session : IndexDdqFragment.tabItems) {
            titles.add(session.getTitle());
            pages.add(IndexDdqListFragment.newInstance(session));
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        // The tab layout gets the same shared list, once the pager already has its new adapter.
        IndexDdqFragment.getTabLayout().setViewPager(view.getViewPager(), IndexDdqFragment.tabItems);
    }
}
