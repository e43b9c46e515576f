/*
 * Serializable profile of the logged-in user: a numeric record id, the user id string, nickname,
 * gender code, age, height, weight, avatar URL and a personal note. AppUtil.getUserInfo returns
 * the first of these loaded through UserInfoDao. The class does no validation or conversion; every
 * field is set and read as stored.
 */
package com.prilabex.app.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Local record number, separate from the userid string that identifies the account.
	 */
	private int id;// 数据编号
	private String userid;// 用户ID
	private String nickname;// 用户昵称
	/**
	 * Stored as text: "1" for male, "2" for female; any other value passes through unchanged.
	 */
	private String gender;// 性别 男：1 女：2
	/**
	 * Age, height and weight are strings, so callers must parse them before doing arithmetic and
	 * must handle empty or non-numeric values.
	 */
	private String age;// 年龄
	private String height;// 身高
	private String weight;// 体重
	/**
	 * URL of the avatar image, not the image data.
	 */
	private String userhead;// 用户头像url
	private String sign;// 个人说明

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getUserhead() {
		return userhead;
	}

	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
