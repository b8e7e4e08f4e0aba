package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.ChannelWebContract;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

import rx.Observable;

/**
 * Loads the web page of one channel for the stored user.
 */
public class ChannelWebPresenter extends RxPresenter<ChannelWebContract.View> implements ChannelWebContract.Presenter {

    private ApiService apiService;

    @Inject
    public ChannelWebPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadChannelPage(int channelId) {
        addSubscription(apiService.getChannelPage(SpUtil.getToken(), SpUtil.getUId(), channelId)
                .compose(RxUtil.ioToMainTransformer())
                .flatMap(page -> {
                    // a response that parses as ResultBean is an error, anything else is the page
                    Observable<String> observable;
                    try{
                        // Any exception from this parse makes the whole string count as the page,
                        // not just a format error.
                        ResultBean bean = GsonUtil.fromJson(page, ResultBean.class);
                        // Carries the server's message and code on to RetrofitUtil.handleNetworkError.
                        observable = Observable.error(new ApiException(bean.message, bean.code));
                    } catch (Exception e) {
                        observable = Observable.just(page);
                    }

                    return observable;
                }).subscribe(page -> {
                    view.showPage(page);
                }, RetrofitUtil::handleNetworkError));
    }
}
