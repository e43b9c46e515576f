/*
 * Wraps Handler.obtainMessage and sendToTarget in overloads that all funnel into the four-argument
 * sendMessage. arg2 is always 0, and an omitted arg1 or obj defaults to 0 or null.
 */
package com.prilabex.app.utils;

import android.os.Handler;

/**
 * 向 Handler 发送消息
 */
public class MessageUtils {

	public static void send(Handler handler, int what) {
		sendMessage(handler, what, 0, null);
	}

	public static void send(Handler handler, int what, Object obj) {
		sendMessage(handler, what, 0, obj);
	}

	public static void send(Handler handler, int what, int arg1, Object obj) {
		sendMessage(handler, what, arg1, obj);
	}

	public static void sendMessage(Handler handler, int what) {
		sendMessage(handler, what, 0, null);
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		sendMessage(handler, what, 0, obj);
	}

	public static void sendMessage(Handler handler, int what, int arg1, Object obj) {
		// The message is queued for the handler's own thread, and a null handler throws
		// NullPointerException here.
		handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
	}

	public static void sendMessageWithArg(Handler handler, int what, int arg1, Object obj) {
		sendMessage(handler, what, arg1, obj);
	}

	public static void postMessage(Handler handler, int what, String text) {
		sendMessage(handler, what, 0, text);
	}
}
