/*
 * Result bean with two lists: channel entries carrying channel_number, and equipment entries
 * carrying u_id. Each entry in both lists also carries a name and unread_count. Both nested types
 * extend Entity, so they also hold its time and title fields.
 */
package com.melreza.ding_family.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelEquipmentsMessage extends ResultBean {


    public List<MessageChannelNumbersEntity> message_channel_numbers;
    public List<MessageEquipmentsEntity> message_equipments;

    public static class MessageEquipmentsEntity extends Entity {

        public String u_id;
        public String name;
        public int unread_count;
    }

    /**
     * Entity is not Serializable, so its time and title fields are not written when an instance of
     * this class is serialized.
     */
    public static class MessageChannelNumbersEntity extends Entity  implements Serializable{

        public String name;
        public int channel_number;
        public int unread_count;
    }
}
