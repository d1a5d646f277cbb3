/*
 * Loads one news item's detail and sends like or attitude actions, then updates either the
 * attached NewsItemView or the widgets passed in. loadNewsDetail runs the detail use case with a
 * NewsDetailSubscriber, which hands the item or an error message to the view set by setView.
 * sendLike and sendLikeWithCount both run the send-like use case, but their subscribers redraw the
 * given badge, icon or text directly from the server's count string. The error callbacks of
 * NewsDetailSubscriber use the view without a null check, so setView must come before
 * loadNewsDetail. destroy disposes all three use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.NewsItemView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.view.ui.viewmodel.Attitude;
import com.prinolor.newsreader.view.ui.viewmodel.ShortVideoAttitude;

import javax.inject.Inject;
import javax.inject.Named;

import q.rorbin.badgeview.QBadgeView;

public class NewsDetailPresenter implements Presenter {

  private UseCase newsDetailUseCase;
  private UseCase hasLikeUseCase;
  private UseCase sendLikeUseCase;
  private NewsItemView view;
  private Context context;
  /**
   * The mode values pick the icon set and the index used in the subscribers' switch statements;
   * any other value matches no case, so no icon is changed.
   */
  public static final int MODE_NORMAL = 1;
  public static final int MODE_ATTITUDE = 2;
  public static final int MODE_SHORT_VIDEO = 3;

  @Inject
  public NewsDetailPresenter(@Named("getNewsDetail") UseCase newsDetailUseCase,
                             @Named("hasLikeArticle") UseCase hasLikeUseCase,
                             @Named("sendLikeArticle") UseCase sendLikeUseCase,
                             Context context) {
    this.context = context;
    this.hasLikeUseCase = hasLikeUseCase;
    this.newsDetailUseCase = newsDetailUseCase;
    this.sendLikeUseCase = sendLikeUseCase;
  }

  public void setView(NewsItemView view) {
    this.view = view;
  }

  /**
   * 获取新闻详情
   *
   * @param newsId 新闻ID
   */
  public void loadNewsDetail(long newsId, int mode) {
    // A new subscriber is created for each call, and mode travels with the news ID into the
    // request parameters.
    newsDetailUseCase.execute(new NewsDetailSubscriber(context), GetNewsDetail.Param.buildParam(newsId, mode));
  }

  /**
   * 发送点赞
   *
   * @param view  点赞对应的View
   * @param newsId 新闻ID
   * @param mode  模式（1：新闻默认点赞,2：带态度和祈祷的新闻点赞,3：视频）
   */
  public void sendLike(View view, long newsId, int type, int state, int mode, int attitude) {
    // Only newsId, type and state go to the server; the subscriber keeps the view, mode, attitude
    // and state so it can redraw once the reply arrives.
    sendLikeUseCase.execute(new LikeBadgeSubscriber(context, newsId, type, view, mode, attitude, state),
            SendLikeArticle.Param.buildParam(newsId, type, state));
  }

  /**
   * 发送点赞
   *
   * @param imageView  点赞对应的View
   * @param newsId 新闻ID
   * @param count 计数
   */
  public void sendLikeWithCount(ImageView imageView, TextView textView, long newsId, int type, int state, int mode, String count, int attitude) {
    // The TextView is filled from the string the server returns, not from the count argument.
    sendLikeUseCase.execute(new LikeCountSubscriber(context, imageView, textView, newsId, type, mode, count, attitude, state),
            SendLikeArticle.Param.buildParam(newsId, type, state));
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }

  @Override
  public void destroy() {
    // Every use case this presenter holds is disposed here, so results that arrive late do not
    // reach a destroyed view.
    newsDetailUseCase.dispose();
    hasLikeUseCase.dispose();
    sendLikeUseCase.dispose();
  }

  /**
   * Shows an already-liked Boolean on a like button: a liked button is disabled and its icon is
   * switched to the liked state. All error callbacks are empty, so a failed check leaves the
   * button unchanged.
   */
  private final class LikeStateSubscriber extends ErrorHandlingSubscriber<Boolean> {
    private View view;
    private int mode;
    private int attitudeType;


    protected LikeStateSubscriber(View view, Context context, int mode, int attitudeType) {
      super(context);
      this.view = view;
      this.mode = mode;
      this.attitudeType = attitudeType;
    }

    @Override
    protected void onRequestError(ApiException e) {

    }

    @Override
    protected void onRequestFailed(ApiException e) {
    }

    @Override
    protected void onApiErrorReceived(ApiException e) {
    }

    @Override
    public void onNext(Boolean antState) {
      // Both enums are looked up from the same attitudeType, and each mode reads only one of them.
      Attitude attitude = AppUtils.getEnumConstant(Attitude.class, attitudeType);
      ShortVideoAttitude shortVideoAttitude = AppUtils.getEnumConstant(ShortVideoAttitude.class, attitudeType);

      ImageView iv;
      // The view is either a QBadgeView wrapped around an ImageView or the ImageView itself; any
      // other view type fails the cast.
      if (view instanceof QBadgeView) {
        iv = (ImageView) ((QBadgeView) view).getTargetView();
      } else {
        iv = (ImageView) view;
      }
      switch (mode) {
        case MODE_NORMAL:
          // The button is disabled once liked, so the same article cannot be liked a second time
          // from it.
          this.view.setEnabled(!antState);
          // Normal mode uses index 2 for liked and index 0 for not liked.
          iv.setImageResource(antState ? attitude.getStateIcon()[2] : attitude.getStateIcon()[0]);
          break;
        case MODE_ATTITUDE:
          this.view.setEnabled(!antState);
          // In attitude mode the not-liked icon is index 1; the liked icon is index 2, except
          // PRAY, which uses index 3.
          if (attitude != Attitude.PRAY) {
            iv.setImageResource(antState ? attitude.getStateIcon()[2] : attitude.getStateIcon()[1]);
          } else {
            iv.setImageResource(antState ? attitude.getStateIcon()[3] : attitude.getStateIcon()[1]);
          }
          break;
        case MODE_SHORT_VIDEO:
          ((View) iv.getParent()).setEnabled(!antState);
          iv.setImageResource(antState ? shortVideoAttitude.getStateIcon()[1] : shortVideoAttitude.getStateIcon()[0]);
          break;
      }
    }

    @Override
    public void onComplete() {

    }
  }

  /**
   * All three error paths close the dialog and show the exception's display message; only onNext
   * checks that a view is attached.
   */
  private final class NewsDetailSubscriber extends ErrorHandlingSubscriber<NewsItem> {

    protected NewsDetailSubscriber(Context context) {
      super(context);
    }

    @Override
    protected void onRequestError(ApiException e) {
      view.dismissDialog();
      view.showMessage(e.getDisplayMessage());
    }

    @Override
    protected void onRequestFailed(ApiException e) {
      view.dismissDialog();
      view.showMessage(e.getDisplayMessage());
    }

    @Override
    protected void onApiErrorReceived(ApiException e) {
      view.dismissDialog();
      view.showMessage(e.getDisplayMessage());
    }

    @Override
    public void onNext(NewsItem newsItem) {
      if (view != null) {
        view.dismissDialog();
        view.showNewsItem(newsItem);
      }
    }

    @Override
    public void onComplete() {

    }
  }

  /**
   * Redraws a like button after a like is sent, using the count string from the server and the
   * state that was requested. Failures are ignored, so the button keeps its old look.
   */
  private final class LikeBadgeSubscriber extends ErrorHandlingSubscriber<String> {

    private long newsId;
    private int type;
    private View view;
    private int mode;
    private int attitudeType;
    private int state;

    protected LikeBadgeSubscriber(Context context, long newsId, int type, View view, int mode, int attitudeType, int state) {
      super(context);
      this.newsId = newsId;
      this.type = type;
      this.view = view;
      this.mode = mode;
      this.attitudeType = attitudeType;
      this.state = state;
    }

    @Override
    protected void onRequestError(ApiException e) {
    }

    @Override
    protected void onRequestFailed(ApiException e) {
    }

    @Override
    protected void onApiErrorReceived(ApiException e) {
    }

    @Override
    public void onNext(String count) {
      Attitude attitude = AppUtils.getEnumConstant(Attitude.class, attitudeType);
      ShortVideoAttitude shortVideoAttitude = AppUtils.getEnumConstant(ShortVideoAttitude.class, attitudeType);

      ImageView iv;
      if (view instanceof QBadgeView) {
        QBadgeView qBadgeView = ((QBadgeView) view);
        iv = (ImageView) qBadgeView.getTargetView();
        // A count of "0" clears the badge text so no badge is shown; "12" shows 12.
        if (!count.equals("0")) {
          qBadgeView.setBadgeText(count);
        } else {
          qBadgeView.setBadgeText(null);
        }
      } else {
        iv = (ImageView) view;
      }
      switch (mode) {
        case MODE_NORMAL:
          // In normal mode a state greater than 0 picks index 2 and any other state picks index 0;
          // for example, state 1 gives index 2.
          iv.setImageResource(attitude.getStateIcon()[state > 0 ? 2 : 0]);
          break;
        case MODE_ATTITUDE:
          if (attitude != Attitude.PRAY) {
            // The indexes match LikeStateSubscriber: state 0 or below gives 1, otherwise 2, or 3
            // for PRAY.
            iv.setImageResource(attitude.getStateIcon()[state <= 0 ? 1 : 2]);
          } else {
            iv.setImageResource(attitude.getStateIcon()[state > 0 ? 3 : 1]);
          }
          break;
        case MODE_SHORT_VIDEO:
          iv.setImageResource(shortVideoAttitude.getStateIcon()[state > 0 ? 1 : 0]);
          break;
      }
    }

    @Override
    public void onComplete() {

    }
  }

  /**
   * Redraws an icon and a count label after a like is sent. The icon always comes from
   * ShortVideoAttitude, using index 1 when state is greater than 0 and index 0 otherwise.
   */
  private final class LikeCountSubscriber extends ErrorHandlingSubscriber<String> {

    private long newsId;
    private int type;
    private TextView textView;
    private ImageView imageView;
    private int mode;
    private String count;
    private int attitudeType;
    private int state;

    protected LikeCountSubscriber(Context context, ImageView imageView, TextView textView, long newsId, int type, int mode, String count, int attitudeType, int state) {
      super(context);
      this.newsId = newsId;
      this.type = type;
      this.textView = textView;
      this.imageView = imageView;
      this.mode = mode;
      this.count = count;
      this.attitudeType = attitudeType;
      this.state = state;
    }

    @Override
    protected void onRequestError(ApiException e) {
    }

    @Override
    protected void onRequestFailed(ApiException e) {
    }

    @Override
    protected void onApiErrorReceived(ApiException e) {
    }

    @Override
    public void onNext(String s) {
      ShortVideoAttitude attitude = AppUtils.getEnumConstant(ShortVideoAttitude.class, attitudeType);
      imageView.setImageResource(attitude.getStateIcon()[state > 0 ? 1 : 0]);
      // The label shows the server's reply as it is.
      textView.setText(s);
    }

    @Override
    public void onComplete() {

    }
  }
}
