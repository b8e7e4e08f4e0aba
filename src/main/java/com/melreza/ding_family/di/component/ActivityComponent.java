/*
 * Declares the injection entry points for the app's screens. An implementation is built over an
 * AppComponent and fills each listed activity's injected members. The ApiService that its
 * presenters need reaches them through that parent component. DaggerActivityComponent implements
 * this interface, and its builder must be given the AppComponent before build succeeds.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.di.module.ActivityModule;
import com.melreza.ding_family.di.scopes.UserScopes;
import com.melreza.ding_family.ui.alarm.AlarmInformationActivity;
import com.melreza.ding_family.ui.ammeter.AmmeterActivity;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity;
import com.melreza.ding_family.ui.electric_box.activity.ConnectWifiActivity;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.electric_box.activity.NetworkSettingActivity;
import com.melreza.ding_family.ui.electric_box.activity.SecondActivity;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.personal.PersonalActivity;
import com.melreza.ding_family.ui.personal.UserFeedBackActivity;
import com.melreza.ding_family.ui.realtime.ChannelWebActivity;
import com.melreza.ding_family.ui.realtime.RealTimeOperationActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.ui.register.ForgetPasswordActivity;
import com.melreza.ding_family.ui.register.ForgetPasswordNextActivity;
import com.melreza.ding_family.ui.register.RegisterActivity;
import com.melreza.ding_family.ui.register.RegisterNextActivity;
import com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity;
import com.melreza.ding_family.ui.web.WebActivity;

import dagger.Component;

/**
 *
 * ActivityComponent 主要针对Activity进行注入使用,这里是将AppComponent中的注入服务对象绑定到了ActivityComponent
 *
 */
@UserScopes
@Component(modules = ActivityModule.class,dependencies = AppComponent.class)
public interface ActivityComponent {

    /**
     * Overloads are chosen by the static type of the argument, so an activity must be passed as
     * exactly one of these types to have its own fields filled; a screen missing from this list
     * has no way to be injected by this component.
     */
    void inject(RegisterActivity activity);
    void inject(RegisterNextActivity activity);
    void inject(LoginActivity activity);
    void inject(ForgetPasswordActivity activity);
    void inject(ForgetPasswordNextActivity activity);
    void inject(PersonalActivity activity);
    void inject(MyElectricBoxActivity activity);
    void inject(NetworkSettingActivity activity);
    void inject(SecondActivity activity);
    void inject(ConnectWifiActivity activity);
    void inject(MainActivity activity);
    void inject(RemoteSwitchActivity activity);
    void inject(RealTimeSituationActivity activity);
    void inject(AlarmInformationActivity activity);
    void inject(ChannelWebActivity activity);
    void inject(AmmeterActivity activity);
    void inject(MyApplianceActivity activity);
    void inject(RealTimeOperationActivity activity);
    void inject(WebActivity activity);
    void inject(UserFeedBackActivity activity);
}
