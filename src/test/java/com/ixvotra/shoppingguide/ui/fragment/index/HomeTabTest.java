/*
 * Covers the index screen's home tab: the classify pages of its ViewPager, sorting, refreshing,
 * the floating ad, the pop-up grid of classify choices, back handling, the error row and start
 * from a push intent. start() launches the activity with a given intent and waits for the pager's
 * adapter, which is set once the classify list has loaded. page() selects a pager page and waits
 * until its list is non-empty, while list() returns null until that page's view exists. Tests that
 * stop the stub server start a fresh one and update the API base property before they reload.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.adapter.RecGoodsListAdapter;
import com.ixvotra.shoppingguide.stub.ApiStubServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public TestServer server = new TestServer();

    private IndexActivity activity;
    private View home;

    private ViewPager start(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // shown returns the fragment currently displayed on the index activity, which right after
        // launch is the home tab.
        home = TestServer.shown(activity).getView();
        final ViewPager pager = home.findViewById(R.id.viewpager);
        // The adapter is null until the classify data has arrived, so the returned pager always
        // has its pages.
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    private ViewPager start() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    /**
     * The goods list of the pager's page, once loaded.
     */
    private RecGoodsListAdapter page(ViewPager pager, int page) throws Exception {
        pager.setCurrentItem(page);
        // The page view and its list are created only after the page is selected; list() returns
        // null until then, which the wait tolerates.
        waitFor(() -> list(pager, page) != null && list(pager, page).getAdapter() != null
                && list(pager, page).getAdapter().getItemCount() > 0);
        return (RecGoodsListAdapter) list(pager, page).getAdapter();
    }

    private RecyclerView list(ViewPager pager, int page) {
        View pageView = TestServer.pageView(pager, page);
        // Returns null, and does not throw, while the pager has not yet built that page.
        return pageView == null ? null : pageView.findViewById(R.id.swipe_target);
    }

    @Test
    public void showsClassifyTabsNewArrivalsAndEachClassifysGoods() throws Exception {
        ViewPager pager = start();
        // The home pager has 4 pages, and page 2 is titled "服饰", one of the classifies from the
        // stub.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("服饰", pager.getAdapter().getPageTitle(2));
        assertEquals("保温杯 大家都在搜", ((TextView) home.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        // Page 0 holds 5 goods, while the clothes classify on page 2 holds 3, headed by "加绒保暖袜
        // 5双".
        assertEquals(5, page(pager, 0).getItemCount());
        RecGoodsListAdapter clothes = page(pager, 2);
        assertEquals(3, clothes.getItemCount());
        assertEquals("加绒保暖袜 5双", clothes.getItem(0).getTitle());

        SwipeToLoadLayout swipe = TestServer.pageView(pager, 0).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());

        View ad = home.findViewById(R.id.image_float_index_ad);
        // The floating ad is shown only after its data arrives; tapping it starts an intent whose
        // data is the ad's link.
        waitFor(() -> ad.isShown());
        ad.performClick();
        assertEquals("https://shop.example.com/ad/winter", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOrderChoiceResortsTheClassifysGoods() throws Exception {
        ViewPager pager = start();
        final RecGoodsListAdapter goods = page(pager, 1);
        ViewGroup orderView = TestServer.pageView(pager, 1).findViewById(R.id.order_view_today_category);
        // The third choice of the order view re-sorts page 1. The kitchen item moves to the top
        // and "纯棉毛巾 2条" ends at position 2.
        orderView.getChildAt(2).performClick();
        waitFor(() -> goods.getItem(0).getTitle().equals("厨房吸油纸 60张"));
        assertEquals("纯棉毛巾 2条", goods.getItem(2).getTitle());
    }

    @Test
    public void thePopSwitchesPagesAndBackClosesIt() throws Exception {
        ViewPager pager = start();
        View pop = home.findViewById(R.id.layout_today_pop);
        home.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = home.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(4, grid.getAdapter().getCount());
        // Clicking grid position 3 moves the pager to page 3, so the grid's entries follow the
        // pager's page order.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());

        home.findViewById(R.id.linear_today_deploy).performClick();
        // With the pop open again, the first back press only closes the pop and the activity stays
        // alive. Only a second press with the pop closed finishes it.
        TestServer.back(activity);
        waitFor(() -> pop.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        TestServer.back(activity);
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheErrorRowShowsAndReloadRecovers() throws Exception {
        server.server.stop();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The error row lives on the home tab's view, so the view is taken directly and is not
        // taken through start(), which would wait for a pager adapter that never arrives.
        home = TestServer.shown(activity).getView();
        View error = home.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        server.server = ApiStubServer.start(0, Paths.get("stubs/data/goods.json"));
        System.setProperty("shopguide.api.base", server.server.base());
        home.findViewById(R.id.btn_error_reload).performClick();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // After the reload, both conditions must hold at once: the classify pages exist and the
        // error row is hidden.
        waitFor(() -> pager.getAdapter() != null && error.getVisibility() == View.GONE);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void aPushStartOpensItsClassifyAndAnUnknownOneThePageOfNewGoods() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
        // Push id "c3" selects page 3. After the push is handled, the static isFromPush flag is
        // false again, so a later normal start is not treated as one.
        assertEquals(3, start(push.putExtra(IndexActivity.EXTRA_PUSH_CLASSIFY_ID, "c3")).getCurrentItem());
        assertFalse(IndexActivity.isFromPush);
        // The same intent is reused; putExtra replaces "c3" with "c9", an id that matches no
        // classify, so the pager stays on page 0.
        assertEquals(0, start(push.putExtra(IndexActivity.EXTRA_PUSH_CLASSIFY_ID, "c9")).getCurrentItem());
    }
}
