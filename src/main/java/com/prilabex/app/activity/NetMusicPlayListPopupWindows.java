/*
 * Full-screen popup that lets the user put one song, or a whole list of songs, into one of their
 * music menus in NetMusicPlayList. The constructor shows the window at once. It then writes its
 * list view, add-menu button, menu data and itself into public fields of the activity, so the
 * activity's own methods fill and act on the popup. A tapped row becomes an add request to the
 * activity, and the add button opens the activity's menu dialog.
 */
package com.prilabex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.UserMusicMenuDao;

import java.util.List;

public class NetMusicPlayListPopupWindows extends PopupWindow {

    public NetMusicPlayListPopupWindows(NetMusicPlayList activity, Context mContext, View parent, Song song, final List list) {
        super();
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.option_at_popmenu, null);
        // The fade-in runs on the whole content and the enter animation on the inner relative
        // layout; both start before the window is shown.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        view.startAnimation(fadeInAnimation);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relation_);
        Animation enterAnimAnimation = AnimationUtils.loadAnimation(mContext, R.anim.enter_anim);
        layout.startAnimation(enterAnimAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a background drawable set, a focusable, outside-touchable popup can be dismissed by
        // outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        activity.songMenuListView = (ListView) view.findViewById(R.id.songmenu_list);
        activity.addMusicMenu = (Button) view.findViewById(R.id.btn_addMusicMenu);
        // use the locally stored menus, otherwise load them from the server
        activity.menulist = UserMusicMenuDao.getInstance(activity).findByUserId(activity.infoBean.getUserid());
        // Locally stored menus build the adapter right away. When none are stored for this user
        // id, the activity's requestUserMenuList is left to supply them.
        if (activity.menulist != null && activity.menulist.size() > 0) {
            activity.setSongMenuAdapter();
        } else {
            activity.requestUserMenuList();
        }
        activity.songMenuListView.setOnItemClickListener(new SongMenuItemClickListener(this, activity, list, song));
        activity.addMusicMenu.setOnClickListener(new AddMenuClickListener(this, activity));
        // The popup is kept on the activity so its code can reach the open popup later.
        activity.window_songToMenu = this;
    }

    final NetMusicPlayList activity;

    static class SongMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        SongMenuItemClickListener(final NetMusicPlayListPopupWindows popupWindows, final NetMusicPlayList activity, final List list, final Song song) {
            super();
            this.popupWindows = popupWindows;
            this.activity = activity;
            this.list = list;
            this.song = song;
        }

        /**
         * The row position indexes activity.menulist directly, so that list must stay in the same
         * order as the rows shown. A non-null list sends an empty song id together with the list;
         * otherwise only this song's id is sent.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // add either the whole list or the single song to the chosen menu
            if (list != null) {
                popupWindows.activity.requestMusicAtMenuOpt("", "" + popupWindows.activity.menulist.get(position).getMusicmenuid(), "add", list);
            } else {
                popupWindows.activity.requestMusicAtMenuOpt("" + song.getId(), "" + popupWindows.activity.menulist.get(position).getMusicmenuid(), "add", null);
            }
        }

        final NetMusicPlayListPopupWindows popupWindows;
        final NetMusicPlayList activity;
        final List list;
        final Song song;
    }

    static class AddMenuClickListener implements android.view.View.OnClickListener {

        AddMenuClickListener(final NetMusicPlayListPopupWindows popupWindows, final NetMusicPlayList activity) {
            super();
            this.popupWindows = popupWindows;
            this.activity = activity;
        }

        public void onClick(View v) {
            popupWindows.activity.MusicMenuOptDialog("0", "add");
        }

        final NetMusicPlayListPopupWindows popupWindows;
        final NetMusicPlayList activity;
    }
}
