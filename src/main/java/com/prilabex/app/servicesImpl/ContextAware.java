/*
 * Lets a holder inject the Context an implementer needs before use.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;

public interface ContextAware {
    public void setContext(Context mContext);
}
