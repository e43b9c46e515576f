/*
 * Same shape as MusicMenuList: a response code, a response message and a MusicMenu list, each only
 * stored by setters and handed back unchanged by getters.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;
import java.util.List;

public class MusicMenuOpt implements Serializable{

	private List<MusicMenu> objson;
	private String respcode;
	private String respinfo;
	public List<MusicMenu> getObjson() {
		return objson;
	}
	public String getRespcode() {
		return respcode;
	}
	public String getRespinfo() {
		return respinfo;
	}

	public void setObjson(List<MusicMenu> objson) {
		this.objson = objson;
	}
	
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}
}
