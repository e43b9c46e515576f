/*
 * Shows the rhythm-run music list screen. onCreateView inflates the layout and injects views, then
 * initData asks the music service for the list with menu id "23", reads the cached menus for id 23
 * from the local DAO and posts them to the fragment's handler with code 0. It also attaches the
 * item click listener. The handler and the click listener each receive this fragment, so they work
 * against its fields.
 */
package com.prilabex.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilabex.app.R;
import com.prilabex.app.db.MusicMenuCacheDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 节奏跑
 *
 * */
public class RhythmRunFragment extends ParentFragment {
    @ViewInject(R.id.rhythm_run_listview)
    ListView rhythm_run_listview;

    ArrayList<MusicMenu> musicMenuList;
    FragmentActivity context;
    boolean isChinese;


    /**
     * Created with the fragment itself, so the handler exists before initData hands it to both the
     * service request and the cached-list message.
     */
    private Handler handler=new RhythmRunHandler(this);
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root view's layout_* attributes from the XML are not applied
        // against any container.
        View view=inflater.inflate(R.layout.fragment_rhythm_run, null);
        // Injection must run before initData, which uses rhythm_run_listview.
        ViewInjector.inject(this,view);
        initData();
        return view;
    }

    private void initData() {

        context=getActivity();
        isChinese= AppUtil.isZh(getActivity());
        // The request and the cache lookup use the same menu id, here as a string and below as an
        // int.
        mMusicServices.radio_rhythm_list(handler,"23");
        musicMenuList = (ArrayList<MusicMenu>) MusicMenuCacheDao.getInstance(context).findByMenuId(23);
        // The cached list is posted right after the request is started, without waiting for any
        // request result.
        MessageUtils.sendMessage(handler,0,musicMenuList);
        rhythm_run_listview.setOnItemClickListener(new RhythmMenuItemClickListener(this));

    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {

    }
}
