/*
 * Volley image listener for one GridMusicListAdapter row. A loaded bitmap becomes the album
 * layout's background, a failed load shows the default picture, and both paths hide the play icon.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.R;

class AlbumImageLoadListener implements ImageListener {
    final GridMusicListAdapter adapter;
    final GridMusicListAdapter.ViewHolder holder;

    AlbumImageLoadListener(GridMusicListAdapter adapter, GridMusicListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // On error the default picture replaces whatever background the row had before.
        holder.mAlblumLayout.setBackgroundResource(R.drawable.defaultpic);
        holder.mPlayIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean arg1) {
        Bitmap bitmap = response.getBitmap();
        // Volley's immediate callback for an uncached image carries a null bitmap, so only a real
        // bitmap changes the row.
        if (bitmap != null) {
            holder.mAlblumLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
            holder.mPlayIcon.setVisibility(View.INVISIBLE);
        }
    }


}
