/*
 * Holds a sport-history row's day, distance, calorie, detail and month-header labels plus its
 * icon, so recycled rows skip findViewById.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SportHistoryViewHolder {
    public TextView dayText, distanceText, calorieText, detailText, monthHeader;
    public ImageView iconImage;
    final SportHistoryAdapter adapter;

    SportHistoryViewHolder(SportHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
