/*
 * Callback that MediaPlayerConnection invokes after it stores or clears the player service
 * reference.
 */
package com.prilabex.app.service;

public interface ServiceConnectionCallback {

	void onServiceConnected();

	void onServiceDisconnected();
}
