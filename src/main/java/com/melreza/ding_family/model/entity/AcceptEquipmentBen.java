/*
 * Pairs an int code with a list of nested share records, each carrying share_id, u_id, period and
 * content fields.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class AcceptEquipmentBen {

    public int code;
    public List<EquipmentShareSEntity> equipment_share_s;

    public static class EquipmentShareSEntity {

        public int share_id;
        public String u_id;
        public int period;
        public String content;
    }
}
