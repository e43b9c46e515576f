/*
 * Describes one image as plain strings: a big and a small variant, each with a name, a path and a
 * url, plus id, contentId, createDate and userid. Every field is independent; nothing here derives
 * a url from a path or a name, so a caller must set each one it needs.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class ImageList implements Serializable {
    /**
     * No access modifier, so classes in this package can set these fields without going through
     * the setters.
     */
    String bigImageName;
    String bigImagePath;
    String bigurl;

    /**
     * contentId is only a string; nothing here links it to any FindInfoBean id.
     */
    String contentId;
    String createDate;
    String id;
    String smallImageName;
    String smallImagePath;
    String smallurl;
    String userid;

    public String getBigImageName() {
        return bigImageName;
    }

    public String getBigImagePath() {
        return bigImagePath;
    }

    public String getBigurl() {
        return bigurl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getSmallImageName() {
        return smallImageName;
    }

    public String getSmallImagePath() {
        return smallImagePath;
    }

    public String getSmallurl() {
        return smallurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setBigImageName(String bigImageName) {
        this.bigImageName = bigImageName;
    }

    public void setBigImagePath(String bigImagePath) {
        this.bigImagePath = bigImagePath;
    }

    public void setBigurl(String bigurl) {
        this.bigurl = bigurl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Stored as given; no date parsing or format check.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSmallImageName(String smallImageName) {
        this.smallImageName = smallImageName;
    }

    public void setSmallImagePath(String smallImagePath) {
        this.smallImagePath = smallImagePath;
    }

    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
