/*
 * Callback that ActionPopup invokes with whichever item view was tapped.
 */
package com.prilabex.app.view;

import android.view.View;

public interface ActionClickListener {
    void onClick(View view);
}
