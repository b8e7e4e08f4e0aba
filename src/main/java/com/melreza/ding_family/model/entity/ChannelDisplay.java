/*
 * Request body extending UidEntity, with the u_id passed through super and a list of integer
 * display values stored as given.
 */
package com.melreza.ding_family.model.entity;

import java.util.ArrayList;

public class ChannelDisplay extends UidEntity {
    ArrayList<Integer> channel_display_values;

    public ChannelDisplay(String u_id, ArrayList<Integer> channel_display_values) {
        super(u_id);
        this.channel_display_values = channel_display_values;
    }
}
