/*
 * Handles Bluetooth state and server-result messages for SportActivity. Connection changes reach
 * the media player service as a flag in a start intent. Result codes 3001 to 3004 carry a JSON
 * string under "result", which is parsed with fastjson. The respcode must be "00" before the
 * activity's lists, adapter, collected-song table or collect icon are updated.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.model.MusicMenuList;
import com.prilabex.app.model.MusicMenuOpt;
import com.prilabex.app.model.SongList;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.db.DbException;

import java.util.ArrayList;

class SportActivityBluetoothHandler extends Handler
{
  final SportActivity activity;

  SportActivityBluetoothHandler(SportActivity paramSportActivity)
  {
    this.activity = paramSportActivity;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Flag 1 reports a dropped connection to the media player service; setPackage keeps the intent
    // inside this app's package.
    case BluetoothConnectUtils.BLUETOOTH_DISCONNECTED:
    {
      Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
      intent.putExtra("flag", 1);
      intent.setPackage(activity.getPackageName());
      activity.startService(intent);
      break;
    }
    // Flag 2 reports a new connection through the same service action.
    case BluetoothConnectUtils.BLUETOOTH_STATE_CONNECTED:
    {
      Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
      intent.putExtra("flag", 2);
      intent.setPackage(activity.getPackageName());
      activity.startService(intent);
      break;
    }
    // Song list result. A parse failure leaves list null and ends in the failure toast. A
    // non-empty list replaces activity.songlist, and then initData and synchroServerCollectInfo
    // run on it in that order. An empty list only shows a toast.
    case 3001:
    {
      String json = msg.getData().getString("result");
      SongList list = null;
      try {
        list = JSONObject.parseObject(json, SongList.class);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      if (list != null && TextUtils.equals("00", list.getRespcode())) {
        if (list.getObjson().size() > 0) {
          activity.songlist = list.getObjson();
          activity.initData();
          activity.synchroServerCollectInfo(activity.songlist);
        } else {
          Toast.makeText(activity, "该歌单无歌曲", Toast.LENGTH_LONG).show();
        }
      } else {
        Toast.makeText(activity, "请求失败", Toast.LENGTH_LONG).show();
      }
      break;
    }
    // Menu list result. The application is always given a list, an empty one on failure or when
    // there are no entries, so a failed request clears the stored menu. Only a non-empty list
    // reaches fmlist and the adapter.
    case 3002:
    {
      String json2 = msg.getData().getString("result");
      MusicMenuList list2 = null;
      try {
        list2 = JSONObject.parseObject(json2, MusicMenuList.class);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      if (list2 != null && TextUtils.equals("00", list2.getRespcode())) {
        if (list2.getObjson().size() > 0) {
          activity.prilaBexApplication.setMusicMenuList(list2.getObjson());
          activity.fmlist = list2.getObjson();
          activity.mSongListAdapter.setSongList(activity.fmlist);
        } else {
          activity.prilaBexApplication.setMusicMenuList(new ArrayList());
        }
      }
      else {
        activity.prilaBexApplication.setMusicMenuList(new ArrayList());
      }
      break;
    }
    // Collect result. On "00" the song id in tempCollectOptSongId is saved for the current user
    // and the icon changes; a database error is only logged, and the icon still changes. Otherwise
    // the server's respinfo is shown.
    case 3003:
    {
      String json3 = msg.getData().getString("result");
      MusicMenuOpt opt2 = JSONObject.parseObject(json3, MusicMenuOpt.class);
      if (TextUtils.equals("00", opt2.getRespcode())) {
        try {
          CollectedSongDao.getInstance(activity).save(activity.infoBean.getUserid(), activity.tempCollectOptSongId);
        } catch (DbException e) {
          e.printStackTrace();
        }
        activity.mCollect.setImageResource(2130837584);
      } else {
        ToastUtil.showCentered(activity, opt2.getRespinfo());
      }
      break;
    }
    // Uncollect result follows 3003, but deletes the user and song pair and sets the other icon.
    case 3004:
    {
      String json4 = msg.getData().getString("result");
      MusicMenuOpt opt3 = JSONObject.parseObject(json4, MusicMenuOpt.class);
      if (TextUtils.equals("00", opt3.getRespcode())) {
        try {
          CollectedSongDao.getInstance(activity).delete(activity.infoBean.getUserid(), activity.tempCollectOptSongId);
        } catch (DbException e) {
          e.printStackTrace();
        }
        activity.mCollect.setImageResource(2130838204);
      } else {
        ToastUtil.showCentered(activity, opt3.getRespinfo());
      }
      break;
    }
    default:
      break;
    }
  }
}
