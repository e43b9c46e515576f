/*
 * Callback that receives the activity bean of a tapped list item.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.RpActInfoBean;

public interface ActItemClickCallback {
    public void ItemOnClick(RpActInfoBean info);
}
