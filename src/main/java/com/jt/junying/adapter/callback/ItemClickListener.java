package com.jt.junying.adapter.callback;

/**
 * Callback receiving a clicked item and its adapter position.
 */
public interface ItemClickListener<T> {

    public void onItemClick(T data, int position);
}
