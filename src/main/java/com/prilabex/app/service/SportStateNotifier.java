/*
 * Forwards each step rate from a SportStateListener callback to service.sportListeners through the
 * StepDataProcessor held on the service.
 */
package com.prilabex.app.service;

import com.prilabex.app.listener.SportStateListener;
import com.prilabex.app.utils.StepDataProcessor;

/**
 * 运动状态通知器
 * <p>收到回调后通过stepCounter把数值分发给sportListeners中的监听者</p>
 */
class SportStateNotifier implements SportStateListener {
    /** 指定所属的外部类 */
    final SportService service;

    /**
     * <p>通过构建方法指定本通知器要服务的外部类</p>
     * @param service 通知器要服务的外部类
     */
    SportStateNotifier(SportService service) {
        this.service = service;
    }

    /**
     * 实现SportStateListener的notifySecondary方法
     */
    @Override
    public void notifySecondary(int state) {
        // Whichever notifier or callback runs first creates the shared processor, and the others
        // reuse it.
        if (service.stepCounter == null) {
            service.stepCounter = new StepDataProcessor();
        }
        service.stepCounter.dispatchStepRate(service.sportListeners, state);
    }
}
