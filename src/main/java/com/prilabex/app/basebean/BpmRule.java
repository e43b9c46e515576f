/*
 * Serializable marker type with no fields, only a fixed serial version id.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 节拍规则
 */
public class BpmRule implements Serializable {
	private static final long serialVersionUID = 1L;
}
