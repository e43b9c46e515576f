/*
 * Toggles following of the author of one MimeShareAdapter row. If the row is already followed it
 * calls adapter.foucs with "cancle", otherwise with "add". Each call passes the current user's id,
 * the row author's id and the position.
 */
package com.prilabex.app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.R;

class MimeShareFocusClickListener implements View.OnClickListener {
    final MimeShareAdapter adapter;
    final int position;
    final MimeShareAdapter.ViewHolder holder;

    MimeShareFocusClickListener(MimeShareAdapter adapter, int position, MimeShareAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.data.get(position).getIsfocus()) {
            holder.iscare.setText(R.string.cancle_care);
            adapter.foucs(adapter.infoBean.getUserid(),adapter.data.get(position).getUserid(),"cancle",position);
        } else {
            // The follow label is hidden before the request; its text is set to the follow string
            // only when the author is not the current user.
            holder.iscare.setVisibility(View.GONE);
            if (!TextUtils.equals(adapter.infoBean.getUserid(), adapter.data.get(position).getUserid())) {
                holder.iscare.setText(R.string.care);
            }
            adapter.foucs(adapter.infoBean.getUserid(),adapter.data.get(position).getUserid(),"add",position);
        }
    }
}
