package com.ixvotra.shoppingguide;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779127.R;

import com.ixvotra.shoppingguide.stub.ApiStubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in API server on a free port for a test, with the app pointed at it.
 */
public class TestServer extends ExternalResource {

    public ApiStubServer server;

    @Override
    protected void before() {
        // Frames come with the clock, so that the clock moves only when a test moves it.
        ShadowChoreographer.setPaused(true);
        server = ApiStubServer.start(0, Paths.get("stubs/data/goods.json"));
        System.setProperty("shopguide.api.base", server.base());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("shopguide.api.base");
    }

    /**
     * The tab fragment that IndexActivity shows.
     */
    public static Fragment shown(FragmentActivity activity) throws Exception {
        waitFor(() -> visibleTab(activity) != null);
        return visibleTab(activity);
    }

    /**
     * Taps IndexActivity's tabs until the one that shows a tabClass fragment; returns that fragment.
     */
    public static Fragment openTab(FragmentActivity activity, Class<?> tabClass) throws Exception {
        ViewGroup tabs = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (tabClass.isInstance(visibleTab(activity))) {
                return visibleTab(activity);
            }
        }
        throw new AssertionError("no tab " + tabClass);
    }

    /**
     * Presses and releases the back key on the activity (its onKeyDown, then onKeyUp).
     */
    public static void back(Activity activity) {
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
    }

    /**
     * The view of a page of a pager whose pages are fragments; null until it is made.
     */
    public static View pageView(ViewPager pager, int page) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView();
    }

    private static Fragment visibleTab(FragmentActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, 20 ms at a time, until the condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
