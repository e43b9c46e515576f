/*
 * Record for one image held in two sizes, each with a path and a name, plus whole small and big
 * addresses, the ids of the owning content and user, and a creation date, all as strings.
 */
package com.prilabex.app.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape and
 * changing the fields changes it, after which earlier serialized copies no longer load.
 */
public class ImageList implements Serializable {
    String id;
    /**
     * Ties this image to its content by id only; nothing here checks that the id exists.
     */
    String contentId;
    /**
     * Text, not a Date, unlike MessageBean.actiontime, so ordering by it needs parsing first.
     */
    String createDate;
    /**
     * Path and name are stored apart from smallurl, and the class never joins them, so a caller
     * picks one form or combines them itself.
     */
    String smallImagePath;
    String smallImageName;
    String bigImagePath;
    String bigImageName;
    String userid;
    String smallurl;
    String bigurl;
    public String getId() {
        return id;
    }
    public String getContentId() {
        return contentId;
    }
    public String getCreateDate() {
        return createDate;
    }
    public String getSmallImagePath() {
        return smallImagePath;
    }
    public String getSmallImageName() {
        return smallImageName;
    }
    public String getBigImagePath() {
        return bigImagePath;
    }
    public String getBigImageName() {
        return bigImageName;
    }
    public String getUserid() {
        return userid;
    }
    public String getSmallurl() {
        return smallurl;
    }
    public String getBigurl() {
        return bigurl;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public void setSmallImagePath(String smallImagePath) {
        this.smallImagePath = smallImagePath;
    }
    public void setSmallImageName(String smallImageName) {
        this.smallImageName = smallImageName;
    }
    public void setBigImagePath(String bigImagePath) {
        this.bigImagePath = bigImagePath;
    }
    public void setBigImageName(String bigImageName) {
        this.bigImageName = bigImageName;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }
    public void setBigurl(String bigurl) {
        this.bigurl = bigurl;
    }


}
