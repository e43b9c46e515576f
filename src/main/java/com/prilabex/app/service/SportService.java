/*
 * Background service that counts steps and exchanges data with a Bluetooth device. On creation it
 * builds the step processor and Bluetooth detector and registers either the hardware step counter
 * or the accelerometer. It also wires Bluetooth connection utilities to its handler and starts a
 * scan thread. Sensor events flow into a StepNotifier and a StepAnalyzer, whose listeners dispatch
 * them, and clients register sport, function-state and Bluetooth-state listeners through the
 * binder. Pause and resume only unregister and re-register sensors, and unbinding stops the
 * service.
 */
package com.prilabex.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.step.AccelerometerStepListener;
import com.prilabex.app.listener.SportEventListener;
import com.prilabex.app.listener.SportStateListener;
import com.prilabex.app.step.StepAnalyzer;
import com.prilabex.app.step.StepNotifier;
import com.prilabex.app.step.StepSensorListener;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothDetector;
import com.prilabex.app.bluetooth.BluetoothDetectorListener;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.StepDataProcessor;

import java.util.ArrayList;

public class SportService extends Service{

	private final String simpleName = getClass().getSimpleName();

	private SportServiceBinder binder = new SportServiceBinder(this);
	/**
	 * The field is static and so shared by every instance; onDestroy reads it to decide whether to
	 * shut down the detector.
	 */
	static public ServiceType serviceType;
	/**
	 * 计步器
	 */
	StepDataProcessor stepCounter = null;

	SensorManager sensorManager;
	SensorEventListener sensorListener;
	Sensor stepSensor;
	/**
	 * 蓝牙检测
	 */
	BluetoothDetector bluetoothDetector;
	/**
	 * 蓝牙连接工具
	 */
	BluetoothConnectUtils bluetoothConnectUtils;

	private PowerManager.WakeLock wakeLock;

	/**
	 * 重新连接线程
	 */
	mThread_ReConnect reconnectThread=null;
	BluetoothScanThread scanThread;

	static BluetoothSportData lastSportData;

	/**
	 * Created lazily by setSportListener, so it stays null until the first registration.
	 */
	ArrayList<SportDataCallback> sportListeners;

	/**
	 * Created lazily by setPhoneAcceptDataListener, so it stays null until the first registration.
	 */
	ArrayList<FunctionStateListener> phoneAcceptDataListeners;

	// 分发计步事件
	private SportEventListener stepNotifierListener = new SportEventNotifier(this);//计步器数据
	// 分析判别运动状态
	private SportStateListener stepDetectorListener = new SportStateNotifier(this);//运动姿态
	// 分发计步事件
	private StepNotifier stepNotifier;//记步器通知
	// 分析判别运动状态
	private StepAnalyzer stepAnalyzer;
	// 蓝牙状态监听
	private ArrayList<BluetoothStateCallback> bluetoothStateListeners = new ArrayList<BluetoothStateCallback>();

	//蓝牙自己的通信类
	BluetoothDetectorListener bluetoothDetectorListener = new BluetoothSportCallback(this) ;

	boolean stepEnabled = false;
	/**
	 * Passed to BluetoothConnectUtils in onCreate, and mThread_ReConnect posts message 1080 to it.
	 */
	Handler handler = new SportServiceHandler(this);

	public BroadcastReceiver mReceiver = new SportServiceReceiver(this);

	public BroadcastReceiver mScreenOffReceiver = new ScreenOffReceiver(this);

	public SportService() {
		super();
	}


	/**
	 * 通知蓝牙状态
	 */
	final void notifyBluetoothState(int state) {
		// Listeners are called in registration order on the caller's thread.
		for (BluetoothStateCallback listener : bluetoothStateListeners) {
			listener.bluetoothState(state);
		}
	}

