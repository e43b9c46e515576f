/*
 * Extends NetSong with a server id and a local file path; the copying constructor fills both from
 * a NetSong.
 */
package com.prilabex.app.basebean;

import com.prilabex.app.model.NetSong;

/**
 * 本地歌曲（已下载的记录 net_id 为服务器id，local_path 为文件路径）
 */
public class Song extends NetSong {
	private static final long serialVersionUID = 1L;
	private long net_id;
	private String local_path;

	public Song() {
	}

	public Song(NetSong netSong, String local_path) {
		setId(netSong.getId());
		setName(netSong.getName());
		setAuthor(netSong.getAuthor());
		setUrl(netSong.getUrl());
		setCover(netSong.getCover());
		setType(netSong.getType());
		setFmid(netSong.getFmid());
		setBpm(netSong.getBpm());
		// A null NetSong id becomes 0 here instead of failing on unboxing. This leaves net_id
		// usable as a primitive even though the inherited id is boxed.
		this.net_id = netSong.getId() == null ? 0 : netSong.getId();
		this.local_path = local_path;
	}

	public long getNet_id() {
		return net_id;
	}

	public void setNet_id(long net_id) {
		this.net_id = net_id;
	}

	public String getLocal_path() {
		return local_path;
	}

	public void setLocal_path(String local_path) {
		this.local_path = local_path;
	}
}
