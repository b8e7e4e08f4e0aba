/*
 * Sends password changes and password-based registrations for a phone number. Each method fills a
 * RegisterBen, turns it into a JSON request body with RetrofitUtil, runs the call through the
 * RxUtil transformers and keeps the subscription in RxPresenter. On success both show the server
 * message and post "finish" on RxBus, which VerificationCodePresenter listens for to close its own
 * view. On failure both pass the error to handleError with one fallback text.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.SubmitPasswordContract;
import com.melreza.ding_family.model.entity.RegisterBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

public class SubmitPasswordPresenter extends RxPresenter<SubmitPasswordContract.View> implements SubmitPasswordContract.Presenter {
    private ApiService apiService;

    @Inject
    public SubmitPasswordPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void submitPassword(String phoneNumber, String newPassword) {
        // Only phone_number and new_password are filled in. The extra "2" is passed to
        // toJsonRequestBodyExcluding as given.
        RegisterBen submitPasswordBen = new RegisterBen();
        submitPasswordBen.phone_number = phoneNumber;
        submitPasswordBen.new_password = newPassword;
        // On success the steps run in this order: show the server message, finish this view, then
        // post the bus event.
        addSubscription(apiService.changePassword(RetrofitUtil.toJsonRequestBodyExcluding(submitPasswordBen, "2")).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe(bean -> {
            view.showMessage(bean.message);
            view.finish();
            // This exact string is what VerificationCodePresenter's bus listener compares against
            // before finishing its view.
            RxBus.getInstance().post("finish");
        },e ->{
            // Failures get the verification-code failure text as their message, the same text
            // registerWithPassword uses.
            RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
        }));
    }

    @Override
    public void registerWithPassword(String phoneNumber, String password, String nickname,String deviceToken, int clientType){
        // This calls registerWithPassword with all four fields and the
        // client type.
        addSubscription(apiService.registerWithPassword(RetrofitUtil.toJsonRequestBody(new RegisterBen(phoneNumber, password, nickname, deviceToken,clientType)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(ben -> {
                    // Success path: message, then onRegistered, then the login result is stored,
                    // then "finish" is posted.
                    view.showMessage(ben.message);
                    view.onRegistered();
                    // Here the view hears onRegistered before saveLoginResult runs;
                    // VerificationCodePresenter.registerAccount saves first and notifies the view
                    // after.
                    SpUtil.saveLoginResult(ben);
                    RxBus.getInstance().post("finish");
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
                }));
    }
}
