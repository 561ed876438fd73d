/*
 * Every load goes through loadHome, which requests index/home. A zero status goes to the success
 * action; anything else goes to the failure action, network errors included. initTitleBar,
 * refreshList, reloadTabs and loadFloatAd each send their own request and use one part of the
 * answer. The classifies live in the static todayClassifyList, which reloadTabs and refreshList
 * replace and titles reads, so tab and pop grid titles follow the list that was loaded last.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.model.db.Today_Classify;
import com.ixvotra.shoppingguide.model.response.ResponseIndexHome;
import com.ixvotra.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.ixvotra.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ixvotra.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.ixvotra.shoppingguide.util.link.LinkOpener;
import com.ixvotra.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home tab's presenter: the title bar's hot-search text, the classify tabs (page 0 the new
 * arrivals, page i + 1 classify i) with their pop grid, and the float ad, all from index/home.
 */
public class TodayNewsPresenter {

    /**
     * The classifies as last loaded.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    /**
     * Passed to LinkOpener with the url, one code for each place a link is opened from here.
     */
    private static final int FROM_SEARCH = 10001;
    private static final int FROM_FLOAT_AD = 10002;

    private final IndexFragmentView view;
    /**
     * Null until initTitleBar's request succeeds; toSearch does nothing until then.
     */
    private String searchUrl;

    public TodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /**
     * The answer is observed on the main thread, so both actions may touch views.
     */
    private void loadHome(Action1<ResponseIndexHome.Data> onLoaded, Action1<Throwable> onFailed) {
        ApiServiceFactory.create(ApiServiceFactory.BASE)
                .getIndexHome(ApiParams.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseIndexHome>() {
                    @Override
                    public void call(ResponseIndexHome response) {
                        if (response.getStatus() == 0) {
                            onLoaded.call(response.getData());
                        } else {
                            // A non-zero status becomes an exception, so callers handle it on the
                            // same failure path as a network error.
                            onFailed.call(new IllegalStateException("status " + response.getStatus()));
                        }
                    }
                }, onFailed);
    }

    /**
     * The failure action for loads that leave the screen unchanged when index/home cannot be had.
     */
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
        }
    };

    /**
     * The hot-search text; its link is where toSearch goes.
     */
    public void initTitleBar() {
        loadHome(new Action1<ResponseIndexHome.Data>() {
            @Override
            public void call(ResponseIndexHome.Data data) {
                view.getTvHotSearchDesc().setText(data.getHot_search().getText());
                searchUrl = data.getHot_search().getUrl();
            }
        }, IGNORE);
    }

    /**
     * Loads the classify list again, leaving the pages as they are.
     */
    public void refreshList() {
        loadHome(new Action1<ResponseIndexHome.Data>() {
            @Override
            public void call(ResponseIndexHome.Data data) {
                // titles() and initPopGridAdapter read the new list on their next call.
                todayClassifyList = data.getClassify();
            }
        }, IGNORE);
    }

    public void initTabs() {
        reloadTabs();
    }

    /**
     * Loads the classifies and builds a page and a tab for each, after the new arrivals; a failure
     * shows the error row, whose button loads the tab again. Then a push's classify opens.
     */
    public void reloadTabs() {
        loadHome(new Action1<ResponseIndexHome.Data>() {
            @Override
            public void call(ResponseIndexHome.Data data) {
                // Hides an error row left by an earlier failure.
                view.getLinearErrorReload().setVisibility(View.GONE);
                // Stored before titles() runs below, because titles() reads this static list.
                todayClassifyList = data.getClassify();
                List<BaseFragment> pages = new ArrayList<>();
                // titles() also starts with the new arrivals, so pages and titles line up one to
                // one. For example, 3 classifies make 4 pages and 4 titles.
                pages.add(IndexTodayNewsArrivalFragment.newInstance("new", view.getFragment()));
                for (Today_Classify classify : todayClassifyList) {
                    pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
                }
                List<TabIndicator> tabs = new ArrayList<>();
                // Each tab carries only a title.
                for (String title : titles()) {
                    TabIndicator tab = new TabIndicator();
                    tab.setTitle(title);
                    tabs.add(tab);
                }
                BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                        view.getFragment().getChildFragmentManager(), view.getHostActivity());
                // titles() is called again and reads the same list, so the adapter's titles match
                // the tabs.
                adapter.setData(titles(), pages);
                view.getViewPager().setAdapter(adapter);
                view.getCustomTabLayout().setViewPager(view.getViewPager(), tabs);
                // Comes last, once the pager and the tab layout hold the new pages.
                IndexTodayNewsFragment.jumpToPushPage();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // The listener is set anew on each failure. It calls the fragment's static
                // reloadData rather than this method.
                view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexTodayNewsFragment.reloadData();
                    }
                });
            }
        });
    }

    /**
     * The page titles: the new arrivals, then each classify.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        titles.add(view.getHostActivity().getString(R.string.today_new));
        // Empty before the first successful load, which leaves only the new arrivals title.
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        return titles;
    }

    /**
     * The pop grid lists the page titles; a cell's position is its page.
     */
    public void initPopGridAdapter() {
        // Titles are read at call time. Called before reloadTabs succeeds, the grid has only the
        // new arrivals cell.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_today_pop_grid, titles()));
    }

    public void toSearch() {
        // Before initTitleBar's answer arrives there is no link, and the tap does nothing.
        if (searchUrl != null) {
            LinkOpener.open(view.getHostActivity(), searchUrl, FROM_SEARCH);
        }
    }

    /**
     * Shows the float ad's picture, whose tap opens its link; no ad hides it.
     */
    public void loadFloatAd() {
        loadHome(new Action1<ResponseIndexHome.Data>() {
            @Override
            public void call(final ResponseIndexHome.Data data) {
                // A missing float_ad hides the draggable float view. A failed request leaves that
                // view as it was.
                if (data.getFloat_ad() == null) {
                    view.getDragFloatView().setVisibility(View.GONE);
                    return;
                }
                view.getDragFloatView().setVisibility(View.VISIBLE);
                ImageLoader.load(view.getHostActivity(), data.getFloat_ad().getPic_url(), view.getImageFloatIndexAd());
                view.getImageFloatIndexAd().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the data of the load that set this listener. A later loadFloatAd
                        // replaces the listener with one that uses its own data.
                        LinkOpener.open(view.getHostActivity(), data.getFloat_ad().getUrl(), FROM_FLOAT_AD);
                    }
                });
            }
        }, IGNORE);
    }
}
