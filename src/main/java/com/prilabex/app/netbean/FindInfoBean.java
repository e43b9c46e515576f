/*
 * Gathers one item's data into a serializable object: text fields, a focus flag, and lists of
 * CommentList, ImageList and SupportList entries. Setters store exactly what they get and getters
 * return the same objects, so changing a returned list changes this bean. Nothing is validated or
 * converted, so every value stays in the form it was set.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;
import java.util.List;

public class FindInfoBean implements Serializable {
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * without going through the accessors.
     */
    String browsecount;
    List<CommentList> commentlist;
    String id;
    List<ImageList> imagelist;
    /**
     * A primitive, so it reads false rather than null until setIsfocus is called.
     */
    boolean isfocus;
    /**
     * lat and lon are held as String; nothing here parses them or checks a range.
     */
    String lat;
    String local;
    String lon;
    String nickname;
    String pubtime;
    String rundays;
    List<SupportList> supportlist;
    String systemtime;
    String url;
    String title;
    String user_id;
    String userhead;
    String userid;

    public String getBrowsecount() {
        return browsecount;
    }

    public List<CommentList> getCommentlist() {
        return commentlist;
    }

    public String getId() {
        return id;
    }

    public List<ImageList> getImagelist() {
        return imagelist;
    }

    /**
     * Uses the get prefix rather than is; JavaBeans tooling still accepts this for a boolean
     * property named isfocus.
     */
    public boolean getIsfocus() {
        return isfocus;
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

    public String getPubtime() {
        return pubtime;
    }

    public String getRundays() {
        return rundays;
    }

    public List<SupportList> getSupportlist() {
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

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this bean.
     */
    public void setCommentlist(List<CommentList> commentlist) {
        this.commentlist = commentlist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagelist(List<ImageList> imagelist) {
        this.imagelist = imagelist;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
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

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setRundays(String rundays) {
        this.rundays = rundays;
    }

    public void setSupportlist(List<SupportList> supportlist) {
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

    /**
     * Writes only user_id; userid is a separate field with its own setter and is left unchanged.
     */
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
