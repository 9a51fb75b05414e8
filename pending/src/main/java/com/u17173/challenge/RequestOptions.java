/*
 * Narrows the return type of inherited option setters to RequestOptions so that chains of them
 * stay typed, and adds static factories that each apply one setter to a new instance. Every
 * instance override calls the same-named method on g and casts its result, except Q(), which
 * returns this. Six no-argument factories build their instance once, finish it with a() and keep
 * it in a static field. They return that same object on every later call, so all their callers
 * share it. GlideRequest calls these overrides on its current options or on a new instance seeded
 * through a(g).
 */
package com.u17173.challenge;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b.b.q_2;
import com.bumptech.glide.b.o;
import com.bumptech.glide.e.g;

/**
 * Request options whose setters return this type, plus static factories and shared,
 * locked instances for common settings.
 */
public final class RequestOptions extends g implements Cloneable {
    /**
     * Each override is final and casts what g returns, so it throws ClassCastException if g ever
     * returns an object of another type.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions c(@NonNull o<Bitmap> transformation) {
        return (RequestOptions)super.c(transformation);
    }

    /**
     * b(o<Bitmap>) is what GlideRequest.a(o<Bitmap>) calls, while c above serves
     * GlideRequest.b(o<Bitmap>) and the static a(o<Bitmap>).
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions b(@NonNull o<Bitmap> transformation) {
        return (RequestOptions)super.b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull Class<?> resourceClass) {
        return (RequestOptions)super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull q_2 diskCacheStrategy) {
        return (RequestOptions)super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull com.bumptech.glide.l priority) {
        return (RequestOptions)super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@Nullable Drawable drawable) {
        return (RequestOptions)super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull Bitmap.CompressFormat format) {
        return (RequestOptions)super.a(format);
    }

    /**
     * SafeVarargs needs a method that cannot be overridden, which final satisfies here.
     */
    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull o<Bitmap>... transformations) {
        return (RequestOptions)super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> RequestOptions b(@NonNull com.bumptech.glide.b.k<T> option, @NonNull T value) {
        return (RequestOptions)super.b(option, value);
    }

    /**
     * a() has no CheckResult, unlike the setters, and it is the call each cached factory makes
     * last, after its one setter.
     */
    @Override
    @NonNull
    public final RequestOptions a() {
        return (RequestOptions)super.a();
    }

    /**
     * The cast on super.clone() gives callers a RequestOptions without a cast of their own.
     */
    @Override
    @CheckResult
    public final RequestOptions clone() {
        return (RequestOptions)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (RequestOptions)super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(boolean flag) {
        return (RequestOptions)super.a(flag);
    }

    /**
     * This is the seeding step GlideRequest runs as new RequestOptions().a(h) before applying a
     * setter when its options are not yet this type.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull g options) {
        return (RequestOptions)super.a(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@Nullable Resources.Theme theme) {
        return (RequestOptions)super.a(theme);
    }

    /**
     * Reached from GlideRequest.e(width, height) and from the static b(width, height).
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(int width, int height) {
        return (RequestOptions)super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull com.bumptech.glide.b.h signature) {
        return (RequestOptions)super.a(signature);
    }

    /**
     * An int argument picks this overload, so a(90) comes here while a(90L) goes to a(long) below.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@IntRange(from = 0L,to = 100L) int quality) {
        return (RequestOptions)super.a(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@IntRange(from = 0L) long duration) {
        return (RequestOptions)super.a(duration);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull com.bumptech.glide.b.b_2 decodeFormat) {
        return (RequestOptions)super.a(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions a(@NonNull com.bumptech.glide.b.d.a.n downsampleStrategy) {
        return (RequestOptions)super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> RequestOptions a(@NonNull Class<T> resourceClass, @NonNull o<T> transformation) {
        return (RequestOptions)super.a(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> RequestOptions b(@NonNull Class<T> resourceClass, @NonNull o<T> transformation) {
        return (RequestOptions)super.b(resourceClass, transformation);
    }

    /**
     * f() is reached from GlideRequest.g() and from the cached g() factory.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions f() {
        return (RequestOptions)super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions e(boolean flag) {
        return (RequestOptions)super.e(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions d(boolean flag) {
        return (RequestOptions)super.d(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions b(boolean flag) {
        return (RequestOptions)super.b(flag);
    }

    /**
     * c(int), e(int) and h(int) are reached from GlideRequest b(int), c(int) and e(int)
     * respectively, and c and h are also applied by the static d(int) and i(int).
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions c(@DrawableRes int resourceId) {
        return (RequestOptions)super.c(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions e(@DrawableRes int resourceId) {
        return (RequestOptions)super.e(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions h(@DrawableRes int resourceId) {
        return (RequestOptions)super.h(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions h() {
        return (RequestOptions)super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions i() {
        return (RequestOptions)super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions d(@Nullable Drawable drawable) {
        return (RequestOptions)super.d(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions j() {
        return (RequestOptions)super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions j(@IntRange(from = 0L) int timeout) {
        return (RequestOptions)super.j(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions k() {
        return (RequestOptions)super.k();
    }

    /**
     * b() is applied by the cached c() factory and by GlideRequest.e().
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions b() {
        return (RequestOptions)super.b();
    }

    /**
     * d() is applied by the cached e() factory and by GlideRequest.f().
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions d() {
        return (RequestOptions)super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions f(int value) {
        return (RequestOptions)super.f(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions c(@Nullable Drawable drawable) {
        return (RequestOptions)super.c(drawable);
    }

    /**
     * T(), U(), V() and W() are reached from GlideRequest l(), m(), n() and o() in that order, and
     * none of them has a static factory here.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions T() {
        return (RequestOptions)super.T();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions U() {
        return (RequestOptions)super.U();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions V() {
        return (RequestOptions)super.V();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions W() {
        return (RequestOptions)super.W();
    }

    /**
     * Returns this instead of casting g's result, so the caller gets back the very object it
     * called Q() on.
     */
    @Override
    @NonNull
    public final RequestOptions Q() {
        super.Q();
        return this;
    }

    /**
     * Each static factory from here on builds a new RequestOptions per call and applies one
     * setter, so two results are never the same object; b(priority) uses a(priority).
     */
    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull com.bumptech.glide.l priority) {
        return (new RequestOptions()).a(priority);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull com.bumptech.glide.b.h signature) {
        return (new RequestOptions()).a(signature);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull com.bumptech.glide.b.d.a.n downsampleStrategy) {
        return (new RequestOptions()).a(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull q_2 diskCacheStrategy) {
        return (new RequestOptions()).a(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull Bitmap.CompressFormat compressFormat) {
        return (new RequestOptions()).a(compressFormat);
    }

    /**
     * b(80) reaches this quality factory, b(80L) reaches the duration factory because long is more
     * specific than float, and b(0.5f) reaches the float one. b(0.5) matches none of them and does
     * not compile.
     */
    @CheckResult
    @NonNull
    public static RequestOptions b(@IntRange(from = 0L,to = 100L) int quality) {
        return (new RequestOptions()).a(quality);
    }

    /**
     * i(int) applies h(int), and d(int) further down applies c(int), matching GlideRequest e(int)
     * and b(int).
     */
    @CheckResult
    @NonNull
    public static RequestOptions i(@DrawableRes int drawableRes) {
        return (new RequestOptions()).h(drawableRes);
    }

    /**
     * e(Drawable) applies d(Drawable), while b(Drawable) below applies a(Drawable).
     */
    @CheckResult
    @NonNull
    public static RequestOptions e(@Nullable Drawable drawable) {
        return (new RequestOptions()).d(drawable);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@Nullable Drawable drawable) {
        return (new RequestOptions()).a(drawable);
    }

    /**
     * On the first call that finds cachedDa null, this builds it with k() then a(); later calls
     * skip the build and return the stored object, so l() == l() is true.
     */
    @CheckResult
    @NonNull
    public static RequestOptions l() {
        if (cachedDa == null) {
            cachedDa = (new RequestOptions()).k().a();
        }

        return cachedDa;
    }

    /**
     * e(), c() and R() below follow the same pattern, with d(), b() and i() stored in cachedEa,
     * cachedFa and cachedIa.
     */
    @CheckResult
    @NonNull
    public static RequestOptions e() {
        if (cachedEa == null) {
            cachedEa = (new RequestOptions()).d().a();
        }

        return cachedEa;
    }

    @CheckResult
    @NonNull
    public static RequestOptions c() {
        if (cachedFa == null) {
            cachedFa = (new RequestOptions()).b().a();
        }

        return cachedFa;
    }

    @CheckResult
    @NonNull
    public static RequestOptions R() {
        if (cachedIa == null) {
            cachedIa = (new RequestOptions()).i().a();
        }

        return cachedIa;
    }

    /**
     * Float factory; b(0.5f) lands here, as traced at b(int).
     */
    @CheckResult
    @NonNull
    public static RequestOptions b(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (new RequestOptions()).a(sizeMultiplier);
    }

    /**
     * c(boolean) applies b(boolean), the same setter GlideRequest.b(boolean) uses.
     */
    @CheckResult
    @NonNull
    public static RequestOptions c(boolean flag) {
        return (new RequestOptions()).b(flag);
    }

    /**
     * Forwards to a(width, height), and no range check happens here despite the annotations.
     */
    @CheckResult
    @NonNull
    public static RequestOptions b(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        return (new RequestOptions()).a(width, height);
    }

    /**
     * k(int) applies j(int) and g(int) below applies f(int), matching GlideRequest f(int) and
     * d(int).
     */
    @CheckResult
    @NonNull
    public static RequestOptions k(@IntRange(from = 0L) int timeout) {
        return (new RequestOptions()).j(timeout);
    }

    @CheckResult
    @NonNull
    public static RequestOptions g(@IntRange(from = 0L) int value) {
        return (new RequestOptions()).f(value);
    }

    /**
     * This static a(o<Bitmap>) applies the instance c(o<Bitmap>), not a.
     */
    @CheckResult
    @NonNull
    public static RequestOptions a(@NonNull o<Bitmap> transformation) {
        return (new RequestOptions()).c(transformation);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull com.bumptech.glide.b.b_2 decodeFormat) {
        return (new RequestOptions()).a(decodeFormat);
    }

    @CheckResult
    @NonNull
    public static RequestOptions d(@DrawableRes int drawableRes) {
        return (new RequestOptions()).c(drawableRes);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@NonNull Class<?> resourceClass) {
        return (new RequestOptions()).a(resourceClass);
    }

    @CheckResult
    @NonNull
    public static RequestOptions b(@IntRange(from = 0L) long duration) {
        return (new RequestOptions()).a(duration);
    }

    // Shared, locked instances, created on first use.
    private static RequestOptions cachedEa;
    /**
     * The field names follow no method names: cachedDa backs l(), cachedEa e(), cachedFa c(),
     * cachedIa R(), cachedHa S() and cachedGa g(). Each starts null and is set by the first call
     * of its factory that finds it null.
     */
    private static RequestOptions cachedDa;
    private static RequestOptions cachedFa;
    private static RequestOptions cachedIa;
    private static RequestOptions cachedHa;
    private static RequestOptions cachedGa;

    /**
     * The body is empty, so a new instance starts from whatever g's own constructor sets; every
     * factory here begins from it.
     */
    public RequestOptions() {
    }

    /**
     * Applies b(option, value), the same call GlideRequest.a(k, T) makes.
     */
    @CheckResult
    @NonNull
    public static <T> RequestOptions a(@NonNull com.bumptech.glide.b.k<T> option, @NonNull T value) {
        return (new RequestOptions()).b(option, value);
    }

    /**
     * S() stores j() then a() in cachedHa, and g() below stores f() then a() in cachedGa.
     */
    @CheckResult
    @NonNull
    public static RequestOptions S() {
        if (cachedHa == null) {
            cachedHa = (new RequestOptions()).j().a();
        }

        return cachedHa;
    }

    @CheckResult
    @NonNull
    public static RequestOptions g() {
        if (cachedGa == null) {
            cachedGa = (new RequestOptions()).f().a();
        }

        return cachedGa;
    }
}
