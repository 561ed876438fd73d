/*
 * Lists what the code filling the new arrivals grid needs: the recycler with its grid manager, the
 * pull-to-refresh layout, the float buttons' counter and to-top parts, a cut line and an error
 * row.
 */
package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The new arrivals page; its float buttons are the home tab's.
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    View getViewCutLine();

    GridLayoutManager getLayoutManager();

    /**
     * The only method here that acts rather than returning a view.
     */
    void resetTopNews();

    LinearLayout getErrorLayout();
}
