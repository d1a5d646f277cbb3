/*
 * A NewsListViewModel ListView that also displays a ReporterInfo beside its items.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.ReporterInfo;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

public interface ReporterView extends ListView<NewsListViewModel> {
    void showReporter(ReporterInfo reporterInfo);
}
