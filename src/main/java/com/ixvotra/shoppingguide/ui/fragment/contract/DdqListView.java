package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * The goods list of one flash-sale session (its indicator's name). Getters of views that the list
 * does not have return null; the presenter leaves those views alone.
 */
public interface DdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabIndicator getIndicator();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    RelativeLayout getRelativeErrorView();

    LinearLayout getLinearFooterView();

    LinearLayout getLinearErrorView();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
