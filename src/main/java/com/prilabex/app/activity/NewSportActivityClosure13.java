package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.utils.AppUtil;

class NewSportActivityClosure13 implements ImageLoader.ImageListener {

    final NewSportActivity activity;

    @Override
    @TargetApi(16)
    public void onErrorResponse(VolleyError volleyerror) {
        userimg.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(activity.getResources(), 2130837871), 120)));
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean flag) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            Bitmap neew_bitmap = NewSportActivity.resizeImage(bitmap, (int) activity.getResources().getDimension(2131361887), (int) activity.getResources().getDimension(2131361887));
            Bitmap yuan_bitmap = AppUtil.getRoundCornerImage(neew_bitmap, 120);
            userimg.setImageBitmap(yuan_bitmap);
        }
    }

    final ImageView userimg;

    NewSportActivityClosure13(NewSportActivity activity, ImageView imageview) {
        this.activity = activity;
        this.userimg = imageview;
    }
}
