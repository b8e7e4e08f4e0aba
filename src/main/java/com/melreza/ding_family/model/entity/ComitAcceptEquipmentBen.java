/*
 * Request body pairing a share_id with an int is_accept value, both set at construction.
 */
package com.melreza.ding_family.model.entity;

public class ComitAcceptEquipmentBen {

    public int share_id;
    public int is_accept;

    public ComitAcceptEquipmentBen(int share_id, int is_accept) {
        this.share_id = share_id;
        this.is_accept = is_accept;
    }
}
