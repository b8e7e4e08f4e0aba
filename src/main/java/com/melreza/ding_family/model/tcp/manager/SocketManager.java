/*
 * Holds the state of the single TCP connection and the SocketThread that owns the socket, and
 * routes outgoing frames and incoming JSON. connect moves an idle or disconnected socket to
 * connecting and starts a fresh thread. onConnected marks it connected and has LoginManager send
 * the login frame and arm the heartbeat. onDisconnected and closeSocket drop the thread and leave
 * the state idle. sendBuffer writes only while connecting or connected, and otherwise restarts
 * IDingService. dispatchMessage switches on the JSON type field and either shows a notification or
 * posts the parsed object on RxBus.
 */
package com.melreza.ding_family.model.tcp.manager;

import android.content.Intent;

import com.melreza.ding_family.app.App;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.entity.ControlEquipmentEntity;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.ShareEquipmentEntity;
import com.melreza.ding_family.model.entity.SwitchChannelTcpEntity;
import com.melreza.ding_family.model.entity.TcpServerControl;
import com.melreza.ding_family.model.tcp.concurrent.SocketThread;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.TcpEncodingUtil;

import io.netty.buffer.ByteBuf;

public class SocketManager {

    /**
     * ReconnectManager retries only from STATE_IDLE or STATE_DISCONNECTED; connect acts only from
     * those two states as well.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    private static final String TAG = "IMSocketManager";
    private static SocketManager instance = new SocketManager();
    private int state = STATE_IDLE;
    private SocketThread socketThread;

    public static SocketManager getInstance() {
        return instance;
    }

    public void setState(int state) {
        LogUtil.debugText("设置tcpSTATE-->" + state);
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public SocketThread getSocketThread() {
        return socketThread;
    }


    public void sendBuffer(ByteBuf buffer) {
        // When there is no thread, or the state is idle or disconnected, this frame is not sent
        // and the service is restarted instead.
        if(socketThread!=null&&(getInstance().getState() == SocketManager.STATE_CONNECTED || getInstance()
                .getState() == SocketManager.STATE_CONNECTING)) {
            socketThread.send(buffer);
        }else {
            restartService();
        }
    }

    public void sendControl(String deviceID,String phoneNumber,int controlNumber){
        ControlEquipmentEntity entity=new ControlEquipmentEntity("control",
                "app_client",System.currentTimeMillis() / 1000,
                new ControlEquipmentEntity.ExtraEntity(deviceID,phoneNumber,controlNumber));

        String headerJson = GsonUtil.toJsonExcluding(entity, "empty1","empty2");
        // empty1 and empty2 are kept out of the JSON and passed to the encoder as separate
        // arguments, together with HEART_LENGTH.
        ByteBuf byteBuf=TcpEncodingUtil.encodePacket(headerJson,ControlEquipmentEntity.HEART_LENGTH,entity.empty1, entity.empty2);
        sendBuffer(byteBuf);
    }
    public void restartService() {
        // The service is stopped and then started again, so its start path runs anew even if it
        // was already running.
        Intent intent = new Intent(App.getInstance(), IDingService.class);
        App.getInstance().stopService(intent);
        Intent intent1 = new Intent(App.getInstance(), IDingService.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startService(intent1);
    }
    public void dispatchMessage(String json){
       String type= GsonUtil.getTypeField(json);
        // Types other than the four cases below are ignored.
        switch (type){
            case "message":
                // While the alarm page is closed (switch 0) a message is shown as a notification instead
                if(Contant.messageSwitch==0){
                    EquipmentMessageBen  ben= GsonUtil.fromJson(json, EquipmentMessageBen.class);
                    NotificationManager.getInstance().showNotification(type, ben.content);
                }else {
                    EquipmentMessageBen  ben= GsonUtil.fromJson(json, EquipmentMessageBen.class);
                    RxBus.getInstance().post(ben);
                }

                break;
            case "switch-channel":
                SwitchChannelTcpEntity switchChannelTcpEntity=GsonUtil.fromJson(json,SwitchChannelTcpEntity.class);
                RxBus.getInstance().post(switchChannelTcpEntity);
                break;
            case "control":
                TcpServerControl control=GsonUtil.fromJson(json,TcpServerControl.class);
                // A control reply is posted when its code is 0 or when its u_id matches the
                // current box.
                if(control.extra.code==0||
                        SpUtil.getUId().equals(control.extra.u_id)){
                    RxBus.getInstance().post(control.extra);
                }
                break;
            case "share-equipment":
                ShareEquipmentEntity shareEquipmentEntity=GsonUtil.fromJson(json,
                        ShareEquipmentEntity.class);
                RxBus.getInstance().post(shareEquipmentEntity);
                break;

        }
    }
    private void startThread() {
        socketThread = new SocketThread();
        socketThread.start();
    }
    public synchronized void connect() {
        // A call made while connecting returns at once, so overlapping calls from the reconnect
        // timer cannot start a second thread; a connected socket is also left unchanged.
        if (state != STATE_CONNECTING) {
            if (state == STATE_DISCONNECTED ||
                    state == STATE_IDLE) {
                // Closes any leftover thread; closeSocket sets the state to IDLE, which the next
                // line overwrites with CONNECTING.
                closeSocket();
                state = STATE_CONNECTING;
                synchronized (SocketManager.class) {
                    startThread();
                }
            } else if (state == STATE_CONNECTED) {

            }
        }
    }


    public synchronized void closeSocket() {
        if (socketThread != null) {
            socketThread.close();
            socketThread = null;
        }
        // Every close ends in IDLE, so the DISCONNECTED state set in onDisconnected is replaced by
        // IDLE straight away; ReconnectManager retries from either state.
        getInstance().setState(STATE_IDLE);
    }

    public void onConnected() {
        getInstance().setState(STATE_CONNECTED);
        // Login goes out before the heartbeat alarm is armed; sendBuffer accepts both frames now
        // that the state is CONNECTED.
        LoginManager.getInstance().handleAction(1);
        LoginManager.getInstance().handleAction(2);
    }

    public synchronized void onDisconnected() {
        LogUtil.debugText("onMsgServerDisConnected");
        getInstance().setState(STATE_DISCONNECTED);
        closeSocket();
    }
}
