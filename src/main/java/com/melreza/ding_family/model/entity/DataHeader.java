/*
 * Holds header fields for a socket message and frames a string into a Netty buffer. encode reads
 * only the two empty bytes of this object's fields. It writes a 16-byte prefix of four ints, then
 * the string's bytes.
 */
package com.melreza.ding_family.model.entity;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * socket 头部数据编码实体
 */

public class DataHeader {
    /**
     * 分别为类型，登录账号，时间戳，实际数据内容，额外数据
     */
    public String type;
    /**
     * Never assigned in this class, so encode writes it as 0.
     */
    private byte empty1;
    private byte empty2;
    public String from;
    public long timestamp;

    public String content;
    public Extra extra;

    public DataHeader(String type, String from, long timestamp, String content, Extra extra) {
        this.type = type;
        this.from = from;
        this.timestamp = timestamp;
        this.content = content;
        this.extra = extra;
    }

    /**
     * 心跳包字节长度
     */
    private static final byte HEART_LENGTH = 16;

    /**
     * For "abc" the capacity is 19, and the buffer holds the ints 3, 1000, 0 and 0 in big-endian
     * order, then the three bytes. getBytes uses the platform default charset.
     */
    public ByteBuf encode(String data) {
        byte[] bytes = data.getBytes();
        ByteBuf byteBuf = Unpooled.buffer(HEART_LENGTH + bytes.length);
        byteBuf.writeInt(bytes.length);// data length in bytes
        byteBuf.writeInt(1000);
        // Each byte is widened to a full int, so the four writes total HEART_LENGTH bytes.
        byteBuf.writeInt(empty1);
        byteBuf.writeInt(empty2);
        byteBuf.writeBytes(bytes);
        return byteBuf;
    }

    public static class Extra {
        public Extra(String token) {
            this.token = token;
        }

        public String token;
    }
}
