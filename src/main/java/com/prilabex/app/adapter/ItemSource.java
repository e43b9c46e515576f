package com.prilabex.app.adapter;

/**
 * Indexed source of string items that also reports their longest length.
 */
public interface ItemSource {
    int getItemsCount();
    String getItem(int index);

    /**
     * The maximum string length the items can have.
     */
    int getMaximumLength();
}
