/*
 * TcpEntity whose extra has the same fields as EquipmentMessageBen's: u_id, channel, alarm level
 * and type, content id.
 */
package com.melreza.ding_family.model.entity;

public class SwitchChannelTcpEntity extends TcpEntity<SwitchChannelTcpEntity.ExtraEntity> {

    public static class ExtraEntity {

        public String u_id;
        public int channel_num;
        public int alarm_level;
        public int alarm_type;
        public int content_id;
    }
}
