/*
 * Runnable posted by RuiPaoJoinCallback that shows the join result's respinfo as a single toast,
 * using the owning callback's service context. It reads nothing else from the result.
 */
package com.prilabex.app.servicesImpl;

import com.prilabex.app.model.JoinRuiPaoResultNetBean;
import com.prilabex.app.utils.ToastUtil;

class RuiPaoJoinToastTask implements Runnable {

    final RuiPaoJoinCallback owner;
    final JoinRuiPaoResultNetBean result;

    RuiPaoJoinToastTask(RuiPaoJoinCallback owner, JoinRuiPaoResultNetBean resultNetBean) {
        this.owner = owner;
        this.result = resultNetBean;

    }

    @Override
    public void run() {
        String respinfo = result.getRespinfo();
        ToastUtil.showSingle(owner.findServices.mContext, respinfo);
    }

}
