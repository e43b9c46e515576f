/*
 * Holds one user who liked a friend-circle post: id, nickname, avatar address and gender as plain
 * strings, with only getters and setters. LoadMusicTask fills one from the logged-in user when a
 * like succeeds.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class SupportList implements Serializable {

    private String userid;// "用户id",
    private String nickname;// "用户昵称",
    private String headurl;// "头像图片地址",
    private String gender;// "性别 0女 1男 ",

    public String getGender() {
        return gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
