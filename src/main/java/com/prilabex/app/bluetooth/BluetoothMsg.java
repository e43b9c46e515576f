package com.prilabex.app.bluetooth;

import java.util.HashSet;
import java.util.Set;

/**
 * 耳机连接状态
 */
public class BluetoothMsg {
	/** 当前耳机的蓝牙地址 */
	public static String BlueToothAddress = null;
	/** 上次连接的耳机地址 */
	public static String lastblueToothAddress = null;
	/** 当前耳机的名称 */
	public static String BlueToothName = null;
	/** 与耳机的数据通道是否已打开 */
	public static volatile boolean isOpen = false;
	/** 找到过的耳机地址 */
	public static Set<String> mSet_mac = new HashSet<String>();
}
