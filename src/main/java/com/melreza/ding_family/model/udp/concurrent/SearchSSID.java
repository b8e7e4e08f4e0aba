package com.melreza.ding_family.model.udp.concurrent;

import android.content.Context;
import android.os.Handler;

import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.entity.Message;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RxBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * UDP link to the electric box while its Wi-Fi is set up. send() sends a frame to Contant.BOX_HOST
 * at the port set with setPort; the thread receives the box's replies on the same socket and posts
 * each one on RxBus as new Message(1, bytes), on the main thread, where the presenter shows toasts
 * and updates the screen.
 */
public class SearchSSID extends Thread {
    private static final int BUFFER_SIZE = 4096;

    private final Handler mainHandler;
    private DatagramSocket socket;
    private volatile int port = -1;
    private volatile boolean running = true;
    private boolean closed = false;

    public SearchSSID(Context context) {
        super("SearchSSID");
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * The socket is opened on first use, by whichever background thread comes first, and is bound
     * to a free local port so that the box's replies come back to it. Null once closed.
     */
    private synchronized DatagramSocket getSocket() throws SocketException {
        if (closed) {
            return null;
        }
        if (socket == null) {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        }
        return socket;
    }

    /**
     * Called on the SendMsgThread, never on the main thread.
     */
    public void send(byte[] data) {
        int port = this.port;
        if (data == null || port <= 0 || port > 65535) {
            LogUtil.debugText("udp send skipped, port " + port);
            return;
        }
        try {
            DatagramSocket socket = getSocket();
            if (socket == null) {
                return;
            }
            InetAddress address = InetAddress.getByName(Contant.BOX_HOST);
            socket.send(new DatagramPacket(data, data.length, address, port));
        } catch (IOException e) {
            LogUtil.debugText("udp send failed: " + e);
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (running) {
            try {
                DatagramSocket socket = getSocket();
                if (socket == null) {
                    break;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                final byte[] reply = Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                        packet.getOffset() + packet.getLength());
                if (reply.length == 0) {
                    continue;
                }
                mainHandler.post(() -> RxBus.getInstance().post(new Message(1, reply)));
            } catch (IOException e) {
                // close() ends a blocked receive with a SocketException.
                if (!running || isClosed()) {
                    break;
                }
                LogUtil.debugText("udp receive failed: " + e);
            }
        }
    }

    private synchronized boolean isClosed() {
        return closed || socket == null || socket.isClosed();
    }

    /**
     * Closes the socket, which also ends the receive loop.
     */
    public synchronized void close() {
        running = false;
        closed = true;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
