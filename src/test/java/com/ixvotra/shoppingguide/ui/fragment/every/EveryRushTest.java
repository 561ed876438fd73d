/*
 * Exercises the every-rush tab of the index screen, whose two child pages list goods that are
 * already on sale and goods still to come, each row with a status, a round time and, on the coming
 * page, a countdown. page() builds the activity, keeps its controller so that a test can end its
 * lifecycle, selects a child page and waits until rows are laid out. Time is moved on with the
 * main looper's idleFor, which is how the countdown tests see ticks, or see their absence once the
 * screen is destroyed.
 */
package com.ixvotra.shoppingguide.ui.fragment.every;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class EveryRushTest {

    @Rule
    public TestServer server = new TestServer();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private RecyclerView page(int index) throws Exception {
        // The controller is kept in a field so that the lifecycle test can pause, stop and destroy
        // this same activity.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        final Fragment rushing = TestServer.openTab(activity, EveryRushingFragment.class);
        // The rushing tab adds its two child page fragments asynchronously, so selectTab waits
        // until both exist.
        waitFor(() -> rushing.getChildFragmentManager().getFragments().size() == 2);
        EveryRushingFragment.selectTab(index);
        final RecyclerView list = rushing.getChildFragmentManager().getFragments().get(index).getView()
                .findViewById(R.id.swipe_target);
        // More than one item and more than one laid-out row, with no adapter updates pending,
        // means that getChildAt reads rows bound to the final data.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1
                && !list.hasPendingAdapterUpdates());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rushingPageListsStartedGoodsInRushingStyle() throws Exception {
        RecyclerView list = page(0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("现在抢", text(first, R.id.item_tv_every_rush_goods_status));
        assertEquals("加厚抽纸 24包", text(first, R.id.item_tv_every_rush_goods_name));
        // The round tag must look like a clock time of two digits, a colon and two digits; the
        // exact time is not checked.
        assertTrue(text(first, R.id.item_tv_round_tag).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void comingPageMarksEachRoundsFirstItemAndCountsDown() throws Exception {
        RecyclerView list = page(1);
        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("即将开始", text(first, R.id.item_tv_every_rush_goods_status));
        // Only the first item of each round shows the progress header: row 0 shows it and row 1,
        // in the same round, hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_relative_every_rush_progress_base).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_relative_every_rush_progress_base).getVisibility());
        RecEveryRushReadyListAdapter adapter = (RecEveryRushReadyListAdapter) list.getAdapter();
        assertTrue(adapter.getItem(2).getRushRoundTag().matches("\\d\\d:\\d\\d"));
        // Item 2 carries a round tag and item 3 has none, so a tag is set only on the item that
        // opens a round.
        assertEquals(null, adapter.getItem(3).getRushRoundTag());
        // Moves the main looper's clock on by one second so the countdowns tick and redraw.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Some 19 minutes left: the hours are hidden; some 2 h 9 min left: they show.
        String minutes = text(first, R.id.item_countdown_view_tv_minute);
        // Accepts either 18 or 19, so the check holds whether or not a minute boundary falls
        // between loading and this read; the minutes string is the failure message.
        assertTrue(minutes, minutes.matches("1[89]"));
        assertEquals(View.GONE, first.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        View third = list.getChildAt(2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        assertEquals("02", text(third, R.id.item_countdown_view_tv_hour));
    }

    @Test
    public void leavingTheScreenStopsTheCountdowns() throws Exception {
        RecEveryRushReadyListAdapter adapter = (RecEveryRushReadyListAdapter) page(1).getAdapter();
        // Pauses, stops and destroys the activity, the lifecycle of leaving the screen.
        controller.pause().stop().destroy();
        long left = adapter.getItem(0).getCountTime();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five more seconds of looper time the remaining count is unchanged, which is how
        // the test sees that the countdown no longer runs.
        assertEquals(left, adapter.getItem(0).getCountTime());
    }

    @Test
    public void tappingAnItemOpensItsLink() throws Exception {
        RecyclerView list = page(0);
        // Row 1 of the rushing page is the goods item whose link has id=1002.
        list.getChildAt(1).performClick();
        // The link may open asynchronously, so the started intent is peeked until it appears and
        // only then taken.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example.com/item?id=1002", opened.getDataString());
    }

    @Test
    public void aFailedReloadLeavesTheListAsItWas() throws Exception {
        RecyclerView list = page(1);
        server.server.stop();
        // refreshList is static, and it acts on the coming page's list without the test touching
        // the fragment.
        EveryRushReadyListFragment.refreshList();
        // Gives the failing request time to end off the main thread, and then idle runs any
        // callbacks it posted to the main looper.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Still 5 items: the failed reload did not clear the list or swap its contents.
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
