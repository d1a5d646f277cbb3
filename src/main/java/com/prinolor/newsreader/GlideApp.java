/*
 * Static wrappers around Glide that forward each call unchanged and return the app's GlideRequests
 * type for building requests. The setup and teardown helpers are marked for tests, and the with
 * overloads pick a request manager by Activity, Fragment, View or Context.
 */
package com.prinolor.newsreader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points to {@link Glide} that return this app's {@link GlideRequests}.
 */
public final class GlideApp {
  private GlideApp() {}

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    // Returns Glide's single process-wide instance, which Glide creates on first use.
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Null when Glide cannot obtain a cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // Each with overload casts Glide's RequestManager to GlideRequests, so it only succeeds when
    // the request manager Glide hands out is a GlideRequests.
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The request follows the lifecycle of the given context; an application context ties it to
    // the whole app.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide looks up the Fragment or Activity that owns the view to scope the request.
    return (GlideRequests) Glide.with(view);
  }

  @NonNull
  public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
