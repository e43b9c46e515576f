/*
 * Sets up two-way Messenger communication with the sport data service. On connection it wraps the
 * binder as the service's messenger and builds a second messenger on the activity's mHandler. It
 * then sends the activity's sport data bean with replyTo set, so the service can answer through
 * that handler. On disconnection only the service messenger is dropped.
 */
package com.prilabex.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class NewSportActivitySportDataConnection implements ServiceConnection {
    final NewSportActivity activity;

    NewSportActivitySportDataConnection(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        this.activity.serviceMesenger = new Messenger(binder);
        this.activity.activityMessenger = new Messenger(this.activity.mHandler);
        final Message message = new Message();
        // Code 10000 marks this first message, which carries the sport data bean in obj.
        message.what = 10000;
        message.obj = this.activity.sportDataBean;
        message.replyTo = this.activity.activityMessenger;
        try {
            this.activity.serviceMesenger.send(message);
        }
        catch (RemoteException e) {
            // A failed send is only logged. It is not retried, and the messenger fields stay set.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        // Once this is cleared, any later send through serviceMesenger must check for null.
        this.activity.serviceMesenger = null;
    }
}
