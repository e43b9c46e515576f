package com.prilabex.app.listener;

/**
 * 计步事件监听：收到当前累计步数
 */
public interface SportEventListener {
    /**
     * @param step 累计步数
     */
    void notifyPrimary(int step);
}
