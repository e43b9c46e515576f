/*
 * Record of one song download: song fields copied from a NetSong, the save path and the current
 * state, plus two transient links to the running task and to the row that shows it. toNetSong
 * rebuilds a NetSong from the copied fields so the song can be handed on again.
 */
package com.prilabex.app.download;

import com.prilabex.app.adapter.DownloadingMusicAdapter;
import com.prilabex.app.model.NetSong;
import com.prilabex.app.net.DownloadMusicTask;

import java.lang.ref.WeakReference;

/**
 * 下载任务信息（id 为歌曲的服务器 id）
 */
public class DownloadInfo {

	/** 状态与 FileDownloader.DownloadController 相同 */
	public static final int STATE_WAITING = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_SUCCESS = 3;

	/**
	 * id stays boxed like NetSong's id, while net_id holds the same value as a primitive.
	 */
	private Long id;
	private long net_id;
	private String name;
	private String author;
	private String url;
	private String cover;
	private String type;
	private String bpm;
	private int fmId;
	private String fileSavePath;
	/**
	 * Holds one of the STATE_ constants; a new record reads STATE_WAITING because an int defaults
	 * to 0.
	 */
	private int state;

	/**
	 * Weak, so a recycled or destroyed list row can be collected while the download keeps running.
	 * transient keeps this field and task out of serialization.
	 */
	private transient WeakReference<DownloadingMusicAdapter.DownloadItemViewHolder> viewHolderWeakReference;
	transient DownloadMusicTask task;

	public DownloadInfo() {
	}

	DownloadInfo(NetSong song) {
		id = song.getId();
		// Unboxing here throws if the song has no id, so only songs with a server id can be turned
		// into a DownloadInfo.
		net_id = song.getId();
		name = song.getName();
		author = song.getAuthor();
		url = song.getUrl();
		cover = song.getCover();
		type = song.getType();
		bpm = song.getBpm();
		fmId = song.getFmid();
	}

	/**
	 * fileSavePath and state are not carried over; only the song's own fields are copied.
	 */
	NetSong toNetSong() {
		NetSong song = new NetSong();
		song.setId(id);
		song.setName(name);
		song.setAuthor(author);
		song.setUrl(url);
		song.setCover(cover);
		song.setType(type);
		song.setBpm(bpm);
		song.setFmid(fmId);
		return song;
	}

	public Long getId() {
		return id;
	}

	public long getNet_id() {
		return net_id;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	public String getCover() {
		return cover;
	}

	public String getType() {
		return type;
	}

	public String getBpm() {
		return bpm;
	}

	public int getFmId() {
		return fmId;
	}

	void setFmId(int fmId) {
		this.fmId = fmId;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public int getState() {
		return state;
	}

	void setState(int state) {
		this.state = state;
	}

	public WeakReference<DownloadingMusicAdapter.DownloadItemViewHolder> getViewHolderWeakReference() {
		return viewHolderWeakReference;
	}

	public void setViewHolderWeakReference(WeakReference<DownloadingMusicAdapter.DownloadItemViewHolder> viewHolderWeakReference) {
		this.viewHolderWeakReference = viewHolderWeakReference;
	}
}
