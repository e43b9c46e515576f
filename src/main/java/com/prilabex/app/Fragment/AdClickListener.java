/*
 * Opens the full-screen album when an ad banner is clicked. Every ad path is prefixed with the
 * server address into a new list, which is published through Constants.paths, and the clicked
 * position goes along as the count extra. For example, ads a.jpg and b.jpg clicked at position 1
 * give two full URLs and show the second one.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.prilabex.app.Constants;
import com.prilabex.app.activity.AlbumItemAty;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图点击：查看大图
 */
class AdClickListener implements View.OnClickListener {
    final AdPagerAdapter adapter;
    final int position;

    AdClickListener(AdPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<String> paths = new ArrayList<String>();
        for (String url : adapter.fragment.adList) {
            paths.add(Constants.IP_ADDRESS + url);
        }
        Constants.paths = paths;
        Intent intent = new Intent(adapter.fragment.getActivity(), AlbumItemAty.class);
        intent.putExtra("count", position);
        adapter.fragment.startActivity(intent);
    }
}
