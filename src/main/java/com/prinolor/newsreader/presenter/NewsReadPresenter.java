/*
 * Handles read tracking for news items. markNewsRead records an item through the setReadListItem
 * use case, and isNewsRead checks that same use case's repository. reportVideoRead builds a flat
 * string map describing a video view and sends it through the addVideoReadCount use case. The
 * subscribers' error and result handlers are empty, so outcomes produce no visible effect. destroy
 * calls clear on all three use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.InstallationId;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.NewsRepository;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class NewsReadPresenter implements Presenter {

    private Context context;
    private UseCase setReadListItemUseCase;
    private UseCase addVideoReadCountUseCase;
    private UseCase sendLikeVideoUseCase;


    @Inject
    public NewsReadPresenter(Context context,
                             @Named("setReadListItem") UseCase setReadListItemUseCase,
                             @Named("sendLikeVideo") UseCase sendLikeVideoUseCase,
                             @Named("addVideoReadCount") UseCase addVideoReadCountUseCase) {
        this.setReadListItemUseCase = setReadListItemUseCase;
        this.addVideoReadCountUseCase = addVideoReadCountUseCase;
        this.sendLikeVideoUseCase = sendLikeVideoUseCase;
        this.context = context;
    }

    public void reportVideoRead(NewsItem item) {
        Map params = new HashMap<>();
        // Any exception thrown while building params or starting the request, such as one from a
        // null item, is caught and printed, so the caller never sees the failure.
        try {
            params.put("url", item.getLink());
            params.put("title", item.getTitle());
            params.put("referrer", " ");
            // Screen height and width are sent as decimal strings, with getScreenSize called once
            // per axis.
            params.put("sh", "" + DisplayUtils.getScreenSize(context).y);
            params.put("sw", "" + DisplayUtils.getScreenSize(context).x);
            params.put("cd", "32");
            params.put("lang", "zh-CN");
            params.put("platform", "Android");
            params.put("loadtime", "314");
            params.put("account", "micropub");
            String deviceUid = InstallationId.getInstallationId(context);
            // myvar carries a JSON string: a UserInfoParam built from the installation id, the
            // release date and the post id as a string, serialized with the Gson instance from
            // GsonProvider.
            params.put("myvar", GsonProvider.getGson().toJson(new AddVideoReadCount.UserInfoParam(deviceUid, item.getReleaseDate(), item.getPostId() + "")));
            // The request starts only after every param is put, so a failure while building the
            // map stops the send.
            addVideoReadCountUseCase.execute(new ReadCountSubscriber(context), AddVideoReadCount.Param.buildParam(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNewsRead(ListItem item) {
        // The cast requires the injected setReadListItem use case to be a SetReadListItem; any
        // other UseCase type throws ClassCastException here.
        NewsRepository newsRepository = ((SetReadListItem) setReadListItemUseCase).getNewsRepository();
        if (newsRepository != null) {
            return newsRepository.hasReadNews(item);
        }
        // A missing repository counts as not read.
        return false;
    }

    @Override
    public void destroy() {
        addVideoReadCountUseCase.clear();
        setReadListItemUseCase.clear();
        sendLikeVideoUseCase.clear();
    }

    public void markNewsRead(ListItem item) {
        // The item travels in the use case's Param, and the subscriber ignores the outcome.
        setReadListItemUseCase.execute(new SetReadListItemSubscriber(context), SetReadListItem.Param.buildParam(item));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Empty handlers for the read-mark request's errors and result.
     */
    private class SetReadListItemSubscriber extends ErrorHandlingSubscriber<String> {

        public SetReadListItemSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {

        }

        @Override
        protected void onRequestError(ApiException exception) {

        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {

        }

        @Override
        public void onNext(String s) {

        }
    }

    private final class LikeVideoSubscriber extends ErrorHandlingSubscriber<String> {
        protected LikeVideoSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
        }

        @Override
        protected void onRequestError(ApiException exception) {
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(String status) {
        }
    }

    /**
     * Empty handlers, so the read-count report gives the user no feedback.
     */
    private final class ReadCountSubscriber extends ErrorHandlingSubscriber<String> {
        protected ReadCountSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {

        }

        @Override
        protected void onRequestError(ApiException exception) {

        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(String st) {

        }
    }
}
