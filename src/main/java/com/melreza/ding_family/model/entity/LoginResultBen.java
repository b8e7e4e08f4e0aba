/*
 * Result bean with a token string and a UserEntity holding id, phone number, nickname, headpic and
 * level. The UserEntity constructor sets only the nickname.
 */
package com.melreza.ding_family.model.entity;

public class LoginResultBen extends ResultBean {

    public UserEntity user;
    public String token;

    public static class UserEntity {

        public int user_id;
        public String phone_number;
        public String nickname;
        public String headpic;
        public int user_level;

        public UserEntity(String nickname) {
            this.nickname = nickname;
        }
    }
}
