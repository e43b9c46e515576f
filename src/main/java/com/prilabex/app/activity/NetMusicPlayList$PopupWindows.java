package com.prilabex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.UserMusicMenuDao;

import java.util.List;

public class NetMusicPlayList$PopupWindows extends PopupWindow {

    public NetMusicPlayList$PopupWindows(NetMusicPlayList activity, Context mContext, View parent, Song song, final List list) {
        super();
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.option_at_popmenu, null);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        view.startAnimation(fadeInAnimation);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relation_);
        Animation enterAnimAnimation = AnimationUtils.loadAnimation(mContext, R.anim.enter_anim);
        layout.startAnimation(enterAnimAnimation);
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        setSoftInputMode(16);
        showAtLocation(parent, 80, 0, 0);
        update();
        activity.songMenuListView = (ListView) view.findViewById(R.id.songmenu_list);
        activity.addMusicMenu = (Button) view.findViewById(R.id.btn_addMusicMenu);
        // use the locally stored menus, otherwise load them from the server
        activity.menulist = UserMusicMenuDao.getInstance(activity).findByUserId(activity.infoBean.getUserid());
        if (activity.menulist != null && activity.menulist.size() > 0) {
            activity.setSongMenuAdapter();
        } else {
            activity.requestUserMenuList();
        }
        activity.songMenuListView.setOnItemClickListener(new NetMusicPlayList$PopupWindows$1(this, activity, list, song));
        activity.addMusicMenu.setOnClickListener(new NetMusicPlayList$PopupWindows$2(this, activity));
        activity.window_songToMenu = this;
    }

    final NetMusicPlayList activity;
}
