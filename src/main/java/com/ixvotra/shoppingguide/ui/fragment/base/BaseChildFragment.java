package com.ixvotra.shoppingguide.ui.fragment.base;

import android.view.View;

/**
 * A page inside a parent fragment's pager. The parent reaches its root view and reloads it.
 */
public abstract class BaseChildFragment extends BaseFragment {

    public View getContentView() {
        return rootView;
    }

    @Override
    public void onDataLoaded() {
    }
}
