/*
 * Lists cities that can be downloaded for offline maps and shows the progress of a running
 * download. onCreate creates and initialises the offline map object with this activity as its
 * listener, then fills an expandable list from its offline city list. Clicking a group or a child
 * passes a city ID to start. The map object reports progress back through onGetOfflineMapState,
 * which writes the city name and percentage into the header text. It refreshes the list when a
 * download reaches 100 percent.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.prilabex.app.adapter.OfflineCityAdapter;

public class OfflineMapActivity extends BaseActivity implements MKOfflineMapListener {
    OfflineCityAdapter adapter;
    private ExpandableListView lvSupportCity;
    MKOfflineMap offlineMap;
    private ExpandableListView.OnChildClickListener onChildClickListener;
    private ExpandableListView.OnGroupClickListener onGroupClickListener;
    private TextView tvCurrentCity;

    /**
     * The click listeners are built here but read adapter and offlineMap only when a click
     * arrives, and by then onCreate has set both.
     */
    public OfflineMapActivity() {
        this.onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final long id) {
                final MKOLSearchRecord mkOLSearchRecord = (MKOLSearchRecord)OfflineMapActivity.this.adapter.getGroup(groupPosition);
                // groups of type 1 only expand; other groups are downloaded directly
                if (mkOLSearchRecord.cityType != 1) {
                    OfflineMapActivity.this.offlineMap.start(mkOLSearchRecord.cityID);
                }
                // Returning false keeps the list's default group handling, so type 1 groups still
                // expand and collapse.
                return false;
            }
        };
        this.onChildClickListener = new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final int childPosition, final long id) {
                // Each child is a search record, and clicking one starts the download of its city
                // ID.
                OfflineMapActivity.this.offlineMap.start(((MKOLSearchRecord)OfflineMapActivity.this.adapter.getChild(groupPosition, childPosition)).cityID);
                return false;
            }
        };
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout and view IDs here are raw resource numbers, so they must match the app's
        // generated resource table.
        this.setContentView(2130968615);
        this.tvCurrentCity = (TextView)this.findViewById(2131689775);
        this.lvSupportCity = (ExpandableListView)this.findViewById(2131689776);
        this.offlineMap = new MKOfflineMap();
        // init runs before the city list is read below. Passing this registers the activity to
        // receive onGetOfflineMapState.
        this.offlineMap.init(this);
        this.findViewById(2131689774).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                OfflineMapActivity.this.finish();
            }
        });
        // The adapter receives the offline map object as well as the initial city list.
        this.adapter = new OfflineCityAdapter(this, this.offlineMap.getOfflineCityList(), this.offlineMap);
        this.lvSupportCity.setAdapter(this.adapter);
        this.lvSupportCity.setOnChildClickListener(this.onChildClickListener);
        this.lvSupportCity.setOnGroupClickListener(this.onGroupClickListener);
    }

    @Override
    public void onGetOfflineMapState(final int type, final int state) {
        switch (type) {
            case 0: {
                // For type 0, state is passed to getUpdateInfo as the city to look up. A null
                // result leaves the header text unchanged.
                final MKOLUpdateElement updateInfo = this.offlineMap.getUpdateInfo(state);
                if (updateInfo != null) {
                    // A city at ratio 45 shows as its name followed by " : 45%", because %% prints
                    // a literal percent sign.
                    this.tvCurrentCity.setText(String.format("%s : %d%%", updateInfo.cityName, updateInfo.ratio));
                    // The list is refreshed only when the ratio is exactly 100, not on every
                    // progress step.
                    if (updateInfo.ratio == 100) {
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                // For type 6 the state value is only logged, and nothing on screen changes. Any
                // type other than 0 and 6 is ignored.
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
            }
        }
    }
}
