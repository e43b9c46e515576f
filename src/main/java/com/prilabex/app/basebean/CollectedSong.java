/*
 * Links a user to a song they collected. The bean has no logic, and both ids are kept as strings;
 * only the record's own id is an int.
 */
package com.prilabex.app.basebean;

/**
 * 收藏的歌曲
 */
public class CollectedSong {
	private int id;
	private String userId;
	private String songId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSongId() {
		return songId;
	}

	public void setSongId(String songId) {
		this.songId = songId;
	}
}
