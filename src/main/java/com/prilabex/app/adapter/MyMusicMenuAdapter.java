/*
 * List adapter for the user's music menus, in which at most one row is expanded to show edit and
 * delete controls. Which row is open comes from the two-element selection array, replaced through
 * setSelection. Every getView call rebinds the row click listeners with the current position and
 * this adapter. The two callback fields are set through chainable setters and are not called
 * within this class.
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

/**
 * 我的歌单列表：展开后可编辑、删除
 */
public class MyMusicMenuAdapter extends BaseAdapter {
    Context context;
    List<MusicMenu> menus;
    private int[] selection = new int[2]; // 0 is position, 1 is state (0:close; 1:open)

    ListHeightCallback songListener;
    MusicMenuActionCallback menuListener;

    public MyMusicMenuAdapter(Context context, ArrayList<MusicMenu> menus) {
        this.context = context;
        this.menus = menus;
        // Both -1 means no row is open, since no position equals -1.
        this.selection[0] = -1;
        this.selection[1] = -1;
    }

    public MyMusicMenuAdapter setHeightListener(ListHeightCallback listener) {
        this.songListener = listener;
        return this;
    }

    public MyMusicMenuAdapter setEditListener(MusicMenuActionCallback listener) {
        this.menuListener = listener;
        return this;
    }

    public MusicMenu getMenu(int position) {
        return menus.get(position);
    }

    public void setMenus(List<MusicMenu> menus) {
        this.menus = menus;
        this.notifyDataSetChanged();
    }

    public void setSelection(int[] selection) {
        // The array is kept by reference, not copied.
        this.selection = selection;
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
        // The id is just the position, so it does not follow a menu when the list changes.
        return position;
    }

    public class ViewHolder {
        public TextView menuName; //歌单名称
        public LinearLayout musicSwLayout; // 展开切换布局
        public ImageView musicControlImg; // 展开开关
        public View musicControlLayout; // 编辑删除布局
        public View menuEdit;
        public View menuDelete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_music_menu_item, null);
            ViewHolder holder = new ViewHolder();
            holder.menuName = (TextView) rootView.findViewById(R.id.music_menu_name);
            holder.musicSwLayout = (LinearLayout) rootView.findViewById(R.id.music_sw_layout);
            holder.musicControlImg = (ImageView) rootView.findViewById(R.id.music_control_img);
            holder.musicControlLayout = rootView.findViewById(R.id.music_control_layout);
            holder.menuEdit = rootView.findViewById(R.id.music_menu_edit);
            holder.menuDelete = rootView.findViewById(R.id.music_menu_delete);
            // The holder is stored on the view, so a recycled row skips the findViewById lookups.
            rootView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) rootView.getTag();
        holder.menuName.setText(menus.get(position).getName());
        // A row is open only when both entries match: with selection {2, 1} row 2 shows its
        // controls, while {2, 0} leaves every row closed.
        if (position == selection[0] && selection[1] == 1) {
            holder.musicControlLayout.setVisibility(View.VISIBLE);
            holder.musicControlImg.setImageResource(R.drawable.menu_arrow_up);
        } else {
            holder.musicControlLayout.setVisibility(View.GONE);
            holder.musicControlImg.setImageResource(R.drawable.menu_arrow_down);
        }
        // Listeners are rebuilt on every bind because a recycled view may now show a different
        // position.
        holder.musicSwLayout.setOnClickListener(new MusicMenuExpandClickListener(this, position, holder));
        holder.menuEdit.setOnClickListener(new MenuUpdateClickListener(this, position));
        holder.menuDelete.setOnClickListener(new MenuDeleteClickListener(this, position));
        return rootView;
    }
}
