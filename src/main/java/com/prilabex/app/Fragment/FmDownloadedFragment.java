/*
 * Lists downloaded music menus in a pull-to-refresh list that has no load-more. Once the activity
 * exists, onActivityCreated loads the user info, builds the list and its adapter, registers a
 * callback with the downloading adapter, and then starts a background loader. refreshList ends the
 * refresh animation and shows the musicMenus field, replacing an empty result with a placeholder
 * message. A static instance gives a shared fragment to callers that use getInstance.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilabex.app.R;
import com.prilabex.app.adapter.DownloadingMusicAdapter;
import com.prilabex.app.adapter.FmActionListener;
import com.prilabex.app.adapter.FmListAdapter;
import com.prilabex.app.interfaces.Callback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class FmDownloadedFragment extends Fragment implements XListViewLoadListener {

    Context context;
    List<MusicMenu> musicMenus;
    @ViewInject(R.id.fmlistview)
    private XListView listView;
    private FmListAdapter adapter;
    private UserInfoBean userInfoBean;
    Handler handler;
    /**
     * Created lazily by getInstance and never cleared in this class.
     */
    public static FmDownloadedFragment mInstance;
    /**
     * Menu actions and download-refresh events are handled by helper objects that hold this
     * fragment.
     */
    private FmActionListener adapterListener = new MusicMenuClickListener(this);
    private Callback itemListener = new DownloadedRefreshListener(this);

    /**
     * Shows whatever musicMenus holds at the time of the call, so the loader must fill that field
     * first; it also requires initListView to have created the adapter.
     */
    final void refreshList() {
        LogUtil.debug("=====onloading====");
        listView.stopRefresh();
        showMusicMenus(musicMenus);
    }

    public static FmDownloadedFragment getInstance() {
        if (mInstance == null) {
            mInstance = new FmDownloadedFragment();
        }
        return mInstance;
    }

    void initUserInfo() {
        context = getActivity().getApplicationContext();
        // Reads the user info only once; later calls keep the first value.
        if (userInfoBean == null) {
            userInfoBean = AppUtil.getUserInfo(context);
        }
    }

    void showMusicMenus(List<MusicMenu> menus) {
        // With null or no menus, the adapter gets an empty list and the list view shows the
        // no-download-record text.
        if (menus == null || menus.size() <= 0) {// 没有下载记录
            menus = new ArrayList<MusicMenu>();
            AppUtil.setNullData(getActivity(), listView, getActivity().getResources().getString(R.string.null_music_download_record)); // 暂无下载音频

        }
        adapter.setMenus(menus);
    }

    void initListView() {
        boolean isZh = AppUtil.isZh(getActivity());
        // Pull-up loading is off, which leaves onLoadMore empty; only pull-down refresh reloads.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA).format(new Date()));
        // Starts with an empty list so the view shows nothing until the loader delivers menus.
        adapter = new FmListAdapter(getActivity(), new ArrayList<MusicMenu>(), isZh)
                .setListener(adapterListener);
        listView.setAdapter(adapter);
    }

    void loadMusicMenus() {
        // Each call starts a new thread, so a refresh during a load runs two loaders at once.
        new Thread(new DownloadedMenuLoader(this)).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: the context and adapter must exist before the callback is registered and
        // the loader starts, because both lead to showMusicMenus.
        super.onActivityCreated(savedInstanceState);
        initUserInfo();
        initListView();
        // Registered statically on the downloading adapter, so download events can reach this
        // list.
        DownloadingMusicAdapter.setFragmentListener(itemListener);
        loadMusicMenus();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        ViewInjector.inject(this, view);
        return view;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        loadMusicMenus();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

}
