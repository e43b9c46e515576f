/*
 * Runnable posted by CustomMessageHandler for a custom push message: it records a click for the
 * message and shows its custom payload in a long toast.
 */
package com.prilabex.app;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTask implements Runnable{
    final CustomMessageHandler messageHandler;
    final UMessage message;
    final Context context;
    MessageClickTask(CustomMessageHandler messageHandler, UMessage message, Context context){
        this.messageHandler = messageHandler;
        this.message = message;
        this.context = context;
    }
    @Override
    public void run() {
        // The tracker is obtained with the application context, reached through the handler's
        // application field.
        UTrack.getInstance(messageHandler.application.getApplicationContext()).trackMsgClick(message);
        Toast.makeText(context, "demo_user" + message.custom,
                Toast.LENGTH_LONG).show();
    }
}
