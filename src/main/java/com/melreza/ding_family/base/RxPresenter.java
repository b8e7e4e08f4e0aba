package com.melreza.ding_family.base;

import com.melreza.ding_family.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps every subscription of a presenter so that detachView cancels them all. The container
 * exists from construction on, because several presenters subscribe to RxBus in their
 * constructors, before any view is attached.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Events of eventType posted on RxBus reach action on the main thread until detachView.
     */
    protected <U> void addRxBusSubscribe(Class<U> eventType, Action1<U> action) {
        addSubscription(RxBus.getInstance().subscribe(eventType, action));
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * Unsubscribes everything. A subscription added after this is cancelled at once, so no
     * callback reaches a view that is gone.
     */
    @Override
    public void detachView() {
        this.view = null;
        subscriptions.unsubscribe();
    }
}
