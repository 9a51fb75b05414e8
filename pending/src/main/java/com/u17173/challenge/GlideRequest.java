/*
 * Builds a load request as a chain of calls on one object, where each method hands back a
 * GlideRequest so the chain keeps this type. The option setters share one pattern. If b() already
 * yields a RequestOptions, its matching method is called on it; otherwise a fresh RequestOptions
 * is first seeded with the inherited field h through a(g). Either way the result is stored back in
 * h, so h is the state all setters share. The other overrides forward to p and either return this
 * or cast what p returned, while a() derives a separate File-typed request from this one.
 */
package com.u17173.challenge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.b.b.q_2;
import com.bumptech.glide.b.o;
import com.bumptech.glide.e.g;
import com.bumptech.glide.p;
import com.bumptech.glide.s;
import com.bumptech.glide.t;

import java.io.File;
import java.net.URL;

/**
 * A {@link p} whose methods return this type. Option setters apply to the current
 * options when they already are {@link RequestOptions}, otherwise to a new
 * {@link RequestOptions} copied from them.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class GlideRequest<TranscodeType> extends p<TranscodeType> implements Cloneable {

    /**
     * Builds a request whose delivered type is transcodeClass from the existing request other; a()
     * uses it to derive the File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull p<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Package-private, so only code in com.u17173.challenge can create a request from these four
     * parts, all marked non-null.
     */
    GlideRequest(
            @NonNull com.bumptech.glide.f_2 glide,
            @NonNull s requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Creates a new GlideRequest<File> from this request through the two-argument constructor,
     * calls a with p.a on that new object, and returns what that call returns rather than this.
     */
    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> a() {
        return new GlideRequest<>(File.class, this).a(p.a);
    }

    /**
     * When b() is already a RequestOptions, its a(Class, o) is called directly; otherwise a new
     * RequestOptions takes h through a(g) and then a(Class, o). The returned options replace h and
     * this is returned, so request.a(Bitmap.class, x).e(100, 100) keeps both settings on one
     * object.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> a(
            @NonNull Class<T> resourceClass, @NonNull o<T> transformation) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(resourceClass, transformation);
        } else {
            // Seeding comes before the setter: h is passed to the new instance first and the new
            // setting second, and swapping the two calls would reverse that order.
            h = new RequestOptions().a(h).a(resourceClass, transformation);
        }
        return this;

    }

    /**
     * Identical to a(Class, o) except that it reaches RequestOptions.b(Class, o), so the single
     * letter is the only thing that tells the two apart.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> b(
            @NonNull Class<T> resourceClass, @NonNull o<T> transformation) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).b(resourceClass, transformation);
        } else {
            h = new RequestOptions().a(h).b(resourceClass, transformation);
        }
        return this;

    }

    /**
     * Names do not line up across the two classes: this a(o<Bitmap>) calls the options'
     * b(o<Bitmap>), and b(o<Bitmap>) below calls c(o<Bitmap>).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull o<Bitmap> transformation) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).b(transformation);
        } else {
            h = new RequestOptions().a(h).b(transformation);
        }
        return this;

    }

    /**
     * Reaches RequestOptions.c(o<Bitmap>), the same setter the static RequestOptions.a(o<Bitmap>)
     * factory applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@NonNull o<Bitmap> transformation) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).c(transformation);
        } else {
            h = new RequestOptions().a(h).c(transformation);
        }
        return this;

    }

    /**
     * The array goes straight to RequestOptions.a(o<Bitmap>...). A call with one argument, a(x)
     * with x an o<Bitmap>, picks the single-argument a above instead, since Java tries non-varargs
     * overloads first.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull o<Bitmap>... transformation) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(transformation);
        } else {
            h = new RequestOptions().a(h).a(transformation);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull q_2 diskCacheStrategy) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(diskCacheStrategy);
        } else {
            h = new RequestOptions().a(h).a(diskCacheStrategy);
        }
        return this;

    }

    /**
     * e() here calls b() on the options, the same setter the cached RequestOptions.c() factory
     * applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).b();
        } else {
            h = new RequestOptions().a(h).b();
        }
        return this;

    }

    /**
     * a(long) and a(int) are separate overloads: a(90) goes to the int one that feeds
     * RequestOptions.a(int), and only a(90L) or a long variable reaches this one.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@IntRange(from = 0L) long duration) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(duration);
        } else {
            h = new RequestOptions().a(h).a(duration);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.b.b_2 decodeFormat) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(decodeFormat);
        } else {
            h = new RequestOptions().a(h).a(decodeFormat);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.b.d.a.n downsampleStrategy) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(downsampleStrategy);
        } else {
            h = new RequestOptions().a(h).a(downsampleStrategy);
        }
        return this;

    }

    /**
     * Nothing in this method checks the 0 to 100 range; the value goes to RequestOptions.a(int)
     * unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@IntRange(from = 0L, to = 100L) int quality) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(quality);
        } else {
            h = new RequestOptions().a(h).a(quality);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull Bitmap.CompressFormat compressFormat) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(compressFormat);
        } else {
            h = new RequestOptions().a(h).a(compressFormat);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull Class<?> resourceClass) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(resourceClass);
        } else {
            h = new RequestOptions().a(h).a(resourceClass);
        }
        return this;

    }

    /**
     * Calls RequestOptions.b(k, T); the static RequestOptions.a(k, T) factory makes the same call
     * on a fresh instance.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.b.k<T> option, @NonNull T value) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).b(option, value);
        } else {
            h = new RequestOptions().a(h).b(option, value);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.b.h signature) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(signature);
        } else {
            h = new RequestOptions().a(h).a(signature);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Resources.Theme theme) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(theme);
        } else {
            h = new RequestOptions().a(h).a(theme);
        }
        return this;

    }

    /**
     * e(width, height) maps to RequestOptions.a(width, height), and neither value is checked here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e(int width, int height) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(width, height);
        } else {
            h = new RequestOptions().a(h).a(width, height);
        }
        return this;

    }

    /**
     * g() maps to the options' f(), the setter the cached RequestOptions.g() factory also applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> g() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).f();
        } else {
            h = new RequestOptions().a(h).f();
        }
        return this;

    }

    /**
     * Of the Drawable methods, b(Drawable) calls the options' c, c(Drawable) calls d and
     * a(Drawable) calls a, while d(Drawable) further down goes to p instead of the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable Drawable drawable) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).c(drawable);
        } else {
            h = new RequestOptions().a(h).c(drawable);
        }
        return this;

    }

    /**
     * Resource-id setters are renamed as well: c(int) calls the options' e(int), b(int) calls
     * c(int), and e(int) calls h(int).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c(@DrawableRes int resId) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).e(resId);
        } else {
            h = new RequestOptions().a(h).e(resId);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@DrawableRes int resId) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).c(resId);
        } else {
            h = new RequestOptions().a(h).c(resId);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e(@DrawableRes int resId) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).h(resId);
        } else {
            h = new RequestOptions().a(h).h(resId);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c(@Nullable Drawable drawable) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).d(drawable);
        } else {
            h = new RequestOptions().a(h).d(drawable);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).h();
        } else {
            h = new RequestOptions().a(h).h();
        }
        return this;

    }

    /**
     * d(int) maps to the options' f(int), the setter the static RequestOptions.g(int) applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d(int value) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).f(value);
        } else {
            h = new RequestOptions().a(h).f(value);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).i();
        } else {
            h = new RequestOptions().a(h).i();
        }
        return this;

    }

    /**
     * f(int) maps to the options' j(int), and a negative timeout is passed on without a check
     * here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f(@IntRange(from = 0L) int timeout) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).j(timeout);
        } else {
            h = new RequestOptions().a(h).j(timeout);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> j() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).j();
        } else {
            h = new RequestOptions().a(h).j();
        }
        return this;

    }

    /**
     * f() maps to the options' d(), as the cached RequestOptions.e() does, while i(), j() and k()
     * keep their names.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).d();
        } else {
            h = new RequestOptions().a(h).d();
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> k() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).k();
        } else {
            h = new RequestOptions().a(h).k();
        }
        return this;

    }

    /**
     * l(), m(), n() and o() map in order to the options' T(), U(), V() and W().
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> l() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).T();
        } else {
            h = new RequestOptions().a(h).T();
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> m() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).U();
        } else {
            h = new RequestOptions().a(h).U();
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> n() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).V();
        } else {
            h = new RequestOptions().a(h).V();
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> o() {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).W();
        } else {
            h = new RequestOptions().a(h).W();
        }
        return this;

    }

    /**
     * Among the boolean setters, b(boolean) and a(boolean) keep their names, d(boolean) calls the
     * options' e(boolean), and c(boolean) calls d(boolean).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(boolean flag) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).b(flag);
        } else {
            h = new RequestOptions().a(h).b(flag);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d(boolean flag) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).e(flag);
        } else {
            h = new RequestOptions().a(h).e(flag);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c(boolean flag) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).d(flag);
        } else {
            h = new RequestOptions().a(h).d(flag);
        }
        return this;

    }

    /**
     * b(float) changes the options through RequestOptions.a(float), whereas a(float) further down
     * goes to p.a(float) on the request itself. A double literal such as 0.5 does not compile
     * here, and passed to a it boxes to Double and lands in a(Object) rather than a(float).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(sizeMultiplier);
        } else {
            h = new RequestOptions().a(h).a(sizeMultiplier);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(boolean flag) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(flag);
        } else {
            h = new RequestOptions().a(h).a(flag);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.l priority) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(priority);
        } else {
            h = new RequestOptions().a(h).a(priority);
        }
        return this;

    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
        if (b() instanceof RequestOptions) {
            h = ((RequestOptions) b()).a(drawable);
        } else {
            h = new RequestOptions().a(h).a(drawable);
        }
        return this;

    }

    /**
     * Unlike a(Drawable), this forwards to p.d(Drawable) and casts p's result, so a
     * non-GlideRequest result would throw ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.d(drawable);
    }

    /**
     * Casting super.clone() to the generic type is unchecked, which is what the SuppressWarnings
     * covers.
     */
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * b(f_2) casts what p returns, while a(f_2) below ignores p's result and returns this.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable com.bumptech.glide.e.f_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    /**
     * Returns this whatever p.b returns, so the chain continues on this object.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable p<TranscodeType> thumbnailRequest) {
        super.b(thumbnailRequest);
        return this;
    }

    /**
     * This a(g) is p's own method, separate from the setters above, which rewrite h themselves.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull g requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(
            @NonNull t<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable com.bumptech.glide.e.f_2<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable p<TranscodeType> request) {
        super.a(request);
        return this;
    }

    /**
     * SafeVarargs is only allowed on methods that cannot be overridden, which is why this override
     * is final; p's result is cast back.
     */
    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> a(
            @Nullable p<TranscodeType>... requests) {
        return (GlideRequest<TranscodeType>) super.a(requests);
    }

    /**
     * Calls p.a(float) and returns this; b(float) is the version that edits the options.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(float sizeMultiplier) {
        super.a(sizeMultiplier);
        return this;
    }

    /**
     * An argument whose static type matches no more specific a overload ends up here, while a bare
     * a(null) matches several overloads and does not compile without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    /**
     * The Bitmap, Integer and byte[] models cast p's result, while Object, Uri, File, URL and the
     * String load return this.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Bitmap model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Uri model) {
        super.a(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable File model) {
        super.a(model);
        return this;
    }

    /**
     * An int argument never reaches this overload, because a(int) matches without boxing and wins.
     * A call such as a(resId) therefore goes to the options' a(int), and only
     * Integer.valueOf(resId) gets here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    /**
     * Forwards to p.a(URL) and returns this.
     */
    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> a(@Nullable URL model) {
        super.a(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    /**
     * Keeps p's name load, forwards the String and returns this.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

}
