/*
 * Serializable holder pairing a response code and message with a list of Song entries; each value
 * is stored and returned unchanged by its setter and getter.
 */
package com.prilabex.app.netbean;

import com.prilabex.app.basebean.Song;

import java.io.Serializable;
import java.util.List;

public class SongList implements Serializable {

	private String respcode;
	private String respinfo;
	private List<Song> objson;

	public String getRespcode() {
		return respcode;
	}

	public String getRespinfo() {
		return respinfo;
	}

	public List<Song> getObjson() {
		return objson;
	}

	public void setObjson(List<Song> objson) {
		this.objson = objson;
	}
	
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}

}
