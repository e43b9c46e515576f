/*
 * Downloaded-song record that adds nothing to Song; both constructors hand everything to it.
 */
package com.prilabex.app.basebean;

import com.prilabex.app.model.NetSong;

/**
 * 已下载的歌曲
 */
public class DownloadedSong extends Song {
	private static final long serialVersionUID = 1L;

	public DownloadedSong() {
	}

	public DownloadedSong(NetSong netSong, String local_path) {
		super(netSong, local_path);
	}
}
