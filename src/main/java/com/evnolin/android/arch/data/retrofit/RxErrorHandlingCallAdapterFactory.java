/*
 * Retrofit call adapter factory that delegates to RxJava2CallAdapterFactory. For Observable return
 * types it turns any error into a RetrofitException before subscribers see it. Other adapted
 * results, such as a Single or Flowable, are returned unchanged, so their errors keep their
 * original types.
 */
package com.evnolin.android.arch.data.retrofit;

import com.evnolin.android.arch.data.exception.RetrofitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Description RxJava2 调用适配工厂，把请求错误统一转换为 {@link RetrofitException}
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory mOriginal = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The unchecked cast lets the wrapper pass calls through with Object types; the delegate
        // alone decides whether this return type is supported.
        CallAdapter<Object, Object> wrapped = (CallAdapter<Object, Object>) mOriginal.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            // Returning null tells Retrofit to try the next registered factory, because the
            // delegate declined this type.
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return wrapped.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = wrapped.adapt(call);
                if (adapted instanceof Observable) {
                    // onErrorResumeNext swaps the error for another error signal instead of
                    // recovering, so values already emitted stand and only the type of the failure
                    // changes.
                    return ((Observable<?>) adapted).onErrorResumeNext(
                            (Throwable throwable) -> Observable.error(asRetrofitException(throwable)));
                }
                return adapted;
            }
        };
    }

    private static RetrofitException asRetrofitException(Throwable throwable) {
        // An error that is already converted is returned as it is, so converting it twice never
        // nests causes.
        if (throwable instanceof RetrofitException) {
            return (RetrofitException) throwable;
        }
        // Example: a non-2xx response arrives as HttpException and becomes HTTP; a
        // SocketTimeoutException, which is an IOException, becomes NETWORK; a NullPointerException
        // falls through to UNEXPECTED.
        if (throwable instanceof HttpException) {
            return new RetrofitException(throwable.getMessage(), RetrofitException.Kind.HTTP, throwable);
        }
        if (throwable instanceof IOException) {
            return new RetrofitException(throwable.getMessage(), RetrofitException.Kind.NETWORK, throwable);
        }
        return new RetrofitException(throwable.getMessage(), RetrofitException.Kind.UNEXPECTED, throwable);
    }
}
