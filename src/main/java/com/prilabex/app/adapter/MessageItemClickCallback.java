/*
 * Callback handed the MessageBean of the message row that was tapped.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.MessageBean;

public interface MessageItemClickCallback {
    void ItemOnClick(MessageBean messageBean);
}
