package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's endless ViewPager (not part of androidx; it lives in this package to reach
 * ViewPager's package-private paging methods). After the last page comes the first again, and
 * before the first the last, in both directions, for swipes and for setCurrentItem.
 *
 * Outside, everything is in real page positions 0..n-1: getAdapter() is the adapter that was set,
 * getCurrentItem()/setCurrentItem() and every page change listener use real positions.
 * Inside, the pager shows a wrapping adapter of n * rounds pages, page i showing real page i % n,
 * and starts in the middle; when it comes to rest within a round of either end it moves back to
 * the middle without animation. setCurrentItem goes the shortest way round, so from the last page
 * to page 0 it moves one page forward.
 *
 * Looping needs at least 2 * offscreenPageLimit + 1 pages (3 by default), so no two kept pages
 * show the same real page; with fewer pages it behaves as a plain ViewPager. A real page shown
 * by one kept page and then needed by another (only while the pager jumps) is handed over:
 * destroyed for the first, instantiated for the second.
 */
public class LoopViewPager extends ViewPager {

    private static final int MAX_ROUNDS = 400;
    private static final int MAX_INNER_PAGES = 1_000_000;

    private PagerAdapter realAdapter;
    private LoopAdapter loopAdapter;
    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onRealDataChanged();
        }
    };

    private final List<RealPositionListener> listeners = new ArrayList<>();
    private RealPositionListener singleListener;
    /** While above 0, ViewPager's own code is running: positions it passes are inner ones. */
    private int innerCalls;
    /** True while the pager moves without the real page changing (re-centring, adapter reset). */
    private boolean silentMove;

    private final OnPageChangeListener recenterListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE) {
                recenterIfNearEnd();
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        super.addOnPageChangeListener(recenterListener);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(recenterListener);
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterDataSetObserver(realObserver);
        }
        realAdapter = adapter;
        if (adapter == null) {
            loopAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(realObserver);
        loopAdapter = new LoopAdapter(adapter);
        int restored;
        silentMove = true;
        try {
            super.setAdapter(loopAdapter);
            restored = super.getCurrentItem();
            if (loopAdapter.isLooping() && restored == 0) {
                super.setCurrentItem(loopAdapter.centerOf(0), false);
            }
        } finally {
            silentMove = false;
        }
        recenterIfNearEnd();
        if (restored != 0) {
            // A page restored from saved state is the selected one now.
            dispatchRealPageSelected(toReal(restored));
        }
    }

    /**
     * The adapter that was set, in real positions.
     */
    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    /**
     * The adapter's pages changed, or the offscreen limit: the wrapper takes the new count and
     * the pager rebuilds its pages, staying on the same real page where it still exists.
     */
    private void onRealDataChanged() {
        if (loopAdapter == null) {
            return;
        }
        int oldReal = toReal(super.getCurrentItem());
        boolean countChanged = loopAdapter.refresh();
        silentMove = true;
        try {
            loopAdapter.rebuildAll = countChanged;
            loopAdapter.notifyDataSetChanged();
            loopAdapter.rebuildAll = false;
            int n = loopAdapter.getRealCount();
            if (countChanged && n > 0) {
                int target = Math.min(oldReal, n - 1);
                super.setCurrentItem(loopAdapter.isLooping() ? loopAdapter.centerOf(target) : target, false);
            }
        } finally {
            silentMove = false;
        }
        int newReal = toReal(super.getCurrentItem());
        if (loopAdapter.getRealCount() > 0 && newReal != oldReal) {
            // The page shown is another one now.
            dispatchRealPageSelected(newReal);
        }
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
        // Whether the pages loop depends on the limit.
        onRealDataChanged();
    }

    // ---------------------------------------------------------------- positions

    @Override
    public int getCurrentItem() {
        int inner = super.getCurrentItem();
        return innerCalls > 0 ? inner : toReal(inner);
    }

    @Override
    public void setCurrentItem(int item) {
        if (innerCalls > 0 || loopAdapter == null || !loopAdapter.isLooping()) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(nearestInner(item));
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (innerCalls > 0 || loopAdapter == null || !loopAdapter.isLooping()) {
            super.setCurrentItem(item, smoothScroll);
        } else {
            super.setCurrentItem(nearestInner(item), smoothScroll);
            if (!smoothScroll) {
                // A jump ends without an idle scroll state, so it is re-centred here.
                recenterIfNearEnd();
            }
        }
    }

    private int toReal(int inner) {
        if (loopAdapter == null) {
            return inner;
        }
        return loopAdapter.toReal(inner);
    }

    /**
     * The inner page that shows real page item and is closest to the current one; out-of-range
     * items wrap round (n is page 0, -1 the last page).
     */
    private int nearestInner(int item) {
        int n = loopAdapter.getRealCount();
        int current = super.getCurrentItem();
        int target = ((item % n) + n) % n;
        int delta = target - current % n;
        if (delta > n / 2) {
            delta -= n;
        } else if (delta < -(n - 1) / 2) {
            delta += n;
        }
        int inner = current + delta;
        if (inner < 0 || inner >= loopAdapter.getCount()) {
            inner = loopAdapter.centerOf(target);
        }
        return inner;
    }

    private void recenterIfNearEnd() {
        if (loopAdapter == null || !loopAdapter.isLooping()) {
            return;
        }
        int n = loopAdapter.getRealCount();
        int inner = super.getCurrentItem();
        if (inner < n || inner >= loopAdapter.getCount() - n) {
            moveSilently(loopAdapter.centerOf(inner % n));
        }
    }

    private void moveSilently(int inner) {
        silentMove = true;
        try {
            super.setCurrentItem(inner, false);
        } finally {
            silentMove = false;
        }
    }

    // ViewPager's own paging (arrow keys, accessibility, resizing) works on inner positions.

    @Override
    boolean pageLeft() {
        innerCalls++;
        try {
            return super.pageLeft();
        } finally {
            innerCalls--;
        }
    }

    @Override
    boolean pageRight() {
        innerCalls++;
        try {
            return super.pageRight();
        } finally {
            innerCalls--;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        innerCalls++;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            innerCalls--;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        innerCalls++;
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } finally {
            innerCalls--;
        }
    }

    @Override
    public void setPageMargin(int marginPixels) {
        innerCalls++;
        try {
            super.setPageMargin(marginPixels);
        } finally {
            innerCalls--;
        }
    }

    // ---------------------------------------------------------------- listeners

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        RealPositionListener wrapper = new RealPositionListener(listener);
        listeners.add(wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            RealPositionListener wrapper = listeners.get(i);
            if (wrapper.listener == listener) {
                listeners.remove(i);
                super.removeOnPageChangeListener(wrapper);
            }
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
        super.clearOnPageChangeListeners();
        super.addOnPageChangeListener(recenterListener);
    }

    @Deprecated
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        singleListener = listener != null ? new RealPositionListener(listener) : null;
        super.setOnPageChangeListener(singleListener);
    }

    private void dispatchRealPageSelected(int real) {
        for (RealPositionListener wrapper : new ArrayList<>(listeners)) {
            wrapper.listener.onPageSelected(real);
        }
        if (singleListener != null) {
            singleListener.listener.onPageSelected(real);
        }
    }

    /**
     * Hands page events on in real positions; a selection made by a silent move is not passed on,
     * as the real page has not changed.
     */
    private class RealPositionListener implements OnPageChangeListener {

        final OnPageChangeListener listener;

        RealPositionListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (!silentMove) {
                listener.onPageSelected(toReal(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- wrapping adapter

    private class LoopAdapter extends PagerAdapter {

        private final PagerAdapter real;
        private int realCount;
        private boolean looping;
        /** While true, every kept page is rebuilt (the count changed, so their real pages did). */
        boolean rebuildAll;
        /** Which inner page holds each real page's object now, by real position. */
        private final List<Integer> ownerPositions = new ArrayList<>();
        private final List<Object> ownerObjects = new ArrayList<>();
        /** The real position each owned object was instantiated for. */
        private final List<Integer> ownerReals = new ArrayList<>();

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            refresh();
        }

        /**
         * Takes the adapter's count and the offscreen limit again; the count only changes here,
         * so the pager never sees it change without a notification.
         *
         * @return whether the number of inner pages changed
         */
        boolean refresh() {
            int oldCount = getCount();
            realCount = real.getCount();
            looping = realCount >= 2 * getOffscreenPageLimit() + 1;
            return getCount() != oldCount;
        }

        int getRealCount() {
            return realCount;
        }

        boolean isLooping() {
            return looping;
        }

        int rounds() {
            return Math.max(4, Math.min(MAX_ROUNDS, MAX_INNER_PAGES / Math.max(1, realCount)));
        }

        int toReal(int inner) {
            int n = getRealCount();
            if (n <= 0 || !isLooping()) {
                return inner;
            }
            return ((inner % n) + n) % n;
        }

        int centerOf(int real) {
            return (rounds() / 2) * getRealCount() + real;
        }

        @Override
        public int getCount() {
            int n = getRealCount();
            return isLooping() ? n * rounds() : n;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int r = toReal(position);
            int owner = ownerIndex(r);
            if (owner >= 0) {
                // Another kept page shows this real page: hand it over.
                real.destroyItem(container, r, ownerObjects.get(owner));
                removeOwner(owner);
            }
            Object object = real.instantiateItem(container, r);
            ownerPositions.add(position);
            ownerObjects.add(object);
            ownerReals.add(r);
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            for (int i = 0; i < ownerPositions.size(); i++) {
                if (ownerPositions.get(i) == position && ownerObjects.get(i) == object) {
                    int r = ownerReals.get(i);
                    removeOwner(i);
                    real.destroyItem(container, r, object);
                    return;
                }
            }
            // Already handed over to another page: nothing left to destroy.
        }

        private int ownerIndex(int realPosition) {
            for (int i = 0; i < ownerPositions.size(); i++) {
                if (toReal(ownerPositions.get(i)) == realPosition) {
                    return i;
                }
            }
            return -1;
        }

        private void removeOwner(int index) {
            ownerPositions.remove(index);
            ownerObjects.remove(index);
            ownerReals.remove(index);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (rebuildAll) {
                return POSITION_NONE;
            }
            int position = real.getItemPosition(object);
            if (position == POSITION_UNCHANGED || position == POSITION_NONE) {
                return position;
            }
            // A moved page is built again where it now belongs.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return real.getPageTitle(toReal(position));
        }

        @Override
        public float getPageWidth(int position) {
            return real.getPageWidth(toReal(position));
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
