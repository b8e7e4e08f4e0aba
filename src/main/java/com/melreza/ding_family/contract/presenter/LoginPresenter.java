/*
 * Logs the user in by posting the credentials, push token and client type as one JSON body. On
 * success it stores the login result, a "login" marker and the user name in SpUtil, and only then
 * tells the view. A failure goes to RetrofitUtil.handleError with the login_fail text.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.LoginContract;
import com.melreza.ding_family.model.entity.RegisterBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    private ApiService apiService;

    @Inject
    public LoginPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void login(String uName, String password, String deviceToken, int clientType) {
        // The push token and client type travel in the same request body as the credentials.
        addSubscription(apiService.login(RetrofitUtil.toJsonRequestBody(new RegisterBen(uName, password, deviceToken, clientType)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(loginResultBen -> {
                    // The values are saved before onLoginSuccess, so anything the view starts from
                    // that callback already sees them in SpUtil.
                    SpUtil.saveLoginResult(loginResultBen);
                    SpUtil.setLoginInfo("login");
                    // uName is the caller's input, not a value taken from the server's response.
                    SpUtil.setUserName(uName);
                    view.onLoginSuccess();
                },error -> {
                    // Unlike the plain network handler used elsewhere, this one also receives the
                    // login_fail text.
                    RetrofitUtil.handleError(error, UiUtil.getString(R.string.login_fail));
                }));
    }

}
