/*
 * Holds one sport-result row's day, distance, calorie, detail and month-header labels and its
 * icon, so getView can skip findViewById on recycled rows.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SportResultViewHolder {
    public TextView dayText, distanceText, calorieText, detailText, monthHeader;
    public ImageView iconImage;
    final SportResultAdapter adapter;

    SportResultViewHolder(SportResultAdapter adapter) {
        this.adapter = adapter;
    }
}
