/*
 * Shows the user's reported items as a single list without paging. An injection component built
 * from MyZoneComponent2 fills the CommunityPresenter, and the presenter gets this activity as its
 * view. loadData asks the presenter for the report list, and onDestroy releases it.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.domain.ReporterInfo;
import com.prinolor.newsreader.di.MyZoneComponent2;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.presenter.CommunityPresenter;
import com.prinolor.newsreader.view.ui.adapter.MyReportListAdapter;

import javax.inject.Inject;

/**
 * <p>
 * 已举报页面
 * </p>
 */
public class MyReportListActivity extends BaseLoadMoreActivity<ReporterInfo> {
    @Inject
    CommunityPresenter reportRepository;

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging is turned off for this list.
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MyReportListAdapter();
    }

    @Override
    public void initComponent() {
        MyZoneComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .communityZoneUseCaseModule(new CommunityZoneUseCaseModule())
                .build()
                .inject(this);
        // This needs the injected field, so it runs after inject.
        reportRepository.setCommunityView(this);
    }

    @Override
    public void loadData() {
        reportRepository.loadReport();
    }

    @Override
    protected void onDestroy() {
        reportRepository.destroy();
        super.onDestroy();
    }
}
