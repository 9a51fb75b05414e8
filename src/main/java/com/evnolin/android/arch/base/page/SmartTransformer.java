/*
 * Static helpers that return RxJava ObservableTransformers for choosing the threads that
 * subscription and emission run on, for use with compose.
 */
package com.evnolin.android.arch.base.page;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SmartTransformer {
    /**
     * 切换子线程运行，切换回主线程运行
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Upstream work subscribes on the io scheduler, and results are delivered on the Android
        // main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换到 RxAndroid 的主线程 Scheduler
     */
    public static <T> ObservableTransformer<T, T> subscribeOnAndroidMain() {
        // Leaves the upstream thread unchanged. Each item is re-emitted from a one-item Observable
        // subscribed on the main thread, so downstream receives the items there.
        return observable -> observable.flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull T t) throws Exception {
                return Observable.just(t).subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * 切换子线程运行
     */
    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        // Same per-item pattern on the io scheduler: every item is re-emitted from an io thread,
        // while the upstream runs wherever it was subscribed.
        return observable -> observable.flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull T t) throws Exception {
                return Observable.just(t).subscribeOn(Schedulers.io());
            }
        });
    }
}
