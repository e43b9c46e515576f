/*
 * Holder for one shared post in which every field, including coordinates, counts, durations and
 * times, is a String with a plain getter and setter. Turning any of them into a number or a date
 * is left to the code that reads the bean. All fields have package access rather than private, so
 * same-package code can bypass the accessors.
 */
package com.prilabex.app.model;

public class SharePublicBean {

	String outshare;
	String url;
	String id;
	/**
	 * user_id and userid are two independent fields; neither setter touches the other, so readers
	 * must use whichever one the source filled.
	 */
	String user_id;
	String userhead;
	String title;
	String local;
	/**
	 * imagelist, commentlist and supportlist are single Strings, not collections; any splitting
	 * into items happens outside this class.
	 */
	String imagelist;
	String userid;
	String nickname;
	String commentlist;
	String supportlist;
	/**
	 * Values such as browsecount, isfocus and issupport are text here. Compare or parse them as
	 * strings rather than treating them as numbers or booleans.
	 */
	String browsecount;
	String isfocus;
	/**
	 * pubtime and systemtime are plain strings, so this class enforces no time format or time
	 * zone.
	 */
	String pubtime;
	String systemtime;
	String rundays;
	String issupport;
	/**
	 * duration and distance carry no unit or numeric type in this class.
	 */
	String duration;
	String distance;
	/**
	 * lon and lat remain strings and are null until set. Converting them with Double.parseDouble
	 * throws on null or on text that is not a number.
	 */
	String lon;
	String lat;

	public String getBrowsecount() {
		return browsecount;
	}

	public String getCommentlist() {
		return commentlist;
	}

	public String getDistance() {
		return distance;
	}

	public String getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getImagelist() {
		return imagelist;
	}

	public String getIsfocus() {
		return isfocus;
	}

	public String getIssupport() {
		return issupport;
	}

	public String getLat() {
		return lat;
	}

	public String getLocal() {
		return local;
	}

	public String getLon() {
		return lon;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOutshare() {
		return outshare;
	}

	public String getPubtime() {
		return pubtime;
	}

	public String getRundays() {
		return rundays;
	}

	public String getSupportlist() {
		return supportlist;
	}

	public String getSystemtime() {
		return systemtime;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUserhead() {
		return userhead;
	}

	public String getUserid() {
		return userid;
	}

	public void setBrowsecount(String browsecount) {
		this.browsecount = browsecount;
	}

	public void setCommentlist(String commentlist) {
		this.commentlist = commentlist;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImagelist(String imagelist) {
		this.imagelist = imagelist;
	}

	public void setIsfocus(String isfocus) {
		this.isfocus = isfocus;
	}

	public void setIssupport(String issupport) {
		this.issupport = issupport;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOutshare(String outshare) {
		this.outshare = outshare;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public void setRundays(String rundays) {
		this.rundays = rundays;
	}

	public void setSupportlist(String supportlist) {
		this.supportlist = supportlist;
	}

	public void setSystemtime(String systemtime) {
		this.systemtime = systemtime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
