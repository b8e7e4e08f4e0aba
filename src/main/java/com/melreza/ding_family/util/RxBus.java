/*
 * Process-wide event bus. post pushes any object into one shared subject, and subscribers filter
 * by class, so a posted event reaches each live subscription whose type it is an instance of.
 */
package com.melreza.ding_family.util;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * PublishSubject replays nothing, so events posted before subscribing are missed.
     * SerializedSubject keeps concurrent posts in order.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return RxBusHolder.sInstance;
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * @param eventType    转换类型
     * @param eventHandler 处理事件
     * @return 记住取消订阅
     */
    public <T> Subscription subscribe(Class<T> eventType, Action1<T> eventHandler) {
        return mBus.ofType(eventType).compose(RxUtil.ioToMainTransformer())
                .subscribe(eventHandler);
    }
}
