/*
 * Checks the activity base class through two behaviours: the shared activity tracker closes every
 * tracked screen except the index screen, and each started screen logs a page-start message under
 * the "StatAgent" tag. The page-start checks launch NineNieActivity through pageStartFor, which
 * clears the captured log first so that only that launch's messages are read.
 */
package com.ixvotra.shoppingguide.ui.activity.base;

import android.content.Intent;

import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        // ActivityCollector.activities is a static list that outlives any one activity, so it is
        // emptied first; the count of 3 below then covers only the activities built in this test.
        ActivityCollector.activities.clear();
    }

    @Test
    public void finishAllClosesEveryTrackedActivityButIndex() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        NineNieActivity first = Robolectric.buildActivity(NineNieActivity.class).setup().get();
        NineNieActivity second = Robolectric.buildActivity(NineNieActivity.class).setup().get();
        // Each activity that is set up adds itself to the tracker: one index screen plus two
        // NineNieActivity screens gives 3.
        assertEquals(3, ActivityCollector.activities.size());

        // finishAll works on the tracked list, not on the activities' own references, so the
        // expected flags show which entries it skips.
        ActivityCollector.finishAll();

        assertFalse(index.isFinishing());
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void pageNameCarriesTheIntentTagUnlessMissingOrNull() {
        // With the extra "home" the message is the class name, a dash and the tag. With no extra,
        // or with the literal text "null", only the class name follows "start".
        assertEquals("start NineNieActivity-home", pageStartFor("home"));
        assertEquals("start NineNieActivity", pageStartFor(null));
        assertEquals("start NineNieActivity", pageStartFor("null"));
    }

    /**
     * Launches NineNieActivity with the given "intent_tag" extra, which is left out when tag is
     * null, and returns the last message logged under "StatAgent".
     */
    private static String pageStartFor(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class);
        if (tag != null) {
            intent.putExtra("intent_tag", tag);
        }
        // Clearing the log first means the last "StatAgent" entry is sure to come from this launch
        // and not from an earlier one.
        ShadowLog.clear();
        Robolectric.buildActivity(NineNieActivity.class, intent).setup();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StatAgent");
        return logs.get(logs.size() - 1).msg;
    }
}
