/*
 * Receives one of the user's own MusicMenu objects for deletion or editing.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MusicMenu;

public interface MusicMenuActionCallback {
    void deleteMyMenu(MusicMenu musicMenu);
    void updateMenu(MusicMenu musicMenu);
}
