/*
 * Request body holding a single whole_url string given at construction.
 */
package com.melreza.ding_family.model.entity;

public class HeadPicBen {
    public String whole_url;

    public HeadPicBen(String whole_url) {
        this.whole_url = whole_url;
    }
}
