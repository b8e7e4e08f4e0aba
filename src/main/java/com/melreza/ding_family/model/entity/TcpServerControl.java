/*
 * TcpEntity whose extra holds a code and message along with control details: u_id, control number
 * and phone, id, time, nickname, detail text and headpic. ExtraEntity is a non-static inner class,
 * so creating one needs an enclosing TcpServerControl instance.
 */
package com.melreza.ding_family.model.entity;

public class TcpServerControl extends TcpEntity<TcpServerControl.ExtraEntity> {

    public class ExtraEntity {

        public int code;
        public String u_id;
        public int control_number;
        public String control_phone_number;
        public int control_id;
        public String happened_time;
        public String nickname;
        public String content_detail;
        public String headpic;
        public String message;
    }
}
