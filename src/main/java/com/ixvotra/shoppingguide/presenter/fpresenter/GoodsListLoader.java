package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotra.shoppingguide.adapter.RecGoodsListAdapter;
import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.model.response.ResponseGoodsList;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the goods of one list (cat: a classify, session or category tag) into its grid through the
 * API, a page at a time as the grid scrolls to its end, in the chosen order. It keeps the list's
 * state views (loading, error, empty, pull-to-refresh) and the float "current / total" and
 * back-to-top buttons in step; views a list does not have are null and left alone.
 */
public class GoodsListLoader {

    /**
     * The request code of a pull-to-refresh; the first loads show the loading view instead.
     */
    public static final int CODE_REFRESH = 70001;
    static final int PAGE_SIZE = 20;
    /**
     * Rows past which the float buttons show.
     */
    static final int FLOAT_FROM = 4;

    private final Context context;
    private final RecyclerView recyclerView;
    private final RecGoodsListAdapter adapter;
    private final String cat;
    private int sort;
    private int page;
    private int total;
    private boolean loading;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private SwipeToLoadLayout swipeLayout;
    private View floatLayout;
    private TextView currentView;
    private TextView totalView;
    private View toTop;

    public GoodsListLoader(Context context, RecyclerView recyclerView, String cat) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.cat = cat;
        adapter = new RecGoodsListAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                setPosition(last);
                if (last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total && !loading) {
                    request(page + 1, false);
                }
            }
        });
    }

    /**
     * The loading, error and empty views and the pull-to-refresh layout; reload (if any) loads again.
     */
    public GoodsListLoader stateViews(View loadingView, View errorView, View emptyView,
                                      SwipeToLoadLayout swipeLayout, View reload) {
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
        this.swipeLayout = swipeLayout;
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(0);
                }
            });
        }
        return this;
    }

    /**
     * The float buttons: their layout, the "current" and "total" texts and the back-to-top button.
     */
    public GoodsListLoader floatViews(View floatLayout, TextView currentView, TextView totalView, View toTop) {
        this.floatLayout = floatLayout;
        this.currentView = currentView;
        this.totalView = totalView;
        this.toTop = toTop;
        return this;
    }

    /**
     * The order (see GoodsListOrderByView); the list loads again in it.
     */
    public void setSort(int sort) {
        this.sort = sort;
        load(0);
    }

    /**
     * Loads the first page again; code CODE_REFRESH comes from pull-to-refresh.
     */
    public void load(int code) {
        show(loadingView, code != CODE_REFRESH);
        request(1, true);
    }

    /**
     * The last visible row: the float buttons show "row / total" past FLOAT_FROM rows.
     */
    public void setPosition(int position) {
        if (toTop != null) {
            // Pages of one pager share the float buttons: the list that moves last owns them.
            toTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.stopScroll();
                    recyclerView.scrollToPosition(0);
                    setPosition(0);
                }
            });
        }
        if (floatLayout != null) {
            floatLayout.setVisibility(position > FLOAT_FROM ? View.VISIBLE : View.GONE);
        }
        if (currentView != null) {
            currentView.setText(String.valueOf(position + 1));
        }
        if (totalView != null) {
            totalView.setText(String.valueOf(total));
        }
    }

    private void request(final int requestPage, final boolean first) {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("cat", ApiParams.encodeParam(cat));
        map.put("sort", ApiParams.encodeParam("" + sort));
        map.put("page", ApiParams.encodeParam("" + requestPage));
        map.put("size", ApiParams.encodeParam("" + PAGE_SIZE));
        ApiServiceFactory.create(ApiServiceFactory.BASE).getGoodsList(ApiParams.sign(map, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() != 0) {
                            failed(first);
                            return;
                        }
                        page = requestPage;
                        total = response.getData().getTotal();
                        if (first) {
                            adapter.setGoods(response.getData().getList());
                        } else {
                            adapter.addGoods(response.getData().getList());
                        }
                        done();
                        show(errorView, false);
                        show(emptyView, total == 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        failed(first);
                    }
                });
    }

    /**
     * A failed first page shows the error view over an empty list; a failed later page is tried
     * again at the next scroll to the end.
     */
    private void failed(boolean first) {
        done();
        if (first && adapter.getItemCount() == 0) {
            show(errorView, true);
        }
    }

    private void done() {
        loading = false;
        show(loadingView, false);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
