/*
 * Pairing reminder page that tells the user to turn on Bluetooth or shows that an accessory is
 * being searched for. A receiver listens for the custom "buletoothstate" broadcast and turns each
 * one into a message code. It posts that code to mHandler, and mHandler updates the text, icon and
 * animation on the main thread, or moves on to ComponentsActivity. BluetoothConnectUtils is also
 * given mHandler. Layout views are bound by ViewInjector in onCreate, which must run before any
 * handler message uses them.
 */
package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.CustomDialogBuilder;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 配对设备提醒页 （1提醒用户 开蓝牙功能，2查找配件中）
 */
public class DeviceFindActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_go_guanwang)
    private TextView tv_go_guanwang;

    @ViewInject(R.id.tv_back)
    private TextView tv_back;

    /**
     * Set only in startAnimantion, from whatever drawable the image view holds after its resource
     * is replaced.
     */
    private AnimationDrawable animationDrawable;

    @ViewInject(R.id.iv_xinhao)
    ImageView iv_xinhao;

    @ViewInject(R.id.tv_device_tishi1)
    TextView tv_device_tishi1;

    @ViewInject(R.id.tv_device_tishi3)
    TextView tv_device_tishi3;

    Intent intent;

    private BluetoothConnectUtils mBluetoothConnectUtils;
    /**
     * Stays true until buletooth_r_Dialog first runs, so repeated Bluetooth-off messages show the
     * dialog at most once per activity instance.
     */
    boolean isFirst = true;
    private BroadcastReceiverMydevice mBroadcastReceiverMydevice; //蓝牙广播接收

    //handler msg
    private final int BULETOOTH_STATE_FALSE = 10001;//蓝牙关闭
    /**
     * These codes are shared between BroadcastReceiverMydevice, which posts them, and mHandler,
     * which switches on them.
     */
    private final int CONNECT_SECC = 10002; //连接成功
    private final int CONNECT_FAISE = 10003;//连接失败

    //init Dialog 蓝牙关闭
    final void buletooth_r_Dialog() {
        // Cancel only closes the dialog, while the settings button opens the system Bluetooth
        // settings screen.
        new CustomDialogBuilder(this)
                .setMessage(getResources().getString(R.string.info_pile_cannot_find_bluetooth))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                        startActivity(it);
                    }
                }).create().show();
        // Cleared as soon as the dialog is shown, whichever button the user later picks.
        isFirst = false;

    }

    //RECEIVE BULETOOTH_STATE BK MSG
    class BroadcastReceiverMydevice extends BroadcastReceiver {
        /**
         * Keeps the owning activity so onReceive can reach its mHandler.
         */
        final DeviceFindActivity activity;

        BroadcastReceiverMydevice(DeviceFindActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The "state" extra defaults to true when absent. For example, a broadcast with no
            // extra while BluetoothMsg.isOpen is false posts CONNECT_FAISE. The same broadcast
            // with isOpen true posts CONNECT_SECC, and an explicit false posts
            // BULETOOTH_STATE_FALSE.
            if ("buletoothstate".equals(intent.getAction())) {
                if (intent.getBooleanExtra("state", true)) {
                    if (!BluetoothMsg.isOpen) {
                        Message m2 = new Message();
                        m2.what = CONNECT_FAISE;
                        activity.mHandler.sendMessage(m2);
                    } else {
                        Message m = new Message();
                        m.what = CONNECT_SECC;
                        activity.mHandler.sendMessage(m);
                    }
                } else {
                    Message m = new Message();
                    m.what = BULETOOTH_STATE_FALSE;
                    activity.mHandler.sendMessage(m);
                }

            }
        }

    }

    //handler
    Handler mHandler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // activity, so these UI changes run on that thread even when messages come from the
        // receiver.
        @Override
        public void handleMessage(Message msg) {
            //只有本页面使用 定义how msg
            switch (msg.what) {
                //蓝牙关闭
                case BULETOOTH_STATE_FALSE:
                    tv_device_tishi1.setText(getResources().getString(R.string.device_need_bluetooth_open));
                    tv_device_tishi3.setVisibility(View.VISIBLE);
                    iv_xinhao.setImageResource(R.drawable.c1);
                    //Dialog
                    if (isFirst) {
                        buletooth_r_Dialog();
                    }
                    break;
                //连接成功
                case CONNECT_SECC:
                    // Success opens ComponentsActivity and finishes this page, so Back does not
                    // return here.
                    intent = new Intent(DeviceFindActivity.this, ComponentsActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                //连接失败
                case CONNECT_FAISE:
                    tv_device_tishi1.setText(getResources().getString(R.string.device_need_bluetooth_searching));
                    tv_device_tishi3.setVisibility(View.INVISIBLE);
                    // Every CONNECT_FAISE message replaces the image resource and restarts the
                    // animation from the new drawable.
                    startAnimantion();
                default:
                    break;
            }

        }
    };

    //init iv_xinhao anim
    final void startAnimantion() {

        // signal search animation drawable
        iv_xinhao.setImageResource(2130837583);
        // Get the drawable, which has been compiled to an AnimationDrawable object.
        animationDrawable = (AnimationDrawable) iv_xinhao.getDrawable();

        // Start the animation.
        animationDrawable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_find);
        // Injection has to come before the listener calls below, or the view fields would still be
        // null.
        ViewInjector.inject(this);


        //set onClick
        tv_go_guanwang.setOnClickListener(this);
        tv_back.setOnClickListener(this);

        //蓝牙广播接收
        mBroadcastReceiverMydevice = new BroadcastReceiverMydevice(this);
        // The filter's action string must match the one checked in onReceive, or no message is
        // ever posted.
        registerReceiver(mBroadcastReceiverMydevice, new IntentFilter(
                "buletoothstate"));

        //蓝牙连接
        mBluetoothConnectUtils = new BluetoothConnectUtils(getApplicationContext(), mHandler);
        // The utility receives the application context and the same mHandler, so anything it posts
        // goes through the switch above.
        mBluetoothConnectUtils.registerBoradcastReceiver();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Back just finishes the page, and the other text view hands the site address to any app
        // that handles ACTION_VIEW.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_go_guanwang:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                final String strUrl = "http://www.vendor-site.example";
                intent.setData(Uri.parse(strUrl));
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
