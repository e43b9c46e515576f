/*
 * Serializable tag with an int id, a name and two int fields, isRecommend and orderShow, each
 * reached through a plain getter and setter. Unlike MusicMenu it defines no equals or hashCode, so
 * two tags are equal only when they are the same object.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class MusicTypeTag implements Serializable{
	private int id;
	private int isRecommend;
	private int orderShow;
	private String name;

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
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

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

}
