/*
 * Keeps one headphone-unplug receiver per MediaPlayerService. register builds a receiver that
 * pauses that service on ACTION_AUDIO_BECOMING_NOISY and registers it with the service as context.
 * unregister looks the receiver up, removes it and unregisters it, so the two calls are meant to
 * be paired over the service's lifetime.
 */
package com.prilabex.app.pullview.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.prilabex.app.service.MediaPlayerService;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放服务的系统事件登记：耳机拔出时暂停播放
 */
public class EventRegistry {
	private static EventRegistry instance;
	/**
	 * Lets unregister find the exact receiver object that register handed to the system.
	 */
	private final Map<MediaPlayerService, BroadcastReceiver> receivers = new HashMap<MediaPlayerService, BroadcastReceiver>();

	public static synchronized EventRegistry getInstance() {
		if (instance == null) {
			instance = new EventRegistry();
		}
		return instance;
	}

	public void register(final MediaPlayerService service) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Captured service: each receiver pauses only the service it was created for.
				service.pause();
			}
		};
		// Stored before registering, so the map already holds the receiver once the system can
		// deliver to it.
		receivers.put(service, receiver);
		service.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
	}

	public void unregister(MediaPlayerService service) {
		BroadcastReceiver receiver = receivers.remove(service);
		// Null when the service was never registered or has already been unregistered, which makes
		// a repeated unregister do nothing.
		if (receiver != null) {
			service.unregisterReceiver(receiver);
		}
	}
}
