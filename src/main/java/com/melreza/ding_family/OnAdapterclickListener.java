package com.melreza.ding_family;

/**
 * Item click callback of the adapters that hand back the clicked item itself.
 */
public interface OnAdapterclickListener<T> {
    void onItemClick(T item);
}
