package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.interactor.PostShareRecord;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.subscriber.DefaultSubscriber;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter with no view of its own. It hands statistic events, share records and zone-info loads
 * to injected use cases. Results surface only through default subscribers and the event bus.
 */
public class StatisticPresenter implements Presenter {

    private Context context;

    private UseCase postStatisticDataUseCase;
    private UseCase cacheStatisticEventUseCase;
    private UseCase flushStatisticDataUseCase;
    private UseCase postShareRecordUseCase;
    private UseCase loadMyZoneInfoUseCase;

    private NewsReaderConfig config;

    @Inject
    public StatisticPresenter(Context context,
                              @Named("postStatisticData") UseCase postStatisticDataUseCase,
                              @Named("cacheStatisticEvent") UseCase cacheStatisticEventUseCase,
                              @Named("postShareRecord") UseCase postShareRecordUseCase,
                              @Named("flushStatisticData") UseCase flushStatisticDataUseCase,
                              @Named("loadMyZoneInfo") UseCase loadMyZoneInfoUseCase) {

        this.context = context;

        this.postStatisticDataUseCase = postStatisticDataUseCase;
        this.cacheStatisticEventUseCase = cacheStatisticEventUseCase;
        this.flushStatisticDataUseCase = flushStatisticDataUseCase;
        this.postShareRecordUseCase = postShareRecordUseCase;
        this.loadMyZoneInfoUseCase = loadMyZoneInfoUseCase;

        // The config instance fetched here is kept for the presenter's lifetime. Its userId field
        // is read again on every event, not copied here.
        config = NewsReaderConfig.getInstance(context);

    }
    
    /**
     * Every public log method funnels here and passes null for the fields it does not use. Events
     * always go to the cache-event use case, never to the post one. Sending is a separate call to
     * postStatisticData or flushStatisticData.
     */
    private void sendStatisticEvent(String eventKey, String eventLabel,
                                    Long eventValue, Long eventShowTime, Integer eventSwapCount) {
        // refreshToken is read from a static field at the moment of the call, so each event
        // carries whatever token is current then.
        cacheStatisticEventUseCase.execute(new DefaultSubscriber<Void>(context), StatisticData
                .buildEventData(false, config.userId, UserRepositoryImpl.refreshToken,
                        "V1.0.2", eventKey, eventLabel, eventValue, eventShowTime, eventSwapCount));

    }
    
    public void logEvent(String eventKey){
        sendStatisticEvent(eventKey,null,null,null,null);
    }
    
    public void logEventWithLabel(String eventKey,String eventLabel){
        sendStatisticEvent(eventKey,eventLabel,null,null,null);
    }

    public void logEventWithValue(String eventKey,String eventLabel,Long eventValue){
        sendStatisticEvent(eventKey,eventLabel,eventValue,null,null);
    }

    /**
     * eventValue is always null on this path. Only show time and swap count travel with the label.
     */
    public void logEventWithValueAndCount(String eventKey,String eventLabel,Long eventShowTime,Integer eventSwapCount){
        sendStatisticEvent(eventKey,eventLabel,null,eventShowTime,eventSwapCount);
    }
    
    public void postShareRecord(long newsId, int type) {
        postShareRecordUseCase.execute(new DefaultSubscriber<Void>(context),
                PostShareRecord.Param.build(newsId, type));
    }
    
    public void flushStatisticData() {
        // The flush use case takes no parameter, so null is passed.
        flushStatisticDataUseCase.execute(new DefaultSubscriber<Void>(context), null);
    }
    
    public void loadMyZoneInfo(){
        loadMyZoneInfoUseCase.execute(new MyZoneInfoObserver(context), null);
    }

    @Override
    public void destroy() {
        flushStatisticDataUseCase.dispose();
        cacheStatisticEventUseCase.dispose();
        postStatisticDataUseCase.dispose();
        postShareRecordUseCase.dispose();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Errors and completion are dropped without any user message. The only output is the unread
     * count, posted on the bus.
     */
    private final class MyZoneInfoObserver extends ErrorHandlingSubscriber<MyZoneInfo>{

        protected MyZoneInfoObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException e) {

        }

        @Override
        protected void onRequestError(ApiException e) {

        }

        @Override
        protected void onApiErrorReceived(ApiException e) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(MyZoneInfo info) {
            // A null unread count posts no event at all.
            if(null != info.getUnReadMsgCount()){
                // broadcast the unread message count
                EventBus.getInstance().post(
                        new BusEvent(38, info.getUnReadMsgCount()));
            }
        }
    }
    
    public void postStatisticData() {
        postStatisticDataUseCase.execute(new DefaultSubscriber<Void>(context), null);
    }
}
