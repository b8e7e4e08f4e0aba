package com.melreza.ding_family.base;

/**
 * Marker for the views of the contracts; each contract declares its own callbacks.
 */
public interface BaseView {
}
