/*
 * Lists the songs recorded in DownloadedSongDao and lets the user delete them all. One shared
 * instance comes from getInstance. onCreateView binds the list and manage button, whose clicks go
 * to a MusicDownloadClickListener built with this fragment, and loads the songs. When the storage
 * permission request with code 4 is granted, startWriteStorage deletes the music folder, clears
 * the DAO, and sends message 1 to the handler given through setHandler.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.DownloadedMusicAdapter;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MusicDownloadedFragment extends Fragment {
	private ListView listView;
	Activity activity;
	List<Song> songs = new ArrayList<Song>();
	private DownloadedMusicAdapter adapter;
	private Button actionButton;
	public static MusicDownloadedFragment mInstance;
	

	/**
	 * Creates the instance lazily on first call and returns that same object on every later call.
	 */
	public static MusicDownloadedFragment getInstance() {
		if (mInstance == null) {
			mInstance = new MusicDownloadedFragment();
		}
		return mInstance;
	}

	

	void loadDownloadedSongs() {
		List<Song> downloadedSongs = new ArrayList<Song>();
		downloadedSongs = DownloadedSongDao.getInstance(activity).findAll();
		// An empty result shows the no-music text, but the adapter is still built and set with the
		// empty list.
		if(downloadedSongs.size() <=0){
			AppUtil.setNullData(getActivity(), listView, getResources().getString(R.string.no_music));
		}
		adapter = new DownloadedMusicAdapter(activity, downloadedSongs);
		listView.setAdapter(adapter);
	}

	void initViews(View v) {
		listView = (ListView) v.findViewById(R.id.listView);
		actionButton = (Button) v.findViewById(R.id.manageButton);
		actionButton.setOnClickListener(clickListener);
		
	}

	private View.OnClickListener clickListener = new MusicDownloadClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// Inflating with a null root means layout_ attributes on the layout's root element are not
		// applied.
		View v = inflater.inflate(R.layout.music_finished_layout, null);
		initViews(v);
		loadDownloadedSongs();
		return v;
	}
	
	/**
	 * Stays null until setHandler is called; startWriteStorage sends to it, so setHandler must
	 * come first.
	 */
	public Handler mHandler = null;
	
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only code 4 is handled. An empty grantResults array, as when the request is cancelled,
		// counts as a denial and shows the toast.
		if(requestCode == 4){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startWriteStorage();
			} else {
				ToastUtil.showSingle(activity, "申请SDCard权限被拒绝");
			}
		}
	}

	public void refreshData(){
		// Before onCreateView the adapter is null, so this call does nothing.
		if(adapter!=null){
			adapter.setList(DownloadedSongDao.getInstance(activity).findAll());
		}
	}
	public void setHandler(Handler handler) {
		mHandler = handler;
	}
	
	public void startWriteStorage(){
		
		// Files are removed before the DAO rows, then the handler gets message 1 once both are
		// done.
		FileUtils.deleteDir(Constants.musicFilePath + File.separator);
		DownloadedSongDao.getInstance(activity).deleteAll();
		mHandler.sendEmptyMessage(1);
		
	}
}
