/*
 * Plain holder for text_content and whole_url strings, with no constructor.
 */
package com.melreza.ding_family.model.entity;

public class FeedBackEntity {

    public String text_content;
    public String whole_url;


}
