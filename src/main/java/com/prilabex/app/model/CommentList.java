/*
 * Carries one comment's author details and text as a serializable record, with each value kept as
 * a raw String that the setters store and the getters return unchanged, so nulls and unchecked
 * formats pass straight through.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class CommentList implements Serializable {

    private String userid;// "用户id",
    private String nickname;// "用户昵称",
    private String headurl;// "头像图片地址",
    /**
     * Held as text, so callers compare against string codes rather than numbers.
     */
    private String gender;// "性别 0女 1男 ",
    /**
     * No time format is enforced here.
     */
    private String pubtime;// "发布时间",
    private String content;// "评论内容"

    public String getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
