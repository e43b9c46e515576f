/*
 * Main-thread handler that turns sport-session events into UI updates on NewSportActivity: heart
 * rate and band battery, Bluetooth states, distance, calorie and time progress, map drawing, music
 * list loading and the end-of-run handoff. The case is chosen by msg.what. Most cases read msg.obj
 * as a String, Double, list or result bean, while arg1 carries a status code or step rate. Every
 * message first copies SportDataService's static locationList into the activity, so the map cases
 * index into the newest shared track. The distance and calorie goal cases post follow-up messages
 * 1013 and 1017 through activity.mHandler, which set goal progress in a second step.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.MusicMenuListDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.SportDataService;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class NewSportActivityMessageHandler extends Handler {

    final NewSportActivity activity;

    @Override
    public void handleMessage(Message msg) {
        // arg1 is read as a status only by case 10011; the step-rate case reads msg.arg1 directly.
        int obj = msg.arg1;
        activity.locationList = SportDataService.locationList;
        switch (msg.what) {
            case 1001: {
                Log.i("params", "\u5FC3\u7387" + msg.obj.toString());
                // Heart rate arrives as text in msg.obj; an empty or "0" value skips this block
                // and falls to the reset code below.
                if (!TextUtils.isEmpty(msg.obj.toString()) && !"0".equals(msg.obj.toString())) {
                    // Heart rate zones as fractions of the maximum heart rate (220 - age)
                    int agetwo = 220 - Integer.valueOf(NewSportActivity.infoBean.getAge()).intValue();
                    activity.tv_new_sport_xinlv_two.setText(msg.obj.toString());
                    activity.tv_new_sport_xinlv.setText(msg.obj.toString());
                    activity.tv_new_sport_xinlv_danwei_two.setVisibility(View.VISIBLE);
                    // Precondition: the age must be a numeric string, or Integer.valueOf throws.
                    // Example with age 30, agetwo 190: 94 bpm is state1 (below 95), 120 is state3
                    // (114 to below 133), and 171 or more is state6.
                    if (Integer.valueOf(msg.obj.toString()).intValue() < agetwo * 0.5) {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state1));
                    } else if (Integer.valueOf(msg.obj.toString()).intValue() >= agetwo * 0.5 && Integer.valueOf(msg.obj.toString()).intValue() < agetwo * 0.6) {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state2));
                    } else if (Integer.valueOf(msg.obj.toString()).intValue() >= agetwo * 0.6 && Integer.valueOf(msg.obj.toString()).intValue() < agetwo * 0.7) {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state3));
                    } else if (Integer.valueOf(msg.obj.toString()).intValue() >= agetwo * 0.7 && Integer.valueOf(msg.obj.toString()).intValue() < agetwo * 0.8) {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state4));
                    } else if (Integer.valueOf(msg.obj.toString()).intValue() >= agetwo * 0.8 && Integer.valueOf(msg.obj.toString()).intValue() < agetwo * 0.9) {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state5));
                    } else {
                        activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.sport_state6));
                    }
                    // Spoken zone feedback happens only when the speakHeartRate preference is on,
                    // and it uses the activity's own zone setting.
                    if (activity.sharedPreferencesHelper.getBoolean("speakHeartRate")) {
                        activity.heraAreaReport(activity.heartRateAreaSetting, Integer.valueOf(msg.obj.toString()));
                    }
                    // times counts non-zero readings. On every 300th reading, a spoken warning
                    // plays if a positive limit is set and exceeded, then the counter restarts at
                    // 0.
                    activity.times = activity.times + 1;
                    if (activity.times == 300) {
                        if (activity.heartRateLimit > 0 && Integer.valueOf(msg.obj.toString()).intValue() > activity.heartRateLimit) {
                            activity.ttsSpeaking(activity.getResources().getString(R.string.string_sport_s7) + activity.heartRateLimit + "\uFF0C" + activity.getResources().getString(R.string.string_sport_s8) + "\u3002");
                        }
                        activity.times = 0;
                    }
                    break;
                }
                // Reached for an empty or "0" reading: clears both heart-rate views, hides the
                // unit and shows the no-data status.
                activity.tv_new_sport_xinlv_two.setText("--");
                activity.tv_new_sport_xinlv.setText("--");
                activity.tv_new_sport_xinlv_danwei_two.setVisibility(View.GONE);
                activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.string_component_s3));
                break;
            }
            case 1002: {
                Log.i("params", "\u7535\u91CF" + msg.obj);
                // Battery text that reads "true" or "false" is skipped; any other non-empty text
                // must parse as a float, or parseFloat throws. A valid value also stops the scan
                // animation and restores the play background.
                if (!TextUtils.isEmpty("" + msg.obj) && !"false".equals("" + msg.obj) && !"true".equals("" + msg.obj)) {
                    activity.new_sport_Dh.setmValue(Float.parseFloat("" + msg.obj));
                    activity.iv_content_turn.clearAnimation();
                    activity.iv_content_turn.setImageResource(R.drawable.sport_above_play_bg);
                }
                break;
            }
            case 1003: {
                // Music setup that depends on the network runs only when nothing is already
                // playing; its exceptions are printed and swallowed.
                activity.isFirstRun = 1;
                if (!NewSportActivity.mediaPlayerManager.hasPlaying()) {
                    try {
                        activity.networkStateOperate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1004: {
                List<MusicMenu> fmlist = new ArrayList<>();
                fmlist = MusicMenuListDao.getInstance(activity).findAll();
                if (fmlist != null && fmlist.size() > 0) {
                    // Use the first music menu that has downloaded songs
                    for (int i = 0; i < fmlist.size(); i++) {
                        // The loop stops at the first non-null lookup, even an empty list. If no
                        // menu matches, songlist keeps its previous value.
                        if (DownloadedSongDao.getInstance(activity).findByFmid(fmlist.get(i).getMusicmenuid()) != null) {
                            activity.songlist = DownloadedSongDao.getInstance(activity).findByFmid(fmlist.get(i).getMusicmenuid());
                            break;
                        }
                    }
                }
                if (activity.songlist != null && activity.songlist.size() > 0) {
                    activity.initMusicData();
                }
                break;
            }
            case NewSportActivity.DRAW_MAP_START:
                // Centres on the newest point and marks the start at the oldest one; locationList
                // must be non-empty, or get throws.
                activity.move2LocationPoint(activity.locationList.get(activity.locationList.size() - 1));
                activity.drawStart(activity.locationList.get(0));
                break;
            case NewSportActivity.SHOW_CACHE_DATA: {
                // Cached distance arrives as a Double. The track is redrawn only when sportMode is
                // "out".
                activity.mDistance = ((Double) msg.obj).doubleValue();
                activity.calculateSportData(activity.mDistance);
                if (NewSportActivity.sportMode.equals("out")) {
                    activity.drawTrack();
                }
                break;
            }
            case NewSportActivity.CALCULATE_SPORT_DATA:
                activity.calculateSportData(activity.mDistance);
                break;
            case NewSportActivity.TEXT_TO_SPEECH: {
                String msg_all = "" + msg.obj;
                activity.ttsSpeaking(msg_all);
                break;
            }
            case NewSportActivity.MOVE_LOCATION_POINT:
                activity.move2LocationPoint(activity.locationList.get(activity.locationList.size() - 1));
                break;
            case NewSportActivity.DRAW_MAP_TRACK: {
                // obj is a dash-separated String whose second field is the distance, so "a-1.25"
                // sets mDistance to 1.25. The my-location marker and camera then move to the
                // newest point before the track is redrawn.
                String[] msgDis = ((String) msg.obj).split("-");
                activity.mDistance = Double.parseDouble(msgDis[1]);
                activity.calculateSportData(activity.mDistance);
                BDLocation locData = activity.locationList.get(activity.locationList.size() - 1);
                MyLocationData locDataOther = (new MyLocationData.Builder()).accuracy(locData.getRadius()).latitude(locData.getLatitude()).longitude(locData.getLongitude()).build();
                activity.mvMapView.getMap().setMyLocationData(locDataOther);
                activity.move2LocationPoint(locData);
                activity.drawTrack();
                break;
            }
            case NewSportActivity.MSG_DISTANCE_CHANGE: {
                double stepRate = ((Double) msg.obj).doubleValue();
                break;
            }
            case NewSportActivity.MSG_DISTANCE_CHANGE_index: {
                double distance = ((Double) msg.obj).doubleValue();
                // Applies only to a distance goal. While the distance is at or below the goal, a
                // positive distance is formatted and reposted as 1013. 1013 casts obj to Double,
                // so that value must stay a boxed double.
                if (activity.sharedPreferencesHelper.getString("sportDestination").equals("mubiao_juli") && distance <= activity.sharedPreferencesHelper.getFloat("sportDestinationDistance")) {
                    Message mes = activity.mHandler.obtainMessage(1013);
                    if (distance > 0.0D) {
                        DataFormatUtils.getInstance();
                        mes.obj = DataFormatUtils.formatDouble(distance);
                        activity.mHandler.sendMessage(mes);
                    }
                }
                break;
            }
            case 1013: {
                double distanceaa = (Double) msg.obj;
                // Progress updates only while the remaining goal distance is zero or more;
                // setPress takes the current value and the goal and returns the progress stored in
                // pro.
                if (activity.sharedPreferencesHelper.getFloat("sportDestinationDistance") - distanceaa >= 0.0D) {
                    String content = "" + (activity.sharedPreferencesHelper.getFloat("sportDestinationDistance") - distanceaa);
                    activity.pro = activity.setPress(distanceaa, activity.sharedPreferencesHelper.getFloat("sportDestinationDistance"));
                }
                break;
            }
            case 1014: {
                activity.mDistance = ((Double) msg.obj).doubleValue();
                // 1014 measures progress against a fixed total of 500 rather than a stored goal.
                activity.pro = activity.setPress(activity.mDistance, 500);
                break;
            }
            case NewSportActivity.MSG_CAlORIE_CHANGE:
                NewSportActivity.calorie = ((Double) msg.obj).doubleValue();
                // The calorie goal mirrors the distance goal. While calories are at or below
                // sportDestinationCalorie they are reposted as 1017, which sets progress against
                // that goal. The static calorie field is updated even when no goal applies.
                if (activity.sharedPreferencesHelper.getString("sportDestination").equals("mubiao_kaluli") && NewSportActivity.calorie <= activity.sharedPreferencesHelper.getInt("sportDestinationCalorie")) {
                    Message messagea = activity.mHandler.obtainMessage(1017);
                    messagea.obj = NewSportActivity.calorie;
                    activity.mHandler.sendMessage(messagea);
                }
                break;
            case 1017: {
                NewSportActivity.calorie = ((Double) msg.obj).doubleValue();
                activity.pro = activity.setPress(NewSportActivity.calorie, activity.sharedPreferencesHelper.getInt("sportDestinationCalorie"));
                break;
            }
            case NewSportActivity.MSG_PP_CHANGE: {
                String distance1 = msg.obj.toString();
                break;
            }
            case NewSportActivity.MSG_TIME_CHANGE: {
                activity.content = msg.obj.toString();
                activity.tv_new_sport_shichang.setText(activity.content);
                break;
            }
            case NewSportActivity.MSG_PEISU_CHANGE: {
                DataFormatUtils.getInstance();
                // Pace arrives as a Double and is formatted by peisuFormatShow before being shown.
                String pace_format = DataFormatUtils.peisuFormatShow(activity, (Double) msg.obj, false);
                activity.tv_new_sport_peisu.setText(pace_format);
                break;
            }
            case NewSportActivity.PROCESS_SPORT_DATA: {
                // Ending a run pauses music and records the paused state before this screen is
                // left.
                NewSportActivity.mediaPlayerManager.pause();
                activity.musicPlayStatus = MediaPlayerManager.STATE_PAUSE;
                Intent mIntent_end;
                SportResultBean itemA = (SportResultBean) msg.obj;
                mIntent_end = new Intent();
                // Too short a run is not saved
                if (itemA.getAlldistance() < 0.095D) {
                    // The threshold compares against getAlldistance in its own unit. This path
                    // uploads nothing and leaves every stored total untouched.
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.string_sport_s15), Toast.LENGTH_SHORT).show();
                    mIntent_end.setClass(activity, MainActivity.class);
                    activity.startActivity(mIntent_end);
                    activity.finish();
                    break;
                }
                // The run is uploaded before the local totals are updated, and the bean is kept on
                // the application object as srb.
                SportDataUploadUtil.getInstance().uploadSportData(itemA, false);
                MyApplication.isSporting = false;
                activity.prilaBexApplication.srb = itemA;
                DecimalFormat df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                String lastTotalDistance = activity.sharedPreferencesHelper.getString("totalDistance");
                // Running totals are stored as strings in preferences, and a missing value counts
                // as 0. For example, a stored "12.50" plus a 3.214 run gives 15.714, saved as
                // "15.71" with US digits.
                double totalDistance = Float.valueOf(TextUtils.isEmpty(lastTotalDistance) ? "0" : lastTotalDistance).floatValue() + itemA.getAlldistance();
                activity.sharedPreferencesHelper.putString("totalDistance", df2.format(totalDistance));
                lastTotalDistance = activity.sharedPreferencesHelper.getString("distanceCount");
                // distanceCount rises by one for each run that reaches this point.
                int distanceC = Integer.parseInt(TextUtils.isEmpty(lastTotalDistance) ? "0" : lastTotalDistance);
                distanceC++;
                activity.sharedPreferencesHelper.putString("distanceCount", "" + distanceC);
                lastTotalDistance = activity.sharedPreferencesHelper.getString("maxDistance");
                double maxDistance = Double.parseDouble(TextUtils.isEmpty(lastTotalDistance) ? "0" : lastTotalDistance);
                double distance1 = itemA.getAlldistance();
                // new_sport_onstart flags a new longest run; a tie with the stored maximum does
                // not count.
                if (distance1 > maxDistance) {
                    Constants.new_sport_onstart = true;
                    activity.sharedPreferencesHelper.putString("maxDistance", df2.format(distance1));
                } else {
                    Constants.new_sport_onstart = false;
                }
                mIntent_end.setClass(activity, HomeSportResultActivity.class);
                // isOutRun mirrors sportMode: "out" for an outdoor run, "in" for any other mode.
                if (NewSportActivity.sportMode.equals("out")) {
                    MyApplication.isOutRun = "out";
                } else {
                    MyApplication.isOutRun = "in";
                }
                // The result screen receives the saved run id, the user id and a flag showing that
                // it was not opened from history.
                mIntent_end.putExtra("itemId1", itemA.getId());
                mIntent_end.putExtra("userid", activity.userInfo.getUserid());
                mIntent_end.putExtra("IS_FROM_HISTORY", false);
                activity.startActivity(mIntent_end);
                activity.finish();
                break;
            }
            case NewSportActivity.MSG_STEP_RATE_CHANGE:
                LogUtil.debug("\u6B65\u9891\u6B65\u9891" + msg.arg1);
                // Step rate comes in arg1, not obj, and is stored on the application object.
                activity.myApplication.setStepRate(msg.arg1);
                break;
            case NewSportActivity.BLUETOOTH_CONNECTED: {
                Log.i("params", "\u5DF2\u8FDE\u63A5");
                break;
            }
            case NewSportActivity.BLUETOOTH_SAOMIAO: {
                Log.i("params", "\u84DD\u7259\u5F001----");
                Log.i("params", "\u6B63\u5728\u626B\u63CF1---");
                // The scanning, disabled and disconnected states each reset the battery to 0 and
                // the heart rate to "--". Scanning and disconnected start the pulsing scan
                // animation, while disabled stops it and asks the user to turn Bluetooth on.
                activity.new_sport_Dh.setmValue(0.0F);
                activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.new_sport_saomiao));
                activity.tv_new_sport_xinlv_two.setText("--");
                activity.tv_new_sport_xinlv.setText("--");
                activity.tv_new_sport_xinlv_danwei_two.setVisibility(View.GONE);
                activity.iv_content_turn.setImageResource(R.drawable.sport_above_scan_bg);
                activity.iv_content_turn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale_big));
                break;
            }
            case NewSportActivity.BLUETOOTH_DISABLE: {
                Log.i("params", "\u84DD\u7259\u51731----");
                activity.iv_content_turn.clearAnimation();
                activity.new_sport_Dh.setmValue(0.0F);
                activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.new_sport_open_bluetooth));
                activity.tv_new_sport_xinlv_two.setText("--");
                activity.tv_new_sport_xinlv.setText("--");
                activity.tv_new_sport_xinlv_danwei_two.setVisibility(View.GONE);
                activity.iv_content_turn.setImageResource(R.drawable.sport_above_play_bg);
                break;
            }
            case NewSportActivity.BLUETOOTH_DISCONNECTED: {
                Log.i("params", "\u6B63\u5728\u626B\u63CF1");
                activity.iv_content_turn.clearAnimation();
                activity.new_sport_Dh.setmValue(0.0F);
                activity.tv_new_sport_zhuangtai.setText(activity.getResources().getString(R.string.new_sport_saomiao));
                activity.tv_new_sport_xinlv_two.setText("--");
                activity.tv_new_sport_xinlv.setText("--");
                activity.tv_new_sport_xinlv_danwei_two.setVisibility(View.GONE);
                activity.iv_content_turn.setImageResource(R.drawable.sport_above_scan_bg);
                activity.iv_content_turn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale_big));
                // setPackage limits this action-based service intent to this app, which
                // startService requires from API 21 on; flag 1 is passed as an extra.
                Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
                intent.putExtra("flag", 1);
                intent.setPackage(activity.getPackageName());
                activity.startService(intent);
                break;
            }
            case 10002: {
                // Unchecked cast: obj must already be the music menu list.
                activity.fmlist = (List) msg.obj;
                break;
            }
            case 10011:
                // arg1 status: 0 means obj is the song list, and -2 means obj is a menu id whose
                // downloaded songs are loaded. Any other value shows an error toast.
                if (obj == 0) {
                    activity.songlist = (List) msg.obj;
                    activity.initMusicData();
                } else if (obj == -2) {
                    activity.songlist = DownloadedSongDao.getInstance(activity).findByFmid(Integer.parseInt(msg.obj.toString()));
                    if (activity.songlist != null && activity.songlist.size() > 0) {
                        activity.initMusicData();
                    }
                } else {
                    ToastUtil.showSingle(activity, activity.getResources().getString(R.string.string_sport_s6));
                }
                break;
            default:
                break;
        }
    }

    NewSportActivityMessageHandler(NewSportActivity activity) {
        super();
        this.activity = activity;
    }
}
