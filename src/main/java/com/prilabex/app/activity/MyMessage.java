/*
 * Shows the user's messages in a pull-to-refresh list, fetched ten at a time through
 * mUserServices.user_message_list, with mHandler passed in to receive the reply as a
 * WHAT_GET_MESSAGE_DATA message whose obj is a List<MessageBean>. A refresh asks from time 0,
 * while loading more asks from the action time of the last shown message and sets isMore so the
 * reply is appended instead of replacing the list. After each reply onLoad stops both list
 * indicators and hands msglist to the adapter. Tapping a message opens MimeAlbumDetailActivity for
 * that message's user and find id.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.MessageItemClickCallback;
import com.prilabex.app.adapter.MyMessageListAdapter;
import com.prilabex.app.model.MessageBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * MyMessage.java
 * Description: 消息列表
 */
public class MyMessage extends BaseActivity implements View.OnClickListener,XListViewLoadListener{
    @ViewInject(R.id.activity_selectimg_back)
    TextView activity_selectimg_back; //返回按钮

    @ViewInject(R.id.activity_title)
    private TextView activity_title; //标题

    @ViewInject(R.id.msg_list)
    private XListView messageList;
    /**
     * True only while a load-more request is waiting; it makes the handler append the reply, and
     * it is cleared after every reply.
     */
    boolean isMore;
    public static final int WHAT_GET_MESSAGE_DATA=1;

    private MyMessageListAdapter msgAdapter;
    List<MessageBean> msglist=new ArrayList<>();

    void initView(){
        activity_selectimg_back.setOnClickListener(this);

        boolean isZh=AppUtil.isZh(this);

        messageList.setPullLoadEnable(true);
        messageList.setXListViewListener(this);
        messageList.setRefreshTime(AppUtil.getTime());
        // The adapter starts with the same list object as msglist; later replacements reach it
        // only through setMsgData.
        msgAdapter=new MyMessageListAdapter(this,msglist,isZh).setItemClickCallback(itemOnclickListener);
        messageList.setAdapter(msgAdapter);
    }
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case WHAT_GET_MESSAGE_DATA:
                    List<MessageBean> list= (List<MessageBean>) msg.obj;
                    // An empty reply changes nothing, so a refresh that returns no messages keeps
                    // the entries already shown.
                    if(list.size()>0){
                        if(isMore){
                            msglist.addAll(list);
                        }else{
                            // Replaces the reference rather than copying, so the adapter sees the
                            // new list only when onLoad calls setMessages.
                            msglist=list;
                        }
                    }
                    // Reset and onLoad run for every reply, empty or not, so the refresh and
                    // load-more indicators always stop.
                    isMore=false;
                    onLoad();
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_selectimg_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ViewInjector.inject(this);
        initView();
        postMyMsgData(0);
    }

    private MessageItemClickCallback itemOnclickListener=new MessageItemClickCallback() {
        @Override
        public void ItemOnClick(MessageBean bean) {
            // hfName is filled only when getIssupport() is 1; only then, and only if that nickname
            // is non-empty, is flag true added, otherwise the hfName extra is null.
            String hfName=null;
            if(bean.getIssupport()==1){
                hfName=bean.getNickname();
            }
            Intent intent = new Intent(MyMessage.this,MimeAlbumDetailActivity.class);
            intent.putExtra("userid", bean.getUserid());
            intent.putExtra("contentid", bean.getFindid());
            intent.putExtra("hfName",hfName);
            if(!TextUtils.isEmpty(hfName)){
                intent.putExtra("flag",true);
            }
            startActivity(intent);
        }
    };
    final void onLoad() {
        messageList.stopRefresh();
        messageList.setRefreshTime(AppUtil.getTime());
        messageList.stopLoadMore();
        setMsgData(msglist);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        postMyMsgData(0);
    }

    @Override
    public void onLoadMore() {
        // Does nothing on an empty list, so load-more before the first page arrives sends no
        // request.
        if(msglist!=null&&msglist.size()>0){
            int l=msglist.size();
            MessageBean bean=msglist.get(l-1);
            long sendtime=0;
            if(bean.getActiontime()!=null){
                // The cursor is the last message's action time in milliseconds; e.g. if that time
                // is 1500 ms, the next request is sent as "1500" with isMore set.
                sendtime=msglist.get(l-1).getActiontime().getTime();
                isMore=true;
                postMyMsgData(sendtime);
            }else{
                // Without an action time on the last message there is no cursor to page from, so
                // the list is told there is no more data instead.
                messageList.showNoMoreData();
            }
        }
    }

    void setMsgData(List<MessageBean> msglist){
        msgAdapter.setMessages(msglist);
    }

    void postMyMsgData(long lastupdatetime){
        // Both arguments travel as strings: the cursor time, "0" for the first page, and a page
        // size of "10".
        mUserServices.user_message_list(mHandler,lastupdatetime+"","10");
    }
}
