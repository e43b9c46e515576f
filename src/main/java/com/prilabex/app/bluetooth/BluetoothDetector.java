/*
 * Runs one background thread that opens an RFCOMM socket to the address in BluetoothMsg, feeds
 * each read to AnalyseAndSendData and posts each resulting BluetoothSportData to the listener on
 * the main thread. The readThread field is the single token of ownership: start sets it, shutdown
 * clears it, and the reader checks it after each blocking step. A thread that has been replaced or
 * shut down therefore exits without touching shared state. BluetoothMsg.isOpen is set only after a
 * successful connect and gates sendMessageHandle, which writes through the same socket on the
 * caller's thread.
 */
package com.prilabex.app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * 耳机数据通道：连接 BluetoothMsg.BlueToothAddress 的串口服务（RFCOMM），
 * 读到的数据交给 AnalyseAndSendData 解析后回调监听者，命令经 sendMessageHandle 发给耳机
 */
public class BluetoothDetector {

	/** 串口服务（SPP）UUID */
	static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final Context context;
	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread whichever thread read
	 * the data.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BluetoothDetectorListener detectorListener;

	/**
	 * Written under the object lock by the reader and by closeSocket; sendMessageHandle reads it
	 * once into a local.
	 */
	BluetoothSocket socket;
	/** 当前连接的读线程，断开后为null */
	private volatile Thread readThread;

	public BluetoothDetector(Context context) {
		this.context = context;
	}

	public void setDetectorListener(BluetoothDetectorListener listener) {
		this.detectorListener = listener;
	}

	/**
	 * 连接耳机并开始接收数据（已在连接时不重复连接）
	 */
	public synchronized void start() {
		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		final String address = BluetoothMsg.BlueToothAddress;
		// Returns quietly when a reader already exists, Bluetooth is absent, or the address is
		// empty or malformed, so calling start twice does not open a second connection.
		if (readThread != null || adapter == null || TextUtils.isEmpty(address)
				|| !BluetoothAdapter.checkBluetoothAddress(address)) {
			return;
		}
		readThread = new Thread(new Runnable() {
			@Override
			public void run() {
				connectAndRead(adapter.getRemoteDevice(address));
			}
		});
		readThread.start();
	}

	final void connectAndRead(BluetoothDevice device) {
		try {
			BluetoothSocket bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			synchronized (this) {
				// shutdown may have run while the socket was being created; in that case this
				// thread no longer owns the link and leaves without storing the socket.
				if (readThread != Thread.currentThread()) {
					return;
				}
				socket = bluetoothSocket;
			}
			// connect blocks outside the lock, so shutdown can still take the lock and close the
			// socket, which makes connect fail and lets this thread end.
			bluetoothSocket.connect();
			synchronized (this) {
				if (readThread != Thread.currentThread()) {
					return;
				}
				// The shared parser is reset before the first read of each new connection.
				AnalyseAndSendData.getInstance().reset();
				BluetoothMsg.isOpen = true;
			}
			LogUtil.debug("耳机数据通道已连接 " + device.getAddress());

			InputStream in = bluetoothSocket.getInputStream();
			byte[] buffer = new byte[256];
			int length;
			// The ownership check runs before each blocking read; a read that returns -1, or that
			// throws when the socket is closed, also ends the loop.
			while (readThread == Thread.currentThread() && (length = in.read(buffer)) != -1) {
				// The same buffer is reused on every read, so analyse must consume the first
				// length bytes before the next read overwrites them.
				List<BluetoothSportData> list = AnalyseAndSendData.getInstance().analyse(buffer, length);
				for (final BluetoothSportData sportData : list) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (detectorListener != null) {
								detectorListener.onSportDataReceived(sportData);
							}
						}
					});
				}
			}
		} catch (Exception e) {
			LogUtil.error("耳机数据通道：" + e.getMessage());
		}
		// isOpen is sampled here so that a disconnect callback is posted only when a connection
		// had actually been established.
		boolean wasOpen = BluetoothMsg.isOpen;
		synchronized (this) {
			if (readThread != Thread.currentThread()) {
				// 已由shutdown断开
				return;
			}
			readThread = null;
			closeSocket();
		}
		BluetoothMsg.isOpen = false;
		if (wasOpen) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (detectorListener != null) {
						detectorListener.onDeviceDisconnected();
					}
				}
			});
		}
	}

	/**
	 * 发命令给耳机
	 * @param message 命令串，每个字符一个字节
	 */
	public void sendMessageHandle(String message) {
		BluetoothSocket bluetoothSocket = socket;
		if (bluetoothSocket == null || !BluetoothMsg.isOpen || message == null) {
			return;
		}
		try {
			OutputStream out = bluetoothSocket.getOutputStream();
			out.write(message.getBytes("ISO-8859-1"));
			out.flush();
		} catch (IOException e) {
			LogUtil.error("发送到耳机失败：" + e.getMessage());
		}
	}

	/**
	 * 断开数据通道
	 */
	public synchronized void shutdown() {
		Thread thread = readThread;
		// Clearing readThread first tells the reader it no longer owns the link, so the reader
		// skips its own cleanup and the disconnect callback.
		readThread = null;
		closeSocket();
		if (thread != null) {
			thread.interrupt();
			// isOpen is cleared here only when a reader existed, and no onDeviceDisconnected is
			// posted for a shutdown.
			BluetoothMsg.isOpen = false;
		}
	}

	private void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}
}
