/*
 * Loads the government service list through one use case that takes no parameter. It splits each
 * result between two parts of a ListLoadView: header items are appended and normal items are
 * rendered. The view must be set with setGovernmentServiceView before a callback arrives, because
 * every handler uses it directly. destroy calls clear on the use case rather than dispose.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class GovServiceListPresenter implements Presenter {

    private Context context;
    private UseCase govServiceListUseCase;
    private ListLoadView<GovernmentServiceItem> governmentServiceView;

    @Inject
    public GovServiceListPresenter(@Named("govServiceList") UseCase useCase, Context context) {
        this.context = context;
        this.govServiceListUseCase = useCase;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        this.govServiceListUseCase.clear();
    }

    public void loadGovServiceList() {
        // null is passed as the use case parameter because the list takes no arguments.
        this.govServiceListUseCase.execute(new GovServiceListSubscriber(this.context), null);
    }

    public void setGovernmentServiceView(ListLoadView<GovernmentServiceItem> governmentServiceView) {
        this.governmentServiceView = governmentServiceView;
    }

    private final class GovServiceListSubscriber extends ErrorHandlingSubscriber<CommonDataList<GovernmentServiceItem>> {
        protected GovServiceListSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            GovServiceListPresenter.this.governmentServiceView.dismissDialog();
            GovServiceListPresenter.this.governmentServiceView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            GovServiceListPresenter.this.governmentServiceView.dismissDialog();
            GovServiceListPresenter.this.governmentServiceView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            GovServiceListPresenter.this.governmentServiceView.dismissDialog();
            // Code 2000 clears the list, and other API errors show the display message; the dialog
            // is dismissed in both cases.
            if (exception.getCode() == 2000) {
                GovServiceListPresenter.this.governmentServiceView.clearItems();
            } else {
                GovServiceListPresenter.this.governmentServiceView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(CommonDataList<GovernmentServiceItem> governmentServiceItems) {
            GovServiceListPresenter.this.governmentServiceView.dismissDialog();
            // Header items are appended without any condition or null check, before the normal
            // list is looked at.
            GovServiceListPresenter.this.governmentServiceView.appendItems(governmentServiceItems.getHeaderList());
            // With a null or empty normal list, renderItems is skipped, so a result that holds
            // only headers calls appendItems and nothing else.
            if (governmentServiceItems.getNormalList() != null && governmentServiceItems.getNormalList().size() > 0) {
                GovServiceListPresenter.this.governmentServiceView.renderItems(governmentServiceItems.getNormalList());
            }
        }
    }
}
