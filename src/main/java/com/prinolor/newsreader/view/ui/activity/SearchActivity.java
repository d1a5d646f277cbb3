/*
 * Search screen for one of three content types, chosen by the "TYPE" extra, that keeps a per-type
 * keyword history, shows hot keywords for news, and hosts result pages in a ViewPager. initViews
 * reads the extras, injects the presenters, shows the history view and loads history from
 * NewsReaderConfig. A search can come from the editor's search action, a history row, a hot-key
 * tag or the "DATA" extra. Each search hides history and records the keyword in historyKeys. It
 * then either builds the result pages on first use or posts EVENT_RESEARCH on the app's EventBus
 * so the existing pages reload. onPause writes historyKeys back as JSON for the current type.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.NewsListComponent2;
import com.prinolor.newsreader.di.SearchComponent;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.adapter.FragmentArrayPagerAdapter;
import com.prinolor.newsreader.view.ui.adapter.SearchHistoryAdapter;
import com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment;
import com.prinolor.newsreader.view.ui.viewmodel.SearchHistoryViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 搜索页面
 *
 */
public class SearchActivity
        extends BaseStatisticActivity
        implements HasComponent<SearchComponent>, ListView<String> {
    /**
     * Values for the "TYPE" extra; they select the history field in NewsReaderConfig, the result
     * pages and which widgets show. Any other value, including the default 0 when the extra is
     * absent, gets an empty history and no result pages.
     */
    public final static int TYPE_NEWS = 1;
    public final static int TYPE_COMMUNITY = 2;
    public final static int TYPE_CULTURE = 5;

    // UI references.
    @BindView(R.id.edt_search_activity)
    EditText edtSearch;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    @BindView(R.id.tab_search)
    SlidingTabLayout tabSearch;
    @BindView(R.id.vp_search_result)
    ViewPager vpSearchResult;

    @BindView(R.id.txt_history_keys)
    TextView txtHistoryKeys;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.img_clear_search_text)
    ImageView imgClearSearchText;

    @BindView(R.id.tfl_hot_keys)
    TagContainerLayout tagLayout;
    @BindView(R.id.txt_hot_keys)
    TextView txtHotKeys;
    @BindView(R.id.lay_search)
    View laySearch;

    /**
     * Both presenters stay null until initComponent injects them; hotKeyPresenter supplies hot
     * keywords through the ListView callbacks of this class.
     */
    @Inject
    SearchNewsPresenter hotKeyPresenter;
    @Inject
    CommunityNewsPresenter searchPresenter;

    // 从哪里搜索的
    private int searchType;
    /**
     * Last searched keyword; starts as the "DATA" extra and may be null.
     */
    private String keyword;

    // Over UI
    private SearchHistoryAdapter historyAdapter;
    /**
     * Parsed from config in loadHistory, updated by saveKeyword and the history click handlers,
     * and serialized in onPause; it must be loaded before any search runs.
     */
    private List<String> historyKeys;

    // DI
    private SearchComponent component;

    /**
     *  load history data, init your adapter.
     */
    private void loadHistory() {
        // Picks the stored JSON for the current type, falling back to an empty array for unknown
        // types, and parses it into a list of strings.
        NewsReaderConfig readerConfig = NewsReaderConfig.getInstance(getApplicationContext());
        String historyJson;
        switch (searchType) {
            case TYPE_NEWS:
                historyJson = readerConfig.searchHistoryNews;
                break;
            case TYPE_COMMUNITY:
                historyJson = readerConfig.searchHistoryCommunityNews;
                break;
            case TYPE_CULTURE:
                historyJson = readerConfig.searchHistoryCultureNews;
                break;
            default:
                historyJson = "[]";
        }
        historyKeys = GsonProvider.getGson().fromJson(historyJson, new TypeToken<List<String>>() {
        }.getType());

        // historyAdapter must already exist here, so initAdapters has to run before this method.
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        rvSearchHistory.setAdapter(historyAdapter);

        // An empty list shows the no-history message; otherwise the adapter receives the keys.
        if (historyKeys.isEmpty()) {
            showEmptyHistory();
        } else {
            historyAdapter.setHistoryItems(historyKeys);
        }
    }

    /**
     * Sets the tab at position to 17sp and every other tab to 15sp; with two tabs and position 1,
     * tab 0 gets 15sp and tab 1 gets 17sp.
     */
    private void updateTabTextSize(SlidingTabLayout tabLayout, int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == position) {
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            tabLayout.invalidate();
        }
    }

    private void showEmptyHistory() {
        // Clearing the old rows and binding the adapter to the list lets EmptyViews attach the
        // no-history message through that adapter.
        rvSearchHistory.removeAllViews();
        historyAdapter.bindToRecyclerView(rvSearchHistory);
        EmptyViews.showNoDataMessage(historyAdapter, rvSearchHistory, R.string.no_search_history);
    }

    private void doSearch() {
        // Switches to the result view and records the keyword before the pages are built or
        // reloaded with it.
        setResultVisible(false);
        saveKeyword();
        // A pager without an adapter means no pages exist yet, so they are created with the
        // keyword; after that the existing pages are told through the bus event to search again
        // with the new keyword.
        if (vpSearchResult.getAdapter() == null) {
            loadResultPages();
        } else {
            Logger.d("post event EVENT_RESEARCH");
            EventBus.getInstance().post(new BusEvent(BusEvent.EVENT_RESEARCH, keyword));
        }
    }

    /**
     *  start this Activity with {@code type}.
     * @param context       your Activity Context.
     * @param type          TYPE_NEWS, TYPE_COMMUNITY, TYPE_CULTURE.
     * @return  Intent that to start this Activity.
     */
    public static Intent startIntentForType(Context context, int type) {
        // Passing null for the keyword means initViews will not start a search on open.
        return startIntent(context, type, null);
    }

    public static Intent startIntent(Context context, int type, String toSearch) {
        Intent i = new Intent(context, SearchActivity.class);
        // initViews reads these two extras back, "TYPE" as an int defaulting to 0 and "DATA" as
        // the initial keyword.
        i.putExtra("TYPE", type);
        i.putExtra("DATA", toSearch);
        return i;
    }

    private void setupFont() {
        NewsReaderConfig readerConfig = NewsReaderConfig.getInstance(getApplicationContext());
        // if font type === 1, set font family is Song
        if (readerConfig.fontType == 1) {
            // API 26 and up loads the font as a resource; older versions build the same typeface
            // from the bundled asset file.
            if (Build.VERSION.SDK_INT >= 26) {
                tagLayout.setTagTypeface(getResources().getFont(R.font.fangzheng_yasong));
            } else {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fangzheng_yasong.ttf");
                tagLayout.setTagTypeface(typeface);
            }
        }

        // Hot keywords are requested here, so they load only for TYPE_NEWS, the only case in which
        // initViews calls this method; results arrive in renderItems or clearItems.
        hotKeyPresenter.setSearchView(this);
        hotKeyPresenter.loadSearchKeywords();
    }

    private void initComponent() {
        // Must run before any presenter is used, since inject is what fills hotKeyPresenter and
        // searchPresenter.
        component = NewsListComponent2.builder()
                .applicationComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .newsModule(new NewsModule())
                .build();
        component.inject(this);
    }

    private void setSearchHint() {
        edtSearch.setHint(R.string.hint_search_hot_news);
    }

    private void initAdapters() {
        historyAdapter = new SearchHistoryAdapter();
        // Taps on a row's delete icon go to onHistoryChildClick; taps on the row itself go to
        // onHistoryItemClick.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> onHistoryChildClick(adapter, view, position));
        historyAdapter.setOnItemClickListener(((adapter, view, position) -> onHistoryItemClick(adapter, view, position)));
    }

    private void loadResultPages() {
        switch (searchType) {
            // Culture and news share two channel pages, indexes 0 and 1, titled from the
            // news_search_tabs array; community gets one untitled page and no tab strip.
            case TYPE_CULTURE:
            case TYPE_NEWS: {
                String[] titleArr = getResources().getStringArray(R.array.news_search_tabs);
                Fragment[] fragmentArr = new Fragment[]{
                        ChannelNewsFragment.newInstance(keyword, searchType, 0),
                        ChannelNewsFragment.newInstance(keyword, searchType, 1)};
                setupPager(titleArr, vpSearchResult, tabSearch, fragmentArr);
                break;
            }
            case TYPE_COMMUNITY: {
                tabSearch.setVisibility(View.GONE);
                String[] titleArr = new String[]{""};
                Fragment[] fragmentArr = new Fragment[]{CommunityNewsListFragment.newInstanceByKeyword(keyword)};
                setupPager(titleArr, vpSearchResult, tabSearch, fragmentArr);
                break;
            }
            default:
                // Unknown types leave the pager without an adapter, so every later search tries to
                // build the pages again and still gets none.
                return;
        }
    }

    private void setupPager(String[] titleArr, ViewPager viewPager, final SlidingTabLayout tabLayout, Fragment[] fragmentArr) {
        FragmentArrayPagerAdapter adapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), titleArr, fragmentArr);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, adapter.getTitles());
        // Tab 0 starts enlarged; both tab taps and page swipes call updateTabTextSize, so the
        // enlarged title follows the visible page.
        updateTabTextSize(tabLayout, 0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabTextSize(tabLayout, position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabTextSize(tabLayout, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onHistoryChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_delete_search) {
            // The adapter row is removed first; the key list is trimmed only when the same index
            // exists there, so a row index past the end of historyKeys does not throw.
            historyAdapter.remove(position);
            if (position <= historyKeys.size() - 1) {
                historyKeys.remove(position);
            }
            // When at most one row remains after the removal, the adapter is emptied as well and
            // the no-history message is shown.
            if (historyAdapter.getData().size() <= 1) {
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                showEmptyHistory();
            }
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item type 1 searches with the row's text; type 2 empties both the adapter and
        // historyKeys; other types do nothing.
        switch (historyAdapter.getItem(position).getItemType()) {
            case 1:
                AppUtils.hideSoftInput(edtSearch);
                keyword = ((SearchHistoryViewModel) adapter.getItem(position)).getText();
                edtSearch.setText(keyword);
                // Without a connection the tapped keyword is still put in the field and in
                // keyword, but no search runs and a snackbar reports it.
                if (NetworkUtils.isConnected(getApplicationContext())) {
                    setResultVisible(false);
                    saveKeyword();
                    if (vpSearchResult.getAdapter() == null) {
                        loadResultPages();
                    } else {
                        EventBus.getInstance().post(new BusEvent(BusEvent.EVENT_RESEARCH, keyword));
                    }
                } else {
                    showSnackbarRes(edtSearch, R.string.exp_msg_no_connection);
                }
                break;
            case 2:
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                historyKeys.clear();
                showEmptyHistory();
                break;
        }
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onClearClick(Object o) throws Exception {
        // Resets both the field and keyword, so a later search on blank input is rejected rather
        // than repeating the old keyword.
        edtSearch.setText("");
        keyword = "";
        edtSearch.requestFocus();
        edtSearch.requestFocusFromTouch();
        // Focus is requested first so the delayed soft keyboard opens on the search field.
        AppUtils.showSoftInputDelayed(edtSearch);
    }

    private void onKeywordChanged(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
        // The clear icon shows only for non-empty trimmed text, so whitespace-only input keeps it
        // hidden.
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            imgClearSearchText.setVisibility(View.VISIBLE);
        } else {
            imgClearSearchText.setVisibility(View.GONE);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Non-blank input replaces keyword; blank input keeps the previous one, such as the
            // "DATA" extra or a tapped tag, unless the clear icon has reset it.
            String trim = v.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                keyword = trim;
            }
            if (!TextUtils.isEmpty(keyword)) {
                AppUtils.hideSoftInput(edtSearch);
                if (NetworkUtils.isConnected(this)) {
                    doSearch();
                } else {
                    // No Network.
                    showSnackbarRes(edtSearch, R.string.exp_msg_no_connection);
                }

            } else {
                // Input empty.
                showSnackbarRes(edtSearch, R.string.hint_input_empty);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 保存搜索关键词
     */
    private void saveKeyword() {
        // A new keyword is inserted at index 0, and saveKeyword never adds a duplicate. An
        // existing keyword swaps places with index 0: for ["a","b","c"] and "c" the list becomes
        // ["c","b","a"].
        if (!historyKeys.contains(keyword)) {
            historyKeys.add(0, keyword);
        } else {
            Collections.swap(historyKeys, 0, historyKeys.indexOf(keyword));
        }
    }

    private void initHotKeyListener() {
        // The listener is set again on every renderItems call; a tap searches with the tag text
        // read back from tagLayout, and long-click, cross and drag events are ignored.
        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (NetworkUtils.isConnected(getApplicationContext())) {
                    setResultVisible(false);
                    keyword = tagLayout.getTagText(position);
                    edtSearch.setText(keyword);
                    saveKeyword();
                    if (vpSearchResult.getAdapter() == null) {
                        loadResultPages();
                    } else {
                        EventBus.getInstance().post(new BusEvent(BusEvent.EVENT_RESEARCH, keyword));
                    }
                } else {
                    showSnackbarRes(edtSearch, R.string.exp_msg_no_connection);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });
    }

    /**
     * true shows history and hides results, false the reverse; the tab strip stays hidden for
     * community either way, and the hot-key area is toggled only for news.
     */
    void setResultVisible(boolean value) {
        rvSearchHistory.setVisibility(value ? View.VISIBLE : View.GONE);
        txtHistoryKeys.setVisibility(value ? View.VISIBLE : View.GONE);
        tabSearch.setVisibility(value || searchType == TYPE_COMMUNITY ? View.GONE : View.VISIBLE);
        vpSearchResult.setVisibility(value ? View.GONE : View.VISIBLE);
        if (searchType == TYPE_NEWS) {
            tagLayout.setVisibility(value ? View.VISIBLE : View.GONE);
            txtHotKeys.setVisibility(value ? View.VISIBLE : View.GONE);
        }

        if (searchType == TYPE_NEWS) {
            // set margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtHistoryKeys.getLayoutParams();
            layoutParams.topMargin += layoutParams.topMargin;
            txtHistoryKeys.setLayoutParams(layoutParams);
        }
    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Called when no hot keywords are available; hides the tag area together with its title.
     */
    @Override
    public void clearItems() {
        // no data
        tagLayout.setVisibility(View.GONE);
        txtHotKeys.setVisibility(View.GONE);
    }

    @Override
    public void renderItems(List<String> keys) {
        // Replaces the tags with the given keys before the click listener is attached.
        tagLayout.setTags(keys);

        initHotKeyListener();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public SearchComponent getComponent() {
        // Null until initViews has run initComponent.
        return component;
    }

    @Override
    protected void initViews() {
        // The extras are read first because setResultVisible, loadHistory and the initial search
        // all depend on searchType and keyword.
        searchType = getIntent().getIntExtra("TYPE", 0);
        keyword = getIntent().getStringExtra("DATA");
        initComponent();
        addDisposable(RxView.clicks(txtCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> onCancelClick(o)));

        setSearchHint();

        // Only news searches are tracked and load hot keywords.
        if (searchType == TYPE_NEWS) {
            trackEventLabel("widget", getResources().getString(R.string.search));
            setupFont();
        }
        // show history, hide search result
        setResultVisible(true);

        // set adapters
        initAdapters();
        // loadHistory installs historyAdapter, which is why initAdapters runs just before it; it
        // must also run before the search below, because saveKeyword writes into historyKeys.
        loadHistory();

        // search keyword
        if (keyword != null) {
            // A non-null "DATA" extra starts a search right away, without the connection check
            // that the other search paths make.
            edtSearch.setText(keyword);
            doSearch();
        }

        // clear
        addDisposable(RxView.clicks(imgClearSearchText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> onClearClick(o)));
        // After every edit the clear icon is shown or hidden; search actions from the keyboard go
        // to onEditorAction.
        addDisposable(RxTextView.afterTextChangeEvents(edtSearch)
                .subscribe((textChangeEvent) -> onKeywordChanged(textChangeEvent)));
        edtSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before the base class teardown.
        hotKeyPresenter.destroy();
        searchPresenter.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
        String json;
        // Writes the list back as JSON into the field for the current type; for any other type no
        // field changes, though preferences are still saved.
        switch (searchType) {
            case TYPE_NEWS:
                json = GsonProvider.toJsonList(historyKeys, new TypeToken<List<String>>(){});
                config.searchHistoryNews = json;
                break;
            case TYPE_COMMUNITY:
                json = GsonProvider.toJsonList(historyKeys, new TypeToken<List<String>>(){});
                config.searchHistoryCommunityNews = json;
                break;
            case TYPE_CULTURE:
                json = GsonProvider.toJsonList(historyKeys, new TypeToken<List<String>>(){});
                config.searchHistoryCultureNews = json;
                break;
        }

        config.saveToPreferences();
        super.onPause();
    }
}
