/*
 * Lets the user load their own community posts, delete a post, load a report list, load their zone
 * info and change a privacy setting. Each public action runs one injected use case with a new
 * observer built for that call. The observers send results and errors to one of three views that
 * the screen sets through setters. Each view must be set before the action that uses it, because
 * the observers call it directly. The zone-info observer also posts the unread message count on
 * the shared event bus. destroy() disposes all five use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.domain.interactor.DeleteCommunityNews;
import com.prinolor.newsreader.domain.interactor.LoadMyCommunityNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.mvp.view.MyZoneView;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CommunityPresenter implements Presenter{

    private UseCase myPostNewsUseCase;

    private UseCase myZoneInfoUseCase;

    private UseCase deleteCommunityNewsUseCase;

    private UseCase reportUseCase;

    private UseCase privacySettingUseCase;

    /**
     * Shared by three observers (posted news, delete, report). Results from any of them land on
     * whatever list view is set at the time the callback runs.
     */
    private ListView communityView;

    /**
     * Used only by PrivacySettingObserver.
     */
    private BaseView privacyView;

    /**
     * Used only by MyZoneInfoObserver.
     */
    private MyZoneView myZoneView;

    private Context context;

    @Inject
    public CommunityPresenter(@Named("loadMyPostNews") UseCase myPostNewsUseCase, @Named("loadMyZoneInfo") UseCase myZoneInfoUseCase, @Named("deleteCommunityNews")UseCase deleteCommunityNewsUseCase, @Named("loadMyReport") UseCase reportUseCase, @Named("setPrivacySetting") UseCase privacySettingUseCase,Context context){
        this.context = context;
        this.myPostNewsUseCase = myPostNewsUseCase;
        this.myZoneInfoUseCase = myZoneInfoUseCase;
        this.reportUseCase = reportUseCase;
        this.privacySettingUseCase = privacySettingUseCase;
        this.deleteCommunityNewsUseCase = deleteCommunityNewsUseCase;
    }

    /**
     * Disposes each of the five use cases in turn; the three view references are left as they are.
     */
    @Override
    public void destroy() {
        myPostNewsUseCase.dispose();
        myZoneInfoUseCase.dispose();
        reportUseCase.dispose();
        deleteCommunityNewsUseCase.dispose();
        privacySettingUseCase.dispose();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The outcome appears only as a message on communityView. Nothing here reloads the list after
     * a delete.
     */
    public void deleteCommunityNews(long communityId){
        deleteCommunityNewsUseCase.execute(new DeleteCommunityNewsObserver(context),
                DeleteCommunityNews.Param.buildParam(communityId));
    }

    /**
     * The load mode is used only to build the request parameter. CommunityNewsObserver does not
     * look at it and renders whatever list arrives.
     */
    public void loadMyPostNews(LoadMode loadMode){
        myPostNewsUseCase.execute(new CommunityNewsObserver(context), LoadMyCommunityNews.Param.buildParam(loadMode));
    }

    /**
     * The report use case is run with a null parameter, so it needs no input from this presenter.
     */
    public void loadReport(){
        reportUseCase.execute(new ReportObserver(context),null);
    }

    public void loadMyZoneInfo(){
        myZoneInfoUseCase.execute(new MyZoneInfoObserver(context),null);
    }

    public void setCommunityView(ListView communityView) {
        this.communityView = communityView;
    }

    public void setMyZoneView(MyZoneView myZoneView){
        this.myZoneView = myZoneView;
    }

    /**
     * The int is passed straight through as the use case parameter, with no range check here.
     */
    public void updatePrivacySetting(int type){
        privacySettingUseCase.execute(new PrivacySettingObserver(context), type);
    }
    public void setPrivacyView(BaseView privacyView) {
        this.privacyView = privacyView;
    }

    /**
     * Turns domain items into view models with CommunityNewsViewModel before they reach the list
     * view, and closes the dialog on every outcome.
     */
    private final class CommunityNewsObserver extends ErrorHandlingSubscriber<List<CommunityNewsItem>>{

        protected CommunityNewsObserver(Context context) {
            super(context);
        }

        @Override
        public void onNext(List<CommunityNewsItem> communityNewsItems) {
            communityView.dismissDialog();
            communityView.renderItems(CommunityNewsViewModel.transform(communityNewsItems));
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            communityView.dismissDialog();
            // Code 2000 empties the current list instead of showing text; any other code shows the
            // exception's display message.
            if (exception.getCode() == 2000) {
                communityView.clearItems();
            } else {
                communityView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Posts its result to communityView, the same view as the posted-news list.
     */
    private final class DeleteCommunityNewsObserver extends ErrorHandlingSubscriber<String>{

        protected DeleteCommunityNewsObserver(Context context) {
            super(context);
        }

        /**
         * The result string is ignored. Success is reported through onApiErrorReceived with code
         * 2000.
         */
        @Override
        public void onNext(String s) {

        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());

        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            communityView.dismissDialog();
            if(exception.getCode() == 2000) {
                // On code 2000 the success text comes from a localized string resource looked up
                // through the outer presenter's context.
                communityView.showMessage(CommunityPresenter.this.context.getString(R.string.delete_post_community_news_success));
            }else{
                communityView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Same error handling as CommunityNewsObserver, but the ReportInfo list is rendered without
     * any transformation.
     */
    private final class ReportObserver extends ErrorHandlingSubscriber<List<ReportInfo>>{

        protected ReportObserver(Context context) {
            super(context);
        }

        @Override
        public void onNext(List<ReportInfo> reportInfos) {
            communityView.dismissDialog();
            communityView.renderItems(reportInfos);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            communityView.dismissDialog();
            communityView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            communityView.dismissDialog();
            if (exception.getCode() == 2000) {
                communityView.clearItems();
            } else {
                communityView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Sends everything to myZoneView. Unlike the list observers, code 2000 gets no special branch
     * here, so it shows its message like any other code.
     */
    private final class MyZoneInfoObserver extends ErrorHandlingSubscriber<MyZoneInfo>{

        protected MyZoneInfoObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            myZoneView.dismissDialog();
            myZoneView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            myZoneView.dismissDialog();
            myZoneView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            myZoneView.dismissDialog();
            myZoneView.showMessage(exception.getDisplayMessage());
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(MyZoneInfo myZoneInfo) {
            myZoneView.dismissDialog();
            myZoneView.showMyZone(myZoneInfo);
            // The zone view is updated first either way; event 38 is posted only when a count is
            // present.
            if(null != myZoneInfo.getUnReadMsgCount()){
                // broadcast the unread message count
                EventBus.getInstance().post(
                        new BusEvent(38, myZoneInfo.getUnReadMsgCount()));
            }
        }
    }

    /**
     * Only code 2000 counts as success. It shows the literal text "success" rather than a resource
     * string.
     */
    private final class PrivacySettingObserver extends ErrorHandlingSubscriber<Boolean>{

        protected PrivacySettingObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            privacyView.dismissDialog();
            privacyView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            privacyView.dismissDialog();
            privacyView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            privacyView.dismissDialog();
            if(exception.getCode() == 2000) {
                privacyView.showMessage("success");
            }else{
                privacyView.showMessage(exception.getDisplayMessage());
            }
        }

        /**
         * The Boolean result is ignored. Success is reported through onApiErrorReceived.
         */
        @Override
        public void onNext(Boolean result) {

        }

        @Override
        public void onComplete() {

        }
    }
}
