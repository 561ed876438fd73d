/*
 * Drags the frame under the finger while leaving taps to its child: touches are taken over only
 * after a move beyond the system touch slop, then each move shifts the frame by the raw screen
 * distance since the previous event.
 */
package com.ixvotra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame that the finger can drag around its parent; a tap still reaches its child.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        // Raw coordinates stay fixed as the frame moves; with an 8 px slop, a 5 px move stays with
        // the child and a 10 px one is taken over.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + ev.getRawX() - downX);
            setY(getY() + ev.getRawY() - downY);
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
