/*
 * Serializable response holder that pairs a list of MusicMenu items in objson with two strings,
 * respinfo and respcode, through plain getters and setters. The list is stored and returned as
 * given, with no copy and no null check.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class MusicMenuList implements Serializable{
	private List<MusicMenu> objson;
	private String respinfo;
	private String respcode;

	public void setObjson(List<MusicMenu> objson) {
		this.objson = objson;
	}
	public List<MusicMenu> getObjson() {
		return objson;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}
	public String getRespinfo() {
		return respinfo;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public String getRespcode() {
		return respcode;
	}

}
