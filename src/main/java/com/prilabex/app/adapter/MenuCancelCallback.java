/*
 * Callback invoked with the collected MusicMenu whose cancel control was tapped.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MusicMenu;

public interface MenuCancelCallback {
    void cancelMenu(MusicMenu musicMenu);
}
