/*
 * Volley image callback for an avatar. On success the bitmap is rounded with radius 120 and set as
 * the target view's image. On failure the default male header drawable is rounded the same way and
 * set as the background of the fragment's iv.
 */
package com.prilabex.app.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

class AvatarLoadListener implements ImageLoader.ImageListener {
    final MeFragment fragment;
    final ImageView imageView;

    AvatarLoadListener(MeFragment mefragment, ImageView imageview) {
        fragment = mefragment;
        imageView = imageview;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.iv.setBackgroundDrawable(new BitmapDrawable(AppUtil
                .getRoundCornerImage(BitmapFactory.decodeResource(
                        fragment.getResources(),
                        R.drawable.default_header_man),
                        120)));
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley can call onResponse with a null bitmap while the request is still in flight, so
        // this check skips that call and waits for the loaded image.
        if (bitmap != null) {
            imageView.setImageBitmap(AppUtil.getRoundCornerImage(bitmap,
                    120));
        }
    }

}
