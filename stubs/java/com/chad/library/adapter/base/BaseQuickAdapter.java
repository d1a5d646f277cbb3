/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
 * written from the app's calls. A RecyclerView adapter over a List<T> with these rows, in order:
 * one header row (a vertical LinearLayout holding every header view), the data rows, one footer
 * row, and the load-more row. When the list is empty an empty-view row replaces the data rows,
 * with the header kept only after setHeaderAndEmpty(true). Subclasses bind a data row in convert.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Fades each data row in, from transparent to opaque, the first time it is shown.
     */
    public static final int ALPHAIN = 1;

    // Negative, like the -0xff of null items, so they meet no item type of the app.
    private static final int HEADER_VIEW = -0x100;
    private static final int LOADING_VIEW = -0x101;
    private static final int FOOTER_VIEW = -0x102;
    private static final int EMPTY_VIEW = -0x103;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    private static final long ANIMATION_DURATION = 300L;

    protected Context mContext;
    protected List<T> mData;

    private int mLayoutResId;
    private LayoutInflater mLayoutInflater;

    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    private boolean mLoadMoreEndGone;

    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data row. The item is the data element at the row's position.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The data element at this data position, or null when the position is out of range.
     */
    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (the given list itself becomes the data; null gives an empty list),
     * restarts paging and the first-show animation, and redraws everything.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            mLoadMoreEndGone = false;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the current data.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            // The empty row and the load-more row may come and go with the first items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    /**
     * Appends one item after the current data.
     */
    public void addData(@NonNull T data) {
        int oldSize = mData.size();
        mData.add(data);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(oldSize + getHeaderLayoutCount());
        }
    }

    /**
     * Removes the element at this data position and its row.
     */
    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ------------------------------------------------------------------ recycler view

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
    }

    /**
     * Sets this adapter on the RecyclerView and remembers it, for getRecyclerView and the empty
     * view. Binding again to the same RecyclerView is allowed; binding to another one throws.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null && mRecyclerView != recyclerView) {
            throw new IllegalStateException("This adapter is already bound to another RecyclerView");
        }
        setRecyclerView(recyclerView);
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /**
     * Finds the view with viewId in the row of this data position, or null when that row is not
     * laid out. A null RecyclerView means the bound one.
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @androidx.annotation.IdRes int viewId) {
        if (recyclerView == null) {
            recyclerView = mRecyclerView;
        }
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ------------------------------------------------------------------ header, footer, empty

    /**
     * 1 when a header view is set, else 0. The header row is always at position 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Puts the view first in the header, replacing the view there. Returns its index.
     */
    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    /**
     * Puts the view at this index of the header, replacing the view there, or adds it at the end
     * when the index is past the last header view. Returns its index.
     */
    public int setHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = createRowContainer(header.getContext());
        }
        int oldCount = getHeaderLayoutCount();
        detach(header);
        if (index >= 0 && index < mHeaderLayout.getChildCount()) {
            if (mHeaderLayout.getChildAt(index) != header) {
                mHeaderLayout.removeViewAt(index);
                mHeaderLayout.addView(header, index);
            }
        } else {
            index = mHeaderLayout.getChildCount();
            mHeaderLayout.addView(header);
        }
        if (oldCount == 0 && getHeaderLayoutCount() == 1) {
            if (mData.isEmpty() && getEmptyViewCount() == 1 && !mHeadAndEmptyEnable) {
                // The empty row hides the header until there is data or setHeaderAndEmpty(true).
                return index;
            }
            notifyItemInserted(0);
        }
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        boolean shown = !(mData.isEmpty() && getEmptyViewCount() == 1 && !mHeadAndEmptyEnable);
        mHeaderLayout.removeAllViews();
        if (shown) {
            notifyItemRemoved(0);
        }
    }

    /**
     * Puts the view first in the footer row, replacing the view there. Returns its index.
     */
    public int setFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = createRowContainer(footer.getContext());
        }
        int oldCount = getFooterLayoutCount();
        detach(footer);
        if (mFooterLayout.getChildCount() > 0) {
            if (mFooterLayout.getChildAt(0) != footer) {
                mFooterLayout.removeViewAt(0);
                mFooterLayout.addView(footer, 0);
            }
        } else {
            mFooterLayout.addView(footer);
        }
        if (oldCount == 0 && !mData.isEmpty()) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        } else if (oldCount == 0) {
            notifyDataSetChanged();
        }
        return 0;
    }

    /**
     * Inflates the layout (laid out as a child of parent) and shows it while the list is empty.
     */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        setEmptyView(view);
    }

    /**
     * The empty view is swapped inside its container, so a row already showing needs no update.
     */
    private void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        boolean shown = getEmptyViewCount() == 1;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            layoutParams.width = lp.width;
            layoutParams.height = lp.height;
        }
        if (mEmptyLayout.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            // The RecyclerView keeps its row's holder in these params: resize them in place.
            mEmptyLayout.getLayoutParams().width = layoutParams.width;
            mEmptyLayout.getLayoutParams().height = layoutParams.height;
        } else {
            mEmptyLayout.setLayoutParams(layoutParams);
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        if (mData.isEmpty() && !shown) {
            notifyDataSetChanged();
        }
    }

    /**
     * The empty row's container, a FrameLayout holding the view given to setEmptyView, or null
     * before the first setEmptyView. Emptying the container takes the empty row away.
     */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * true keeps the header row above the empty row.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        if (mHeadAndEmptyEnable != isHeadAndEmpty) {
            mHeadAndEmptyEnable = isHeadAndEmpty;
            if (mData.isEmpty() && getEmptyViewCount() == 1) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 1 while the empty view has content, else 0. It is shown only when the data is empty.
     */
    private int getEmptyViewCount() {
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout createRowContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Takes the view from its parent: also a row container still held by a RecyclerView this
     * adapter has left (a view rebuilt with a new RecyclerView), before it is laid out again.
     */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    // ------------------------------------------------------------------ load more

    /**
     * Turns paging on: when the load-more row comes into view the listener is asked for the next
     * page. The RecyclerView is remembered as by bindToRecyclerView, without setting the adapter.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        mLoadMoreEndGone = false;
        if (mRecyclerView == null && recyclerView != null) {
            setRecyclerView(recyclerView);
        }
    }

    /**
     * Shows or hides the load-more row. Turning it on again starts a new round of paging.
     */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (enable && mLoadMoreStatus != LOAD_MORE_LOADING) {
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            mLoadMoreEndGone = false;
        }
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        } else if (newCount == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The page asked for has been added; the next one is asked for when the row shows again.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There are no more pages; the row says so.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * There are no more pages. gone=true removes the load-more row, false leaves it saying so.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            mLoadMoreStatus = LOAD_MORE_END;
            mLoadMoreEndGone = gone;
            return;
        }
        int position = getLoadMoreViewPosition();
        mLoadMoreStatus = LOAD_MORE_END;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * The page could not be loaded; the row offers a retry on tap.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreStatus == LOAD_MORE_END && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 40)));
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setOnClickListener(v -> {
            if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                mLoadMoreStatus = LOAD_MORE_DEFAULT;
                notifyItemChanged(getLoadMoreViewPosition());
            }
        });
        return layout;
    }

    private void bindLoadMoreView(View view) {
        TextView text = (TextView) ((ViewGroup) view).getChildAt(0);
        switch (mLoadMoreStatus) {
            case LOAD_MORE_FAIL:
                text.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_END:
                text.setText("没有更多了");
                break;
            default:
                text.setText("正在加载...");
                break;
        }
        if (mLoadMoreStatus == LOAD_MORE_DEFAULT && mRequestLoadMoreListener != null) {
            mLoadMoreStatus = LOAD_MORE_LOADING;
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            // Asked after the current layout pass, so the listener may change the data at once.
            if (mRecyclerView != null) {
                mRecyclerView.post(() -> {
                    if (mLoadMoreStatus == LOAD_MORE_LOADING) {
                        listener.onLoadMoreRequested();
                    }
                });
            } else {
                listener.onLoadMoreRequested();
            }
        }
    }

    // ------------------------------------------------------------------ animation

    /**
     * Turns on the first-show animation. Only ALPHAIN is drawn; other values fade in as well.
     */
    public void openLoadAnimation(int animationType) {
        mOpenAnimationEnable = true;
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (!mOpenAnimationEnable) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            mLastAnimatedPosition = position;
        }
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            int position = holder.getDataPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getDataPosition();
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
        });
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && getEmptyViewCount() == 1) {
            return 1 + (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty() && getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() == 1;
            if (header && position == 0) {
                return HEADER_VIEW;
            }
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * The view type of a data row, at a data position. 0 unless a subclass says otherwise.
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case LOADING_VIEW:
                // A view of its own per holder: a change animation holds two at once.
                holder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /**
     * Creates the holder of a data row. By default every row uses the layout given to the
     * constructor.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    private View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * Creates a holder of the class this adapter names as K (found from the subclass's type
     * arguments), through its (View) constructor; a plain BaseViewHolder when K can't be found.
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            K holder = createHolder(holderClass, view);
            if (holder != null) {
                return holder;
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseQuickAdapter.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = null;
                    if (argument instanceof Class) {
                        raw = (Class<?>) argument;
                    } else if (argument instanceof ParameterizedType
                            && ((ParameterizedType) argument).getRawType() instanceof Class) {
                        raw = (Class<?>) ((ParameterizedType) argument).getRawType();
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(Class<?> holderClass, View view) {
        try {
            Constructor<?> constructor;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.setAdapter(this);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder.itemView);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup appLookup = gridManager.getSpanSizeLookup();
            if (!(appLookup instanceof FullSpanLookup)) {
                gridManager.setSpanSizeLookup(new FullSpanLookup(this, gridManager, appLookup));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            addAnimation(holder);
        }
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Gives the header, empty, footer and load-more rows the whole width of a grid and asks the
     * app's own lookup for every data row.
     */
    private static final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager manager;
        private final GridLayoutManager.SpanSizeLookup appLookup;

        FullSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup appLookup) {
            this.adapter = adapter;
            this.manager = manager;
            this.appLookup = appLookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (isFixedViewType(adapter.getItemViewType(position))) {
                return manager.getSpanCount();
            }
            return appLookup != null ? appLookup.getSpanSize(position) : 1;
        }
    }

    // ------------------------------------------------------------------ listener types

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        /**
         * @param position the data position (the header row not counted)
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position the data position (the header row not counted)
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @return true when the long click was consumed
         */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
