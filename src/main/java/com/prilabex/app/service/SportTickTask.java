/*
 * Runs once per second on SportDataService's uiHandler while NewSportActivity.ispuse is set. Each
 * tick formats the elapsed time and appends step rate, temperature, speed, heart rate, pace,
 * distance, calories and steps to the service's lists. It smooths step rate and per-tick distance
 * through their windows and posts UI messages unless the activity is in the background. It then
 * posts service.timeTask at the next whole second and sends a SportDataBean to the application
 * handler. The else branch posts nothing and only recomputes indexaaa.
 */
package com.prilabex.app.service;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.basebean.SportDataBean;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

class SportTickTask implements Runnable {
    /** 指定所属的外部类 */
    final SportDataService service;

    /** 与计时相关的变量 */
    private long lastTempTimelong;

    SportTickTask(SportDataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (NewSportActivity.ispuse) {
            // Elapsed time is wall time since startTime, plus indexaaa and sportedTime.
            service.timeText = service.showTimeCount(System.currentTimeMillis() - service.startTime + service.indexaaa + NewSportActivity.sportedTime);
            if (!NewSportActivity.isInBackground) {
                service.sendMessage(1019, 0, 0, service.timeText);
            }
            // A zero is pushed when no new rate arrived this second, so the average falls toward
            // zero once updates stop.
            if (service.hasNewStepRate) {
                service.stepRateWindow.push(Integer.valueOf(service.stepRate));
            } else {
                service.stepRateWindow.push(Integer.valueOf(0));
            }
            // The window average replaces the step rate only while no Bluetooth link is open.
            if (!BluetoothMsg.isOpen) {
                service.setStepRate(service.getStepRateAvg());
            }
            service.hasNewStepRate = false;
            service.stepRateList.add(Integer.valueOf(service.stepRate));
            service.temperatureList.add(Double.valueOf(service.temperature));
            double speed;
            if (NewSportActivity.sportMode.equals("in")) {
                // For example, stepRate 120 with calculateByLevel 75 gives 120×75/100/60×3.6 =
                // 5.4.
                speed = service.stepRate * SportChartUtils.calculateByLevel(service.stepRate, NewSportActivity.heightpople) / 100.0 / 60.0 * 3.6;
                speed = DataFormatUtils.getInstance().formatDouble(speed);
            } else {
                speed = service.lastSpeed;
            }
            service.sendMessage(1022, service.stepRate, 0, null);
            service.speedList.add(Double.valueOf(speed));
            service.heartRateList.add(Integer.valueOf(service.heartRate));
            // This is the distance added since the last tick. For example, totalDistance 1250
            // against pendingDistance 1.24 gives 0.01. A negative result becomes 0.
            double peisu = service.totalDistance * 0.001 - service.pendingDistance;
            peisu = peisu <= 0.0 ? 0 : peisu;
            service.peisuWindow.push(Double.valueOf(peisu));
            service.setPspeed(service.getPeisuAvg());
            if (service.stepRate > 0) {
                // For example, rate 100 and level 80 give 1000/100×0.8 = 8.0. A result above 100
                // or not positive becomes 60.99.
                service.pace = 1000.0 / service.stepRate * (SportChartUtils.calculateByLevel(service.stepRate, NewSportActivity.heightpople) / 100.0);
                service.pace = DataFormatUtils.getInstance().formatDouble(service.pace);
                if ((service.pace > 100) || (service.pace <= 0.0)) {
                    service.pace = 60.99;
                }
            } else {
                service.pace = 0.0;
            }
            if (!NewSportActivity.isInBackground) {
                service.sendMessage(1020, service.pace);
                service.sendMessage(1007);
            }
            service.paceList.add(Double.valueOf(service.pace));
            // This is the baseline for the next tick's difference, so it must be set after that
            // difference is computed.
            service.pendingDistance = service.totalDistance * 0.001;
            service.danceList.add(Double.valueOf(DataFormatUtils.getInstance().formatDouble(service.pendingDistance)));
            service.kcalList.add(Double.valueOf(NewSportActivity.calorie));
            service.stepList.add(Integer.valueOf(service.currentSteps));
            // 每多跑完 typeDate 公里，记录一次这一段所用的时间
            double distance = service.preferences.getInt("typeDate") * service.tickCount;
            if ((service.totalDistance * 0.001 - distance >= service.preferences.getInt("typeDate")) && (service.preferences.getInt("typeDate") > 0)) {
                service.tickCount += 1;
                service.elapsedTime = SportDataService.tempTimelong - lastTempTimelong;
                lastTempTimelong = SportDataService.tempTimelong;
            }
            if (service.preferences.getBoolean("speakSwitch")) {
                // isRunning makes the goal message go out once, and until then announceProgress
                // runs on every tick.
                if ((service.totalDistance * 0.001 > service.resultBean.getAlldistance()) && (service.preferences.getInt("speakMode") == 2) && (!service.isRunning)) {
                    if ((SportDataService.tempTimelong / 1000) < service.resultBean.getDuration()) {
                        String content = service.serviceContext.getResources().getString(R.string.Excellent);
                        service.sendMessage(1008, content);
                    } else {
                        String content = service.serviceContext.getResources().getString(R.string.Excellent);
                        service.sendMessage(1008, content);
                    }
                    service.isRunning = true;
                } else {
                    service.announceProgress();
                }
            }
            // 对齐到下一个整秒再次执行
            long next = SystemClock.uptimeMillis();
            // Rounds uptime up to the next multiple of 1000. For example, 12345 becomes 13000, and
            // exactly 13000 becomes 14000.
            next = next + (1000 - next % 1000);
            service.uiHandler.postAtTime(service.timeTask, next);
            // For a time goal, 1016 carries the elapsed milliseconds only until
            // sportDestinationTime is passed.
            if (service.preferences.getString("sportDestination").equals("mubiao_time")) {
                long time = System.currentTimeMillis() - service.startTime + service.indexaaa;
                if (time <= service.preferences.getLong("sportDestinationTime")) {
                    long timedata = System.currentTimeMillis() - service.startTime + service.indexaaa;
                    service.sendMessage(1016, timedata);
                }
            }
            Handler mHandler = ((MyApplication) service.getApplication()).getHandler();
            // When the application handler is null, the summary bean is skipped.
            if (mHandler != null) {
                Message msg = Message.obtain();
                msg.what = 1000;
                SportDataBean sportDataBean = new SportDataBean();
                sportDataBean.setCurrentDistance(DataFormatUtils.getInstance().formatDouble(service.totalDistance * 0.001));
                sportDataBean.setPeisu(DataFormatUtils.getInstance().peisuFormatShow(service.serviceContext, service.pace, false));
                sportDataBean.setSportTime(service.timeText);
                sportDataBean.setHeartRate(service.heartRate + "");
                msg.obj = sportDataBean;
                mHandler.sendMessage(msg);
            }
        } else {
            // With indexaaa set this way, sportedTime cancels out on the next active tick. The
            // elapsed time then becomes now − startTime + tempTimelong.
            service.indexaaa = SportDataService.tempTimelong - NewSportActivity.sportedTime;
        }
    }
}
