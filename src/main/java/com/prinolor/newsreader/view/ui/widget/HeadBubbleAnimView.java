/*
 * Frame that spawns avatar bubbles at its bottom-right corner and floats them up along a curve.
 * startBubbles schedules a tick every 1500ms on the main thread. Each tick adds an ImageView,
 * loads the current URL into it and scales it in; the index then advances, and the bubble travels
 * up a cubic path, bent left or right at random, while it fades, and is removed at the end. A
 * static first bubble is added during construction, and stop disposes the timer and cancels the
 * latest scale-in.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HeadBubbleAnimView extends FrameLayout {
    /**
     * Starts true, so no bubble spawns until startBubbles runs; addBubble checks it on every tick.
     */
    private boolean stopped = true;

    private Point controlPoint1, controlPoint2;

    private int bubbleHeight;

    private int bubbleWidth;

    private int marginRight;

    private int marginBottom;

    /**
     * Path travel time in milliseconds; the scale-in is fixed at 800ms.
     */
    private long duration = 2000;

    private int travelHeight;

    private ValueAnimator bubbleAnimator;

    private List<String> entities = new ArrayList<>();

    private ImageView imageView;

    private int entityIndex = 0;

    /**
     * Output buffers reused by getPosTan on every animation frame.
     */
    private final float pathPosition[];
    private final float pathTangent[];

    private Disposable disposable;

    public HeadBubbleAnimView(@NonNull Context context) {
        this(context, null);
    }

    public HeadBubbleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        controlPoint1 = new Point();
        controlPoint2 = new Point();
        // Bubbles are square, 22dp a side; travelHeight of 100dp sets how far above the anchor
        // each path starts.
        bubbleHeight = DisplayUtils.dpToPx(context, 22);
        bubbleWidth = bubbleHeight;
        marginRight = DisplayUtils.dpToPx(context, 15);
        marginBottom = DisplayUtils.dpToPx(context, 15);
        travelHeight = DisplayUtils.dpToPx(context, 100);
        pathPosition = new float[2];
        pathTangent = new float[2];

        setupFirstBubble();
    }

    private boolean addBubble() {
        if (stopped) {
            return true;
        }
        ImageView imageView = getImageView();
        // Starts at scale 0 so animateScaleIn grows it from nothing.
        imageView.setScaleX(0);
        imageView.setScaleY(0);
        loadBubbleImage(imageView);
        animateScaleIn(imageView);
        return false;
    }

    private ImageView getImageView() {
        LayoutParams layoutParams = new LayoutParams(bubbleWidth, bubbleHeight);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every bubble is anchored at the bottom-right inside the margins, and the translations in
        // updateBubblePosition move it from there.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.setMargins(0, 0, marginRight, marginBottom);
        addView(imageView, layoutParams);
        return imageView;
    }

    private Path buildLeftPath() {
        Path path = new Path();
        float dx = new Random().nextFloat();
        // The path starts above the anchor at a random x in [0,1) px and ends at (0,0). With
        // travelHeight 200px, bubbleWidth 44px and marginRight 30px, the start is at y = -111.1,
        // and the control points are (-44, -40) and (-59, -30).
        path.moveTo(dx, -travelHeight * 1.0f / 1.8f);
        controlPoint1.x = -(bubbleWidth);
        controlPoint1.y = (-travelHeight / 5);
        controlPoint2.x = -(bubbleWidth + marginRight / 2);
        controlPoint2.y = (int) (-travelHeight * 0.15);
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, 0, 0);
        return path;
    }

    private Path buildRightPath() {
        Path path = new Path();
        float dx = new Random().nextFloat();
        path.moveTo(dx, -travelHeight * 1.0f / 1.8f);
        // Mirror of buildLeftPath: positive control x values bend the curve to the right.
        controlPoint1.x = (bubbleWidth);
        controlPoint1.y = (-travelHeight / 5);
        controlPoint2.x = (bubbleWidth + marginRight / 2);
        controlPoint2.y = (int) (-travelHeight * 0.15);
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, 0, 0);
        return path;
    }

    private void loadBubbleImage(ImageView imageView) {
        // Loads nothing when the list is empty or the index is past its end, which leaves the
        // bubble blank.
        if (entities != null && entities.size() > 0 && entities.size() > entityIndex) {
            GlideImageLoader.getInstance().displayCircleImgWithBorder(getContext(), entities.get(entityIndex), imageView, R.color.color_white, 1);
        }
    }

    private void setupFirstBubble() {
        // This bubble is never scaled or moved, and it is the view kept in the imageView field.
        imageView = getImageView();
        loadBubbleImage(imageView);
    }

    private void onTick(Long aLong) throws Exception {
        addBubble();
    }

    private void updateBubblePosition(PathMeasure measure, ImageView imageView, ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // The value falls from 1 to 0, so the bubble moves from the path's end at the anchor
        // toward its start above it; the distance is truncated to whole pixels.
        measure.getPosTan((int) (measure.getLength() * value), pathPosition, pathTangent);
        imageView.setTranslationX(pathPosition[0]);
        imageView.setTranslationY(pathPosition[1]);
        // Alpha follows the value, so the bubble fades out as it rises.
        imageView.setAlpha(value);
        // Over the first half of the trip, scale shrinks from 1.2 to 0.7; after that it stays at
        // the last value set, near 0.7.
        if (value >= 0.5f) {
            imageView.setScaleX(value + 0.2f);
            imageView.setScaleY(value + 0.2f);
        }
    }

    private void animateScaleIn(ImageView imageView) {
        bubbleAnimator = ValueAnimator.ofFloat(0, 1.0f);
        bubbleAnimator.setDuration(800);
        bubbleAnimator.addUpdateListener((animator) -> {
            // The 0.1 offset makes the scale run from 0.1 to 1.1.
            float value = (float) animator.getAnimatedValue() + 0.1f;
            imageView.setScaleX(value);
            imageView.setScaleY(value);
        });
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The index cycles through entities and returns to 0 after the last. When no path
                // animation starts, the bubble is removed.
                if (entityIndex >= entities.size() - 1) {
                    entityIndex = 0;
                } else {
                    entityIndex++;
                }
                if (entities != null && entities.size() > entityIndex) {
                    String url = entities.get(entityIndex);
                    if (url != null) {
                        // The next URL is loaded into the view created by setupFirstBubble, while
                        // the bubble that just scaled in moves along the path.
                        GlideImageLoader.getInstance().displayCircleImgWithBorder(getContext(), url, HeadBubbleAnimView.this.imageView, R.color.color_white, 1);
                        animateAlongPath(imageView);
                        return;
                    }
                }
                removeView(imageView);
            }
        });
        bubbleAnimator.start();
    }

    private void animateAlongPath(ImageView imageView) {
        Path path;
        // random ranges from 0 to 99; the even values, 50 of the 100, take the right-bending path.
        int random = (int) (Math.random() * 100);
        if (random % 2 == 0) {
            path = buildRightPath();
        } else {
            path = buildLeftPath();
        }
        PathMeasure pathMeasure = new PathMeasure(path, false);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animator -> updateBubblePosition(pathMeasure, imageView, animator));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each bubble removes itself when its travel ends, so the frame does not keep
                // piling up children.
                removeView(imageView);
            }
        });
        valueAnimator.start();
    }

    public boolean isStopped() {
        return stopped;
    }

    public void startBubbles(int initDelay) {
        stopped = false;
        // Any previous timer is disposed first, so repeated calls leave only one running.
        if (disposable != null) {
            disposable.dispose();
        }
        // The first tick comes after initDelay ms and then one every 1500ms, delivered on the main
        // thread because ticks add views.
        disposable = Observable.interval(initDelay, 1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTick(aLong));
    }


    public void setEntities(List<String> entities) {
        // Appends to the existing list rather than replacing it; a null argument throws from
        // addAll.
        this.entities.addAll(entities);
    }

    /**
     * 停止气泡
     */
    public void stop() {
        stopped = true;
        // Only the latest scale-in is cancelled. Cancelling a ValueAnimator still calls
        // onAnimationEnd, so that bubble's index advance and its path travel or removal still run;
        // path animations already started finish on their own.
        if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
            bubbleAnimator.cancel();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
