/*
 * Result bean holding a list of control message records. Each record has a message id, device
 * u_id, monitor and user names, head pictures, detail text, time and phone number.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class ControlMessageEntity extends ResultBean {


    public List<ControlMessagesBean> control_messages;

    public static class ControlMessagesBean {

        public int message_id;
        public String u_id;
        public String monitor_name;
        public String user_nickname;
        public String user_headpic;
        public String content_detail;
        public String happened_time;
        public String monitor_headpic;
        public String phone_number;
    }
}
