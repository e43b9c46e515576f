/*
 * Serializable holder pairing a response code and message with a list of MusicMenu entries.
 * Getters return the stored list reference exactly as it was set, so changes to that list show
 * through this object.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;
import java.util.List;

public class MusicMenuList implements Serializable{

	private String respcode;
	private String respinfo;
	private List<MusicMenu> objson;
	public String getRespcode() {
		return respcode;
	}
	public String getRespinfo() {
		return respinfo;
	}
	public List<MusicMenu> getObjson() {
		return objson;
	}
	
	/**
	 * 设置状态码
	 * @param respcode result state code
	 */
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	/**
	 * 设置消息
	 * @param respinfo result msg
	 */
	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}
	/**
	 * 设置歌单列表
	 */
	public void setObjson(List<MusicMenu> objson) {
		this.objson = objson;
	}

}
