/*
 * Serializable placeholder with no fields, only a fixed serial version id.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 歌单信息
 */
public class MusicListInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
