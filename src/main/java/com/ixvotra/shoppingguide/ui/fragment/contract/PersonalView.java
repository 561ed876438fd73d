/*
 * Gives the code filling the personal page its host activity, the cache size and version texts,
 * the version row and the top logo.
 */
package com.ixvotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal page's views that its presenter fills.
 */
public interface PersonalView {

    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionRemindView();

    TextView getVersionNameView();

    TextView getVersionNotificationView();

    LinearLayout getVersionLayout();

    ImageView getTopLogoView();
}
