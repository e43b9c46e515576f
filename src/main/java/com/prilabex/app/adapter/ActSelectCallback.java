/*
 * Callback through which an activity list reports which RpActInfoBean was tapped.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.RpActInfoBean;

public interface ActSelectCallback {
    void onActClick(RpActInfoBean bean);
}
