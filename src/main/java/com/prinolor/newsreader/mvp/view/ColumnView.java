/*
 * A ListView of NewsListViewModel items that also displays a ColumnInfo beside its item list.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

public interface ColumnView extends ListView<NewsListViewModel> {
    void showColumnInfo(ColumnInfo columnInfo);
}
