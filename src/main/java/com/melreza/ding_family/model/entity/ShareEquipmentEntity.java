/*
 * TcpEntity whose extra carries u_id, share_id, to_user, id and period.
 */
package com.melreza.ding_family.model.entity;

public class ShareEquipmentEntity extends TcpEntity<ShareEquipmentEntity.ExtraEntity> {

    public static class ExtraEntity {

        public String u_id;
        public int share_id;
        public String to_user;
        public int id;
        public int period;
    }
}
