package com.melreza.ding_family.di.scopes;

import javax.inject.Scope;

/**
 * 用户登录的范围
 * 使用@Scope修饰
 */
@Scope
public @interface UserScopes {
}
