/*
 * Fetches all monitors for the stored token and writes the server's current_using_u_id into SpUtil
 * as the uid. It shows nothing to the view; errors go only to RetrofitUtil's network handler.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.MainContract;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    private Object data;

    ApiService apiService;

    @Inject
    public MainPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The whole monitor response is discarded apart from the one uid field.
     */
    @Override
    public void loadCurrentMonitor() {
        apiService.getAllMonitors(SpUtil.getToken())
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(monitorEntities -> {
                    // This value becomes the uid that later requests read through SpUtil.getUId().
                    SpUtil.setUId(monitorEntities.current_using_u_id);
                }, RetrofitUtil::handleNetworkError);
    }
}
