/*
 * Sends "collect" requests for one list item and "uncollect" requests for a batch of items, then
 * reports the outcome to a ToggleView. Each request gets its own CollectCallback, which stores
 * whether it was a collect or an uncollect. The outcome arrives through the subscriber's error
 * hooks. Code 2000 counts as success: it shows a success string and sets the toggle to the stored
 * flag. Any other outcome shows the exception's display message. The view is used without a null
 * check, so setView must be called before any callback can fire; destroy clears both use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ArticleCollectPresenter implements Presenter {

    @Inject
    public ArticleCollectPresenter(@Named("collectArticle") UseCase collectArticle,
                                   @Named("unCollectArticle")UseCase unCollectArticle,
                                   Context context){
        this.collectUseCase = collectArticle;
        this.unCollectUseCase = unCollectArticle;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        collectUseCase.clear();
        unCollectUseCase.clear();
    }

    public void collectArticle(ListItem item){
        // The true flag makes a code-2000 reply show collect_success and call setToggled(true).
        // The request carries only the post id and source type of the item.
        collectUseCase.execute(new CollectCallback(context,true),
                CollectArticle.Param.buildParam(item.getPostId(),item.getSourceType()));
    }

    public void unCollectArticles(List<ListItem> items){
        // The whole list goes into one parameter object, so the batch produces one callback and
        // one message. The false flag gives uncollect_success and setToggled(false) on code 2000.
        unCollectUseCase.execute(new CollectCallback(context,false),
                UnCollectArticle.Param.buildParam(items));
    }

    private UseCase collectUseCase;
    private UseCase unCollectUseCase;
    private Context context;
    private ToggleView view;
    public void setView(ToggleView view){
        this.view = view;
    }

    /**
     * A new instance is built for each request, so the collect flag belongs to that request alone.
     * All hooks reach the presenter's current view field, not one captured when the request
     * started.
     */
    private final class CollectCallback extends ErrorHandlingSubscriber<String> {
        private boolean collect;
        protected CollectCallback(Context context,boolean collect) {
            super(context);
            this.collect = collect;
        }

        @Override
        protected void onRequestError(ApiException che) {
            // Request and connection errors both close the progress dialog before showing the
            // message.
            view.dismissDialog();
            view.showMessage(che.getDisplayMessage());
        }

        @Override
        public void onNext(String toggle) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        protected void onRequestFailed(ApiException ce) {
            view.dismissDialog();
            view.showMessage(ce.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            // Code 2000 is the success path. For example, an uncollect reply with code 2000 shows
            // uncollect_success and calls setToggled(false). Any other code shows the server's
            // display message, and the toggle stays unchanged.
            if(ue.getCode() == 2000){
                view.showMessage(context.getResources().getString(
                        collect ? R.string.collect_success : R.string.uncollect_success));
                view.setToggled(collect);
            }else {
                view.showMessage(ue.getDisplayMessage());
            }
        }
    }
}
