/*
 * Request body for account calls, built with the subset of phone number, validate code, password,
 * nickname, device token and client type that a call needs. Any String field a constructor does
 * not set stays null, and client_type stays 0. new_password is set only by direct assignment.
 */
package com.melreza.ding_family.model.entity;

public class RegisterBen {
    public String phone_number;

    /**
     * 验证码
     */
    public String validate_number;
    /**
     * 密码
     */
    public String password;
    public String nickname;
    public String device_token;
    public int client_type;

    public RegisterBen(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Phone number plus validate code; password, nickname and device fields stay unset.
     */
    public RegisterBen(String phone_number, String validate_number) {
        this.validate_number = validate_number;
        this.phone_number = phone_number;

    }

    /**
     * 注册
     *
     * @param phone_number
     * @param password
     * @param nickname     昵称
     */
    public RegisterBen(String phone_number, String password, String nickname, String device_token, int client_type) {
        this.phone_number = phone_number;
        this.password = password;
        this.nickname = nickname;
        this.device_token = device_token;
        this.client_type = client_type;
    }

    /**
     * Password comes last here but second in the other five-argument constructor. Both slots are
     * String, so swapped arguments still compile.
     */
    public RegisterBen(String phone_number, String validate_number, String device_token, int client_type, String password) {
        this.phone_number = phone_number;
        this.password = password;
        this.device_token = device_token;
        this.client_type = client_type;
        this.validate_number = validate_number;
    }

    /**
     * Same as the registration constructor, but without a nickname; validate_number stays null.
     */
    public RegisterBen(String phone_number, String password, String device_token, int client_type) {
        this.phone_number = phone_number;
        this.password = password;
        this.device_token = device_token;
        this.client_type = client_type;
    }

    /**
     * Prints every field except new_password.
     */
    @Override
    public String toString() {
        return "RegisterBen{" +
                "phone_number='" + phone_number + '\'' +
                ", validate_number='" + validate_number + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", device_token='" + device_token + '\'' +
                ", client_type=" + client_type +
                '}';
    }

    /**
     * Leaves all fields unset so they can be assigned afterwards.
     */
    public RegisterBen() {
    }

    /**
     * 修改密码
     */
    public String new_password;
}
