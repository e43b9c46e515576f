/*
 * Serializable record that links a title image string to a music menu through musicMenuId and
 * musicMenuName, along with an int id and two Date timestamps. It has only getters and setters,
 * and nothing checks that the menu id and the menu name agree.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.Date;

public class MusicTopHeadPaper implements Serializable {
	private int id;
	private String titleimg;
	private int musicMenuId;
	/**
	 * Both Date fields are kept by reference: the setters store the caller's Date object and the
	 * getters return that same object. Changing it elsewhere therefore changes this record too.
	 */
	private Date create_time;
	private Date update_time;
	private String musicMenuName;


	public Date getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public int getMusicMenuId() {
		return musicMenuId;
	}

	public String getMusicMenuName() {
		return musicMenuName;
	}

	public String getTitleimg() {
		return titleimg;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setCreate_time(Date createTime) {
		this.create_time = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMusicMenuId(int musicMenuId) {
		this.musicMenuId = musicMenuId;
	}

	public void setMusicMenuName(String musicMenuName) {
		this.musicMenuName = musicMenuName;
	}

	public void setTitleimg(String titleimg) {
		this.titleimg = titleimg;
	}

	public void setUpdate_time(Date updateTime) {
		this.update_time = updateTime;
	}
}
