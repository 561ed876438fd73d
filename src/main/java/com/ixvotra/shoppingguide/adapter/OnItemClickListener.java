package com.ixvotra.shoppingguide.adapter;

/**
 * A click on the item at position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
