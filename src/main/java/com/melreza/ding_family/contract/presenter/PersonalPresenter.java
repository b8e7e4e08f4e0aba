/*
 * Runs the profile screen's server calls for logout, avatar upload and nickname change, each as an
 * Rx chain registered with addSubscription and sending the token read from SpUtil. Successful
 * avatar and nickname changes also write the new value into SpUtil. The avatar path chains three
 * requests: fetch an upload token, upload the image with RxUtil.uploadImage, then send the
 * resulting URL to updateHeadPic.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.PersonalContract;
import com.melreza.ding_family.model.entity.HeadPicBen;
import com.melreza.ding_family.model.entity.LoginResultBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * pictureUrl hands the URL from the request step to the success handler. A second uploadAvatar
 * call overwrites it.
 */
public class PersonalPresenter extends RxPresenter<PersonalContract.View> implements PersonalContract.Presenter {
    String pictureUrl = "";
    private ApiService apiService;

    @Inject
    public PersonalPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void logout() {

        addSubscription(apiService.logout(SpUtil.getToken())
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {

                    view.onLoggedOut();
                }, throwable -> {
                    // handleError runs for every failure, including a code-3 ApiException, which
                    // then skips onLoggedOut. For example, a network IOException is reported and
                    // the view is still told the user logged out.
                    RetrofitUtil.handleError(throwable, UiUtil.getString(R.string.logout_error));
                    //错误码为3的ApiException之外的错误仍回调界面
                    if (!(throwable instanceof ApiException) || ((ApiException) throwable).code != 3) {
                        view.onLoggedOut();
                    }
                }));
    }

    @Override
    public void uploadAvatar(String path) {

        // ioToMainTransformer wraps only the token request; the observeOn before subscribe is what
        // puts the final callbacks on the main thread.
        addSubscription(apiService.getUploadToken(SpUtil.getToken())
                .compose(RxUtil.ioToMainTransformer())
                .flatMap(qiNiuBen -> {

                    // Any token reply code other than 1 becomes an ApiException with that reply's
                    // message and code, so the upload and updateHeadPic steps are skipped and the
                    // error handler runs.
                    if (qiNiuBen.code != 1) {
                        return Observable.error(new ApiException(qiNiuBen.message, qiNiuBen.code));
                    } else {
                        // The upload step emits the URL string that the next flatMap both stores
                        // and sends.
                        return RxUtil.uploadImage(qiNiuBen, path);//转化为string

                    }
                })
                .flatMap(url -> {

                    pictureUrl = url;

                    // The URL produced by RxUtil.uploadImage is what gets sent as the new head
                    // picture.
                    return apiService.updateHeadPic(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new HeadPicBen(url)));

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    // The stored head picture comes from pictureUrl because s is the updateHeadPic
                    // reply, not the URL.
                    SpUtil.setHeadPic(pictureUrl);
                    view.onAvatarUploaded(s.message);
                }, e -> {

                    LogUtil.debugText(e.getMessage());
                    RetrofitUtil.handleError(e, UiUtil.getString(R.string.failed_to_upload_pictures));
                }));
    }

    @Override
    public void updateNickname(String nickname) {


        // The nickname is wrapped in a UserEntity, and the user_id and user_level names are passed
        // to toJsonRequestBodyExcluding to leave them out of the JSON body.
        addSubscription(apiService.updateUserInfo(SpUtil.getToken(), RetrofitUtil.toJsonRequestBodyExcluding(new LoginResultBen.UserEntity(nickname), "user_id", "user_level"))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer()).subscribe(resultBean -> {

            // The nickname is stored and shown together with the server message.
            SpUtil.setNickname(nickname);
            view.onNicknameUpdated(nickname, resultBean.message);

        }, RetrofitUtil::handleNetworkError));

    }

}
