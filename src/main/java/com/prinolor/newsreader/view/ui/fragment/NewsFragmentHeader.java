/*
 * Builds a swipeable header banner that can be placed in another view. The constructor inflates
 * one of two layouts, binds its views, and wires a pager, a line indicator and a gesture detector.
 * setData feeds items to the pager, shows the first title and starts auto-scrolling, which
 * advances one page per period on the main thread. A fling stops auto-scrolling and restarts it
 * two seconds later. autoScrollReady and the shared CompositeDisposable keep at most one interval
 * running, and stopAutoScroll also cancels a pending restart.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ToolBarConfig;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.NewsHeaderPagerAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsHeaderViewModel;
import com.prinolor.newsreader.view.ui.widget.MyViewPager;
import com.prinolor.newsreader.view.ui.widget.pageindicator.LinePageIndicator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class NewsFragmentHeader<T> {
    public static final String TAG = "NewsFragmentHeader";

    @BindView(R.id.vp_news_header)
    MyViewPager vpNewsHeader;

    @Nullable
    @BindView(R.id.txt_header_title)
    TextView txtHeaderTitle;

    @Nullable
    @BindView(R.id.img_bg_header)
    ImageView imgBgHeader;

    @BindView(R.id.line_indicator)
    LinePageIndicator linePageIndicator;

    /**
     * Receives the item stored as a page view's tag when that page is tapped.
     */
    public interface HeaderItemListener<T> {
        void onItemSelected(T data);
    }

    private NewsHeaderPagerAdapter<T> pagerAdapter;
    private HeaderItemListener<T> itemClickListener;

    /**
     * True while no auto-scroll interval is running; startAutoScroll subscribes only when it is
     * true.
     */
    private transient boolean autoScrollReady = true;
    private View rootView;
    /**
     * Held through a SoftReference, and onItemClick ignores taps once the reference has been
     * cleared.
     */
    private SoftReference<Activity> activityRef;
    private List<NewsHeaderViewModel<T>> headerModels;

    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Stops scrolling so the swipe is not followed by an automatic jump, then restarts
            // with a 3-second period after 2 seconds. The timer joins disposables, so a
            // stopAutoScroll in between cancels it.
            stopAutoScroll();
            disposables.add(Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::restartAutoScroll));
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        private void restartAutoScroll(Long aLong) throws Exception {
            startAutoScroll(3);
        }
    };
    private CompositeDisposable disposables = new CompositeDisposable();

    public NewsFragmentHeader(Activity hostActivity, ViewGroup parentView) {
        this(hostActivity, parentView, true);
    }

    /**
     * hasBackground chooses the layout and whether the configured header background image is
     * loaded. Without it, the root background is also removed.
     */
    public NewsFragmentHeader(Activity hostActivity, ViewGroup parentView, boolean hasBackground) {
        activityRef = new SoftReference<>(hostActivity);
        rootView = LayoutInflater.from(activityRef.get())
                .inflate(hasBackground ? R.layout.lay_news_header :
                                R.layout.lay_news_header_no_bg,
                        parentView, false);
        if (!hasBackground) {
            rootView.setBackground(null);
        }

        // Binding must come before any view access below.
        ButterKnife.bind(this, rootView);
        NewsReaderConfig config = NewsReaderConfig.getInstance(hostActivity.getApplicationContext());
        if (!TextUtils.isEmpty(config.toolbarConfig) && hasBackground) {
            ToolBarConfig toolBarConfig = GsonProvider.getGson().fromJson(config.toolbarConfig, ToolBarConfig.class);
            GlideImageLoader.getInstance().displayImage(activityRef.get(), toolBarConfig.getBgHeader(), imgBgHeader);
        }
        setupViews();
    }

    private void setupViews() {
        gestureDetector = new GestureDetector(activityRef.get(), gestureListener);
        pagerAdapter = new NewsHeaderPagerAdapter<>();
        vpNewsHeader.setOnTouchListener(this::onTouch);
        vpNewsHeader.setAdapter(pagerAdapter);

        linePageIndicator.setViewPager(vpNewsHeader);
        pagerAdapter.setClickListener(this::onItemClick);
        // The title follows the selected page by indexing headerModels, so setData must run before
        // pages can change.
        linePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(headerModels.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The pager still handles the touch when the detector reports the event as unhandled, which
     * happens because the callbacks here return false.
     */
    private boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Relies on the adapter tagging each page view with its item; the cast to T is unchecked.
     */
    private void onItemClick(View view) {
        if (activityRef == null || activityRef.get() == null)
            return;
        T object = (T) view.getTag();
        if (null != itemClickListener) {
            itemClickListener.onItemSelected(object);
        }
    }

    private void onAutoScrollTick(Long aLong) throws Exception {
        scrollToNext();
    }

    /**
     * Wraps with a modulo: with 4 items on page 3, the next position is 4 % 4 = 0. An empty
     * adapter leaves the pager alone.
     */
    private void scrollToNext() {
        if (pagerAdapter.getCount() > 0) {
            int position = vpNewsHeader.getCurrentItem();
            position += 1;
            position = position % pagerAdapter.getCount();
            vpNewsHeader.setCurrentItem(position);
        }
    }

    private void updateTitle(String title) {
        if (title != null) {
            txtHeaderTitle.setText(title);
        }
    }

    /**
     * Returns a new list of the items, so changes to it do not reach the header. headerModels must
     * be set first.
     */
    public List<T> getData() {
        List<T> copy = new ArrayList<>();
        for (NewsHeaderViewModel<T> entity : headerModels) {
            copy.add(entity.getData());
        }
        return copy;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isAutoScrollReady() {
        return autoScrollReady;
    }

    public void setData(List<NewsHeaderViewModel<T>> entities) {
        headerModels = entities;
        pagerAdapter.setData(entities);
        // The indicator is hidden for zero or one item and otherwise reset to the first page.
        // Auto-scroll then starts unless an interval is already running.
        if (entities.size() <= 1) {
            linePageIndicator.setVisibility(View.GONE);
        } else {
            linePageIndicator.setVisibility(View.VISIBLE);
            linePageIndicator.setCurrentItem(0);
        }
        startAutoScroll(3);
        // The title is taken from the first entity, if there is one.
        if (!entities.isEmpty()) {
            updateTitle(entities.get(0).getTitle());
        }
    }

    public void setItemClickListener(HeaderItemListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * delay is in seconds and serves as both the first delay and the period, so 3 gives ticks at
     * 3, 6 and 9 seconds. A call while an interval is running does nothing.
     */
    public void startAutoScroll(long delay) {
        if (autoScrollReady) {
            disposables.add(
                    Observable.interval(delay, delay, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onAutoScrollTick));
            autoScrollReady = false;
        }
    }

    /**
     * clear() disposes everything added so far but leaves the composite usable, so startAutoScroll
     * can add to it again.
     */
    public void stopAutoScroll() {
        if (disposables != null) {
            autoScrollReady = true;
            disposables.clear();
        }
    }
}
