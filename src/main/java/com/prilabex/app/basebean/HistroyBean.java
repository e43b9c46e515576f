/*
 * Serializable placeholder with no fields, only a fixed serial version id.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 运动历史
 */
public class HistroyBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
