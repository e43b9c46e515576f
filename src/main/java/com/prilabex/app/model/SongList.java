/*
 * Serializable holder of a list of Song objects in objson plus respinfo and respcode strings, with
 * plain accessors that store and return values unchanged. It declares no serialVersionUID, so Java
 * computes one from the class's shape.
 */
package com.prilabex.app.model;

import com.prilabex.app.basebean.Song;

import java.io.Serializable;
import java.util.List;

public class SongList implements Serializable{
	private List<Song> objson;
	private String respinfo;
	private String respcode;

	public void setObjson(List<Song> objson) {
		this.objson = objson;
	}
	public List<Song> getObjson() {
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
