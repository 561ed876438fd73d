package com.ixvotra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;

/**
 * The order choices of a goods list, one per title of goods_order_by: 0 as listed, 1 by sales,
 * 2 by price rising, 3 by price falling. A tap on a choice selects it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] titles = getResources().getStringArray(R.array.goods_order_by);
        for (int i = 0; i < titles.length; i++) {
            final int choice = i;
            TextView choiceView = new TextView(context);
            choiceView.setText(titles[i]);
            choiceView.setGravity(Gravity.CENTER);
            choiceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(choice);
                    if (listener != null) {
                        listener.onOrderChanged(choice);
                    }
                }
            });
            addView(choiceView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setOrder(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the chosen order.
     */
    private void setOrder(int order) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == order ? R.color.color_theme : R.color.color_tab_normal));
        }
    }
}
