/*
 * Builds six tabs in initData, each a title view in the bottom row paired with a fragment at the
 * same list index, and switches between them on clicks, starting at index 0 in loadData. switchTab
 * keeps one fragment shown by hiding the previous one in the same transaction and recoloring both
 * titles; currentTab links the two lists. A launch carrying the push extra stores the classify id
 * and raises isFromPush before the tabs are built. Back keys are offered to the shown tab's
 * fragment class first.
 */
package com.ixvotra.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.common.prefs.ClassifyPrefs;
import com.ixvotra.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.ixvotra.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.ixvotra.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a content frame over a bottom row of tabs. One tab fragment is shown at a time;
 * the others are hidden, so their visibility hooks run.
 */
public class IndexActivity extends BaseIndexActivity {

    /**
     * This start came from a push; IndexTodayNewsFragment reads and clears it.
     */
    public static boolean isFromPush = false;

    /**
     * The classify id that a push asks the home tab to open.
     */
    public static final String EXTRA_PUSH_CLASSIFY_ID = "push_classify_id";

    /**
     * tabs and tabViews run in parallel: entry i of each is the same tab, and a title view's tag
     * holds that i.
     */
    private final List<Fragment> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private LinearLayout linearIndexTabs;
    /**
     * Stays -1 until the first switchTab, so there is no tab to hide or to offer back keys to.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews() {
        linearIndexTabs = findViewById(R.id.linear_index_tabs);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra nothing is saved and isFromPush keeps whatever value it had.
        String pushClassifyId = intent.getStringExtra(EXTRA_PUSH_CLASSIFY_ID);
        if (pushClassifyId != null) {
            ClassifyPrefs.savePushClassifyId(this, pushClassifyId);
            isFromPush = true;
        }
        addTab(getString(R.string.tab_today), IndexTodayNewsFragment.newInstance("today"));
        addTab(getString(R.string.tab_ddq), IndexDdqFragment.newInstance("ddq"));
        addTab(getString(R.string.tab_nine_nine), new IndexNineNineFragment());
        addTab(getString(R.string.tab_every_rush), EveryRushingFragment.newInstance("every_rush",
                ApiServiceFactory.baseUrl(ApiServiceFactory.BASE) + "img/banner.png"));
        addTab(getString(R.string.tab_editor_say), IndexEditorSayFragment.newInstance("editor_say"));
        addTab(getString(R.string.tab_personal), IndexPersonalFragment.newInstance("personal"));
    }

    private void addTab(String title, Fragment fragment) {
        TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.item_index_tab, linearIndexTabs, false);
        tabView.setText(title);
        // The tag is taken before the add, so it equals the new entry's index: the first tab gets
        // 0, the sixth gets 5.
        tabView.setTag(tabs.size());
        linearIndexTabs.addView(tabView);
        tabViews.add(tabView);
        tabs.add(fragment);
    }

    @Override
    public void loadData() {
        switchTab(0);
    }

    @Override
    protected void initListeners() {
        // Only views already in tabViews get the listener, so the tabs must be added before this
        // runs.
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switchTab((Integer) v.getTag());
    }

    /**
     * Hides the shown tab and shows tab index, adding its fragment the first time.
     */
    public void switchTab(int index) {
        // Reselecting the shown tab or asking for an index past the last one does nothing; with
        // six tabs, switchTab(6) returns here.
        if (index == currentTab || index >= tabs.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // From tab 0 to tab 2: tab 0 is hidden and its title reset, tab 2 is added on its first
        // visit or shown on later ones, and its title takes the theme color.
        if (currentTab >= 0) {
            transaction.hide(tabs.get(currentTab));
            tabViews.get(currentTab).setTextColor(getResources().getColor(R.color.color_tab_normal));
        }
        Fragment tab = tabs.get(index);
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.frame_index_content, tab);
        }
        transaction.commit();
        tabViews.get(index).setTextColor(getResources().getColor(R.color.color_theme));
        currentTab = index;
    }

    /**
     * Back goes first to the shown tab; a back that no tab takes leaves the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered, and only once a tab is shown; any other key, or a back
        // that the tab does not take, falls to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab >= 0 && tabTakesBack(tabs.get(currentTab), keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches by the fragment's class to a static method of that class; the nine-nine and
     * every-rush tabs have no branch here and get false.
     */
    private boolean tabTakesBack(Fragment tab, int keyCode, KeyEvent event) {
        if (tab instanceof IndexTodayNewsFragment) {
            return IndexTodayNewsFragment.handleBackKey(keyCode, event);
        }
        if (tab instanceof IndexDdqFragment) {
            return IndexDdqFragment.isBackKey(keyCode, event);
        }
        if (tab instanceof IndexEditorSayFragment) {
            return IndexEditorSayFragment.handleKeyDown(keyCode, event);
        }
        if (tab instanceof IndexPersonalFragment) {
            return IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
        return false;
    }
}
