/*
 * Holds a user profile payload as eighteen fields: seventeen strings and the runtype list. Every
 * value, including age and the counts, is kept exactly as set, with no parsing or checks, so
 * callers convert them. Unset fields read as null. GetUserInfoResultNetBean carries one of these
 * as its objson.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;
import java.util.List;

public class GetUserInfoBean implements Serializable{
    /**
     * Fixed at 1, so serialized forms keep the same version id as long as this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String age;
    private String gender;
    private String id;
    private String kmcount;
    private String mypubimgs;
    private String nickname;
    private String recentrunkm;
    private String recentruntime;
    private String runname;
    /**
     * The only list field. It is stored by reference and is null until set.
     */
    private List<String> runtype;
    private String sign;
    /**
     * small1 to small3 are three independent string fields, each with its own accessor pair.
     */
    private String small1;
    private String small2;
    private String small3;
    private String systemtime;
    private String tofocuscount;
    private String userhead;
    private String userid;

    /**
     * Static accessor that returns the serialVersionUID constant, 1.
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
