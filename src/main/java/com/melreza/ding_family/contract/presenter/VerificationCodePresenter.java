/*
 * Drives the verification-code screen: sending codes, registering or resetting a password with a
 * code, and a timed lock on the send button. The constructor starts an RxBus listener that
 * finishes the view when "finish" is posted, as SubmitPasswordPresenter does after its calls
 * succeed. Each network method builds a RegisterBen, sends it as a JSON body, runs it through the
 * RxUtil transformers and keeps the subscription in RxPresenter. Success shows the server message;
 * failure goes to RetrofitUtil.handleError with a fallback string.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.VerificationCodeContract;
import com.melreza.ding_family.model.entity.RegisterBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VerificationCodePresenter extends RxPresenter<VerificationCodeContract.View> implements VerificationCodeContract.Presenter {
    private ApiService apiService;

    @Inject
    public VerificationCodePresenter(ApiService apiService) {
        this.apiService = apiService;
        // Registered at construction so a "finish" posted at any later point during the
        // presenter's life reaches it.
        observeFinishEvent();
    }

    private void observeFinishEvent() {
        // Only String events reach this listener; every string other than "finish" is ignored.
        addRxBusSubscribe(String.class,s ->{
            if(s.equals("finish")){
                view.finish();
                LogUtil.debugText(s);
            }
        });
    }

    @Override
    public void sendVerificationCode(String phoneNumber) {
        // sendCode and sendResetCode build the same body from the phone number and differ only in
        // endpoint.
        addSubscription(apiService.sendCode(RetrofitUtil.toJsonRequestBodyExcluding(new RegisterBen(phoneNumber),"client_type"))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(bean -> {
                    view.showMessage(bean.message);
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.verification_code_fail));
                }));
    }

    @Override
    public void sendResetCode(String phoneNumber) {
        // Same body and handlers as sendVerificationCode; only the endpoint differs.
        addSubscription(apiService.sendResetCode(RetrofitUtil.toJsonRequestBodyExcluding(new RegisterBen(phoneNumber),"client_type"))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(bean -> {
                    view.showMessage(bean.message);
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.verification_code_fail));
                }));
    }

    @Override
    public void registerAccount(String phoneNumber, String verificationString, String deviceToken, int clientType, String password){
        // On success the message is shown, login info is saved, and then the view opens the
        // main screen.
        addSubscription(apiService.registerAccount(RetrofitUtil.toJsonRequestBody(new RegisterBen(phoneNumber,verificationString,deviceToken,clientType,password)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(ben -> {
                    view.showMessage(ben.message);
                    // Login info is stored before onRegistered, so it is already saved when the
                    // view reacts.
                    SpUtil.saveLoginResult(ben);
                    view.onRegistered();
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
                }));
    }

    @Override
    public void resetPassword(String phoneNumber, String verificationString, String deviceToken, int clientType, String password){
        // Same request body as registerAccount, but success finishes the view and stores no login
        // result.
        addSubscription(apiService.resetPassword(RetrofitUtil.toJsonRequestBody(new RegisterBen(phoneNumber,verificationString,deviceToken,clientType,password)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(bean -> {
                    view.showMessage(bean.message);
                    view.finish();
                }, e -> {
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.submit_verification_code_fail));
                }));
    }

    @Override
    public void startCountdown() {
        // Disabled before the timer starts, so the button cannot start a second countdown while
        // one runs.
        view.setButtonEnabled(false);
        // counts down from 60 to 0, one tick per second
        addSubscription(Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(l -> 60 - l.intValue())
                .take(61)
                .subscribe(integer -> view.setButtonText(String.valueOf(integer)), e->{}, ()->{
                    // Runs only on completion, after the 0 tick; errors go to the empty handler
                    // and skip this.
                    view.setButtonEnabled(true);
                    // Puts back the fixed send-button label after the numbers end.
                    view.setButtonText("获取验证码");
                }));
    }
}
