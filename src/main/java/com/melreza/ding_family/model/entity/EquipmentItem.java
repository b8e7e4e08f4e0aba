package com.melreza.ding_family.model.entity;

import java.io.Serializable;

/**
 * One Wi-Fi network: its SSID and its signal strength (0-100).
 */
public class EquipmentItem implements Serializable {
    private String name;
    private int dbm;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }
}
