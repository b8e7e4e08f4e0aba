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
        // On success the screen closes and "finish" is posted. VerificationCodePresenter closes
        // its own view when it sees exactly that string.
        addSubscription(apiService.changePassword(RetrofitUtil.toJsonRequestBodyExcluding(submitPasswordBen, "2")).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe(bean -> {
            view.showError(bean.message);
            view.finish();
            RxBus.getInstance().post("finish");
        },e ->{
            // Failures get the verification-code failure text as their message, the same text
            // resetPassword uses.
            RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
        }));
    }

    @Override
    public void resetPassword(String phoneNumber, String verificationCode, String newPassword,String confirmPassword, int clientType){
        // This calls registerWithPassword, not a reset endpoint, with all four fields and the
        // client type.
        addSubscription(apiService.registerWithPassword(RetrofitUtil.toJsonRequestBody(new RegisterBen(phoneNumber, verificationCode, newPassword, confirmPassword,clientType)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(ben -> {
                    view.showError(ben.message);
                    view.showLoading();
                    // Login info from the response is saved before "finish" is posted to the bus.
                    SpUtil.saveLoginResult(ben);
                    RxBus.getInstance().post("finish");
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
                }));
    }
}
