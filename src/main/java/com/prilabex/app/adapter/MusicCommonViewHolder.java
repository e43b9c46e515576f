/*
 * A plain holder that caches the views of one music list row: the name, artist, separator, file
 * sizes, remove and download-state buttons, progress bar, note text and info layout.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class MusicCommonViewHolder {
	// 音频名
	public TextView tvMusicName;
	// 艺术家名
	public TextView tvArtist;
	// 分割符
	public TextView tvSeparator;
	// 音频文件大小
	public TextView tvFileSize;
	// 已下载文件大小
	public TextView tvDownloadSize;
	// 删除按钮
	public ImageView btnRemove;
	// 下载状态按钮
	public ImageView btnDownloadState;
	// 下载进度
	public SeekBar downloadProgress;
	// 下载信息提示
	public TextView downloadNote;
	// 下载信息布局
	public LinearLayout downloadInfoLayout;
}
