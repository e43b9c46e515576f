/*
 * Binder returned to clients of the player service; it holds the service instance so that a client
 * in the same process can call the service directly.
 */
package com.prilabex.app.service;

import android.os.Binder;

public class PlayerBinder extends Binder{
    final MediaPlayerService service;

    public PlayerBinder(MediaPlayerService service) {
        this.service = service;
    }

    /**
     * 获取service方法
     * @return MediaPlayerService
     */
    public MediaPlayerService getService() {
        return service;
    }

}
