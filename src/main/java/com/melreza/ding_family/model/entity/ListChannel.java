/*
 * Request body pairing a u_id with an int array of switch numbers; the array reference is stored
 * as passed.
 */
package com.melreza.ding_family.model.entity;

public class ListChannel {


    public String u_id;
    public int[] switch_numbers;

    public ListChannel(String u_id, int[] switch_numbers) {
        this.switch_numbers = switch_numbers;
        this.u_id = u_id;
    }
}
