/*
 * Request body extending UidEntity with a channel number and a channel name. The constructor takes
 * the name before the number.
 */
package com.melreza.ding_family.model.entity;

public class ModifyChannelName extends UidEntity {
    public int channel_number;
    public String channel_name;

    public ModifyChannelName(String u_id, String channel_name, int channel_number) {
        super(u_id);
        this.channel_number = channel_number;
        this.channel_name = channel_name;
    }
}
