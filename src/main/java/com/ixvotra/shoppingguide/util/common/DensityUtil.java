/*
 * Converts between dp and px by the display density, rounded to the nearest whole: at density 2,
 * 12 dp is 24 px and 25 px is 13 dp.
 */
package com.ixvotra.shoppingguide.util.common;

import android.content.Context;

/**
 * dp and px at the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
