/*
 * Base carrying an int code and a message string, extended by the result beans.
 */
package com.melreza.ding_family.model.entity;

public class ResultBean extends BaseBen {
    public int code;
    public String message;

}
