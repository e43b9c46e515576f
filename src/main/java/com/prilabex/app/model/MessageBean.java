/*
 * One notice about activity on a post: who acted (id, nickname, gender, avatar), when, on which
 * post id and title, and whether it was a support or a reply with text.
 */
package com.prilabex.app.model;

import java.util.Date;

public class MessageBean {
    private String findid; //发布id
    private String userid;
    private String nickname;
    private String gender;
    private String headurl; //头像图片地址
    /**
     * A real Date, unlike the string times in the other beans here, and the getter hands back the
     * same mutable object, so changing it changes this bean.
     */
    private Date actiontime; //点赞或评论的时间点
    private String replycontent; //回复内容
    /**
     * An int flag rather than a boolean; it is 0 until set, and the class gives no meaning to any
     * value.
     */
    private int issupport; //是否是点赞
    private String title;
    public String getFindid() {
        return findid;
    }
    public String getUserid() {
        return userid;
    }
    public String getNickname() {
        return nickname;
    }
    public String getGender() {
        return gender;
    }
    public String getHeadurl() {
        return headurl;
    }
    public Date getActiontime() {
        return actiontime;
    }
    public String getReplycontent() {
        return replycontent;
    }
    public int getIssupport() {
        return issupport;
    }
    public String getTitle() {
        return title;
    }
    public void setFindid(String findid) {
        this.findid = findid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
    public void setActiontime(Date actiontime) {
        this.actiontime = actiontime;
    }
    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }
    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
