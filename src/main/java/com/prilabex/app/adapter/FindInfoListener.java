/*
 * Callback contract through which a found FindInfoBean is handed to a single listener method.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.FindInfoBean;

public interface FindInfoListener {
	void onFindInfo(FindInfoBean bean);
}
