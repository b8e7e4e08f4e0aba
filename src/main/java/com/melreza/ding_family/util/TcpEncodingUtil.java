package com.melreza.ding_family.util;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class TcpEncodingUtil {
    public static ByteBuf encodePacket(String body, int headerLength,int empty1, int empty2) {
        // A 16-byte header of four ints is followed by the UTF-8 body, so "abc" gives 19 bytes and
        // the first int counts bytes, not characters. headerLength only adds to the initial capacity.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ByteBuf buf = Unpooled.buffer(bytes.length + headerLength);
        buf.writeInt(bytes.length);
        buf.writeInt(1000);
        buf.writeInt(empty1);
        buf.writeInt(empty2);
        buf.writeBytes(bytes);
        return buf;
    }
}
