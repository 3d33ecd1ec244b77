/*
 * Bridges the app's EventBus and the shared SocketManager inside a started Android service.
 * Outgoing request events are checked for connectivity and reposted as TcpRequestEvent for
 * whichever subscriber sends them. Incoming SimpleResponse events that carry a push command are
 * parsed as AlertMsg and turned into system notifications, and some alert types post follow-up
 * SimpleRequest events onto the bus. onCreate registers with EventBus and builds the helpers;
 * onDestroy unregisters, then shuts down and closes the manager. On Android O and later, each
 * start command puts the service in the foreground.
 */
package com.lornelio.qizhi.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.AlertMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.event.TcpRequestEvent;
import com.lornelio.qizhi.data.event.WriteErrorEvent;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.AbstractRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketService extends Service {
    /**
     * The channel is created and the foreground notification is built with this same id, so the
     * two must stay equal.
     */
    public static final String ID = "channel_1";
    public static final String NAME = "BackgroundService";
    /**
     * Passed to startForeground, which does not accept an id of zero.
     */
    public static final int NOTICE_ID = 0x4a;
    private SocketManager socketManager;
    private String notifyTitle;
    private NotificationUtils notificationUtils;

    public SocketService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("Socket onCreate");
        // Registration sits outside the try, so it always happens and always matches the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // A failure here is only logged and leaves the fields null, which is why onDestroy
        // null-checks socketManager.
        try {
            socketManager = SocketManager.getInstance();
            notificationUtils = new NotificationUtils(this);
            notifyTitle = getResources().getString(R.string.app_name);
            notificationUtils.setDefaults(Notification.DEFAULT_ALL);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Socket start failed");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("Socket onStartCommand");
        // NotificationChannel and Notification.Builder(Context, String) exist only from API 26.
        // Below that level the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForeground();
        }
        // After the system kills the service, it recreates it and calls this method again,
        // possibly with a null intent. The intent is never read here.
        return START_STICKY;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Minimal importance keeps the persistent notification unobtrusive. Creating a channel
        // that already exists does not fail, so repeated start commands are harmless.
        NotificationChannel channel = new NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_MIN);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        manager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, ID)
                .setVibrate(new long[]{0})
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .build();
        // Called on every start command, so the same notice id is reused rather than stacked.
        startForeground(NOTICE_ID, notification);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("Socket onDestroy");
        EventBus.getDefault().unregister(this);
        if (socketManager != null) {
            try {
                // shutdown can be interrupted, but close sits after the catch, so it runs in both
                // outcomes.
                socketManager.shutdown();
            } catch (InterruptedException e) {
                LogUtils.e("Socket destroy failed");
            }
            socketManager.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWriteError(WriteErrorEvent event) {
        LogUtils.e("网络异常，请先检查网络", "onWriteError");
        ToastUtils.showShort(getString(R.string.net_error));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAcceptRequest(AbstractRequest request) {
        // While offline, the request is dropped with a toast rather than queued.
        if (!NetworkUtils.isConnected()) {
            LogUtils.e("网络异常，请先检查网络", "!NetworkUtils.isConnected()");
            ToastUtils.showShort(getString(R.string.net_error));
            return;
        }
        // Checks for a TcpRequestEvent subscriber first, so a request with no listener is logged
        // and discarded instead of posted to nobody.
        if (EventBus.getDefault().hasSubscriberForEvent(TcpRequestEvent.class)) {
            LogUtils.d("Socket post TcpRequestEvent " + request.getCommand());
            EventBus.getDefault().post(new TcpRequestEvent(request));
        } else {
            LogUtils.e("EventBus事件还未订阅", request.getCommand());
        }
    }

    /**
     * Runs on the main thread, where getString and the notification calls happen. The overload is
     * chosen by event type, not by name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptRequest(SimpleResponse response) {
        // A malformed push (null field, bad JSON, bad number, short IMEI) throws into the empty
        // catch. Only that one message is lost.
        try {
            // Plain replies to this app's own requests are ignored here; only push commands
            // continue.
            if (response.getCommand() == null || !response.getCommand().isPushCommand()) {
                return;
            }
            String data = response.map.get("data");
            LogUtils.d("服务器推送消息：" + data);
            AlertMsg msg = JSON.parseObject(data, AlertMsg.class);
            if (msg == null) {
                return;
            }
            // Token expiry triggers a status check before the receiver filter, so it fires even
            // when the alert names another user.
            if ("token_expired_alert".equals(msg.getAlertType())) {
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHECK_STATUS));
            }
            // Alerts addressed to anyone other than the stored user_id stop here. A null receiver
            // throws and is swallowed.
            if (!msg.getReceiver().equals(SPUtils.getInstance().getString("user_id"))) {
                return;
            }
            String notifyMessage;
            String bindedWatchName;
            // Each alert type passes its own first argument (0 to 4) to sendNotification. A null
            // alert type makes this switch throw, which the outer catch absorbs.
            switch (msg.getAlertType()) {
                case "enter_geofence_alert":
                    Geofence entergeo = JSON.parseObject(msg.getMessage(), Geofence.class);
                    notifyMessage = getString(R.string.watch_in_fence) + entergeo.getName();
                    notificationUtils.sendNotification(3, notifyTitle, notifyMessage, R.drawable.ico_new_msg);
                    break;
                case "leave_geofence_alert":
                    Geofence leavegeo = JSON.parseObject(msg.getMessage(), Geofence.class);
                    notifyMessage = getString(R.string.watch) + getString(R.string.watch_out_fence) + leavegeo.getName();
                    notificationUtils.sendNotification(2, notifyTitle, notifyMessage, R.drawable.ico_new_msg);
                    break;
                case "sos_alert":
                    Device sosDevice = JSON.parseObject(msg.getMessage(), Device.class);
                    if (!TextUtils.isEmpty(sosDevice.getNickName())) {
                        bindedWatchName = sosDevice.getNickName();
                    } else {
                        // Without a nickname, the watch is labelled by the last four IMEI
                        // characters, e.g. "860123456789012" gives "9012".
                        bindedWatchName = sosDevice.getImei().substring(sosDevice.getImei().length() - 4);
                    }
                    // The stored id has its "U" removed before comparing, e.g. "U1024" becomes
                    // 1024. A match means this user owns the watch; otherwise they only follow it.
                    if (sosDevice.getBindedUserId().intValue() == Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")).intValue()) {
                        notifyMessage = getString(R.string.alert_bind_watch) + bindedWatchName + getString(R.string.alert_sosing);
                    } else {
                        notifyMessage = getString(R.string.alert_follow_watch) + bindedWatchName + getString(R.string.alert_sosing);
                    }
                    notificationUtils.sendNotification(1, notifyTitle, notifyMessage, R.drawable.ico_new_msg);
                    break;
                case "unbind_alert":
                    Device unbindDevice = JSON.parseObject(msg.getMessage(), Device.class);
                    if (!TextUtils.isEmpty(unbindDevice.getNickName())) {
                        bindedWatchName = unbindDevice.getNickName();
                    } else {
                        bindedWatchName = unbindDevice.getImei().substring(unbindDevice.getImei().length() - 4);
                    }
                    // Same ownership check as the SOS case, so the text says whether a bound or a
                    // followed watch was unbound.
                    if (unbindDevice.getBindedUserId().intValue() == Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")).intValue()) {
                        notifyMessage = getString(R.string.alert_bind_watch) + bindedWatchName + getString(R.string.alert_unbinded);
                    } else {
                        notifyMessage = getString(R.string.alert_follow_watch) + bindedWatchName + getString(R.string.alert_unbinded);
                    }
                    notificationUtils.sendNotification(0, notifyTitle, notifyMessage, R.drawable.ico_new_msg);
                    //刷新设备列表
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    break;
                case "follow_alert":
                    JSONObject json = JSON.parseObject(msg.getMessage());
                    int status = 0;
                    // The string status is mapped to an int; any value other than "0", "1" or "2"
                    // becomes -1. A missing status makes this switch throw, and the message is
                    // dropped by the outer catch.
                    switch (json.getString("status")) {
                        case "0":
                            status = 0;
                            break;
                        case "1":
                            status = 1;
                            break;
                        case "2":
                            status = 2;
                            break;
                        default:
                            status = -1;
                            break;
                    }
                    switch (status) {
                        case 0:
                            // Status 0 is an incoming follow request, shown with the requester's
                            // name.
                            notifyMessage = getString(R.string.follow_request) + json.getString("name");
                            break;
                        case 1:
                            notifyMessage = getString(R.string.follow_suc);
                            // An accepted follow changes which devices the user can see, so the
                            // device list is re-requested.
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                            break;
                        case 2:
                            notifyMessage = getString(R.string.follow_failed);
                            // A rejected follow also re-requests the device list.
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                            break;
                        default:
                            // Unrecognised statuses still notify, using a generic follow-status
                            // text.
                            notifyMessage = getString(R.string.alert_follow_status);
                            break;
                    }
                    // Every follow status ends in one notification, sent once after the inner
                    // switch picks the text.
                    notificationUtils.sendNotification(4, notifyTitle, notifyMessage, R.drawable.ico_new_msg);
            }
        } catch (Exception e) {
            //忽略推送消息处理中的异常
        }
    }
}
