/*
 * Lets the home tab's presenter reach the host activity and fragment and the views it works on:
 * title logo, hot-search text, the popup grid, the draggable float ad and its image, the tab pager
 * with its tab strip and cut line, and the error reload layout.
 */
package com.ixvotra.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.widget.DragFloatView;
import com.ixvotra.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home tab's views, as its presenter reaches them.
 */
public interface IndexFragmentView {

    Activity getHostActivity();

    BaseFragment getFragment();

    LinearLayout getLinearTitleLogo();

    ImageView getImageTitleLogo();

    TextView getTvHotSearchDesc();

    GridView getGridTodayDeployPop();

    DragFloatView getDragFloatView();

    ImageView getImageFloatIndexAd();

    HackyViewPager getViewPager();

    View getViewCutLineIndicator();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getLinearErrorReload();
}
