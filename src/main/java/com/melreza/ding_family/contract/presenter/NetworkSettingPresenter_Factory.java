/*
 * Dagger factory whose get() creates a NetworkSettingPresenter with its no-argument constructor,
 * which already starts its RxBus subscriptions. It then runs membersInjector on the new object and
 * returns it.
 */
package com.melreza.ding_family.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetworkSettingPresenter_Factory implements Factory<NetworkSettingPresenter> {
  private final MembersInjector<NetworkSettingPresenter> membersInjector;

  public NetworkSettingPresenter_Factory(MembersInjector<NetworkSettingPresenter> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NetworkSettingPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new NetworkSettingPresenter());
  }

  public static Factory<NetworkSettingPresenter> create(
      MembersInjector<NetworkSettingPresenter> membersInjector) {
    return new NetworkSettingPresenter_Factory(membersInjector);
  }
}
