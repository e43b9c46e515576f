/*
 * Serializable model of one music menu: string and int fields with plain getters and setters,
 * where only id takes part in equality and hashing. The second constructor fills just musicmenuid
 * and name, leaving every other field null or zero. Because equals and hashCode both rest on id, a
 * HashSet or HashMap of menus treats two objects with the same non-empty id as one entry. Menus
 * with a null or empty id stay separate entries.
 */
package com.prilabex.app.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MusicMenu implements Serializable{

    /**
     * Returns true only when both ids are non-empty and equal strings. A menu whose id is null or
     * empty equals no menu, itself included. For example, ids "12" and "12" compare equal, while
     * two empty ids do not. The argument is cast to MusicMenu before either id is read.
     */
    @Override
    public boolean equals(Object o) {
        MusicMenu menu = (MusicMenu) o;
        return !TextUtils.isEmpty(getId()) && !TextUtils.isEmpty(menu.getId()) ? getId().equals(menu.getId()) : false;
    }

    /**
     * Hashes only id, so menus that equals treats as the same always share a hash code; a null id
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
    /**
     * This is the only field equals and hashCode read; menuId and musicmenuid play no part in
     * equality even though they also look like identifiers.
     */
    private String id;
    private String typeId;
    private String otherName;
    private int musicCount;
    private int isregularspeed;
    private int orderShow;
    private int isRecommend;
    private String userId;
    private int songMenuType;
    private String name;
    private int musicmenuid;
    private String menuId;
    private String subName;
    private String create_date;
    private String keywords;
    private int coverImageId;
    private String coverurl;
    private String bigCoverUrl;

    public String getBigCoverUrl() {
        return bigCoverUrl;
    }

    public void setBigCoverUrl(String bigCoverUrl) {
        this.bigCoverUrl = bigCoverUrl;
    }

    public MusicMenu() {
        super();
    }
    /**
     * Sets only musicmenuid and name; id stays null, so a menu built this way equals nothing until
     * setId is called.
     */
    public MusicMenu(int musicmenuid, String name) {
        super();
        this.musicmenuid = musicmenuid;
        this.name = name;
    }
    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }
    public String getCoverurl() {
        return coverurl;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public String getCreate_date() {
        return create_date;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public String getKeywords() {
        return keywords;
    }
    public void setSubName(String subName) {
        this.subName = subName;
    }
    public String getSubName() {
        return subName;
    }
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
    public String getMenuId() {
        return menuId;
    }
    public void setMusicmenuid(int musicmenuid) {
        this.musicmenuid = musicmenuid;
    }
    public int getMusicmenuid() {
        return musicmenuid;
    }
    public void setName(String name)
    {this.name = name;}
    public String getName()
    {return name;}
    public void setSongMenuType(int songMenuType) {
        this.songMenuType = songMenuType;
    }
    public int getSongMenuType() {
        return songMenuType;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }
    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
    public int getIsRecommend() {
        return isRecommend;
    }
    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
    public int getOrderShow() {
        return orderShow;
    }
    public void setIsregularspeed(int isregularspeed) {
        this.isregularspeed = isregularspeed;
    }
    public int getIsregularspeed() {
        return isregularspeed;
    }
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }
    public int getMusicCount() {
        return musicCount;
    }
    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }
    public String getOtherName() {
        return otherName;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public String getTypeId() {
        return typeId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }
    /**
     * Pairs with isDownload(), which returns this String field as is rather than a boolean despite
     * its prefix.
     */
    public void setDownload(String isDownload) {
        this.isDownload = isDownload;
    }
    public String isDownload() {
        return isDownload;
    }
    public void setCoverImageId(int coverImageId) {
        this.coverImageId = coverImageId;
    }
    public int getCoverImageId() {
        return coverImageId;
    }
    /**
     * Declared after its accessors, which Java allows; it is serialized like the other instance
     * fields.
     */
    private String isDownload;



}
