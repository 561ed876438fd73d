package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.widget.HackyViewPager;

/**
 * The flash-sale tab: a pager with one page per sale session, its loading circle and error row.
 */
public interface IndexDdqView {

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getRelativeTabBac();
}
