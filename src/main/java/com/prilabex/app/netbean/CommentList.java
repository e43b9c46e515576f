/*
 * Carries one comment entry as four plain strings; despite the plural name, each instance is one
 * entry, and FindInfoBean holds many of them in a List.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class CommentList implements Serializable {
    private  String content;
    private  String nickname;
    /**
     * Kept as raw text; no date parsing or check is done here.
     */
    private String pubtime;
    private String userid;

    public String getContent() {
        return content;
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
