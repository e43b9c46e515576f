package com.prilabex.app.netbean;

import com.prilabex.app.basebean.MusicListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper pairing a status string with a list of MusicListInfo; either field is null
 * until set.
 */
public class MusicListInfoNetBean implements Serializable{

	private String status;
	private List<MusicListInfo> data;
	
	public String getStatus() {
		return status;
	}
	public List<MusicListInfo> getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(List<MusicListInfo> data) {
		this.data = data;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status=status;
		
	}
	
}
