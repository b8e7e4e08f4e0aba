package com.melreza.ding_family.model.entity;

/**
 * RxBus event: code 1 carries a UDP reply of the electric box (byte[]) as its object.
 */
public class Message {
    private int code;
    private Object object;

    public Message(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
