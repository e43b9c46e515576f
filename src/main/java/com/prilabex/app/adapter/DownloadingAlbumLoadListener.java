/*
 * Image-load callback that paints a downloading song's album art as the background of the row's
 * album layout. It falls back to local_music_no_pic when the request fails.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.R;

class DownloadingAlbumLoadListener implements ImageListener {

    final NewDownloadingMusicAdapter adapter;

    final NewDownloadingMusicAdapter.ViewHolder holder;

    DownloadingAlbumLoadListener(NewDownloadingMusicAdapter adapter, NewDownloadingMusicAdapter.ViewHolder holder) {
        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        holder.mAlblumLayout.setBackgroundResource(R.drawable.local_music_no_pic);
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Bitmap bm = imageContainer.getBitmap();
        // A response may carry no bitmap, and then the background stays as it is. Unlike the
        // avatars, the album bitmap is used unrounded.
        if (bm != null) {
            holder.mAlblumLayout.setBackgroundDrawable(new BitmapDrawable(bm));
        }
    }
}
