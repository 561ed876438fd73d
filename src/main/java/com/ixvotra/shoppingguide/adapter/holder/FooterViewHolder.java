/*
 * Holds a list's load footer. setStatus shows the progress circle only for STATUS_LOADING, hides
 * it for any other status, and always puts the given text in the text view.
 */
package com.ixvotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;

/**
 * The load footer at the end of a list: a progress circle while loading, else a text.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int STATUS_LOADING = 1;

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        progressBar = view.findViewById(R.id.progress_footer_loading);
        textView = view.findViewById(R.id.tv_footer_remind);
    }

    public void setStatus(int status, String text) {
        // Every call sets the visibility both ways, so a recycled footer does not keep an old
        // spinner.
        progressBar.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        textView.setText(text);
    }
}
