/*
 * Stand-in for the image picker library's ImageLoader (com.prinolor.library.imgsel.ImageLoader),
 * written from the app's GlideImageLoader, which implements it: how the picker draws a local
 * image or video file into an ImageView. The picker's thumbnails use displayImage(Context, String,
 * ImageView).
 */
package com.prinolor.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);

    void displayImage(Context context, String path, ImageView imageView, int failResId);

    void displayOrgImage(Context context, String path, ImageView imageView);

    void displayOrgImage(Context context, String path, ImageView imageView, int errorResId);

    void displayCircleImage(Context context, String path, ImageView imageView, int placeholderId);
}
