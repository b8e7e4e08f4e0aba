/*
 * Shared RxJava pieces: scheduler transformers, unwrapping of ResultBean replies from the server,
 * and an Observable that uploads an image through the Qiniu SDK. The two result transformers pass
 * a reply through when its code is 1 and turn any other code into an ApiException that carries the
 * reply's message and code. RetrofitUtil.handleError then acts on that exception.
 */
package com.melreza.ding_family.util;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.entity.QiNiuBen;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.HttpURLConnection;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                // Work is subscribed on the IO pool and results are delivered on the Android main
                // thread, so subscribers can touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> ioToIoTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                // Both subscription and delivery stay on the IO pool, for chains that never touch
                // the UI.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }

    public static <T extends ResultBean> Observable.Transformer<T, T> resultTransformer() {
        return observable -> observable.flatMap(result -> {
            // For example, a reply with code 1 flows on unchanged, while code 3 becomes
            // ApiException(message, 3), which handleError treats as a logout.
            if (result.code == 1) {
                return toResultObservable(result);
            } else {
                return Observable.error(new ApiException(result.message, result.code));
            }
        });
    }

    private static Observable toResultObservable(final ResultBean result) {
        return Observable.create(new Observable.OnSubscribe<ResultBean>() {
            @Override
            public void call(Subscriber<? super ResultBean> subscriber) {
                try {
                    // If onNext throws, the exception goes to the subscriber's onError instead of
                    // escaping from subscribe.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits value once per subscriber, then completes, even when it is null.
     */
    public static <T> Observable<T> justObservable(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static <T extends ResultBean> Observable.Transformer<T, T> resultTransformerWithApiCheck() {
        return observable -> observable.flatMap(result -> {
            if (result.code == 1) {
                return toResultObservable(result);
            } else {
                return Observable.error(new ApiException(result.message, result.code));
            }
        });
    }

    /*
    七牛云上传图片
     */
    public static Observable<String> uploadImage(QiNiuBen qiniuBean, String imagePath) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // A new UploadManager is made for every subscription; it uploads to the settings' upload host.
                UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{Contant.UPLOAD_HOST})).useHttps(false).build());

                // The image is decoded downsampled and re-encoded as JPEG bytes before upload, and
                // the key and token are taken from qiniuBean as given.
                uploadManager.put(BitmapUtils.bitmapToJpegBytes(BitmapUtils.decodeSampledBitmap(imagePath)),
                        qiniuBean.qiniu_key, qiniuBean.qiniu_token,
                        (key, info, response) -> {
                            // Only HTTP 200 counts as success, and it emits the bean's whole_url,
                            // not the upload key. Any other status fails with code 0, which
                            // handleError shows as a toast.
                            if (info.statusCode == HttpURLConnection.HTTP_OK) {
                                subscriber.onNext(qiniuBean.whole_url);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new ApiException(UiUtil.getString(R.string.failed_to_upload_pictures), 0));
                            }
                        }, null);
            }
        }).compose(RxUtil.ioToIoTransformer());
    }
}
