/*
 * Drives the flash-sale tab of the index screen against the stub API server that the TestServer
 * rule runs. The tab first loads its list of sessions, which becomes a strip of three tabs, and
 * each session is a pager page that loads its own goods. page() taps a session, then waits until
 * that page has a view, an adapter and a hidden loading layout, so every assertion runs after the
 * load has ended, whether it succeeded or failed. The failure tests stop the stub, then start a
 * new one and point the app at it, before they tap a reload button.
 */
package com.ixvotra.shoppingguide.ui.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.adapter.RecGoodsListAdapter;
import com.ixvotra.shoppingguide.stub.ApiStubServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.Collections;

import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IndexDdqTest {

    @Rule
    public TestServer server = new TestServer();

    private IndexActivity activity;
    private IndexDdqFragment ddq;

    /** Starts the app and opens the flash-sale tab. */
    private void openTab() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // openTab switches the already-built index activity to the tab whose fragment has the
        // given class and returns that fragment.
        ddq = (IndexDdqFragment) TestServer.openTab(activity, IndexDdqFragment.class);
    }

    private ViewGroup strip() {
        // The tab layout's first child is the strip that holds one view per session tab, and
        // getChildAt(i) of that strip is tab i.
        return (ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0);
    }

    /** Taps the session's tab and gives its page once its load has ended. */
    private IndexDdqListFragment page(int index) throws Exception {
        // The stub lists three sessions; until the strip has all 3 children, a click on an index
        // could miss.
        waitFor(() -> strip().getChildCount() == 3);
        strip().getChildAt(index).performClick();
        final IndexDdqListFragment page = (IndexDdqListFragment)
                ((FragmentPagerAdapter) ddq.getViewPager().getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null && page.getRecyclerView().getAdapter() != null
                && page.getLoadingLayout().getVisibility() == View.GONE);
        return page;
    }

    private static int goods(IndexDdqListFragment page) {
        // Counts the goods in the page's list adapter, which is 0 for a session with no goods.
        return page.getRecyclerView().getAdapter().getItemCount();
    }

    private void restartServer() {
        // Starts a new stub on port 0 with the goods data and stores it in the rule, which keeps
        // the rule's handle on the running server.
        server.server = ApiStubServer.start(0, Paths.get("stubs/data/goods.json"));
        // The new server's base address may differ from the old one, so the system property that
        // gives the app its API base is set again before any reload.
        System.setProperty("shopguide.api.base", server.server.base());
    }

    @Test
    public void theTabListsTheSessionsAndEachPageItsGoods() throws Exception {
        openTab();
        assertEquals(4, goods(page(0)));
        // The second tab's label is the session title from the stub, here "15:00场".
        assertEquals("15:00场", ((TextView) strip().getChildAt(1)).getText().toString());
        IndexDdqListFragment second = page(1);
        assertEquals(3, goods(second));
        assertEquals(View.GONE, second.getEmptyView().getVisibility());
    }

    @Test
    public void anEmptySessionShowsTheEmptyView() throws Exception {
        openTab();
        IndexDdqListFragment third = page(2);
        assertEquals(0, goods(third));
        assertEquals(View.VISIBLE, third.getEmptyView().getVisibility());
    }

    @Test
    public void pullToRefreshLoadsThePageAgain() throws Exception {
        openTab();
        IndexDdqListFragment first = page(0);
        ((RecGoodsListAdapter) first.getRecyclerView().getAdapter()).setGoods(Collections.emptyList());
        first.getSwipeLayout().setRefreshing(true);
        // Refreshing has to end as well, so the swipe indicator cannot stay spinning after the
        // reload.
        waitFor(() -> goods(first) == 4 && !first.getSwipeLayout().isRefreshing());
    }

    @Test
    public void withTheServerStoppedTheErrorRowShowsAndItsButtonRecovers() throws Exception {
        // Stopping the server before the tab opens makes the first request, the one for the
        // session list, fail.
        server.server.stop();
        openTab();
        waitFor(() -> ddq.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLinearLoading().getVisibility());
        restartServer();
        ddq.getBtnErrorReload().performClick();
        // Checked straight after the click, with no wait: the reload button hides the error row
        // before the new request ends.
        assertEquals(View.GONE, ddq.getLinearErrorReload().getVisibility());
        assertEquals(4, goods(page(0)));
    }

    @Test
    public void aPageThatFailsShowsItsErrorRowAndItsButtonReloadsIt() throws Exception {
        openTab();
        // Loads the first page while the server is still up, so the session strip exists before
        // the failure is forced.
        page(0);
        server.server.stop();
        // With the server stopped, only this page's own goods request fails; page() still returns
        // it because loading is hidden after the failure.
        IndexDdqListFragment second = page(1);
        assertEquals(View.VISIBLE, second.getErrorLayout().getVisibility());
        restartServer();
        second.getReloadButton().performClick();
        // The reload has to bring back the 3 goods of the second session and hide that page's
        // error layout.
        waitFor(() -> goods(second) == 3 && second.getErrorLayout().getVisibility() == View.GONE);
    }

    @Test
    public void backOnTheTabLeavesTheApp() throws Exception {
        openTab();
        // Waits for the sessions so that the back press reaches a fully loaded tab, and then
        // expects the whole activity to finish.
        waitFor(() -> strip().getChildCount() == 3);
        TestServer.back(activity);
        waitFor(() -> activity.isFinishing());
    }
}
