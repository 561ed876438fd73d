/*
 * Tests the personal tab, which shows the app's version, the size of the cache, a remark about a
 * newer version from the server and rows that open pages. open() writes a 3,000,000 byte file into
 * the cache, opens the tab and waits for the server's version remark. The tests then check the
 * cache size as formatted by Formatter, clearing of the cache, the update check when the installed
 * version matches the server's, the link each row opens and the share intent.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.ixvotra.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalTest {

    @Rule
    public TestServer server = new TestServer();

    private IndexPersonalFragment tab;
    private Activity host;
    private File cached;

    /** Puts 3 MB in the cache, starts the app on the personal tab and waits for its data. */
    private void open() throws Exception {
        // The file sits in a "pics" folder under the app cache so that clearing the cache can be
        // checked by that folder disappearing.
        cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics/a.png");
        cached.getParentFile().mkdirs();
        // Writes 3,000,000 zero bytes, so the tab's cache size text can be compared with
        // Formatter's output for that same number.
        Files.write(cached.toPath(), new byte[3_000_000]);
        tab = IndexEditorSayTest.startOn(IndexPersonalFragment.class);
        host = tab.getActivity();
        // The remark text is filled only after the server's version data arrives, so a non-empty
        // remark means the tab is ready.
        waitFor(() -> tab.tvPersonalVersionNameRemind.length() > 0);
    }

    @Test
    public void showsVersionCacheSizeAndTheRemarkOfANewerVersion() throws Exception {
        open();
        assertEquals("1.0", tab.tvPersonalVersionName.getText().toString());
        // The expected text is built with the same Formatter call and host context, so it does not
        // depend on the device's unit or locale style.
        assertEquals(Formatter.formatFileSize(host, 3_000_000), tab.tvPersonalCacheSize.getText().toString());
        assertEquals("界面更清爽，修复已知问题", tab.tvPersonalVersionNameRemind.getText().toString());
        assertEquals(View.VISIBLE, tab.tvPersonalVersionNameNotification.getVisibility());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        open();
        tab.linearPersonalClearCache.performClick();
        assertEquals(Formatter.formatFileSize(host, 0), tab.tvPersonalCacheSize.getText().toString());
        // The whole "pics" folder is gone, not just the file, and the size text shows 0 bytes.
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void updateCheckShowsNothingWhenTheServerHasThisVersion() throws Exception {
        open();
        // Sets the installed version name to "1.1", the version the server reports, so that the
        // update check then finds nothing newer.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionName = "1.1";
        tab.linearPersonalUpdate.performClick();
        // The remark empties and the notification hides once the check compares the versions.
        waitFor(() -> tab.tvPersonalVersionNameRemind.length() == 0);
        assertEquals(View.GONE, tab.tvPersonalVersionNameNotification.getVisibility());
    }

    @Test
    public void eachRowOpensThePageThatTheServerNames() throws Exception {
        open();
        // rows[i] and pages[i] are paired by index, so the two arrays must stay in the same order
        // and length.
        View[] rows = {tab.linearPersonalFoot, tab.linearPersonalSuggestion, tab.linearPersonalService,
                tab.linearPersonalAboutUs, tab.linearToMycar, tab.linearToMyorder, tab.linearToLogistics,
                tab.linearToAfterSale};
        String[] pages = {"my/footprint", "my/feedback", "my/service", "about", "my/cart", "my/orders",
                "my/logistics", "my/after-sale"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass waits for the
            // intent of its own row and not the last one.
            waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Each row opens an ACTION_VIEW intent whose data is the shop's base link followed by
            // that row's path.
            assertEquals("https://shop.example.com/" + pages[i], opened.getDataString());
        }
    }

    @Test
    public void shareOffersThePlainTextToSend() throws Exception {
        open();
        tab.linearPersonalShare.performClick();
        // Sharing starts its chooser at once on click, so the started intent is taken without
        // waiting.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT, and its text is the app's
        // share_text string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(tab.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
