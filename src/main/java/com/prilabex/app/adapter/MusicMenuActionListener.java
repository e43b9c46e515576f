/*
 * Receives a music menu that the user selected or asked to delete.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MusicMenu;

public interface MusicMenuActionListener {
    public void onMenuSelected(MusicMenu menu);
    public void onMenuDeleted(MusicMenu menu);
}
