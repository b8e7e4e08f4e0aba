/*
 * Lists the user's monitors and switches which one is current. refreshMonitors fetches all
 * monitors, stores current_using_u_id as the uid in SpUtil, and shows the list. It also runs
 * whenever the string "refresh" is posted on the bus, through a subscription made in the
 * constructor. switchMonitor asks the server to change the current monitor and writes the new uid
 * locally only after success. indexOfCurrentMonitor matches monitors against that stored uid.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.MyElectricBoxContract;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import java.util.List;

import javax.inject.Inject;

public class MyElectricBoxPresenter extends RxPresenter<MyElectricBoxContract.View> implements MyElectricBoxContract.Presenter {

    private ApiService apiService;

    @Inject
    public MyElectricBoxPresenter(ApiService apiService) {
        this.apiService = apiService;

        // Subscribed at construction, so a "refresh" event calls view from then on, whether or not
        // a view is attached yet.
        subscribeToBus();
    }

    private void subscribeToBus() {
        addRxBusSubscribe(String.class, s -> {
            if (s.equals("refresh")) {
                refreshMonitors();
            }
        });
    }

    @Override
    public void loadMonitors(String uid) {
    }

    @Override
    public void refreshMonitors() {
        addSubscription(apiService.getAllMonitors(SpUtil.getToken())
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(monitorEntities -> {
                    // The uid is stored before showMonitors, so any indexOfCurrentMonitor call
                    // made from that callback matches the new current uid.
                    SpUtil.setUId(monitorEntities.current_using_u_id);
                    view.showMonitors(monitorEntities.monitors);
                }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void switchMonitor(String uid) {
        addSubscription(apiService.changeCurrentMonitor(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity(uid)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    // The local uid changes only after the server accepts the switch, so a failed
                    // switch leaves SpUtil unchanged.
                    SpUtil.setUId(uid);
                    view.showMessage(resultBean.message);
                }, error -> {
                    RetrofitUtil.handleNetworkError(error);
                    // Runs after the general error handler, so the view's selection can go back to
                    // the monitor that is still stored.
                    view.restoreSelection();
                }));
    }

    /** Returns the index of the monitor whose uid is the stored current uid, or -1. */
    @Override
    public int indexOfCurrentMonitor(List<EquipmentInfo.MonitorEntity> monitors) {
        // The first match wins. An empty list returns -1. SpUtil.getUId() is read again on every
        // pass.
        for (int i=0;i<monitors.size();i++) {
            // The comparison is exact string equality against the stored uid.
            if (monitors.get(i).u_id.equals(SpUtil.getUId())) {
                return i;
            }
        }

        return -1;
    }
}
