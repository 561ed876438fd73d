/*
 * Gives the code that loads a category's goods everything it reads and changes: the category tag,
 * the grid and its layout manager, the pull-to-refresh layout and the state views.
 */
package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A category's goods grid inside NineNieActivity, whose shared error, empty and loading views it
 * uses.
 */
public interface CategoryView {

    Activity getAttachedActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getGridLayoutManager();

    /**
     * The five getters from here to getActivityLoadingLayout reach the host screen's views; the
     * two after them carry no such prefix.
     */
    RelativeLayout getActivityErrorLayout();

    LinearLayout getActivityEmptyLayout();

    TextView getActivityErrorTextView();

    TextView getActivityReminderTextView();

    LinearLayout getActivityLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
