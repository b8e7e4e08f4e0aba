/*
 * Result bean listing Serializable task entries with the same fields as ChannelTasks. One
 * constructor sets only task_id and leaves the rest null or 0. The no-argument constructor leaves
 * every field at its default.
 */
package com.melreza.ding_family.model.entity;

import java.io.Serializable;
import java.util.List;

public class SwitchChannelTaskBen extends ResultBean {


    public List<TasksEntity> tasks;

    public static class TasksEntity implements Serializable {

        public String u_id;
        public int channel_number;
        public int switch_number;
        public String run_time;
        public int task_type;
        public String task_name;
        public int task_id;

        public TasksEntity(int task_id) {
            this.task_id = task_id;
        }

        public TasksEntity() {
        }
    }
}
