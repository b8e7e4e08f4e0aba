/*
 * Time and title fields, extended by the ChannelEquipmentsMessage entry types.
 */
package com.melreza.ding_family.model.entity;

public class Entity {
    public String t_time;
    public int titlePostion;
    public int titleType;
    public String titleName;
}
