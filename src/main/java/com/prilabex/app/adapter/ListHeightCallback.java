/*
 * Expand controls call this with a row position and a 1 or 0 visibility flag.
 */
package com.prilabex.app.adapter;

/**
 * 控制自适应listview高度
 *
 */
public interface ListHeightCallback {
    void autoNotiListViewHeight(int position, int viewStatus);
}
