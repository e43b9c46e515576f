/*
 * Applies the server's answers for likes and follows to the friend-circle list on the handler's
 * thread. A successful like appends the logged-in user to the liked post's supporter list, and
 * either success redraws the adapter; other message codes are ignored.
 */
package com.prilabex.app.adapter;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.model.SupportList;

import java.util.ArrayList;

/**
 * 朋友圈点赞、关注结果
 */
class LoadMusicTask extends Handler {
    final FrientCirclsAdapter adapter;

    LoadMusicTask(FrientCirclsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:// 点赞成功
                // The post is found through the static position_all, so it must still hold the
                // index set by the like's click.
                FindInfoBean bean = adapter.data.get(FrientCirclsAdapter.position_all);
                // A post with no likes yet may have a null list, so one is created before
                // appending.
                if (bean.getSupportlist() == null) {
                    bean.setSupportlist(new ArrayList<SupportList>());
                }
                SupportList support = new SupportList();
                // infoBean is read without a null check, so the logged-in user must be set before
                // a like succeeds.
                support.setUserid(FrientCirclsAdapter.infoBean.getUserid());
                support.setNickname(FrientCirclsAdapter.infoBean.getNickname());
                support.setHeadurl(FrientCirclsAdapter.infoBean.getUserhead());
                support.setGender(FrientCirclsAdapter.infoBean.getGender());
                bean.getSupportlist().add(support);
                adapter.notifyDataSetChanged();
                break;
            case 20001:// 关注/取消关注成功
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
