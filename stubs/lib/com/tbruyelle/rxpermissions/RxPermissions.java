/* Stand-in for RxPermissions (com.tbruyelle), RxJava 1 line not served on Maven Central: reports what the system
   grants now; for the ones not granted it asks the system once (from an Activity), and a later call sees the
   answer. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** request: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return d(permissions).all(p -> p.b);
    }

    /** requestEach: one Permission per name, in order. */
    public Observable<Permission> d(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> result = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
                result.add(new Permission(name, granted));
                if (!granted) denied.add(name);
            }
            if (!denied.isEmpty() && context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 1);
            }
            return Observable.from(result);
        });
    }
}
