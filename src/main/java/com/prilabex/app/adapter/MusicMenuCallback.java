/*
 * Callback handed the MusicMenu that a tapped list row was bound to.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MusicMenu;

public interface MusicMenuCallback {
    void onMenuSelected(MusicMenu musicMenu);
}
