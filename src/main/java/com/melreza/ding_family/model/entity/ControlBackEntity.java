/*
 * TcpEntity whose extra is a package-private inner class holding u_id, control number, time and
 * unique string.
 */
package com.melreza.ding_family.model.entity;

public class ControlBackEntity extends TcpEntity<ControlBackEntity.ExtraEntity> {

    class ExtraEntity {

        public String u_id;
        public int control_number;
        public String happened_time;
        public String control_unique_str;
    }
}
