// Stand-in for the unserved RxPermissions 2 library: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/** Answers a permission request through RxJava; this stand-in grants every request. */
public class RxPermissions {
    public RxPermissions(FragmentActivity activity) {
    }

    public Observable<Boolean> request(String... permissions) {
        // Always grants, unlike RxPermissions, which asks the user and emits false if any
        // permission is denied.
        return Observable.just(true);
    }
}
