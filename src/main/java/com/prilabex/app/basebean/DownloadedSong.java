package com.prilabex.app.basebean;

/**
 * 已下载的歌曲
 */
public class DownloadedSong extends Song {
	private static final long serialVersionUID = 1L;
}
