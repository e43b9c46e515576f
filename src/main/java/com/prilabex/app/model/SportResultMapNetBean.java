/*
 * Serializable holder of one SportResultMapBean in objson plus respinfo and respcode strings.
 * serialVersionUID is fixed at 1, and objson has package access, so same-package code can reach it
 * directly.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class SportResultMapNetBean implements Serializable {
	private static final long serialVersionUID = 1L;

	SportResultMapBean objson;
	private String respinfo;
	private String respcode;

	public SportResultMapBean getObjson() {
		return objson;
	}

	public String getRespcode() {
		return respcode;
	}

	public String getRespinfo() {
		return respinfo;
	}

	public void setObjson(SportResultMapBean objson) {
		this.objson = objson;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}

}
