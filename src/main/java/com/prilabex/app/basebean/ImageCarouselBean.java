/*
 * One slide of the radio carousel: its id, the image address in titleimg, and the id and name of
 * the music menu it points to. The bean only stores these values; it does no loading or navigation
 * of its own.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 电台轮播图
 */
public class ImageCarouselBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String titleimg;
	private String musicMenuId;
	private String musicMenuName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitleimg() {
		return titleimg;
	}

	public void setTitleimg(String titleimg) {
		this.titleimg = titleimg;
	}

	public String getMusicMenuId() {
		return musicMenuId;
	}

	public void setMusicMenuId(String musicMenuId) {
		this.musicMenuId = musicMenuId;
	}

	public String getMusicMenuName() {
		return musicMenuName;
	}

	public void setMusicMenuName(String musicMenuName) {
		this.musicMenuName = musicMenuName;
	}
}
