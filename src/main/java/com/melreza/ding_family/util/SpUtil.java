/*
 * Keeps login and user data in one private SharedPreferences file that is opened when the class
 * loads. Each setter takes a fresh editor into the shared static field, writes its keys and
 * applies them, and each getter reads with a fallback default. saveLoginResult writes a whole
 * login at once, and clear wipes everything.
 */
package com.melreza.ding_family.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melreza.ding_family.app.App;
import com.melreza.ding_family.model.entity.LoginResultBen;

public class SpUtil {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static LoginResultBen loginResult;

    static {
        // This runs at first use of the class, so App.getInstance() must already be set by then.
        preferences = App.getInstance().getSharedPreferences("ding_family", Context.MODE_PRIVATE);
    }

    public static String getLoginInfo() {
        return preferences.getString("login", "");
    }

    public static void setLoginInfo(String info) {
        editor = preferences.edit();
        editor.putString("login", info);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    /**
     * result and result.user must be non-null. user_id and user_level are stored as ints, which is
     * why their getters read through getAll().
     */
    public static void saveLoginResult(LoginResultBen result) {
        editor = preferences.edit();
        editor.putString("token", result.token);
        editor.putString("headpic", result.user.headpic);
        editor.putString("nickname", result.user.nickname);
        editor.putString("phone_number", result.user.phone_number);
        editor.putInt("user_id", result.user.user_id);
        editor.putInt("user_level", result.user.user_level);
        // isLogin is set true here, so isLoggedIn() reports true after this call until
        // setLoggedIn(false) or clear() is called.
        editor.putBoolean("isLogin", true);
        editor.apply();
    }

    public static String getToken() {
        return preferences.getString("token", "");
    }

    public static boolean isLoggedIn() {
        return preferences.getBoolean("isLogin", false);
    }

    public static void setLoggedIn(boolean isLogin) {
        editor = preferences.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }

    public static void setHeadPic(String headPic) {
        editor = preferences.edit();
        editor.putString("headpic", headPic);
        editor.apply();
    }

    public static void setToken(String token) {
        editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public static void setNickname(String nickname) {
        editor = preferences.edit();
        editor.putString("nickname", nickname);
        editor.apply();
    }

    public static String getHeadPic() {
        return preferences.getString("headpic", "");
    }

    public static String getNickname() {
        return preferences.getString("nickname", "");
    }

    public static String getPhoneNumber() {
        return preferences.getString("phone_number", "");
    }

    public static String getUserId() {
        // user_id 以 int 保存，getString 读取会抛出 ClassCastException
        Object userId = preferences.getAll().get("user_id");
        // For example, a stored 42 gives "42", and no value gives "".
        return userId == null ? "" : String.valueOf(userId);
    }

    public static String getUserLevel() {
        // user_level 以 int 保存，getString 读取会抛出 ClassCastException
        Object userLevel = preferences.getAll().get("user_level");
        return userLevel == null ? "" : String.valueOf(userLevel);
    }

    public static void clear() {
        editor = preferences.edit();
        // Removes every key, including is_first_login, so isFirstLogin() returns true again
        // afterwards.
        editor.clear();
        editor.apply();
    }

    public static void setUId(String uId) {
        editor = preferences.edit();
        editor.putString("u_id", uId);
        editor.apply();
    }

    public static String getUId() {
        return preferences.getString("u_id", "");
    }

    public static void setAppState(boolean state) {
        editor = preferences.edit();
        // The key "appSate" must match the one in getAppState exactly, and a missing value reads
        // as false.
        editor.putBoolean("appSate", state);
        editor.apply();
    }

    public static boolean getAppState() {
        return preferences.getBoolean("appSate", false);
    }

    public static boolean isFirstLogin() {
        // Defaults to true, so a fresh install counts as a first login until setNotFirstLogin() is
        // called.
        return preferences.getBoolean("is_first_login", true);
    }

    public static void setNotFirstLogin() {
        editor = preferences.edit();
        editor.putBoolean("is_first_login", false);
        editor.apply();
    }

    public static void setUserName(String userName) {
        editor = preferences.edit();
        editor.putString("UserName", userName);
        editor.apply();
    }

    public static String getUserName() {
        return preferences.getString("UserName", "");
    }

}
