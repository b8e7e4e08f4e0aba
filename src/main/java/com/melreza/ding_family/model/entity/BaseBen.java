/*
 * Empty Serializable root, so ResultBean and its subclasses inherit the Serializable marker.
 */
package com.melreza.ding_family.model.entity;

import java.io.Serializable;

public class BaseBen implements Serializable{
}
