/*
 * Opens the album viewer when an item is tapped. The whole path list goes through the static
 * Constants.paths, and the tapped index goes in the "count" extra.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.Constants;
import com.prilabex.app.activity.AlbumItemAty;

import java.util.List;

/**
 * 相册项点击事件
 */

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final List paths;
    final Context context;

    AlbumItemClickListener(Context context, List paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is set before startActivity, so the static field already holds this adapter's list
        // when the new activity starts.
        Constants.paths = paths;

        Intent intent = new Intent(context, AlbumItemAty.class);
        intent.putExtra("count", position);

        context.startActivity(intent);
    }
}
