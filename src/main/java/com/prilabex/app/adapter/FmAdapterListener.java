/*
 * Volley image listener for a friend-circle avatar. A downloaded bitmap is saved under
 * Constants.IS_FIND_OR_CARE with fileName and shown with rounded corners; on a load error, the
 * saved copy is decoded from the same place. Both callbacks read IS_FIND_OR_CARE at the time they
 * run.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;

/**
 * 朋友圈头像：下载后存到本地，无网时用本地的
 */
class FmAdapterListener implements ImageListener {
    final FrientCirclsAdapter adapter;
    final ImageView imageView;
    final String fileName;

    FmAdapterListener(FrientCirclsAdapter adapter, ImageView imageView, String fileName) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Bitmap bitmap = null;
        if (FileUtils.isFindExist(fileName)) {
            bitmap = BitmapFactory.decodeFile(Constants.IS_FIND_OR_CARE + "/" + fileName);
        }
        // decodeFile returns null for a missing or unreadable file, so the default icon_man is
        // shown in that case too.
        if (bitmap != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap, 120)));
        } else {
            imageView.setBackgroundResource(R.drawable.icon_man);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley can call this with a null bitmap before the download finishes, so in that case
        // nothing is saved or shown.
        if (bitmap != null) {
            FileUtils.saveFmBitmap_find(bitmap, Constants.IS_FIND_OR_CARE, fileName);
            imageView.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap, 120)));
        }
    }
}
