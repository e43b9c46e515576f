/*
 * BitmapCache callback for BucketListAdapter thumbnails that sets the bitmap only if the view
 * still belongs to the same image.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prilabex.app.pullview.util.ImageLoadCallback;

class BucketImageLoadListener implements ImageLoadCallback {
    final BucketListAdapter adapter;

    BucketImageLoadListener(BucketListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            // params[0] must be the same path the adapter stored as the view's tag. If they
            // differ, the view was rebound to another bucket and the bitmap is dropped.
            String path = (String) params[0];
            if (path != null && path.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
