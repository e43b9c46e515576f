/*
 * Serializable record of one activity. It holds an int id, name, place, type id and name, counts
 * and start and end flags, plus a list of prize URL strings. It has only getters and setters, with
 * no validation and no derived values. The scheduled time is a java.util.Date, while createtime
 * and updatetime are raw strings, so the two kinds of timestamp are read differently.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RpActInfoBean implements Serializable {
	private int id;
	private String name;
	private String place;
	/**
	 * Kept by reference: setTime stores the caller's Date object and getTime returns that same
	 * object.
	 */
	private Date time;
	private int typeid;
	/**
	 * isstart and isend are separate ints with no rule tying them together; this class does not
	 * stop both being set, or neither.
	 */
	private int isstart;
	private int isend;
	/**
	 * Stored exactly as set; this class never increments or recounts it.
	 */
	private int joinnum;
	/**
	 * Held by reference: getPrizeurl returns the very list the setter received, so changes to it
	 * are seen by every holder of this bean. It is null until set.
	 */
	private List<String> prizeurl;
	private String createtime;
	private String updatetime;
	private String typename;
	private String introduction;
	private String imageurl;

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIsend() {
		return isend;
	}

	public int getIsstart() {
		return isstart;
	}

	public int getJoinnum() {
		return joinnum;
	}

	public String getName() {
		return name;
	}

	public String getPlace() {
		return place;
	}

	public List<String> getPrizeurl() {
		return prizeurl;
	}

	public Date getTime() {
		return time;
	}

	public int getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsend(int isend) {
		this.isend = isend;
	}

	public void setIsstart(int isstart) {
		this.isstart = isstart;
	}

	public void setJoinnum(int joinnum) {
		this.joinnum = joinnum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPrizeurl(List<String> prizeurl) {
		this.prizeurl = prizeurl;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
