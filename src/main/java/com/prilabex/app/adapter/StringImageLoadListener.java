/*
 * Image-load callback for one ImageView in ImageStringAdapter. A loaded bitmap is rounded and set
 * as the view's background. A failed load sets a default head chosen by gender.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

class StringImageLoadListener implements ImageListener {

    final ImageStringAdapter adapter;

    final ImageView view;
    final String gender;

    StringImageLoadListener(ImageStringAdapter adapter, ImageView view, String gender) {
        this.adapter = adapter;

        this.view = view;
        this.gender = gender;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // "2" picks home_head_default_female. Anything else, including the null passed when the
        // adapter has no names, picks home_head_default.
        if ("2".equals(gender)) {
            view.setBackgroundResource(R.drawable.home_head_default_female);
        } else {
            view.setBackgroundResource(R.drawable.home_head_default);
        }
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Bitmap bm = imageContainer.getBitmap();
        // A response may carry no bitmap, and then the view is left unchanged.
        if (bm != null) {
            view.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bm, 120)));
        }
    }
}
