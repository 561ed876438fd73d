package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A goods list of one category tag. A list inside the 9.9 tab has the tab's float buttons; a list
 * inside NineNieActivity has that screen's shared error, empty and loading views. The getters of
 * views that a list does not have return null.
 */
public interface GoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    default RelativeLayout getRelativeFloatBtn() {
        return null;
    }

    default LinearLayout getLinearFloatBtnNum() {
        return null;
    }

    default TextView getTvFloatBtnNumCurrent() {
        return null;
    }

    default TextView getTvFloatBtnNumTotal() {
        return null;
    }

    default LinearLayout getLinearFloatBtnToTop() {
        return null;
    }

    default RelativeLayout getActivityErrorLayout() {
        return null;
    }

    default LinearLayout getActivityEmptyLayout() {
        return null;
    }

    default TextView getActivityErrorTextView() {
        return null;
    }

    default TextView getActivityReminderTextView() {
        return null;
    }

    default LinearLayout getActivityLoadingLayout() {
        return null;
    }
}
