/*
 * Opens FmDetail for a clicked music menu, passing the menu under "MusicMenu" and true under
 * "OnLineMusicMenu". getActivity() must be non-null when the click arrives.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.adapter.FmActionListener;
import com.prilabex.app.model.MusicMenu;

class MusicMenuClickListener implements FmActionListener {
    final FmDownloadedFragment fragment;

    MusicMenuClickListener(FmDownloadedFragment fmdownloadedfragment) {
        fragment = fmdownloadedfragment;
    }

    @Override
    public void onMenuClick(MusicMenu menu) {
        Intent intent = new Intent(fragment.getActivity(), FmDetail.class);
        intent.putExtra("MusicMenu", menu);
        intent.putExtra("OnLineMusicMenu", true);
        fragment.getActivity().startActivity(intent);
    }

}
