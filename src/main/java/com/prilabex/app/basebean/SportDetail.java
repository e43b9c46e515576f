/*
 * Serializable sport-detail type that declares no fields of its own.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 运动详情
 */
public class SportDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
