package com.prilabex.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.Constants;
import com.prilabex.app.activity.AlbumItemAty;

import java.util.List;

/**
 * 朋友圈图片点击：打开大图
 */
class AdRotateTask implements AdapterView.OnItemClickListener {
    final FrientCirclsAdapter adapter;
    final List<String> paths;

    AdRotateTask(FrientCirclsAdapter adapter, List<String> paths) {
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
