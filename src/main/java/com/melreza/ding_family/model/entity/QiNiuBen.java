/*
 * Result bean carrying qiniu_key, qiniu_token and whole_url strings.
 */
package com.melreza.ding_family.model.entity;

public class QiNiuBen extends ResultBean {

    public String qiniu_key;
    public String qiniu_token;
    public String whole_url;
}
