/*
 * Result bean listing channels, each with id, name, channel number and int online, display and
 * open values.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class RemoteSwitchEntity extends ResultBean {

    public List<ChannelsEntity> channels;

    public static class ChannelsEntity {
        public int id;
        public String name;
        public int channel_number;
        public int channel_online;
        public int channel_display;
        public int channel_open;


    }
}
