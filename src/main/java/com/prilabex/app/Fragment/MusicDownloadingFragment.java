/*
 * Shows the songs still downloading from the DownloadManager obtained through DownloadService,
 * with a toggle-all button and a clear button. One shared instance comes from getInstance.
 * onCreateView injects the views and creates the preferences helper. onActivityCreated then builds
 * the adapter and wires both buttons to a MusicDownloadingClickListener built with this fragment.
 * onResume sets the toggle label from the stored "pauseAll" value.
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
import android.widget.Button;
import android.widget.ListView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.DownloadingMusicAdapter;
import com.prilabex.app.download.DownloadManager;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class MusicDownloadingFragment extends Fragment {

    @ViewInject(R.id.listView)
    private ListView listView;
    @ViewInject(R.id.toggleButton)
    Button toggleButton;
    @ViewInject(R.id.manageButton)
    private Button clearButton;
    DownloadingMusicAdapter adapter;
    DownloadManager downloadManager;
    private Context context;
    public static MusicDownloadingFragment mInstance;
    SharedPreferencesHelper preferencesHelper;
    /**
     * Creates the instance lazily on first call and returns that same object on every later call.
     */
    public static MusicDownloadingFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MusicDownloadingFragment();
        }
        return mInstance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    /**
     * Read only in setupViews, so setHandler has to be called before onActivityCreated. A handler
     * set later never reaches the adapter that already exists.
     */
    private Handler handler = null;

    void setupViews() {
        // The application context, not the activity, is passed to the manager and adapter.
        context = getActivity().getApplicationContext();
        downloadManager = DownloadService.getDownloadManager(context);
        adapter = new DownloadingMusicAdapter(context, handler);
        listView.setAdapter(adapter);
        // With no download entries the empty-state text is shown; the adapter is still attached.
        if(downloadManager.getDownloadInfoListCount() <=0){
            AppUtil.setNullData(getActivity(), listView, getResources().getString(R.string.no_music_down));
        }
        toggleButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.music_downloading_layout, container, false);
        ViewInjector.inject(this, v);
        // Created here because onResume reads it, and onCreateView always runs before onResume.
        preferencesHelper = new SharedPreferencesHelper(getActivity());

        return v;
    }

    /**
     * Built when the fragment is constructed, so both buttons share one listener holding this
     * fragment.
     */
    private View.OnClickListener clickListener = new MusicDownloadingClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // A stored value of 0 shows the pause-all label; any other value shows the start-all
        // label.
        if (preferencesHelper.getInt("pauseAll") ==0) {
            toggleButton.setText(R.string.all_pause);
        } else {
            toggleButton.setText(R.string.all_start);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
