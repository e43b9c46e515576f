/*
 * Profile of one user for display: identity, avatar and three small image addresses, sign, gender,
 * age, running totals and the recent run, plus a list of running type codes. Every value is text
 * except runtype, which is a list of strings, and nothing here validates or converts any of them,
 * so numeric fields must be parsed by whoever uses them.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class GetUserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id; // 数据编号
    /**
     * Single string kept apart from small1 to small3; setting it does not fill those slots.
     */
    private String mypubimgs;
    private String userhead; // 用户头像url
    /**
     * Three fixed image slots, each set on its own; any slot that is never set stays null.
     */
    private String small1;
    private String small2;
    private String small3;
    private String runname;
    private String userid; // 用户ID
    private String nickname; // 用户昵称
    private String sign; // 个人说明
    private String gender; // 性别 男：1 女：0
    /**
     * A string rather than an int, so an empty or non-numeric value is stored as given and any
     * arithmetic must parse it first.
     */
    private String age; // 年龄
    /**
     * Holds several codes at once as strings, so one user can have more than one type; a user with
     * road running and marathon holds ["1", "4"], and matching must compare strings, not ints.
     */
    private List<String> runtype; // 跑步类型 公路跑：1 越野跑：2 马拉松：4 3公里：5
                                  // 5公里：6
    private String kmcount; // 公里数
    /**
     * Count kept as text, so it can be shown directly but must be parsed before it is incremented
     * or compared.
     */
    private String tofocuscount; // 关注数
    /**
     * Paired with recentrunkm; the two are independent strings and nothing keeps them consistent.
     */
    private String recentruntime;
    private String recentrunkm;
    private String systemtime;

    /**
     * Static, so it returns the constant 1L without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getKmcount() {
        return kmcount;
    }

    public String getMypubimgs() {
        return mypubimgs;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRecentrunkm() {
        return recentrunkm;
    }

    public String getRecentruntime() {
        return recentruntime;
    }

    public String getRunname() {
        return runname;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean; it is null until
     * setRuntype is called.
     */
    public List<String> getRuntype() {
        return runtype;
    }

    public String getSign() {
        return sign;
    }

    public String getSmall1() {
        return small1;
    }

    public String getSmall2() {
        return small2;
    }

    public String getSmall3() {
        return small3;
    }

    public String getSystemtime() {
        return systemtime;
    }

    public String getTofocuscount() {
        return tofocuscount;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getUserid() {
        return userid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKmcount(String kmcount) {
        this.kmcount = kmcount;
    }

    public void setMypubimgs(String mypubimgs) {
        this.mypubimgs = mypubimgs;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecentrunkm(String recentrunkm) {
        this.recentrunkm = recentrunkm;
    }

    public void setRecentruntime(String recentruntime) {
        this.recentruntime = recentruntime;
    }

    public void setRunname(String runname) {
        this.runname = runname;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes by the caller
     * show up here.
     */
    public void setRuntype(List<String> runtype) {
        this.runtype = runtype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSmall1(String small1) {
        this.small1 = small1;
    }

    public void setSmall2(String small2) {
        this.small2 = small2;
    }

    public void setSmall3(String small3) {
        this.small3 = small3;
    }

    public void setSystemtime(String systemtime) {
        this.systemtime = systemtime;
    }

    public void setTofocuscount(String tofocuscount) {
        this.tofocuscount = tofocuscount;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

 
}
