package com.prilabex.app.service;

import android.os.Binder;

/**
 * 由SportService创建，用于获取服务实例
 * <p>父类：Binder</p>
 */
public class SportServiceBinder extends Binder {
    /** 所属的SportService */
    final SportService service;

    /**
     * 通过构造方法获得对应的SportService
     * @param service SportService
     */
    public SportServiceBinder(SportService service) {
        this.service = service;
    }

    /**
     * 获得SportService
     * @return SportService
     */
    public SportService getService() {
        // Returns the instance given to the constructor, so a locally bound client can call the
        // service directly.
        return this.service;
    }
}
