package com.melreza.ding_family.base;

/**
 * The activity or fragment attaches itself once it is set up and detaches when it goes away.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
