/*
 * One row in a focus list: a user's running profile with type, name and distance as text, their
 * identity and avatar, when the focus was made, and whether the current user focuses them.
 */
package com.prilabex.app.model;

public class FoucsList {
    private String id;
    /**
     * 跑步类型
     */
    private String runtype;
    /**
     * 跑步名称
     */
    private String runname;
    /**
     * 跑步数量公里数为单位
     */
    private String kmcount;
    /**
     * 用户id
     */
    private String userid;
    /**
     * 用户昵称
     */
    private String nickname;
    private String userhead;
    /**
     * gender性别 1为男
     */
    private String gender;

    /**
     * Plain string; no date type or format is enforced, so ordering by this value needs parsing
     * first.
     */
    private String focusDate;//关注时间
    
    /**
     * isfoucs 当前用户是否关注了该用户
     */
    private boolean isfoucs;
    
    /**
     * Uses the is prefix for the boolean getter, unlike FindInfoBean, whose flag is read through
     * getIsfocus.
     */
    public boolean isIsfoucs() {
        return isfoucs;
    }

    public void setIsfoucs(boolean isfoucs) {
        this.isfoucs = isfoucs;
    }

    public String getId() {
        return id;
    }

    public String getRuntype() {
        return runtype;
    }

    public String getRunname() {
        return runname;
    }

    /**
     * Text, not a number, so sums or comparisons need parsing first and fail on a non-numeric or
     * null value.
     */
    public String getKmcount() {
        return kmcount;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getGender() {
        return gender;
    }

    public String getFocusDate() {
        return focusDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuntype(String runtype) {
        this.runtype = runtype;
    }

    public void setRunname(String runname) {
        this.runname = runname;
    }

    public void setKmcount(String kmcount) {
        this.kmcount = kmcount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFocusDate(String focusDate) {
        this.focusDate = focusDate;
    }

}
