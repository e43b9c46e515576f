/*
 * Caches the current, difference, best and km labels of one comparison row for view recycling.
 */
package com.prilabex.app.adapter;

import android.widget.TextView;

class ZongCompareViewHolder {
    public TextView zongText, diffText, bestText, kmText;
    final ZongCompareAdapter adapter;

    ZongCompareViewHolder(ZongCompareAdapter adapter) {
        this.adapter = adapter;
    }
}
