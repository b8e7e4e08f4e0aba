/*
 * Result bean wrapping one MonitorEntity. It holds id, u_id, name, latitude and longitude as
 * strings, device type, connection style, active, online and remarks. MonitorEntity is
 * Serializable and is reused by AllMonitor.
 */
package com.melreza.ding_family.model.entity;

import java.io.Serializable;

public class EquipmentInfo extends ResultBean {

    public MonitorEntity monitor;

    public static class MonitorEntity implements Serializable {

        public int id;
        public String u_id;
        public String name;
        public String latitude;
        public String longitude;
        public int device_type;
        public int connection_style;
        public int active;
        public String remarks;
        public String online;
    }
}
