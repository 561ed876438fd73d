/*
 * Covers the "nine nine" goods lists in two places: the index screen's tab, whose ViewPager holds
 * two list pages, and the standalone NineNieActivity, which is opened with a category extra.
 * loaded() blocks until a page's RecyclerView has a non-empty adapter, and every assertion on
 * goods goes through it. The tab test sorts, refreshes and then pages, while the error test stops
 * the stub server, starts a new one and taps reload on the error row.
 */
package com.ixvotra.shoppingguide.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.adapter.RecGoodsListAdapter;
import com.ixvotra.shoppingguide.stub.ApiStubServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.ui.activity.NineNieActivity;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NineNineTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * The list inside each page has the id swipe_target. The helper waits until the adapter holds
     * at least one item, so an empty or failed load never returns.
     */
    private static RecGoodsListAdapter loaded(View page) throws Exception {
        final RecyclerView list = page.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return (RecGoodsListAdapter) list.getAdapter();
    }

    private ViewPager nineNineTab() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Opens the nine nine tab on a fresh index activity and takes the ViewPager from that
        // fragment's view.
        ViewPager pager = TestServer.openTab(activity, IndexNineNineFragment.class).getView().findViewById(R.id.viewpager);
        // pageView returns null until the pager has created page 0, so the wait makes the first
        // page available to the caller.
        waitFor(() -> TestServer.pageView(pager, 0) != null);
        return pager;
    }

    @Test
    public void theTabShowsBothListsReordersAndRefreshes() throws Exception {
        ViewPager pager = nineNineTab();
        View first = TestServer.pageView(pager, 0);
        RecGoodsListAdapter goods = loaded(first);
        assertEquals("居家收纳盒 3只装", goods.getItem(0).getTitle());
        assertEquals(3, goods.getItemCount());

        ((ViewGroup) first.findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        waitFor(() -> goods.getItem(0).getTitle().equals("加绒保暖袜 5双"));

        SwipeToLoadLayout swipe = first.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Only checks that refreshing ends; the goods are not compared again afterwards.
        waitFor(() -> !swipe.isRefreshing());

        // The second page is created lazily, so its view is waited for before its list is read.
        pager.setCurrentItem(1);
        waitFor(() -> TestServer.pageView(pager, 1) != null);
        assertEquals("儿童卡通水杯", loaded(TestServer.pageView(pager, 1)).getItem(0).getTitle());
    }

    @Test
    public void withTheServerStoppedTheErrorRowShowsAndReloadRecovers() throws Exception {
        // Stopped before the tab opens, so the first page's first request fails and shows the
        // error row.
        server.server.stop();
        ViewPager pager = nineNineTab();
        View first = TestServer.pageView(pager, 0);
        View error = first.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The new stub may listen on another port, so the API base property is updated before the
        // reload button is tapped.
        server.server = ApiStubServer.start(0, Paths.get("stubs/data/goods.json"));
        System.setProperty("shopguide.api.base", server.server.base());
        first.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(3, loaded(first).getItemCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Starts NineNieActivity with one string extra under the given key. The tests use two
     * spellings of the key, "category_tag" and "categoryTag".
     */
    private NineNieActivity start(String key, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class).putExtra(key, tag);
        return Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    @Test
    public void nineNieActivityShowsTheTagsGoodsOrTheEmptyState() throws Exception {
        NineNieActivity list = start("category_tag", "c2");
        // loaded is given the decor view because the activity's own list is found there by the
        // same swipe_target id.
        assertEquals(3, loaded(list.getWindow().getDecorView()).getItemCount());

        NineNieActivity grid = start("categoryTag", "s2");
        assertEquals("厨房吸油纸 60张", loaded(grid.getWindow().getDecorView()).getItem(0).getTitle());

        // The tag "none" gives no goods. The empty and loading layouts are read through static
        // getters on the activity, so this launch is not kept in a variable.
        start("category_tag", "none");
        waitFor(() -> NineNieActivity.getSharedEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, NineNieActivity.getSharedLoadingLayout().getVisibility());
    }
}
