/*
 * Response envelope for one sport-history detail: the server's response code and message plus the
 * SportResultBean carried in objson. It is Serializable, and so is SportResultBean, so the whole
 * reply can be serialized together.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 运动记录详情
 */
public class HistoryItemDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String respcode;
	private String respinfo;
	private SportResultBean objson;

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

	public SportResultBean getObjson() {
		return objson;
	}

	public void setObjson(SportResultBean objson) {
		this.objson = objson;
	}
}
