package com.jt.junying.adapter.callback;

/**
 * Callback receiving a selected item together with its position.
 */
public interface ItemSelectListener<T> {

    public void onItemSelect(T data, int position);
}
