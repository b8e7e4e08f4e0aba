package com.melreza.ding_family.model.tcp.concurrent;

import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.LinkedBlockingQueue;

import io.netty.buffer.ByteBuf;

/**
 * One TCP connection to the push/control server. It connects, reports onConnected, then reads
 * frames until the link drops or close() is called.
 * A frame is a 16-byte header of four big-endian ints (body length in bytes, 1000, 0, 0) followed
 * by the UTF-8 JSON body. Each body is handed to SocketManager.dispatchMessage on this thread; the
 * RxBus subscribers move to the main thread themselves.
 * Frames given to send() are written in order by a writer thread; frames sent while still
 * connecting wait until the connection is up.
 */
public class SocketThread extends Thread {
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    private static final int HEADER_LENGTH = 16;
    /**
     * A larger length means the stream is out of step, and the link is dropped.
     */
    private static final int MAX_BODY_LENGTH = 4 * 1024 * 1024;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
    private volatile boolean running = true;
    private volatile Socket socket;
    private volatile Thread writer;

    public SocketThread() {
        super("SocketThread");
    }

    @Override
    public void run() {
        try {
            Socket socket = new Socket();
            this.socket = socket;
            if (!running) {
                return;
            }
            socket.connect(new InetSocketAddress(Contant.TCP_HOST, Contant.TCP_PORT), CONNECT_TIMEOUT_MS);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            startWriter(socket.getOutputStream());
            LogUtil.debugText("tcp connected " + Contant.TCP_HOST + ":" + Contant.TCP_PORT);
            SocketManager.getInstance().onConnected();
            readFrames(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
        } catch (IOException e) {
            if (running) {
                LogUtil.debugText("tcp link lost: " + e);
            }
        } finally {
            boolean lost = running;
            shutdown();
            // close() was not called, so the link dropped by itself: SocketManager resets its
            // state so that the reconnect timer tries again. A thread that SocketManager has
            // already replaced does not touch the new one.
            if (lost && SocketManager.getInstance().getSocketThread() == this) {
                SocketManager.getInstance().onDisconnected();
            }
        }
    }

    private void readFrames(DataInputStream in) throws IOException {
        byte[] header = new byte[HEADER_LENGTH];
        while (running) {
            in.readFully(header);
            int length = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16)
                    | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
            if (length < 0 || length > MAX_BODY_LENGTH) {
                throw new IOException("bad frame length " + length);
            }
            byte[] body = new byte[length];
            in.readFully(body);
            SocketManager.getInstance().dispatchMessage(new String(body, UTF_8));
        }
    }

    private void startWriter(final OutputStream out) {
        writer = new Thread(() -> {
            try {
                while (running) {
                    byte[] frame = outgoing.take();
                    out.write(frame);
                    out.flush();
                }
            } catch (InterruptedException ignore) {
                // closed
            } catch (IOException e) {
                // The reader sees the broken link as well and reports it.
                LogUtil.debugText("tcp write failed: " + e);
                closeSocket();
            }
        }, "SocketThread-writer");
        writer.start();
    }

    /**
     * Queues the frame; it is written once the connection is up. The buffer is consumed.
     */
    public void send(ByteBuf buffer) {
        if (buffer == null) {
            return;
        }
        try {
            byte[] frame = new byte[buffer.readableBytes()];
            buffer.readBytes(frame);
            if (running) {
                outgoing.offer(frame);
            }
        } finally {
            buffer.release();
        }
    }

    /**
     * Ends the connection without reporting a disconnect; SocketManager calls this itself.
     */
    public void close() {
        running = false;
        shutdown();
    }

    private void shutdown() {
        running = false;
        if (writer != null) {
            writer.interrupt();
        }
        outgoing.clear();
        closeSocket();
    }

    private void closeSocket() {
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }
}
