/*
 * Serializable holder for a response code, a message and a list of FoucsList entries, with plain
 * getters and setters over each field.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;
import java.util.List;

public class MyfoucsResultNetBean implements Serializable{
	/**
	 * A fixed value keeps the serialized form matching across builds while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private String respcode;
	private String respinfo;
	/**
	 * Package-private rather than private, so classes in this package can read or replace the list
	 * without the accessors.
	 */
	List<FoucsList> objson;
	public String getRespcode() {
		return respcode;
	}
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public String getRespinfo() {
		return respinfo;
	}
	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}
	
	public List<FoucsList> getObjson() {
		return objson;
	}
	public void setObjson(List<FoucsList> objson) {
		this.objson = objson;
	}
}
