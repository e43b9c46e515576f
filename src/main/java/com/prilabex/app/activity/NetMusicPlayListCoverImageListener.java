/*
 * Receives the Volley result for a cover image and shows it in the activity's mFengmian view,
 * scaled to the view's width; on an error the view gets a fixed background drawable instead.
 */
package com.prilabex.app.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.R;

class NetMusicPlayListCoverImageListener implements ImageLoader.ImageListener {

    NetMusicPlayListCoverImageListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        activity.mFengmian.setBackgroundResource(R.drawable.topbg_menumusic);
    }

    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley may first call onResponse with a null bitmap when the image is not cached, so a
        // null bitmap is skipped and the later call delivers the image.
        if (null != bitmap) {
            // scale the cover to the width of the image view
            float a = (1.0F * (float) activity.mFengmian.getWidth()) / (float) bitmap.getWidth();
            Matrix mat = new Matrix();
            // Using the same factor on both axes keeps the aspect ratio: a 1080 px wide view and a
            // 540 px wide bitmap give 2.0, so a 540x540 bitmap becomes 1080x1080.
            mat.postScale(a, a);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
            activity.mFengmian.setImageBitmap(bmp);
        }
    }

    final NetMusicPlayList activity;
}
