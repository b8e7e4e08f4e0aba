/*
 * Request body pairing a u_id with a to_phone_number, both set at construction.
 */
package com.melreza.ding_family.model.entity;

public class ShareEquipmentBen {

    public String u_id;
    public String to_phone_number;


    public ShareEquipmentBen(String u_id, String to_phone_number) {
        this.u_id = u_id;
        this.to_phone_number = to_phone_number;
    }
}
