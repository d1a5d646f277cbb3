/*
 * Loads images into views through the app's generated GlideApp API and plain Glide, as one shared
 * instance that also serves the image selector library's ImageLoader interface. Most display
 * methods follow the same path: return if the context is a destroyed Activity, log and return on
 * an empty URL, then build a single Glide request with a crop, fit or rounding transform and hand
 * it to an ImageView or a custom target. Callback variants forward failure and the ready resource
 * to an ImageCallback, and every listener returns false so Glide still applies the result to its
 * target. Other methods preload or download into Glide's disk cache, look up cached files, play a
 * GIF once and report its end, or redraw a tall bitmap from 3000-pixel strips.
 */
package com.prinolor.newsreader.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.prinolor.library.imgsel.ImageLoader;
import com.prinolor.newsreader.GlideApp;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.ImageInfo;
import com.prinolor.newsreader.view.ui.widget.CircleBorderTransformation;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements ImageLoader {
    private GlideImageLoader() {
    }

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance,
     * and the class holds no other state.
     */
    private static GlideImageLoader INSTANCE = new GlideImageLoader();

    /**
     * Every caller gets the same object, so there is nothing per-caller to configure or release.
     */
    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        // Glide will not start a load for a destroyed Activity, so the request is dropped before
        // with() is reached.
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // The URL is trimmed so surrounding whitespace does not become part of the request;
            // centerCrop fills the view and cuts off whatever overflows.
            GlideApp.with(context)
                    .load(url.trim())
                    .centerCrop()
                    .into(imageView);
        } else {
            Logger.d("image ulr is empty");
        }
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int failResId) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // The resource is passed only as a placeholder; when no error drawable is set Glide shows
        // the placeholder on failure as well, so it stays visible when the load fails.
        GlideApp.with(context)
                .load(url.trim())
                .centerCrop()
                .placeholder(failResId)
                .into(imageView);
    }

    /**
     * Same centre-cropped load as the two-argument version, but the result is also reported to
     * callback, which may be null.
     */
    public void displayImage(Context context, String url, ImageView imageView, ImageCallback callback) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context)
                    .load(url.trim())
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (null != callback) {
                                callback.onLoadFailed();
                            }
                            // Returning false lets Glide carry on with its own failure handling on
                            // the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger.d("onResourceReady");
                            if (null != callback) {
                                callback.onResourceReady2(resource);
                            }
                            // Returning false means the drawable is still set on imageView after
                            // the callback has seen it.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    @Override
    public void displayOrgImage(Context context, String url, ImageView imageView) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // fitCenter scales the whole image to fit inside the view with no cropping.
            GlideApp.with(context)
                    .load(url.trim())
                    .fitCenter()
                    .into(imageView);
        }
    }

    @Override
    public void displayOrgImage(Context context, String url, ImageView view, @DrawableRes int errorResId) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // When InputValidator.isGif accepts the URL the image goes to the animated GIF path
        // instead, and errorResId is not used there.
        if (InputValidator.isGif(url)) {
            displayOrgGifImage(context, url, view);
            return;
        }
        // Non-GIF images are decoded to a Bitmap and handed to a custom target, so
        // drawTiledBitmap, not Glide, puts the pixels into the view.
        GlideApp.with(context)
                .asBitmap()
                .load(url.trim())
                .placeholder(errorResId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The load finishes asynchronously, so the Activity is checked again at
                        // delivery time before the view is touched.
                        if (view != null && !isActivityDestroyed(context)) {
                            drawTiledBitmap(view, resource);
                        }
                    }
                });

    }

    /**
     * No transform is applied here, so the view's own scale type decides how the bitmap is laid
     * out.
     */
    public void displayOrgImage(Context context, String url, ImageView view, ImageCallback callback) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(url.trim())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (null != callback) {
                            callback.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        //回调的是target而不是bitmap
                        if (null != callback) {
                            // Because the listener returns false below, Glide still puts the
                            // bitmap into view after this call.
                            callback.onResourceReady2(target);
                        }
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * CenterCrop runs before RoundedCorners so the corners are cut on the cropped output; a 4 dp
     * radius is converted to pixels, e.g. 12 px at a density of 3.0.
     */
    public void displayRoundImage(Context context, String url, ImageView view, @DrawableRes int placeholderId) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderId)
                .apply(
                        new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(context, 4.0F)))
                )
                .into(view);
    }

    @Override
    public void displayCircleImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // circleCrop crops to the largest centred circle, leaving the area outside it transparent.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderId)
                .circleCrop()
                .into(imageView);
    }

    public void displayGifImage(Context context, String url, ImageView imageView) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // asGif decodes the data as an animated GifDrawable, so a URL that is not a GIF fails to
        // load.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    public void displayOrgGifImage(Context context, String url, ImageView imageView) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // No transform is requested, so the GIF is shown as the ImageView's scale type lays it
        // out.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    public void displayGifImageOnce(Context context, String url, ImageView imageView, ImageCallback callback) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // DiskCacheStrategy.RESOURCE keeps only the transformed result on disk, not the original
        // download.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (null != callback) {
                            callback.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // setLoopCount(1) makes the animation play through once and stop; any
                        // exception is printed and swallowed so the callback below still runs.
                        try {
                            resource.setLoopCount(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != callback) {
                            callback.onResourceReady2(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    public void displayGifImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // A resource id of 0 means no image, so nothing is loaded.
        if (isActivityDestroyed(context) || resId == 0) return;

        GlideApp.with(context)
                .asGif()
                .load(resId)
                .into(imageView);
    }

    public void displayGifImageOnce(Context context, @DrawableRes int resId, ImageView imageView, final GifFinishListener listener) {
        if (isActivityDestroyed(context) || resId == 0) return;

        // Skipping the memory cache makes each call decode its own GifDrawable rather than reuse
        // one already held in memory; the RESOURCE disk cache still applies.
        GlideApp.with(context)
                .asGif()
                .skipMemoryCache(true)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //通过反射读取每一帧的时长，播放一遍后回调
                        try {
                            // Sums the per-frame delays to get the length of one loop: the chain
                            // runs GifDrawable.state, then GifState.frameLoader, then
                            // GifFrameLoader.gifDecoder, then GifDecoder.getDelay(i) for each
                            // frame, all read by reflection.
                            int duration = 0;
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            Class<?> gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);

                            Class<?> gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Walks the three fields in order, drawable to state to frame loader
                            // to decoder, because each object is reached only through the previous
                            // one.
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);
                            // The loop count is set to one before measuring, so the summed
                            // duration matches exactly one play-through.
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                // Delays are in milliseconds; e.g. 12 frames of 80 ms each give
                                // 960, so onFinished fires 960 ms after the resource is ready.
                                duration += (int) getDelayMethod.invoke(gifDecoder, i);
                            }
                            if (listener != null) {
                                // The delay counts from the moment the resource is ready, and the
                                // runnable runs on the view's UI thread.
                                imageView.postDelayed(() -> {
                                    listener.onFinished();
                                }, duration);
                            }
                        } catch (NoSuchFieldException e) {
                            // If any reflected member is missing or inaccessible, the matching
                            // exception is printed here and the listener is never called.
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide set the drawable on imageView and start the
                        // animation.
                        return false;
                    }
                })
                .into(imageView);
    }

    public void displayCircleImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (isActivityDestroyed(context) || resId == 0) return;

        // The same resource doubles as the placeholder, so the unmodified image shows at once
        // until the circle-cropped version replaces it.
        GlideApp.with(context)
                .load(resId)
                .placeholder(resId)
                .circleCrop()
                .into(imageView);
    }

    public void displayCircleImgWithBorder(Context context, String url, ImageView imageView,
                                           @ColorRes int color, int borderWidth) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // The return values of diskCacheStrategy and transform are discarded; this works because a
        // fresh, unlocked RequestOptions changes itself in place.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // borderWidth is given in dp and converted to pixels, and color is a colour resource id
        // resolved through the context's resources.
        options.transform(new CircleBorderTransformation(DisplayUtils.dpToPx(context, borderWidth),
                context.getResources().getColor(color)));

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void displayCircleImgWithBorder(Context context, @DrawableRes int resId, ImageView imageView,
                                           @ColorRes int color, int borderWidth) {
        if (isActivityDestroyed(context) || resId == 0) return;

        // Same circular bordered transform as the URL overload, built the same way, applied to a
        // drawable resource.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.transform(new CircleBorderTransformation(DisplayUtils.dpToPx(context, borderWidth),
                context.getResources().getColor(color)));
        GlideApp.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public void displayRoundImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (isActivityDestroyed(context) || resId == 0) return;

        // Rounds all four corners by 4 dp with no crop, so the image keeps the view's own scale
        // type.
        GlideApp.with(context)
                .load(resId)
                .transform(new RoundedCorners(DisplayUtils.dpToPx(context, 4.0F)))
                .into(imageView);
    }

    public void displayPartialRoundImage(Context context, String url, ImageView imageView, int radius, @DrawableRes int placeholderId) {
        if (isActivityDestroyed(context)) return;
        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // Delegates with a null callback, so load results are not reported to anyone.
        displayPartialRoundImage(context, url, imageView, radius, placeholderId, null);
    }

    /**
     * radius is in dp; CornerType.TOP rounds only the two top corners, and margin 0 keeps the
     * rounded edge flush with the image bounds.
     */
    public void displayPartialRoundImage(Context context, String url, ImageView imageView, int radius, @DrawableRes int placeholderId, ImageCallback<Drawable> callback) {
        if (isActivityDestroyed(context)) return;
        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        // Both branches issue the same request; 0 means no placeholder, so the only difference is
        // whether placeholder(...) is set.
        if (placeholderId != 0) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(placeholderId)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (null != callback) {
                                        callback.onLoadFailed();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (null != callback) {
                                        callback.onResourceReady2(resource);
                                    }
                                    return false;
                                }
                            }
                    )
                    .transform(
                            new CenterCrop(),
                            new RoundedCornersTransformation(DisplayUtils.dpToPx(context, radius), 0, RoundedCornersTransformation.CornerType.TOP)
                    )
                    .into(imageView);

        } else {
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (null != callback) {
                                        callback.onLoadFailed();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (null != callback) {
                                        callback.onResourceReady2(resource);
                                    }
                                    return false;
                                }
                            }
                    )
                    .transform(new CenterCrop(),
                            new RoundedCornersTransformation(DisplayUtils.dpToPx(context, radius), 0, RoundedCornersTransformation.CornerType.TOP)
                    )
                    .into(imageView);
        }
    }

    public void displayPartialRoundImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        // Uses a 4 dp top-corner radius by default.
        displayPartialRoundImage(context, url, imageView, 4, placeholderId);
    }

    public void displayPartialRoundImage(Context context, String url, ImageView imageView) {
        // Placeholder 0 selects the branch without a placeholder.
        displayPartialRoundImage(context, url, imageView, 4, 0);
    }

    //加载图片，成功后回调Bitmap
    public void loadImage(Context context, String imageUrl, ImageCallback<Bitmap> callback) {
        // Loads the image into a viewless target; the no-argument CustomTarget requests the
        // original size, so the full-resolution bitmap is decoded.
        if (isActivityDestroyed(context)) return;
        if (TextUtils.isEmpty(imageUrl)) {
            Logger.e("image path is null");
            return;
        }
        GlideApp.with(context).asBitmap().load(imageUrl.trim())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Only success is reported; this target does not override onLoadFailed, so
                        // callback.onLoadFailed is never called from here.
                        if (null != callback) {
                            callback.onResourceReady2(resource);
                        }
                    }

                    // Nothing is done when Glide clears the bitmap, so the callback is not told it
                    // should stop using it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void loadImageFromCache(Context context, String imageUrl, ImageCallback<Drawable> callback) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(imageUrl)) {
            Logger.e("image path is null");
            return;
        }
        // onlyRetrieveFromCache(true) makes the load fail instead of going to the network when the
        // image is not already cached; that failure is not reported to callback.
        GlideApp.with(context)
                .load(imageUrl)
                .apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
                                .onlyRetrieveFromCache(true)
                )
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onResourceReady2(resource);
                        }
                    }
                });
    }

    public void loadImageFromCache(Context context, String imageUrl, ImageView imageView, @DrawableRes int failId) {
        if (isActivityDestroyed(context)) return;

        // A null view or empty URL returns silently, without the log line the other methods write.
        if (TextUtils.isEmpty(imageUrl) || imageView == null) {
            return;
        }
        GlideApp.with(context)
                .load(imageUrl)
                .placeholder(failId)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(imageView);
    }

    public void loadImageFromCache(Context context, String imageUrl, ImageView imageView) {
        if (isActivityDestroyed(context)) return;

        // DiskCacheStrategy.DATA stores the original downloaded bytes, so later loads of the same
        // URL at other sizes can decode from disk.
        GlideApp.with(context)
                .load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(imageView);
    }

    public void preLoadImages(Context context, List<ImageInfo> imgUrlLists) {
        // An empty list does nothing; each item gets its own options because override mutates the
        // instance it is called on.
        for (int i = 0; i < imgUrlLists.size(); i++) {
            ImageInfo imageInfo = imgUrlLists.get(i);
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            // The stored size is used only when both dimensions are positive; otherwise preload()
            // fetches at the original size.
            if (imageInfo.getImgWdith() > 0 && imageInfo.getImgHeight() > 0) {
                options.override(imageInfo.getImgWdith(), imageInfo.getImgHeight());
            }
            // RESOURCE caches the decoded result at the requested size, so a later load hits this
            // entry only if it asks for the same size and options.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (!TextUtils.isEmpty(imageInfo.getUrl())) {
                Glide.with(context).load(imgUrlLists.get(i).getUrl()).apply(options).preload();
            }
        }
    }

    public void preLoadImages(Context context, String url, int width, int height) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // get() blocks until the load completes, so this must be called off the main thread, where
        // Glide rejects blocking gets; all failures are printed and swallowed.
        try {
            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .submit(width, height).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isActivityDestroyed(Context context) {
        // Only Activity contexts can be reported as destroyed; a null, Application or other
        // context returns false.
        if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
            return true;
        }
        return false;
    }

    public String getCacheFile(Context context, String url) {
        //按Glide磁盘缓存的规则计算key，再到缓存目录中查找文件
        GlideUrl glideUrl = new GlideUrl(url);
        // EmptySignature is the signature of a request with no custom signature set, so only
        // entries cached that way can be found.
        Key signature = EmptySignature.obtain();
        DataCacheKey resultKey = new DataCacheKey(glideUrl, signature);
        KeyDigestCache digest = new KeyDigestCache();
        String cacheKey = digest.digest(resultKey);
        File file = null;
        try {
            // Opens the DiskLruCache under the directory Glide uses by default, with app version
            // 1, one value per entry and a 100,000,000-byte limit; the version and value count
            // must match what the journal was written with, or DiskLruCache treats it as corrupt
            // and deletes the directory.
            DiskLruCache diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), "image_manager_disk_cache"), 1, 1, 100000000);
            DiskLruCache.Value value = diskLruCache.get(cacheKey);
            // The cache is closed right after the lookup; only the path of value 0 is returned,
            // and that file can be evicted later.
            diskLruCache.close();
            if (value != null) {
                file = value.getFile(0);
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getImagePathFromCache(Context context, String url, int width, int height) {
        // downloadOnly downloads the source data into Glide's disk cache and yields the cached
        // File; get() blocks the calling thread until then.
        Future<File> futureTarget = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(width, height);
        try {
            // Returns null when the download fails or the wait is interrupted.
            return futureTarget.get().getAbsolutePath();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void preload(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        try {
            // Requests the original size at high priority and keeps the source data on disk, so
            // later loads of the URL can decode from the cache.
            Future<File> future =
                    GlideApp.with(context)
                            .downloadOnly()
                            .load(url)
                            .apply(RequestOptions.priorityOf(Priority.HIGH))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // The File result is ignored; get() only makes the call wait until the download has
            // finished.
            future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //按REGION_HEIGHT分块解码后拼接成一张图显示
    private void drawTiledBitmap(ImageView view, Bitmap bitmap) {
        // The decoder is declared outside the try so the finally block can recycle it on both the
        // success and the failure path.
        BitmapRegionDecoder decoder = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // BitmapRegionDecoder needs encoded data, so the bitmap is re-encoded as JPEG at
            // quality 80; transparency and some detail are lost here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            final Rect rect = new Rect();
            decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(baos.toByteArray()), true);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            int REGION_HEIGHT = 3000;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // For a 7500-pixel-tall image this gives 2 full strips and a 1500-pixel remainder,
            // decoded as rows 0–3000, 3000–6000 and 6000–7500.
            int max_height = height / REGION_HEIGHT;
            int mod_height = height % REGION_HEIGHT;

            List<Bitmap> cacheBitmaps = new ArrayList<>();
            // Images shorter than 3000 pixels skip region decoding and the original bitmap is
            // drawn as one piece, with the view's scale type left unchanged.
            if (max_height == 0) {
                //如果图片高度小于REGION_HEIGHT，直接使用原bitmap
                cacheBitmaps.add(bitmap);
            } else {
                //设置图片填充模式
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //循环解码每个完整的块
                for (int y = 0; y < max_height; y++) {
                    rect.set(0, y * REGION_HEIGHT, width, (y + 1) * REGION_HEIGHT);
                    Bitmap pixRegion = decoder.decodeRegion(rect, options);
                    cacheBitmaps.add(pixRegion);
                }
                //解码最后那一块，因为剩余部分不满REGION_HEIGHT
                if (mod_height > 0) {
                    rect.set(0, max_height * REGION_HEIGHT, width, height);
                    Bitmap pixRegion = decoder.decodeRegion(rect, options);
                    cacheBitmaps.add(pixRegion);
                }
            }
            // The composite is full size in ARGB_8888 at 4 bytes per pixel; a 1080 × 7500 image
            // needs 32,400,000 bytes.
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            int top = 0;
            for (int i = 0; i < cacheBitmaps.size(); i++) {
                Bitmap b = cacheBitmaps.get(i);
                // Strips are stacked downward, each placed at the running sum of the previous
                // heights, so they line up exactly.
                canvas.drawBitmap(b, 0, top, paint);
                top += b.getHeight();
            }
            view.setImageBitmap(newBitmap);
            // Resets any scroll left from a previous image so the top of the new one is shown.
            view.scrollTo(0, 0);
        } catch (Exception e) {
            // Any failure is only logged, and the view keeps whatever it showed before.
            Logger.e(e.getLocalizedMessage());
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
        }

    }

    public void displayImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (isActivityDestroyed(context) || resId == 0) return;
        // Loads the resource with no transform or placeholder.
        GlideApp.with(context)
                .load(resId)
                .into(imageView);
    }

    public void displayImage(Context context, GifDrawable gifDrawable, ImageView imageView) {
        if (isActivityDestroyed(context) || gifDrawable == null) return;
        // Loads an already decoded GifDrawable as the request model and centre-crops it into the
        // view.
        GlideApp.with(context)
                .load(gifDrawable)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Works for any View by setting the loaded drawable as its background instead of its image.
     */
    public void displayImage(Context context, String url, View view) {
        if (isActivityDestroyed(context)) return;

        if (TextUtils.isEmpty(url)) {
            Logger.e("image path is null");
            return;
        }
        GlideApp.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A background drawable is sized to the view's bounds, so the image
                        // stretches to fill it.
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * Called once the summed frame delays of a single GIF loop have elapsed after loading.
     */
    public interface GifFinishListener {
        void onFinished();
    }

    /**
     * T depends on the caller: Drawable, Bitmap or GifDrawable, or the Target itself in the bitmap
     * displayOrgImage overload.
     */
    public interface ImageCallback<T> {
        void onLoadFailed();

        void onResourceReady2(T resource);
    }

}
