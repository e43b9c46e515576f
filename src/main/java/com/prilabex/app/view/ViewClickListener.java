/*
 * Single-method callback that receives a View when its owner invokes it.
 */
package com.prilabex.app.view;

import android.view.View;

public interface ViewClickListener {

    void onClick(View v);
}
