/*
 * Opens the radio detail screen for a tapped row of the rhythm run list, passing its MusicMenu
 * under the "MusicMenu" extra.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.model.MusicMenu;

class RhythmMenuItemClickListener implements AdapterView.OnItemClickListener {
    final RhythmRunFragment fragment;

    RhythmMenuItemClickListener(RhythmRunFragment rhythmRunFragment) {
        this.fragment=rhythmRunFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fragment.musicMenuList, the list RhythmRunHandler also gives to the
        // list adapter, so both refer to the same entries.
        MusicMenu item = fragment.musicMenuList.get(position);
        Intent it = new Intent(fragment.context, FmDetail.class);
        it.putExtra("MusicMenu", item);
        fragment.getActivity().startActivity(it);
    }
}
