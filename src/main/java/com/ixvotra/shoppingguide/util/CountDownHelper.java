package com.ixvotra.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A countdown on the main thread: onTick every countDownInterval ms with the time left, then
 * onFinish; start() begins it, cancel() stops it. A time of 0 or less finishes at once.
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
