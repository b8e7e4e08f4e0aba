package com.melreza.ding_family.util;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class TcpEncodingUtil {
    public static ByteBuf encodePacket(String body, int headerCode,int userId, int chatId) {
        // A 16-byte header of four ints is followed by the body, so "abc" gives 19 bytes.
        // headerCode only adds to the initial capacity, which grows as needed.
        ByteBuf buf = Unpooled.buffer(body.length() + headerCode);
        buf.writeInt(body.length());
        buf.writeInt(1000);
        buf.writeInt(userId);
        buf.writeInt(chatId);
        buf.writeBytes(body.getBytes());
        return buf;
    }
}
