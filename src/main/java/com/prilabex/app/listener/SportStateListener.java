package com.prilabex.app.listener;

/**
 * 运动状态监听：收到当前步频（步/分钟）
 */
public interface SportStateListener {
    /**
     * @param state 步频，步/分钟
     */
    void notifySecondary(int state);
}
