/*
 * Result bean holding a list of message entries. Each entry has alarm level and type, channel name
 * and number, content id and text, happened time, have_read and u_id. Both classes override
 * toString to print their fields.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class MessageBoxBen extends ResultBean {


    public List<MessageEntity> messages;

    @Override
    public String toString() {
        // Entries print through MessageEntity.toString via the list's own toString; a null list
        // prints as null.
        return "MessageBoxBen{" +
                "messages=" + messages +
                '}';
    }

    public static class MessageEntity {
        @Override
        public String toString() {
            // String fields are quoted, and a null string shows as 'null' inside the quotes.
            // channel_number is printed under the label channel_num.
            return "MessageEntity{" +
                    "alarm_level=" + alarm_level +
                    ", alarm_type=" + alarm_type +
                    ", channel_name='" + channel_name + '\'' +
                    ", channel_num=" + channel_number +
                    ", content_id=" + content_id +
                    ", content_str='" + content_str + '\'' +
                    ", happened_time='" + happened_time + '\'' +
                    ", have_read=" + have_read +
                    ", u_id='" + u_id + '\'' +
                    '}';
        }

        public int alarm_level;
        public int alarm_type;
        public String channel_name;
        public int channel_number;
        public int content_id;
        public String content_str;
        public String happened_time;
        public int have_read;
        public String u_id;
    }
}
