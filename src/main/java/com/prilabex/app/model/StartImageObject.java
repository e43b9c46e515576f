/*
 * Serializable image entry holding an int id and display order, a title image string, link, title,
 * version string and two timestamps kept as strings, all through plain accessors. No equals or
 * hashCode is defined, so entries compare by identity.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class StartImageObject implements Serializable{

	private int id;
	private String titleimg;
    /**
     * A String, so any ordering or comparison between versions is left to the code that reads it.
     */
    private String version;
	/**
	 * Stored as given; this class does not sort or renumber entries by it.
	 */
	private int imgorder;
	private String link;
	private String title;
	private String create_time;
	private String update_time;

	/**
	 * Leaves every field null or zero so the object can be filled through its setters.
	 */
	public StartImageObject(){

	}

	public StartImageObject(int id, String version){
		super();
		this.id = id;

	}
        public String getVersion() {
		return version;
	}

	public void setCreate_time(String createTime) {
		this.create_time = createTime;
	}
	public String getCreate_time() {
		return create_time;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}

	public void setImgorder(int imgorder) {
		this.imgorder = imgorder;
	}
	public int getImgorder() {
		return imgorder;
	}

	public void setLink(String link) {
		this.link = link;
	}
	public String getLink() {
		return link;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	public void setTitleimg(String titleimg) {
		this.titleimg = titleimg;
	}
	public String getTitleimg() {
		return titleimg;
	}

	public void setUpdate_time(String updateTime) {
		this.update_time = updateTime;
	}
	public String getUpdate_time() {
		return update_time;
	}

    public void setVersion(String version) {
		this.version = version;
	}
}
