/*
 * Tests the editor's web page tab, which shows a WebView, a progress bar, a title, pull to refresh
 * and an error row. The fragment keeps its WebView in a static field, imported here as webView,
 * and the tests drive it through Robolectric's ShadowWebView: they read the last loaded URL, call
 * the chrome client's callbacks by hand and push history entries. startOn, which launches the
 * index activity and switches to the tab of a given fragment class, is also used by the personal
 * tab's tests.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.view.View;
import android.webkit.WebChromeClient;

import com.ixvotra.shoppingguide.TestServer;
import com.ixvotra.shoppingguide.stub.ApiStubServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;

import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static com.ixvotra.shoppingguide.ui.fragment.index.IndexEditorSayFragment.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayTest {

    @Rule
    public TestServer server = new TestServer();

    private IndexEditorSayFragment tab;

    /** Starts the app and shows the tab whose fragment is of type. */
    static <T> T startOn(Class<T> type) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        return type.cast(TestServer.openTab(activity, type));
    }

    private String url(int page) {
        // The editor's pages are served by the stub under the base address; page 1 is the first
        // page the tab asks for, and page 2 stands for a followed link.
        return server.server.base() + "editor/" + page + ".html";
    }

    /** The editor's tab once its first page is asked for. */
    private ShadowWebView open() throws Exception {
        tab = startOn(IndexEditorSayFragment.class);
        // The tab asks for page 1 only after its own data arrives, so the test waits on the
        // shadow's last loaded URL.
        waitFor(() -> url(1).equals(shadowOf(webView).getLastLoadedUrl()));
        return shadowOf(webView);
    }

    @Test
    public void loadsThePageShowingProgressThenItsTitle() throws Exception {
        WebChromeClient chrome = open().getWebChromeClient();
        // The shadow loads no real page, so progress and title are sent to the fragment's chrome
        // client by hand.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, tab.progressBarWeb.getVisibility());
        assertEquals(40, tab.progressBarWeb.getProgress());
        chrome.onReceivedTitle(webView, "小编本周推荐");
        chrome.onProgressChanged(webView, 100);
        assertEquals("小编本周推荐", tab.tvWebTitle.getText().toString());
        // At 100 the progress bar is hidden and the title received earlier stays on screen.
        assertEquals(View.GONE, tab.progressBarWeb.getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() throws Exception {
        ShadowWebView web = open();
        // The shadow keeps no history of its own, so both entries are pushed to let the WebView
        // report that it can go back.
        web.pushEntryToHistory(url(1));
        webView.loadUrl(url(2)); // a link followed
        web.pushEntryToHistory(url(2));
        TestServer.back(tab.getActivity());
        // The first back press goes back in the page history to page 1 and does not close the tab.
        assertEquals(url(1), webView.getUrl());
        // Runs any posted work so that a finish queued by the back press would show before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(tab.getActivity().isFinishing());
        TestServer.back(tab.getActivity());
        // With no earlier page left, the second back press finishes the activity.
        waitFor(() -> tab.getActivity().isFinishing());
    }

    @Test
    public void pullToRefreshReloadsThePageUntilItHasLoaded() throws Exception {
        ShadowWebView web = open();
        tab.mSwipeToLoadLayout.setRefreshing(true);
        // Refreshing reloads the WebView once but does not stop the refresh indicator, which stays
        // on until progress reaches 100.
        waitFor(() -> web.getReloadInvocations() == 1);
        assertTrue(tab.mSwipeToLoadLayout.isRefreshing());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(tab.mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void aStoppedServerShowsTheErrorRowAndReloadRecovers() throws Exception {
        server.server.stop();
        tab = startOn(IndexEditorSayFragment.class);
        // With the server stopped, the tab's request fails and shows its error row before any page
        // is loaded.
        waitFor(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        server.server = ApiStubServer.start(0, Paths.get("stubs/data/goods.json"));
        System.setProperty("shopguide.api.base", server.server.base());
        tab.btnErrorReload.performClick();
        // The reload must end with page 1 loaded and the error row hidden.
        waitFor(() -> url(1).equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
    }
}
