/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), RxJava 1 line not served on Maven Central: an rx
   Subscriber that hands each result event to onEvent(); an exception thrown there is logged. */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import rx.Subscriber;

public abstract class RxBusResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handling failed", e);
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onEvent(T t) throws Exception;
}
