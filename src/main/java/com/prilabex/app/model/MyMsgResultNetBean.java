/*
 * Serializable holder of a MessageBean list in objson plus respinfo and respcode strings, with
 * serialVersionUID fixed at 1. objson has package access, so code in the same package can read or
 * replace it without the accessors.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class MyMsgResultNetBean implements Serializable {
	private static final long serialVersionUID = 1L;

	List<MessageBean> objson;
	private String respinfo;
	private String respcode;

	public List<MessageBean> getObjson() {
		return objson;
	}

	public String getRespcode() {
		return respcode;
	}

	public String getRespinfo() {
		return respinfo;
	}

	public void setObjson(List<MessageBean> objson) {
		this.objson = objson;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}

}
