/*
 * Result bean with last month, this month and this year power as strings.
 */
package com.melreza.ding_family.model.entity;

public class PowerEntity extends ResultBean  {

    public String last_month_power;
    public String this_month_power;
    public String this_year_power;
}
