/*
 * Volley image callback that sets an avatar ImageView's background to a round-cornered bitmap. A
 * radius of 120 is used both for the downloaded image and for the app icon shown when the request
 * fails.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

/**
 * 头像
 */

class AvatarImageListener implements ImageLoader.ImageListener {
    final ImageView imageView;
    final MyFoucsListAdapter adapter;

    AvatarImageListener(MyFoucsListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        imageView.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.app_icon), 120)));
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
        Bitmap bm = arg0.getBitmap();
        // Volley can call onResponse with a null bitmap while the request is still loading.
        // Skipping that call keeps the current background until a real bitmap arrives.
        if (bm != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bm, 120)));
        }
    }
}
