/*
 * Callback for opening a music menu from the radio list. Each default method forwards to the
 * other, so the overridden one handles calls made under either name.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MusicMenu;

/**
 * 电台列表点击：打开歌单（两个名称同义，实现其一即可）
 */
public interface FmActionListener {

    default void onMenuClick(MusicMenu menu) {
        openMenuDetail(menu);
    }

    default void openMenuDetail(MusicMenu menu) {
        onMenuClick(menu);
    }
}
