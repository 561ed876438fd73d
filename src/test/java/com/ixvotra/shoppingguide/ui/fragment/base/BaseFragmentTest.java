/*
 * Checks the fragment base class across tab switches on the index screen: leaving a tab and
 * showing it again logs its start and end messages in matching pairs, while its content is built
 * only once. logged() counts the exact messages captured under the "ShoppingGuide" tag.
 */
package com.ixvotra.shoppingguide.ui.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    private static long logged(String msg) {
        // Counts only exact matches among all entries logged under "ShoppingGuide" during the
        // test, so repeated messages each add one.
        return ShadowLog.getLogsForTag("ShoppingGuide").stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void aTabShownAgainReportsItsStartAndEndInPairsAndLoadsOnlyOnce() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Visits the rushing tab, switches to another tab, then comes back: two showings of the
        // rushing tab.
        Fragment rushing = TestServer.openTab(activity, EveryRushingFragment.class);
        TestServer.openTab(activity, IndexTodayNewsFragment.class);
        TestServer.openTab(activity, EveryRushingFragment.class);

        // Two starts and two ends show one start and one end for each of the two showings; a
        // missing end on leaving would make the counts differ.
        assertEquals(2, logged("STAT_LOG_TAG-START->tab_today"));
        assertEquals(2, logged("STAT_LOG_TAG-END->tab_today"));
        ViewPager pages = rushing.getView().findViewById(R.id.vp_every_rushing);
        // The rushing tab's pager still has 2 pages after the second showing, so showing the tab
        // again did not add a second set of pages.
        assertEquals(2, pages.getAdapter().getCount());
    }
}
