/*
 * Generic envelope with type, from, long timestamp, content and an extra payload of type T.
 */
package com.melreza.ding_family.model.entity;

public class TcpEntity<T> {

    public String type;
    public String from;
    public long timestamp;
    public T extra;
    public String content;
}