	/**
	 * 注册传感器
	 */
	final void registerSensors() {
		// Each call builds a new notifier and analyzer and attaches the service's listeners, so
		// sensors always feed the latest pair.
		stepNotifier = new StepNotifier();
		stepNotifier.addListener(stepNotifierListener);

		stepAnalyzer = new StepAnalyzer();
		stepAnalyzer.addListener(stepDetectorListener);

		try {//android4.4以上
			if(Build.VERSION.SDK_INT >= 19)
			{
				stepSensor = sensorManager.getDefaultSensor(19);//19为计步器

				// The step detector and step counter share one listener. If the device has no step
				// counter, or any call here throws, stepSensor ends up null and the accelerometer
				// fallback below runs.
				if (stepSensor != null) {

					StepSensorListener stepSensorListener = new StepSensorListener ();
					stepSensorListener.addStepListener(stepNotifier);
					stepSensorListener.addStateListener(stepAnalyzer);

					sensorListener = stepSensorListener;
					sensorManager.registerListener(sensorListener,sensorManager.getDefaultSensor(18),
							SensorManager.SENSOR_DELAY_NORMAL);//18为步行检测器
					sensorManager.registerListener(sensorListener, stepSensor,
							SensorManager.SENSOR_DELAY_NORMAL);//Delay 刷新频率

				}
			}
		} catch (Exception e) {
			stepSensor = null;
		}

		// The fallback feeds the accelerometer to AccelerometerStepListener, which drives the same
		// notifier and analyzer.
		if (stepSensor == null) {
			LogUtil.error("<<<系统不支持计步传感器>>>");
			stepSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

			AccelerometerStepListener accelerometerListener = new AccelerometerStepListener();
			accelerometerListener.addStepListener(stepNotifier);
			accelerometerListener.addStateListener(stepAnalyzer);

			sensorListener = accelerometerListener;
			sensorManager.registerListener(sensorListener, stepSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * 移除传感器
	 */
	final void unregisterSensors() {
		// Failures are only logged, so callers such as onCreate, which unregisters before the
		// first registration, continue regardless.
		try {
			sensorManager.unregisterListener(sensorListener);
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public void acquireWakeLock(Context context){
		// The lock is acquired at most once; further calls do nothing until releaseWakeLock clears
		// the field.
		if(wakeLock==null){
			PowerManager powerManager=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakeLock=powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.PARTIAL_WAKE_LOCK, "sportService");
			if(wakeLock!=null)
				wakeLock.acquire();
		}
	}

	public void addBluetoothStateListener(
			BluetoothStateCallback listener) {
		if (bluetoothStateListeners == null) {
			bluetoothStateListeners = new ArrayList<BluetoothStateCallback>();
		}
		bluetoothStateListeners.add(listener);

	}

	public void changeBluetoothName(String bluetoothName){
		sendMessageToBluetooth(AnalyseAndSendData.getInstance()
				.getSendBluetoothData().buildChangeNameData(bluetoothName));
	}

	public void changePeiDaiFangDiuOnOrOff(String state, int peidaiQR){
		sendMessageToBluetooth(AnalyseAndSendData.getInstance()
				.getSendBluetoothData().buildPeiDaiFangDiuData(state, peidaiQR));
	}

	public void getBluetoothState(){
		if (bluetoothConnectUtils != null) {
			bluetoothConnectUtils.checkBluetoothEnable();
		}
	}

	public StepNotifier getmStepNotifier() {
		return stepNotifier;
	}

	public void initStepCount(){
		if(stepCounter != null){
			stepCounter.reset();
		}
	}

	/**
	 * 尝试重新连接蓝牙设备
	 */
	public void isReConnectDevice() {
		// Creates a detector only when none exists, then re-registers sensors the same way resume
		// does.
		if (bluetoothDetector == null) {
			bluetoothDetector = new BluetoothDetector(this);
			bluetoothDetector.setDetectorListener(bluetoothDetectorListener);
		}
		LogUtil.debugAt(simpleName, "onCreate()", "use sensor");
		unregisterSensors();//先清除
		registerSensors();//注册传感器
	}

	//bind就去调这
	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.debugAt(simpleName, "onBind()", "onBind service");

		// Every client receives the same binder instance.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debugAt(simpleName, "onCreate()", "create service");

		if (stepCounter == null) {
			stepCounter = new StepDataProcessor();
		}
		// Any previous detector is shut down before it is replaced.
		if (bluetoothDetector != null) {
			bluetoothDetector.shutdown();
		}
		bluetoothDetector = new BluetoothDetector(this);
		bluetoothDetector.setDetectorListener(bluetoothDetectorListener);
		LogUtil.debugAt(simpleName, "onCreate()", "use sensor");

		// registerSensors uses sensorManager for every lookup, so it must be set first.
		sensorManager = (SensorManager) this
				.getSystemService(SENSOR_SERVICE);

		unregisterSensors();//先清除
		registerSensors();//注册传感器

		bluetoothConnectUtils = new BluetoothConnectUtils(getApplicationContext(), handler);
		bluetoothConnectUtils.registerBoradcastReceiver();
		scanThread = new BluetoothScanThread(SportService.this);
		scanThread.start();

	}

	@Override
	public void onDestroy() {
		//关闭所有的连接
		android.util.Log.e("sportService","onDestroy");

		LogUtil.debugAt(simpleName, "onDestroy()", "destory service");

		// Both branches unregister sensors; only a non-Sensor type also shuts down the detector.
		if (serviceType == ServiceType.Sensor) {
			unregisterSensors();
		} else {
			unregisterSensors();
			if (bluetoothDetector != null) {
				bluetoothDetector.shutdown();
			}
		}

		// bluetoothConnectUtils and scanThread are created in onCreate, so this relies on onCreate
		// having run.
		bluetoothConnectUtils.closeProfileProxy();
		scanThread.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.debugAt(simpleName, "onUnbind()", "onUnbind service");
		// stopSelf ends the service as soon as a client unbinds, instead of leaving it running as
		// a started service.
		stopSelf();
		return super.onUnbind(intent);
	}

	/**
	 * 暂停运动：停止计步
	 */
	public void pause() {
		unregisterSensors();
	}

	public void releaseWakeLock(){
		if(wakeLock!=null){
			wakeLock.release();
			wakeLock=null;
		}
	}

	public void removePhoneAcceptDataListener(
			FunctionStateListener listener) {
		phoneAcceptDataListeners.remove(listener);
	}

	public void removeSportListener(SportDataCallback listener) {
		sportListeners.remove(listener);
	}

	/**
	 * 继续运动：重新注册计步传感器（步数接着累计）
	 */
	public void resume() {
		unregisterSensors();
		registerSensors();
	}

	public void selectFunctionState(){
		sendMessageToBluetooth(AnalyseAndSendData.getInstance()
				.getSendBluetoothData().buildSelectFunctionStateData("\0", "\0"));
	}

	/**
	 * bluetoothDetector is set in onCreate, so messages can be sent any time after creation.
	 */
	public void sendMessageToBluetooth(String message) {
		bluetoothDetector.sendMessageHandle(message);
	}

	public void setPhoneAcceptDataListener(
			FunctionStateListener listener) {
		// Duplicates are skipped, using equals through indexOf.
		if (phoneAcceptDataListeners == null) {
			phoneAcceptDataListeners = new ArrayList<FunctionStateListener>();
			phoneAcceptDataListeners.add(listener);
		} else {
			if (phoneAcceptDataListeners.indexOf(listener) < 0) {
				phoneAcceptDataListeners.add(listener);
			}
		}
	}

	public void setSportListener(SportDataCallback listener) {
		if (sportListeners == null) {
			sportListeners = new ArrayList();
			sportListeners.add(listener);
		} else {
			if (sportListeners.indexOf(listener) < 0) {
				sportListeners.add(listener);
			}
		}
	}

	/**
	 * Ignored until onCreate has created stepCounter.
	 */
	public void setStepCount(int stepCount){
		if(stepCounter != null){
			stepCounter.setStepCount(stepCount);
		}
	}
}
