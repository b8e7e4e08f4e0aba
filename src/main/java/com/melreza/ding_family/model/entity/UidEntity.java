/*
 * Base holding a u_id set by its only constructor, which subclasses call.
 */
package com.melreza.ding_family.model.entity;

public class UidEntity {

    public UidEntity(String u_id) {
        this.u_id = u_id;
    }

    public String u_id;
}
