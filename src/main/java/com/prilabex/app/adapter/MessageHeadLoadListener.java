/*
 * Image-load callback for a message row's head picture. On success the bitmap is rounded with
 * AppUtil.getRoundCornerImage and set as the background of holder.mMsgHead. On failure a default
 * head is chosen from the message's gender.
 */
package com.prilabex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.R;
import com.prilabex.app.model.MessageBean;
import com.prilabex.app.utils.AppUtil;

class MessageHeadLoadListener implements ImageListener {

    final MyMessageListAdapter adapter;

    final MyMessageListAdapter.ViewHolder holder;
    final MessageBean bean;

    MessageHeadLoadListener(MyMessageListAdapter adapter, MyMessageListAdapter.ViewHolder holder, MessageBean bean) {
        this.adapter = adapter;

        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The gender string "2" selects home_head_default_female; any other value, null included,
        // falls to home_head_default.
        if("2".equals(bean.getGender())) {
            holder.mMsgHead.setBackgroundResource(R.drawable.home_head_default_female);
        }else {
            holder.mMsgHead.setBackgroundResource(R.drawable.home_head_default);
        }
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Bitmap bm = imageContainer.getBitmap();
        // A response may carry no bitmap, and then the head view keeps what it already shows.
        if(bm != null) {
            holder.mMsgHead.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bm, 120)));
        }
    }
}
