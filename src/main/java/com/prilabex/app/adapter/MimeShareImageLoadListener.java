/*
 * Volley listener for a thumbnail in MimeShareAdapter. On success it clears the container layout's
 * background and shows the bitmap with corners rounded by AppUtil.getRoundCornerImage at 120. On
 * failure it clears the layout background and shows the default share thumbnail instead.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

class MimeShareImageLoadListener implements ImageListener {
    final MimeShareAdapter adapter;
    final LinearLayout layout;
    final ImageView imageView;

    MimeShareImageLoadListener(MimeShareAdapter adapter, LinearLayout layout, ImageView imageView) {
        this.adapter = adapter;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        layout.setBackground(null);
        imageView.setBackgroundResource(R.drawable.friend_share_default_thumbnail);
    }

    @Override
    public void onResponse(ImageContainer response, boolean arg1) {
        Bitmap bitmap = response.getBitmap();
        // The null bitmap of Volley's immediate callback is skipped, so the layout keeps its
        // background until a real image or an error arrives.
        if (bitmap != null) {
            layout.setBackground(null);
            imageView.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap, 120)));
        }
    }
}
