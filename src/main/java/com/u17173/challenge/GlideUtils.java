/*
 * Static wrappers that forward each call to the matching Glide method. They cover cache
 * directories, the singleton, request managers tied to a context, activity, fragment or view, and
 * test-only setup and teardown.
 */
package com.u17173.challenge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * A class for accessing the Glide singleton or initiating requests with a given singleton instance.
 */
public final class GlideUtils {
  /**
   * Private so the class serves only as a holder of static methods.
   */
  private GlideUtils() {
  }
  
  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }
  
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Same as getCacheDir with Glide's default cache name. It may return null when no directory is
    // available.
    return Glide.getPhotoCacheDir(context);
  }
  
  @NonNull
  public static RequestManager getRequestManager(@NonNull Context context) {
    // Same forwarding as the with overloads, but taking a plain Context.
    return Glide.with(context);
  }
  
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }
  
  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    // Installs a prebuilt Glide as the singleton. It is marked test-only and deprecated; the
    // builder overload below is the other way to install one.
    Glide.init(glide);
  }
  
  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }
  
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Drops the Glide singleton so tests can install a fresh one through init.
    Glide.tearDown();
  }
  
  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static RequestManager with(@NonNull Activity activity) {
    return Glide.with(activity);
  }
  
  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static RequestManager with(@NonNull FragmentActivity activity) {
    return Glide.with(activity);
  }
  
  /**
   * @see Glide#with(Fragment)
   */
  @NonNull
  public static RequestManager with(@NonNull Fragment fragment) {
    return Glide.with(fragment);
  }
  
  /**
   * @see Glide#with(android.app.Fragment)
   */
  @NonNull
  @Deprecated
  public static RequestManager with(@NonNull android.app.Fragment fragment) {
    // Overload for the platform's own Fragment type rather than the androidx one; it is
    // deprecated.
    return Glide.with(fragment);
  }
  
  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
