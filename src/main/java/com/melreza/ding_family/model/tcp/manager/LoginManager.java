/*
 * Turns numeric action codes from the socket lifecycle into steps and builds the login frame.
 * SocketManager.onConnected calls handleAction(1) and then handleAction(2), so the login request
 * is sent before the heartbeat alarm is armed. Codes 3 and 4 only set the socket state, and any
 * other code does nothing.
 */
package com.melreza.ding_family.model.tcp.manager;

import com.melreza.ding_family.model.entity.DataHeader;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.SpUtil;

import io.netty.buffer.ByteBuf;

public class LoginManager {
    private static LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void handleAction(int action) {
        switch (action) {
            case 1:
                sendLoginRequest();
                break;
            case 2:
                HeartBeatManager.getInstance().startTimer();
                break;
            case 3:
                SocketManager.getInstance().setState(SocketManager.STATE_DISCONNECTED);
                break;
            case 4:
                SocketManager.getInstance().setState(SocketManager.STATE_IDLE);
                break;
            default:
                break;
        }
    }

    public void sendLoginRequest() {
        // Seconds since the epoch; integer division drops the milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;
        DataHeader header = new DataHeader("login", "app_client", timestamp, "",
                new DataHeader.Extra(SpUtil.getToken()));
        // empty1 and empty2 are excluded from the JSON text, which is then encoded into the
        // outgoing frame by the same header object.
        String headerJson = GsonUtil.toJsonExcluding(header, "empty1", "empty2");
        ByteBuf body = header.encode(headerJson);
        SocketManager.getInstance().sendBuffer(body);
    }

    public void onData(byte[] data) {
    }
}
