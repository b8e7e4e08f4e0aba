/*
 * Turns objects into JSON request bodies for OkHttp and reacts to failed calls. The code of an
 * ApiException picks between a plain toast, a logged toast and a full logout, and any other
 * throwable shows a fallback message.
 */
package com.melreza.ding_family.util;

import android.content.Intent;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.login.LoginActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtil {
    /**
     * Serialized with GsonUtil.toJson and sent as UTF-8 JSON.
     */
    public static RequestBody toJsonRequestBody(Object object) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtil.toJson(object));
    }

    /**
     * Works like toJsonRequestBody, except that GsonUtil.toJsonExcluding leaves the named fields
     * out of the JSON.
     */
    public static RequestBody toJsonRequestBodyExcluding(Object object, String... fieldNames) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtil.toJsonExcluding(object, fieldNames));
    }

    public static void handleError(Throwable e, String defaultError) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // RxUtil's result transformers raise ApiException with the server's code whenever that
            // code is not 1, and a failed image upload raises it with 0.
            switch (apiException.code) {
                case 0:
                    ToastUtil.showToast(apiException.getMessage());
                    break;
                case 3:
                    // 退出登录：关闭页面和服务，回到登录页并清除本地数据
                    BaseActivity.stopHomeWatcher();
                    BaseActivity.finishAll();
                    App.getInstance().stopService(new Intent(App.getInstance(), IDingService.class));
                    ActUtil.startActivityNewTask(App.getInstance().getApplicationContext(), LoginActivity.class);

                    ToastUtil.showToast(apiException.getMessage());
                    // clear() empties every stored key, so afterwards isLoggedIn() reads false and
                    // getToken() returns "".
                    SpUtil.clear();
                    break;
                default:
                    LogUtil.debugText(e.toString());
                    ToastUtil.showToast(apiException.getMessage());
                    break;
            }
        } else {
            // Any other throwable, such as a timeout, shows only defaultError, and nothing is
            // logged.
            ToastUtil.showToast(defaultError);
        }
    }

    public static void handleNetworkError(Throwable e) {
        handleError(e, UiUtil.getString(R.string.connection_server_timed_out));
    }
}
