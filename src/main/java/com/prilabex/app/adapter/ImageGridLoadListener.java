/*
 * Callback for ImageGridAdapter thumbnail loads. It sets the bitmap only when the view's tag still
 * equals the path the load was made for.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prilabex.app.pullview.util.ImageLoadCallback;

class ImageGridLoadListener implements ImageLoadCallback {

    final ImageGridAdapter adapter;

    ImageGridLoadListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            // A mismatch means the recycled view now shows another image, so the late bitmap is
            // discarded.
            String url = (String) params[0];
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
