/*
 * Lists collected music menus as rows whose control panel opens for one row at a time. A two-int
 * array describes that state as a position and an open/closed flag. The adapter keeps the array,
 * and setSelectionState replaces it and forces a redraw. getView compares each row's position with
 * the array to show or hide the panel and to pick the arrow icon. Expand and delete click
 * listeners are built on every bind with this adapter and the row position, and the two callback
 * fields are set through chaining setters.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

public class CollectMusicMenuAdapter extends BaseAdapter {
    private Context context;
    List<MusicMenu> menus;
    /**
     * Starting both slots at -1 means no row position matches, so every row begins collapsed with
     * the down arrow.
     */
    private int[] selectionState = new int[2]; // 0 is position, 1 is state (0:close; 1:open)

    MenuCancelCallback controlListener;
    ListHeightCallback deleteListener;

    /**
     * Takes an ArrayList but stores it as a List; setMenus later accepts any List.
     */
    public CollectMusicMenuAdapter(Context context, ArrayList<MusicMenu> menus) {
        this.context = context;
        this.menus = menus;
        this.selectionState[0] = -1;
        this.selectionState[1] = -1;
    }

    public CollectMusicMenuAdapter setControlListener(MenuCancelCallback listener) {
        this.controlListener = listener;
        return this;
    }

    public CollectMusicMenuAdapter setDeleteListener(ListHeightCallback listener) {
        this.deleteListener = listener;
        return this;
    }

    public MusicMenu getMenu(int position) {
        return menus.get(position);
    }

    public void setMenus(List<MusicMenu> menus) {
        this.menus = menus;
        this.notifyDataSetChanged();
    }

    /**
     * The array is stored, not copied, and needs at least two slots: slot 0 is a row position,
     * slot 1 is 1 for open or 0 for closed.
     */
    public void setSelectionState(int[] selectionState) {
        this.selectionState = selectionState;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenu(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change when the list is reordered or shrinks.
        return position;
    }

    public class ViewHolder {
        public TextView menuName; //歌单名称
        public LinearLayout musicCroLayout; // 收藏切换布局
        public ImageView menuControlSw; //收藏开关
        public LinearLayout menuControlLayout; // 收藏开关布局
        public LinearLayout menuDeleteLayout; // 收藏删除布局

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.music_collect_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.menuName = (TextView) rootView.findViewById(R.id.txt_menu_name);
            holder.menuControlSw = (ImageView) rootView.findViewById(R.id.img_expand_control);
            holder.musicCroLayout = (LinearLayout) rootView.findViewById(R.id.layout_expand_control);
            holder.menuControlLayout = (LinearLayout) rootView.findViewById(R.id.menu_control_layout);
            holder.menuDeleteLayout = (LinearLayout) rootView.findViewById(R.id.collect_delete_layout);
            rootView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) rootView.getTag();

        holder.menuName.setText(menus.get(position).getName());
        // Hidden first so a recycled row never keeps a panel opened for another position; only
        // state 1 on the matching row shows it again.
        holder.menuControlLayout.setVisibility(View.GONE);
        //判断子曲目折叠状态
        if (position == selectionState[0]) {
            // 如果 状态为展开，则执行展开操作；如果状态为折叠，则执行闭合操作
            if (selectionState[1] == 1) {
                holder.menuControlLayout.setVisibility(View.VISIBLE);
                holder.menuControlSw.setImageResource(R.drawable.menu_arrow_up);
            }else if (selectionState[1] == 0) {
                holder.menuControlLayout.setVisibility(View.GONE);
                holder.menuControlSw.setImageResource(R.drawable.menu_arrow_down);
            }
        }else
        {
        	holder.menuControlLayout.setVisibility(View.GONE);
            holder.menuControlSw.setImageResource(R.drawable.menu_arrow_down);
        }
        // Both listeners are rebuilt on each bind so a recycled row reports its current position;
        // the expand listener also receives the holder.
        holder.musicCroLayout.setOnClickListener(new CollectMenuExpandClickListener(this, holder, position));
        holder.menuDeleteLayout.setOnClickListener(new CollectMenuCancelClickListener(this, position));
        return rootView;
    }
}
