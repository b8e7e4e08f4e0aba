/*
 * Request body wrapping a list of content ids; the list is stored, not copied.
 */
package com.melreza.ding_family.model.entity;

import java.util.List;

public class ReadMessage {


    public List<Integer> content_ids;

    public ReadMessage(List<Integer> content_ids) {
        this.content_ids = content_ids;
    }
}
