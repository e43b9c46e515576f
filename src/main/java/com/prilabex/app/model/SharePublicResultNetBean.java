/*
 * Serializable holder of a single SharePublicBean in objson, not a list, plus respinfo and
 * respcode strings. serialVersionUID is fixed at 1, and objson has package access.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class SharePublicResultNetBean implements Serializable {
	private static final long serialVersionUID = 1L;

	SharePublicBean objson;
	private String respinfo;
	private String respcode;

	public SharePublicBean getObjson() {
		return objson;
	}

	public String getRespcode() {
		return respcode;
	}

	public String getRespinfo() {
		return respinfo;
	}

	public void setObjson(SharePublicBean objson) {
		this.objson = objson;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}

}
