/*
 * Result bean listing MonitorEntity records plus the u_id string currently in use.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class AllMonitor extends ResultBean {
    public List<EquipmentInfo.MonitorEntity> monitors;
    public String current_using_u_id;
}
