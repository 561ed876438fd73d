/*
 * Hosts one content fragment chosen from the launch Intent's extras and exposes this layout's
 * error, empty, loading and reload views. initViews stores five of those views in static fields so
 * the hosted fragment can reach them through the static getters, and the NineNineView getters hand
 * out the same objects. The static fields hold the views of the most recently set-up instance and
 * stay null until initViews has run.
 */
package com.ixvotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.ui.activity.base.BaseActivity;
import com.ixvotra.shoppingguide.ui.activity.contract.view.NineNineView;
import com.ixvotra.shoppingguide.ui.fragment.CategoryFragment;
import com.ixvotra.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;

/**
 * A goods screen started by an Intent that carries a category tag: its content is that category's
 * goods, and its error, empty and loading views are shared with the fragment it hosts through the
 * static getters.
 */
public class NineNieActivity extends BaseActivity implements NineNineView {

    private static RelativeLayout sharedErrorLayout;
    private static LinearLayout sharedEmptyLayout;
    private static TextView sharedErrorTextView;
    private static TextView sharedReminderTextView;
    private static LinearLayout sharedLoadingLayout;

    /**
     * Instance fields, not shared: they are reachable only through the NineNineView getters.
     */
    private Button reloadButton;
    private LinearLayout errorReloadLayout;
    /**
     * Both decorations are made once per activity, so repeated getter calls return the same
     * instance rather than a new one.
     */
    private final SpaceItemDecoration firstItemDecoration = new SpaceItemDecoration(10006, 8);
    private final SpaceItemDecoration secondItemDecoration = new SpaceItemDecoration(SpaceItemDecoration.TYPE_LIST, 8);

    public static RelativeLayout getSharedErrorLayout() {
        return sharedErrorLayout;
    }

    public static LinearLayout getSharedEmptyLayout() {
        return sharedEmptyLayout;
    }

    public static TextView getSharedErrorTextView() {
        return sharedErrorTextView;
    }

    public static TextView getSharedReminderTextView() {
        return sharedReminderTextView;
    }

    public static LinearLayout getSharedLoadingLayout() {
        return sharedLoadingLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public void initViews() {
        // These assignments overwrite any views left by an earlier instance of this screen.
        sharedErrorLayout = findViewById(R.id.relative_error_base);
        sharedEmptyLayout = findViewById(R.id.linear_empty);
        sharedErrorTextView = findViewById(R.id.tv_error_reminder);
        sharedReminderTextView = findViewById(R.id.tv_reminder);
        sharedLoadingLayout = findViewById(R.id.linear_loading);
        reloadButton = findViewById(R.id.btn_error_reload);
        errorReloadLayout = findViewById(R.id.linear_error_reload);
    }

    /**
     * The Intent's extras become the content fragment's arguments: with "categoryTag" the
     * category's grid (CategoryFragment), else the list with order choices of "category_tag"
     * (CommonCategoryListFragment).
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras with categoryTag give CategoryFragment; extras with only category_tag, or none at
        // all, give CommonCategoryListFragment.
        Fragment content = intent.hasExtra("categoryTag") ? new CategoryFragment() : new CommonCategoryListFragment();
        // A launch without extras passes an empty Bundle, so the fragment's getArguments is not
        // null.
        content.setArguments(intent.getExtras() == null ? new Bundle() : intent.getExtras());
        // commit schedules the add rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content, content).commit();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        return intent;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looked up on each call by the id swipe_target anywhere in the window, so it returns null
        // until a view with that id is attached.
        return findViewById(R.id.swipe_target);
    }

    @Override
    public LinearLayout getEmptyLayout() {
        // Returns the static field, so it matches getSharedEmptyLayout.
        return sharedEmptyLayout;
    }

    @Override
    public Button getReloadButton() {
        return reloadButton;
    }

    @Override
    public TextView getErrorTextView() {
        return sharedErrorTextView;
    }

    @Override
    public TextView getReminderTextView() {
        return sharedReminderTextView;
    }

    @Override
    public RelativeLayout getErrorLayout() {
        return sharedErrorLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return errorReloadLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return sharedLoadingLayout;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Found the same way, by the id swipeToLoadLayout.
        return findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public SpaceItemDecoration getFirstItemDecoration() {
        return firstItemDecoration;
    }

    @Override
    public SpaceItemDecoration getSecondItemDecoration() {
        return secondItemDecoration;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        // Needs the recycler's layout manager to be a GridLayoutManager: another type throws
        // ClassCastException, no manager gives null, and a missing recycler throws
        // NullPointerException.
        return (GridLayoutManager) getRecyclerView().getLayoutManager();
    }
}
