/*
 * Toggles follow state for one row of the focus list. The label text changes at once, and the
 * adapter's foucs method is called with "add" or "cancle", that row's user id and the row
 * position.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.R;

class FollowClickListener implements View.OnClickListener {
    final int position;
    final MyFoucsListAdapter.ViewHolder holder;
    final MyFoucsListAdapter adapter;

    FollowClickListener(MyFoucsListAdapter adapter,
                        int position, MyFoucsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The bean's follow flag is only read here, not changed. FollowHandler sets it from a
        // message that carries this position.
        if (!adapter.foucsList.get(position).isIsfoucs()) {
            holder.iscare.setText(adapter.context.getResources().getString(R.string.followed_userwinfor) + adapter.context.getResources().getString(R.string.mime_follow));
            adapter.notifyDataSetChanged();
            adapter.foucs(adapter.foucsList.get(position).getUserid(), "add", position);

        } else {
            holder.iscare.setText(R.string.mime_follow);
            adapter.foucs(adapter.foucsList.get(position).getUserid(), "cancle", position);
        }


    }


}
