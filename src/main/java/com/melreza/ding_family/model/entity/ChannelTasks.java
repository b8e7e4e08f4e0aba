/*
 * Task description for one channel: device u_id, channel and switch numbers, a run time string,
 * task type, name and id. The two constructors differ only in task_id.
 */
package com.melreza.ding_family.model.entity;

public class ChannelTasks {
    public String u_id;
    public int channel_number;
    public int switch_number;
    public String run_time;
    public int task_type;
    public String task_name;
    public int task_id;

    /**
     * With this constructor, task_id keeps the int default of 0.
     */
    public ChannelTasks(String u_id, int channel_number, int switch_number, String run_time, int task_type, String task_name) {
        this.u_id = u_id;
        this.channel_number = channel_number;
        this.switch_number = switch_number;
        this.run_time = run_time;
        this.task_type = task_type;
        this.task_name = task_name;
    }

    /**
     * Sets every field, including task_id.
     */
    public ChannelTasks(String u_id, int channel_number, int switch_number, String run_time, int task_type, String task_name, int task_id) {
        this.u_id = u_id;
        this.channel_number = channel_number;
        this.switch_number = switch_number;
        this.run_time = run_time;
        this.task_type = task_type;
        this.task_name = task_name;
        this.task_id = task_id;
    }
}
