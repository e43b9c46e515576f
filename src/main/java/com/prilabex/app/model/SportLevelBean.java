package com.prilabex.app.model;

import java.io.Serializable;

/**
 * runner level: the answers' code (001-003, 101-104, 201-204 joined) and the level's name
 */
public class SportLevelBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

}
