/*
 * TcpEntity carrying a control payload of u_id, phone number and control number. The constructor
 * fills the inherited type, from, timestamp and extra fields and leaves content null.
 */
package com.melreza.ding_family.model.entity;

public class ControlEquipmentEntity extends TcpEntity<ControlEquipmentEntity.ExtraEntity> {

    /**
     * 16, the same value as the header length constant in DataHeader.
     */
    public static final byte HEART_LENGTH = 16;
    public byte empty1;
    public byte empty2;

    public ControlEquipmentEntity(String type, String from, long timestamp, ExtraEntity extra) {
        this.type = type;
        this.from = from;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    public static class ExtraEntity {

        public String u_id;
        public String control_phone_number;
        public int control_number;

        /**
         * All three values are stored exactly as passed.
         */
        public ExtraEntity(String u_id, String control_phone_number, int control_number) {
            this.u_id = u_id;
            this.control_phone_number = control_phone_number;
            this.control_number = control_number;
        }
    }
}
