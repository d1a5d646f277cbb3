/*
 * Drives a draggable, multi-type list whose row layout is chosen per item type. Subclasses
 * register layouts through addItemType or setDefaultViewTypeLayout before rows are created.
 * getDefItemViewType reads each item's type, and onCreateDefViewHolder maps that type to its
 * registered layout. Rows can recolour titles by read state and night mode, and can highlight the
 * search keyword stored by setSearchKeyword or setNewDataWithKeyword. Every bound row also gets
 * the shared view filter when it is enabled.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.ViewUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  提供设置列表布局方式
 */

public abstract class BaseSwipeMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int DEFAULT_LAYOUT_ID = -0x194;
    /**
     * Created by the first addItemType call and stays null until then.
     */
    private SparseIntArray layoutIdByItemType;
    private String searchKeyword;
    private boolean nightMode;


    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public BaseSwipeMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * A type with no registered layout yields DEFAULT_LAYOUT_ID instead of a layout resource.
     */
    private int getLayoutId(int viewType) {
        return layoutIdByItemType.get(viewType, DEFAULT_LAYOUT_ID);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutIdByItemType == null) {
            layoutIdByItemType = new SparseIntArray();
        }
        layoutIdByItemType.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    /**
     * The keyword is stored before setNewData, so rows rebound after the refresh see the new
     * keyword.
     */
    public void setNewDataWithKeyword(@Nullable List<T> data, String keyword) {
        this.searchKeyword = keyword;
        super.setNewData(data);
    }

    /**
     * Picks a title colour. With a null presenter it returns without changing anything. In day
     * mode the title is gray if the presenter or the item marks it as read, and the black title
     * colour otherwise. In night mode it is white, whatever the read state.
     */
    public void bindTitleColor(NewsReadPresenter mNewsPresenter, BaseViewHolder helper, @androidx.annotation.IdRes int titleViewId, ListItem item) {
        if (mNewsPresenter == null) {
            return;
        }
        if (mNewsPresenter != null && !nightMode) {
            if (mNewsPresenter.isNewsRead(item) || item.isHasRead()) {
                helper.setTextColor(titleViewId, ContextCompat.getColor(mContext, R.color.color_gray));
            } else {
                helper.setTextColor(titleViewId, ContextCompat.getColor(mContext, R.color.color_black_title));
            }
        }
        if (nightMode) {
            helper.setTextColor(titleViewId, ContextCompat.getColor(mContext, R.color.color_white));
        }
    }

    /**
     * Colours each single character of the search keyword wherever it occurs in the title, not
     * only the whole keyword. For keyword "ab" and title "a cab", spans cover indexes 0, 3 and 4.
     * The title is trimmed only for the emptiness check; spans are placed on the untrimmed text.
     */
    public void highlightKeyword(TextView titleText) {
        String title = titleText.getText().toString().trim();
        //匹配标题关键字
        if (TextUtils.isEmpty(searchKeyword) || TextUtils.isEmpty(title)) {
            return;
        }
        SpannableString spannableString = new SpannableString(titleText.getText());
        for (int i = 0; i < searchKeyword.length(); i++) {
            String key = "" + searchKeyword.charAt(i);
            //关键字高亮
            key = key.replace("\\", "\\\\").replace("*", "\\*")
                    .replace("+", "\\+").replace("|", "\\|")
                    .replace("{", "\\{").replace("}", "\\}")
                    .replace("(", "\\(").replace(")", "\\)")
                    .replace("^", "\\^").replace("$", "\\$")
                    .replace("[", "\\[").replace("]", "\\]")
                    .replace("?", "\\?").replace(",", "\\,")
                    .replace(".", "\\.").replace("&", "\\&")
                    .replace("#", "\\#");
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannableString);
            // Every occurrence gets its own accent-colour span. Spans from earlier characters are
            // kept because the same SpannableString is reused.
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        titleText.setText(spannableString);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * Registers the layout used for items that fall back to DEFAULT_VIEW_TYPE.
     */
    protected void setDefaultViewTypeLayout(@LayoutRes int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    public abstract List<T> getDataList();

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // The filter is applied after the superclass binding, so it acts on the fully bound row.
        super.onBindViewHolder(holder, position, payloads);
        if(ViewUtils.isFilterEnabled()) {
            ViewUtils.applyFilter(holder.itemView);
        }
    }

    public abstract void setSwipeEnabled(boolean swipeEnabled);

    public abstract boolean isSwipeEnabled();

    public abstract void initSwipeConfig();
}
