/*
 * Keeps the ApiService given to its @Inject constructor in a private field; unlike the other
 * presenters here, it extends no base class and implements the contract's View type.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.contract.RealTimeSituationcContract;
import com.melreza.ding_family.model.http.api.ApiService;

import javax.inject.Inject;

public class RealTimeSituationcPresenter implements RealTimeSituationcContract.View {
    private ApiService apiService;

    @Inject
    public RealTimeSituationcPresenter(ApiService apiService) {
        this.apiService = apiService;
    }


}
