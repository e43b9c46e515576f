package com.prilabex.app.adapter;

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
    final MimeShareAdapter adapter;

    AlbumItemClickListener(MimeShareAdapter adapter, List paths) {
        this.adapter = adapter;
        this.paths = paths;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constants.paths = paths;

        Intent intent = new Intent(adapter.context, AlbumItemAty.class);
        intent.putExtra("count", position);

        adapter.context.startActivity(intent);
    }
}
