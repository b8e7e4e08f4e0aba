/*
 * Result bean whose alarm_types field is a list of string lists, plus the inherited code and
 * message.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class AlarmTypeBen extends ResultBean {

    public List<List<String>> alarm_types;
}
