/*
 * Volley image listener for one ImageView in ImageAdapter. A downloaded bitmap is shown directly.
 * On failure it falls back to a local copy in the Constants.IS_FIND_OR_CARE folder, or to the
 * default avatar when no such file exists.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.utils.FileUtils;

class ImageAdapterLoadListener implements ImageListener {
    final ImageAdapter adapter;
    final ImageView imageView;
    final String imageUrl;

    ImageAdapterLoadListener(ImageAdapter adapter, ImageView imageView, String imageUrl) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        String url = imageUrl;
        // The file name is the last path segment of the URL; for example, a URL ending in
        // /a/b/photo.jpg gives photo.jpg, which is looked up in that folder.
        String[] array = url.split("/");
        String image_name = array[array.length - 1];
        boolean result = FileUtils.isFindExist(image_name);
        if (result == true) {
            // decodeFile returns null for a file it cannot decode, which leaves the view without
            // an image.
            Bitmap bitmap = BitmapFactory.decodeFile(Constants.IS_FIND_OR_CARE + "/" + image_name);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.default_mine_avatar));
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean arg1) {
        Bitmap bitmap = response.getBitmap();
        // The null bitmap from Volley's immediate callback for an uncached image is ignored, so
        // the current image stays until the real one arrives.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
