/*
 * Shows Song rows with a name, an artist, a play-state icon and a remove control. A two-int array
 * holds the current song's id and the player state. setPlayerInfo replaces the array,
 * setPlayerState overwrites only the state slot, and each call redraws the list. getView compares
 * every song's id with slot 0: the matching row gets an icon chosen by the state, and all other
 * rows show the play icon.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;

import java.util.List;

public class DownloadedMusicAdapter extends BaseAdapter{
    public Context mContext;
    public  List<Song> songList;
    /**
     * Both slots start at -1; in getView, slot 1 values 2, 3, 4 and 5 select the icon for the
     * current song.
     */
    private int[] playerInfo = new int[2]; // 0 is the current song id, 1 is the player state

    public DownloadedMusicAdapter(Context context, List<Song> list) {
        this.mContext = context;
        this.songList = list;
        this.playerInfo[0] = -1;
        this.playerInfo[1] = -1;
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView tvMusicName;
        public TextView tvArtist;
        public TextView tvSeparator;
        public ImageView tvPlayState;
        public RelativeLayout removeSongLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.music_list_item, null);
            holder = new ViewHolder();
            holder.tvMusicName = (TextView) convertView.findViewById(R.id.txt_music_name);
            holder.tvArtist = (TextView) convertView.findViewById(R.id.txt_artist_name);
            holder.tvSeparator = (TextView) convertView.findViewById(R.id.txt_separator);
            holder.removeSongLayout = (RelativeLayout) convertView.findViewById(R.id.layout_remove_song);
            holder.tvPlayState = (ImageView) convertView.findViewById(R.id.img_music_play_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Song song = songList.get(position);
        // For the current song, state 2 shows ic_ble_img, 3 or 4 the pause icon, and 5 the play
        // icon.
        if (song.getId() == playerInfo[0])
        {
            if (playerInfo[1] == 2) //播放状态
            {
            	holder.tvPlayState.setBackgroundResource(R.drawable.ic_ble_img);
            }
            else if ((playerInfo[1] == 3)||(playerInfo[1] == 4)) //暂停状态或者没有播放
            {
            	holder.tvPlayState.setBackgroundResource(R.drawable.icon_musictype_pause);
            }
            else if (playerInfo[1] == 5) //开始状态
            {
            	holder.tvPlayState.setBackgroundResource(R.drawable.icon_musictype_play);
            }
        }
        else
        {
        	holder.tvPlayState.setBackgroundResource(R.drawable.icon_musictype_play);
        }
        holder.tvMusicName.setText(song.getName());
        // The song id is stored as the name view's tag so it can be read back from that view.
        holder.tvMusicName.setTag(song.getId());
        holder.tvArtist.setText(song.getAuthor());
        holder.tvSeparator.setVisibility(View.GONE);
        // Rebuilt each bind with the adapter, the song and its position, so a recycled row acts on
        // the song it now shows.
        holder.removeSongLayout.setOnClickListener(new RemoveSongClickListener(this, song, position));
        return convertView;
    }
    public void setList(List<Song> songList)
    {
        this.songList = songList;
        this.notifyDataSetChanged();
    }
    public void setPlayerInfo(int[] playInfo)
    {
        this.playerInfo = playInfo;
        this.notifyDataSetChanged();
    }
    public void setPlayerState(int state)
    {
        // Writes into the array given to setPlayerInfo, not a copy, so the caller's array sees the
        // new state as well.
        this.playerInfo[1] = state;
        this.notifyDataSetChanged();
    }

}
