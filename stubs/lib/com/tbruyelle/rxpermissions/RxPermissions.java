/* Stand-in for RxPermissions (com.tbruyelle), RxJava 1 line not served on Maven Central: reports each permission
   once the phone has answered. For the ones not granted yet it asks the phone once, through a headless fragment of
   its own, and emits from that fragment's onRequestPermissionsResult; when all are granted it emits at once. */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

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
        return requestEach(permissions).all(p -> p.granted);
    }

    /** One Permission per name, in order, after the phone's answer to the ones not granted yet. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                return Observable.from(permissions).map(name -> new Permission(name, true));
            }
            AskFragment ask = new AskFragment();
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(ask, AskFragment.class.getName()).commitNow();
            ask.requestPermissions(missing.toArray(new String[0]), 1);
            return ask.answer.concatMap(granted -> Observable.from(permissions)
                    .map(name -> new Permission(name, !missing.contains(name) || granted.contains(name))));
        });
    }

    /** The headless fragment that asks the phone and hears its answer: the names it granted. */
    public static class AskFragment extends Fragment {
        final AsyncSubject<List<String>> answer = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                }
            }
            answer.onNext(granted);
            answer.onCompleted();
        }
    }
}
