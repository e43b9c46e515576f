/*
 * Backs an expandable list of offline-map cities. Each group is a top-level MKOLSearchRecord from
 * the list passed in, and its children are that record's childCities. Group rows and child rows
 * use the same layout and are filled by the same bindView, so a province row and a city row look
 * alike. Row ids come from cityID, which is why hasStableIds can report true. Download status is
 * read from the MKOfflineMap on every bind, so notifyDataSetChanged after a download update is
 * enough to refresh the percentages.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.prilabex.app.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 离线地图城市列表：省份展开为城市，每行显示城市名、离线包大小和下载状态
 */
public class OfflineCityAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<MKOLSearchRecord> cities;
    private final MKOfflineMap offlineMap;

    public OfflineCityAdapter(Context context, ArrayList<MKOLSearchRecord> cities, MKOfflineMap offlineMap) {
        this.context = context;
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
        this.cities = cities == null ? new ArrayList<MKOLSearchRecord>() : cities;
        this.offlineMap = offlineMap;
    }

    @Override
    public int getGroupCount() {
        return cities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<MKOLSearchRecord> children = cities.get(groupPosition).childCities;
        // A record with no child list counts as having no children, so its group expands to
        // nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cities.get(groupPosition).childCities.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The cityID doubles as the row id that hasStableIds promises will stay the same for a
        // given city.
        return cities.get(groupPosition).cityID;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return cities.get(groupPosition).childCities.get(childPosition).cityID;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindView(cities.get(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return bindView(cities.get(groupPosition).childCities.get(childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bindView(MKOLSearchRecord city, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one; a new row is inflated only when none
        // is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offline_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(city.cityName);
        ((TextView) convertView.findViewById(R.id.tv_size_total)).setText(
                String.format(Locale.CHINA, "%.1fM", city.size / 1024.0 / 1024.0));
        // The size line above treats the value as bytes and shows megabytes with one decimal, e.g.
        // 5242880 bytes becomes "5.0M". A city with no update element shows an empty status, which
        // also clears text left over from a recycled row.
        String status = "";
        MKOLUpdateElement update = offlineMap.getUpdateInfo(city.cityID);
        if (update != null) {
            // A ratio of 100 means the package is complete; a lower ratio shows progress, e.g. 45
            // reads as "下载中 45%".
            status = update.ratio == 100 ? "已下载" : "下载中 " + update.ratio + "%";
        }
        ((TextView) convertView.findViewById(R.id.tv_download_status)).setText(status);
        return convertView;
    }
}
