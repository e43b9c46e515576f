/*
 * Tracks the binding to the player service. On connect it stores the service taken from the
 * PlayerBinder in the manager and then notifies the manager's optional listener. On disconnect it
 * clears the reference before notifying, so the listener already sees a null service.
 */
package com.prilabex.app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MediaPlayerConnection implements ServiceConnection{
    final MediaPlayerManager manager;
    MediaPlayerConnection(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the bound service to return a PlayerBinder; any other binder type
        // throws ClassCastException.
        manager.service = ((PlayerBinder) service).getService();
        if(manager.connectionListener!=null){
            manager.connectionListener.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
        if(manager.connectionListener!=null){
            manager.connectionListener.onServiceDisconnected();
        }
    }

}
