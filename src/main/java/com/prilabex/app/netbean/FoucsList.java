/*
 * Holds one user entry as eight string fields and one boolean flag, isfoucs, with plain accessors.
 * No value is checked or converted, and unset strings read as null.
 */
package com.prilabex.app.netbean;

public class FoucsList {

    private String gender;
    private String id;
    /**
     * Defaults to false. The getter puts the is prefix in front of the field name, which gives
     * isIsfoucs.
     */
    private boolean isfoucs;
    /**
     * A count held as a string; callers convert it.
     */
    private String kmcount;
    private String nickname;
    private String runname;
    /**
     * A single string here, unlike the List<String> runtype in GetUserInfoBean.
     */
    private String runtype;
    private String userhead;
    private String userid;

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public boolean isIsfoucs() {
        return isfoucs;
    }

    public String getKmcount() {
        return kmcount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRunname() {
        return runname;
    }

    public String getRuntype() {
        return runtype;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getUserid() {
        return userid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsfoucs(boolean isfoucs) {
        this.isfoucs = isfoucs;
    }

    public void setKmcount(String kmcount) {
        this.kmcount = kmcount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRunname(String runname) {
        this.runname = runname;
    }

    public void setRuntype(String runtype) {
        this.runtype = runtype;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
