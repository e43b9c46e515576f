/*
 * Holds one posted entry with its author, location, view counter and three nested lists of
 * comments, images and supporters, all in serializable fields. Every scalar value except the focus
 * flag stays a raw String, so any numeric, date or coordinate meaning is left to callers. The list
 * accessors store and return the caller's list reference itself, so changes made through either
 * side are shared. Serialization also needs every element in the nested lists to be serializable.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class FindInfoBean implements Serializable {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly without going through the accessors.
     */
    String id;
    /**
     * 发布时间
     */
    String pubtime;
    /**
     * 发布天数
     */
    String rundays;
    /**
     * 发布标题
     */
    String title;
    /**
     * 链接text地址
     */
    String url;
    /**
     * 头像
     */
    String userhead;
    /**
     * 昵称
     */
    String nickname;
    /**
     * 性别1为男
     */
    String gender;
    /**
     * 浏览数量
     */
    String browsecount;
    /**
     * latitude位置
     */
    String lat;
    /**
     * longitude位置
     */
    String lon;
    /**
     * 地点
     */
    String local;
    /**
     * 评论列表
     */
    List<CommentList> commentlist;
    /**
     * 图片列表
     */
    List<ImageList> imagelist;
    /**
     * 浏览列表
     */
    List<SupportList> supportlist;
    /**
     * Kept apart from imagelist; nothing here derives one from the other, so callers must keep
     * them consistent.
     */
    String imageListStr;
    /**
     * Separate from pubtime and also unparsed.
     */
    String systemtime;
    /**
     * userid and user_id are two independent fields; setting one leaves the other unchanged, so
     * readers must know which was filled.
     */
    String userid;
    String user_id;
    /**
     * The three small URL fields are set one by one and are not tied to imagelist.
     */
    String smallUrl_1;
    String smallUrl_2;
    String smallUrl_3;
    /**
     * Primitive, so it reads false until setIsfocus is called, unlike the String fields, which
     * start as null.
     */
    boolean isfocus;


    public String getSmallUrl_1() {
        return smallUrl_1;
    }

    public String getSmallUrl_2() {
        return smallUrl_2;
    }

    public String getSmallUrl_3() {
        return smallUrl_3;
    }

    public void setSmallUrl_1(String smallUrl_1) {
        this.smallUrl_1 = smallUrl_1;
    }

    public void setSmallUrl_2(String smallUrl_2) {
        this.smallUrl_2 = smallUrl_2;
    }

    public void setSmallUrl_3(String smallUrl_3) {
        this.smallUrl_3 = smallUrl_3;
    }
    
    public boolean getIsfocus() {
        return isfocus;
    }
    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public String getSystemtime() {
        return systemtime;
    }

    public void setSystemtime(String systemtime) {
        this.systemtime = systemtime;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getImageListStr() {
        return imageListStr;
    }

    public void setImageListStr(String imageListStr) {
        this.imageListStr = imageListStr;
    }

    public String getId() {
        return id;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getRundays() {
        return rundays;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBrowsecount() {
        return browsecount;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLocal() {
        return local;
    }

    /**
     * Returns the stored list, or null if setCommentlist was never called; the other list getters
     * behave alike.
     */
    public List<CommentList> getCommentlist() {
        return commentlist;
    }

    public List<ImageList> getImagelist() {
        return imagelist;
    }

    public List<SupportList> getSupportlist() {
        return supportlist;
    }

    public String getUserid() {
        return userid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setRundays(String rundays) {
        this.rundays = rundays;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBrowsecount(String browsecount) {
        this.browsecount = browsecount;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    /**
     * Keeps the given list object without copying it, so later changes by the caller show through
     * this bean.
     */
    public void setCommentlist(List<CommentList> commentlist) {
        this.commentlist = commentlist;
    }

    public void setImagelist(List<ImageList> imagelist) {
        this.imagelist = imagelist;
    }

    public void setSupportlist(List<SupportList> supportlist) {
        this.supportlist = supportlist;
    }
}
