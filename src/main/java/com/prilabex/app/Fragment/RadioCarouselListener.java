/*
 * Serves the radio carousel: a tapped item becomes a MusicMenu carrying the carousel's menu id and
 * name and opens the radio detail screen, and image loads are handed to the fragment's
 * bitmapTools.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.basebean.ImageCarouselBean;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.view.ImageCarouselCallback;

class RadioCarouselListener implements ImageCarouselCallback {
    final RadioFragment fragment;

    RadioCarouselListener(RadioFragment radioFragment) {
        this.fragment=radioFragment;
    }

    @Override
    public void onItemClick(ImageCarouselBean item, int position, View view) {
        MusicMenu data=new MusicMenu();
        // The menu id arrives as a string; parseInt throws NumberFormatException for a value such
        // as "12a", so carousel ids must be plain integers.
        data.setMusicmenuid(Integer.parseInt(item.getMusicMenuId()));
        data.setName(item.getMusicMenuName());
        Intent it = new Intent(fragment.context, FmDetail.class);
        it.putExtra("MusicMenu", data);
        fragment.context.startActivity(it);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        fragment.bitmapTools.loadImage(imageView, url);
    }
}
