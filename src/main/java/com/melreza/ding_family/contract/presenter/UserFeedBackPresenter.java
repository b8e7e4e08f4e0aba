/*
 * Backs the feedback screen with two flows. uploadPicture chains an upload-token request,
 * RxUtil.uploadImage and uploadHeadPic, writing the uploaded URL to pictureUrl so the final
 * subscriber can pass it to view.addPicture. submitFeedback builds a FeedBackEntity from the text
 * and the first photo path and posts it. pictureUrl is the state shared between the upload chain's
 * steps and its subscriber.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.UserFeedBackContract;
import com.melreza.ding_family.model.entity.FeedBackEntity;
import com.melreza.ding_family.model.entity.HeadPicBen;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for the feedback screen. It uploads a picture and submits feedback text.
 */
public class UserFeedBackPresenter extends RxPresenter<UserFeedBackContract.View> implements UserFeedBackContract.Presenter {
    private ApiService apiService;
    /**
     * Starts empty and is overwritten by each upload's second flatMap; the subscriber reads it
     * instead of the uploadHeadPic response.
     */
    String pictureUrl = "";

    @Inject
    public UserFeedBackPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void uploadPicture(String imagePath) {
        // Three steps run in order: fetch an upload token, upload the picture via uploadImage, then
        // post the resulting URL.
        addSubscription(apiService.getQiniuToken(SpUtil.getToken()).compose(RxUtil.ioToMainTransformer())
                .flatMap(ben -> {
                    // Any code other than 1 becomes an ApiException, so uploadImage and the upload
                    // never run.
                    if (ben.code != 1) {
                        return Observable.error(new ApiException(ben.message, ben.code));
                    }
                    return RxUtil.uploadImage(ben,imagePath);
                })
                .flatMap(url -> {
                    // Saved before the next request, because the uploadHeadPic response that
                    // reaches the subscriber does not carry the URL into view.addPicture.
                    pictureUrl = url;
                    // The URL is wrapped in a HeadPicBen and sent with the login token; the bean
                    // it returns is ignored by the subscriber.
                    return apiService.uploadHeadPic(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new HeadPicBen(url)));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.addPicture(pictureUrl), e -> {
                    // Every failure in the three steps lands here: the message is logged, then
                    // handleError gets the upload-failed text.
                    LogUtil.debugText(e.getMessage());
                    RetrofitUtil.handleError(e,UiUtil.getString(R.string.failed_to_upload_pictures));
                }));
    }

    @Override
    public void submitFeedback(String content, List<String> photoPaths) {
        FeedBackEntity entity = new FeedBackEntity();
        // Only the first path is sent; with a null or empty list whole_url is left at its default.
        if(photoPaths!=null && photoPaths.size()>0){
            entity.whole_url = photoPaths.get(0);
        }
        entity.text_content = content;
        // Only a response with code 1 reaches showSuccess; a refusal goes to the error handler.
        addSubscription(apiService.submitFeedback(SpUtil.getToken(),RetrofitUtil.toJsonRequestBody(entity)).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showResult((ResultBean) o);
            }

            public void showResult(ResultBean bean){
                view.showSuccess(bean.message);
            }
        }, e -> RetrofitUtil.handleNetworkError(e)));
    }
}
