/*
 * Image-load callback that puts a round-cornered avatar into one ImageView, or a default head
 * picture when the load fails. On error it also clears the enclosing layout's background. On
 * success it changes only the image.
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

class AvatarLoadListener implements ImageListener {

    final MyListAdapterDetail adapter;

    final ImageView image;
    final LinearLayout layout;

    AvatarLoadListener(MyListAdapterDetail adapter, ImageView image, LinearLayout layout) {
        this.adapter = adapter;

        this.image = image;
        this.layout = layout;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        layout.setBackgroundDrawable(null);
        image.setBackgroundResource(R.drawable.home_head_default);
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Bitmap bm = imageContainer.getBitmap();
        // A response may carry no bitmap, in which case the view is left as it is until a response
        // with a bitmap arrives.
        if(bm != null) {
            image.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bm, 120)));
        }
    }
}
