/*
 * Serializable data holder for one song-menu record: cover URLs and image id, owner id, name,
 * creation date as a string, and two int flags. It sets no values itself beyond what its
 * constructors and setters are given. The two-argument constructor fills only musicmenuid and
 * name, and the setters fill the rest.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class MusicMenu implements Serializable{

	/**
	 * Kept apart from musicmenuid; the two ids are stored and returned on their own, and nothing
	 * here ties them together.
	 */
	private int id;
	private int musicmenuid;
	private String userId;
	private String coverurl;	
	private String bigCoverUrl;
	private int coverImageId;
	private String name;	
	/**
	 * Held as a raw string; nothing here parses or checks its format.
	 */
	private String create_date;
	
	private int songMenuType;
	
	/**
	 * Stored as an int rather than a boolean, so any integer value is kept as given.
	 */
	private int isRecommend;

	/**
	 * Leaves every field at its Java default: ints at 0 and strings null.
	 */
	public MusicMenu() {
	}
	
	/**
	 * Only the id and name are set; the other ints stay 0 and the other strings stay null.
	 */
	public MusicMenu(int musicmenuid, String name){
		this.musicmenuid = musicmenuid;
		this.name = name;
	}
	
	public String getBigCoverUrl() {
		return bigCoverUrl;
	}

	public int getCoverImageId() {
		return coverImageId;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public String getCreate_date() {
		return create_date;
	}

	public int getId() {
		return id;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public int getMusicmenuid() {
		return musicmenuid;
	}

	public String getName() {
		return name;
	}

	public int getSongMenuType() {
		return songMenuType;
	}

	public String getUserId() {
		return userId;
	}

	public void setBigCoverUrl(String bigCoverUrl) {
		this.bigCoverUrl = bigCoverUrl;
	}

	public void setCoverImageId(int coverImageId) {
		this.coverImageId = coverImageId;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setMusicmenuid(int musicmenuid) {
		this.musicmenuid = musicmenuid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSongMenuType(int songMenuType) {
		this.songMenuType = songMenuType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
