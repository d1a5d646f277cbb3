package com.prinolor.newsreader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.e1;
import androidx.annotation.m0;
import androidx.annotation.o0;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;

import java.io.File;

/**
 * Static entry points to {@link Glide} that return this app's {@link GlideRequests}.
 */
public final class GlideApp {
  /**
   * Only static entry points, so the class is never instantiated.
   */
  private GlideApp() {}

  @SuppressLint("VisibleForTests")
  @e1
  public static void tearDown() {
    Glide.d();
  }

  @m0
  public static Glide get(@m0 Context context) {
    return Glide.e(context);
  }

  @o0
  public static File getPhotoCacheDir(@m0 Context context) {
    return Glide.l(context);
  }

  @o0
  public static File getPhotoCacheDir(@m0 Context context, @m0 String cacheName) {
    return Glide.m(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @e1
  public static void init(@m0 Context context, @m0 c_2 builder) {
    Glide.q(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @e1
  public static void init(Glide glide) {
    Glide.r(glide);
  }

  @SuppressLint("VisibleForTests")
  @e1
  public static void clearMemory() {
    Glide.y();
  }

  /**
   * Kept for platform Activity callers; the Context, View and androidx overloads below are the
   * non-deprecated forms.
   */
  @Deprecated
  @m0
  public static GlideRequests with(@m0 Activity activity) {
    // The cast throws ClassCastException if Glide returns anything other than GlideRequests. The
    // same holds for every with overload.
    return (GlideRequests) Glide.C(activity);
  }

  @Deprecated
  @m0
  public static GlideRequests with(@m0 Fragment fragment) {
    return (GlideRequests) Glide.D(fragment);
  }

  @m0
  public static GlideRequests with(@m0 Context context) {
    return (GlideRequests) Glide.E(context);
  }

  @m0
  public static GlideRequests with(@m0 View view) {
    return (GlideRequests) Glide.F(view);
  }

  @m0
  public static GlideRequests with(@m0 androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.G(fragment);
  }

  @m0
  public static GlideRequests with(@m0 FragmentActivity activity) {
    return (GlideRequests) Glide.H(activity);
  }
}
