/*
 * Serializable holder for one network song: id, title, singer, play URL, cover, a type flag, the
 * owning playlist id and a tempo string, each read and written through plain getters and setters
 * with no checks or conversion.
 */
package com.prilabex.app.model;

import java.io.Serializable;

/**
 * 网络歌曲
 */
public class NetSong implements Serializable {
	/**
	 * Fixed serial version, so serialized instances stay readable as long as the fields keep their
	 * names and types.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so it is null until set, unlike fmid, which defaults to 0.
	 */
	private Long id;// 歌曲id
	private String name;// 歌名
	private String author;// 歌手
	private String url;// 播放地址
	private String cover;// 封面
	/**
	 * Text flag rather than a boolean; the only value noted is "1" for collected, and nothing here
	 * checks it.
	 */
	private String type;// 1 已收藏
	private int fmid;// 所属歌单id
	/**
	 * Tempo is kept as text, so any numeric comparison has to parse it and deal with values that
	 * are missing or not numeric.
	 */
	private String bpm;// 节拍

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFmid() {
		return fmid;
	}

	public void setFmid(int fmid) {
		this.fmid = fmid;
	}

	public String getBpm() {
		return bpm;
	}

	public void setBpm(String bpm) {
		this.bpm = bpm;
	}
}
