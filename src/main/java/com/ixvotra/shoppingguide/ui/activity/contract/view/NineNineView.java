/*
 * Declares the accessors a list screen exposes: its host activity and launch intent, and the grid
 * recycler with its layout manager and two spacing decorations. It also exposes the
 * pull-to-refresh container and the empty, error, reload and loading views. It only hands out
 * these objects and declares no behaviour of its own.
 */
package com.ixvotra.shoppingguide.ui.activity.contract.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;

public interface NineNineView {

    Activity getActivity();

    Intent getLaunchIntent();

    RecyclerView getRecyclerView();

    LinearLayout getEmptyLayout();

    Button getReloadButton();

    TextView getErrorTextView();

    TextView getReminderTextView();

    RelativeLayout getErrorLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    SpaceItemDecoration getFirstItemDecoration();

    SpaceItemDecoration getSecondItemDecoration();

    GridLayoutManager getGridLayoutManager();

}
