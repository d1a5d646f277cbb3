/*
 * Floating audio bar pinned to the bottom of an activity's decor view. Collapsed, it is 59dp wide
 * and shows only the avatar; expanded, it grows to 147dp and reveals a close button and a
 * play/pause control that draws playback progress. The news item, the expanded and showing flags
 * and the AudioPlayerService are static, so every instance shares them and a bar built in another
 * activity picks up the same state. Service state changes reach onPlayerStateChanged through
 * stateListener, which starts or stops a HandlerThread that polls progress and posts it to the UI
 * thread. setAudioPlayerService and setNewsItem must run before construction for the constructor
 * to bind, and show must run before update, expand or collapse.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class FloatButton extends RelativeLayout {

    /**
     * The "what" code of the progress-polling message; the polling handler ignores any other
     * message.
     */
    private static final int MSG_UPDATE_PROGRESS = 0x22;
    private static NewsItem currentNewsItem;
    private static boolean showing;
    /**
     * Static, so a newly shown bar opens at the width the previous bar had, because show reads
     * this flag.
     */
    private static transient boolean expanded;

    /**
     * Held weakly so the bar does not keep the activity reachable; onAvatarClick checks it for
     * null before navigating.
     */
    private WeakReference<BaseFragmentActivity> activityRef;
    /**
     * Decor view the bar is added to in show and removed from in dismiss; null until show runs.
     */
    private FrameLayout parentLayout;
    private ImageView avatarView;

    private ImageView closeButton;

    private ProgressProfileView playStateView;

    /**
     * Background thread and handler for progress polling; startProgressUpdates recreates both
     * whenever the handler is null or the thread has quit.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * A single listener object per bar, so removeListener in bindAudioService and dismiss matches
     * the object that was added.
     */
    private final AudioPlayerService.PlayStateListener stateListener = (mediaItem, playbackState) -> onPlayerStateChanged(mediaItem, playbackState);

    /**
     * Set through setAudioPlayerService and shared by all bars; it must be set before the
     * play/pause control is tapped or dismiss(true) runs.
     */
    private static AudioPlayerService audioService;
    private static ServiceConnection serviceConnection;

    public FloatButton(Context context) {
        this(context, null);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this bar as root attaches the layout to it, which is why onMeasure and
        // onLayout work on the first child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.lay_audio_status_bar, this);
        closeButton = rootView.findViewById(R.id.img_close);

        avatarView = rootView.findViewById(R.id.img_avatar);
        playStateView = rootView.findViewById(R.id.ppv_play_state);

        avatarView.setOnClickListener(v -> onAvatarClick(v));
        setOnClickListener(v -> onFloatClick(v));
        // Toggles playback between pause and resume according to the service's current playing
        // state.
        playStateView.setOnClickListener((v) -> {
            if (audioService.isPlaying()) {
                audioService.pause();
            } else {
                audioService.resume();
            }
        });

        closeButton.setOnClickListener((view) -> onCloseClick(view));

        // A bar built while a news item is current binds right away, restoring its progress and
        // play/pause state.
        if (currentNewsItem != null) {
            bindAudioService();
        }

        setOnClickListener((view) -> {
            onFloatClick(view);
        });
    }

    private void expand() {
        expanded = true;
        // Animates the width property, which ObjectAnimator applies through setWidth, from 59dp to
        // 147dp over 300ms; at density 2 that is 118px to 294px. The controls are made visible as
        // the animation starts, so they show while the bar grows.
        final ObjectAnimator animator = ObjectAnimator.ofInt(FloatButton.this, "width", DisplayUtils.dpToPx(getContext(), 59), DisplayUtils.dpToPx(getContext(), 147));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                closeButton.setVisibility(VISIBLE);
                playStateView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void bindAudioService() {
        // Without a service there is nothing to bind, and the bar keeps its current icon and
        // progress.
        if (audioService == null) {
            Logger.e("audio service is not started");
            return;
        }
        // Shows the current progress at once instead of waiting for the first poll.
        if (audioService.isStarted()) {
            playStateView.setProgress(audioService.getProgress());
        }
        // Each bar is registered once, however often update() calls this; dismiss removes it.
        audioService.removeListener(stateListener);
        audioService.addListener(stateListener);
        // Pushes state 2 when playing and 3 otherwise, the same codes onPlayerStateChanged maps to
        // the playing and paused icons.
        if (audioService.isPlaying()) {
            audioService.setState(2);
        } else {
            audioService.setState(3);
        }

    }

    public void collapse() {
        expanded = false;
        // Reverse of expand, from 147dp down to 59dp. The flag is cleared before the animation,
        // and the controls are hidden only when it ends, so they stay visible while the bar
        // shrinks.
        ObjectAnimator animator = ObjectAnimator.ofInt(FloatButton.this, "width", DisplayUtils.dpToPx(getContext(), 147), DisplayUtils.dpToPx(getContext(), 59));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                closeButton.setVisibility(INVISIBLE);
                playStateView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    public static NewsItem getNewsItem() {
        return currentNewsItem;
    }

    public static boolean isExpanded() {
        return expanded;
    }

    public static boolean isShowing() {
        return showing;
    }

    private void onPlayerStateChanged(MediaItem mediaItem, int playerState) {
        // Codes other than 2 to 5 are ignored and leave the bar unchanged.
        switch (playerState) {
            case 2:
                playStateView.setImageResource(R.drawable.ic_audio_status_playing);
                startProgressUpdates();
                break;
            case 3:
                stopProgressUpdates();
                playStateView.setImageResource(R.drawable.ic_audio_status_pause);
                break;
            case 4:
                // Case 4 removes the bar and clears the news item through dismiss(true), then
                // stops the service and resets the control to zero progress with the pause icon.
                stopProgressUpdates();
                dismiss(true);
                audioService.stop();
                playStateView.setProgress(0);
                playStateView.setImageResource(R.drawable.ic_audio_status_pause);
                break;
            case 5:
                // Case 5 quits the polling thread but keeps the handler reference;
                // startProgressUpdates still rebuilds both, because it checks isAlive.
                if (handlerThread != null) {
                    handlerThread.quit();
                }
                playStateView.setProgress(0);
                playStateView.setImageResource(R.drawable.ic_audio_status_pause);
                break;
        }
    }

    private void onAvatarClick(View v) {
        // The first tap on the avatar expands the bar. Once it is expanded, a tap opens the detail
        // screen for the current news item, as long as the activity is still alive and an item is
        // set.
        if (!expanded) {
            expand();
        } else {
            if (activityRef != null && activityRef.get() != null && currentNewsItem != null) {
                Navigator.startNewsDetailFromListItem(activityRef.get(), currentNewsItem);
            }
        }
    }

    private void onFloatClick(View v) {
        if (!expanded) {
            expand();
        }
    }


    private void onCloseClick(View view) {
        //执行关闭
        if (audioService != null) {
            // Close pauses playback rather than stopping the service, then dismiss(true) removes
            // the bar and clears the shared news item.
            audioService.pause();
        }
        dismiss(true);
    }

    public static void setAudioPlayerService(AudioPlayerService service) {
        audioService = service;
    }

    public static void setIsShow(boolean flag) {
        showing = flag;
    }

    public static void setNewsItem(NewsItem item) {
        currentNewsItem = item;
    }

    public static void setServiceConnection(ServiceConnection connection) {
        serviceConnection = connection;
    }

    private void startProgressUpdates() {
        // A new thread is created only when none exists or the previous one has quit; otherwise
        // the existing handler is reused.
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("handle-thread");
            handlerThread.start();
            // Runs on the background thread, so view changes are posted back to the UI thread.
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    try {
                        if (msg.what == MSG_UPDATE_PROGRESS && playStateView != null) {
                            if (audioService != null && audioService.isPlaying()) {
                                float progress = audioService.getProgress();
                                //设置播放进度
                                playStateView.post(() -> {
                                    playStateView.setImageResource(R.drawable.ic_audio_status_playing);
                                    playStateView.setProgress(progress);
                                });
                                // Reschedules every 500ms while progress is below 100; at 100 the
                                // last value is still posted and polling ends.
                                if (progress < 100) {
                                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                                }
                            } else {
                                // When the service is not playing, the pause icon is shown and no
                                // poll is rescheduled, so the loop ends until startProgressUpdates
                                // is called again.
                                playStateView.post(() -> playStateView.setImageResource(R.drawable.ic_audio_status_pause));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        // The first poll runs 200ms after this call.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
    }

    private void stopProgressUpdates() {
        if (handlerThread != null) {
            // Quitting drops any queued poll message, and nulling the handler makes the next
            // startProgressUpdates build a new thread.
            handlerThread.quit();
            handler = null;
        }
    }


    public void dismiss(boolean stopService) {
        Logger.d("dismiss float button");
        // With stopService false, the bar only leaves the screen and stops listening; the news
        // item and playback stay as they were, so a later bar can bind again.
        if (parentLayout != null) {
            parentLayout.removeView(this);
        }
        if (audioService != null) {
            audioService.removeListener(stateListener);
        }
        if (stopService) {
            audioService.pause();
            stopProgressUpdates();
            currentNewsItem = null;
        }
        // Resetting both flags makes the next show lay out the collapsed width.
        expanded = false;
        showing = false;
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        // Only the first child, the inflated layout, is placed, at the top-left at its measured
        // size; RelativeLayout's own positioning rules are not applied.
        View child = getChildAt(0);
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int i, int j) {
        // Children are measured first so the child's measured size is ready for onLayout.
        measureChildren(i, j);
        super.onMeasure(i, j);
    }

    public void setWidth(int width) {
        // The width ObjectAnimator in expand and collapse calls this setter; layout params are
        // null until show adds the bar, so it must not run before then.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        requestLayout();
    }

    public void show(BaseFragmentActivity activity) {
        Logger.d("show float button");
        showing = true;
        activityRef = new WeakReference<>(activity);
        // The decor view is cast to FrameLayout so the bar can float above the activity content
        // using gravity and margins.
        parentLayout = (FrameLayout) activity.getWindow().getDecorView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (expanded) {
            params.width = DisplayUtils.dpToPx(getContext(), 147);
        } else {
            params.width = DisplayUtils.dpToPx(getContext(), 59);
        }
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // The bar sits 73dp plus the status bar height above the bottom; at density 2 with a 48px
        // status bar that is 146 + 48 = 194px.
        params.bottomMargin = DisplayUtils.dpToPx(getContext(), 73) + DisplayUtils.getStatusBarHeight(activity);
        // Visibility follows the shared expanded flag directly, because no animation runs here.
        closeButton.setVisibility(expanded ? VISIBLE : INVISIBLE);
        playStateView.setVisibility(expanded ? VISIBLE : INVISIBLE);
        setId(R.id.float_button);
        // When a view with this id is already in the decor, the bar is not added a second time;
        // only its layout params are replaced.
        if (parentLayout.findViewById(R.id.float_button) == null) {
            parentLayout.addView(this, params);
        } else {
            setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }


    public void update() {
        Logger.d("updateFloatButton");
        // Re-shows in the activity from the last show, which must have run and whose activity must
        // still be alive. Polling is then stopped, and bindAudioService re-registers the listener
        // and refreshes progress.
        show(activityRef.get());
        stopProgressUpdates();
        bindAudioService();
    }
}
