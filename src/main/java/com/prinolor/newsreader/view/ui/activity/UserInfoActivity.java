/*
 * Account screen that shows the stored nickname, phone number and avatar from NewsReaderConfig.
 * Picking a new avatar previews it, shows the upload progress and sends it to the presenter. The
 * presenter reports progress to showStatusCode, then the uploaded URL to showStatusText, which
 * passes it on with the nickname to updateUserInfo. Sign-out calls logout, and the presenter then
 * calls exit. Bus event type 2 refreshes the shown fields from the config.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinolor.library.imgsel.MediaSelActivity;
import com.prinolor.library.imgsel.MediaSelConfig;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.di.UserActivityInjector;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.mvp.view.ExitableView;
import com.prinolor.newsreader.mvp.view.ToastView;
import com.prinolor.newsreader.mvp.view.UserProfileView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.AccountPresenter;
import com.prinolor.newsreader.util.GlideImageLoader;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserInfoActivity
  extends BaseFragmentActivity
  implements ExitableView, ToastView, UserProfileView
{
  private static final int REQUEST_CODE_CAMERA = 18;
  /**
   * Same value as the literal 17 used to start the picker and to match its result.
   */
  private static final int REQUEST_CODE_PICK_AVATAR = 17;
  @BindView(R.id.bt_sign_out)
  Button btSignOut;
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.img_my_avatar)
  ImageView imgMyAvatar;
  @Inject
  AccountPresenter userInfoPresenter;
  @BindView(R.id.txt_my_nickname)
  TextView txtMyNickname;
  @BindView(R.id.txt_page_title)
  TextView txtPageTitle;
  @BindView(R.id.txt_phone_number)
  TextView txtPhoneNumber;
  @BindView(R.id.txt_upload_progress)
  TextView txtProgress;
  
  /**
   * Runs on the timer set up in exit, so the screen closes one second after the event is posted.
   */
  private void finishAfterDelay(Long tick)
    throws Exception
  {
    finish();
  }
  
  private void injectComponent()
  {
    // Fills userInfoPresenter, which initView uses right away. That is why initViews calls this
    // first.
    UserActivityInjector.builder().appComponent(getAppComponent()).activityModule(createActivityModule()).accountUseCaseModule(new AccountUseCaseModule()).uploadFileModule(new UploadFileModule()).build().inject(this);
  }
  
  private void onAvatarClick(Object click)
    throws Exception
  {
    openImagePicker();
  }
  
  private void onBackClick(Object click)
    throws Exception
  {
    onBackPressed();
  }
  
  private void onNicknameClick(Object click)
    throws Exception
  {
    Navigator.startEditNickName(this);
  }
  
  private void onSignOutClick(Object click)
    throws Exception
  {
    userInfoPresenter.logout();
  }
  
  private void openImagePicker()
  {
    // Allows a single image with the camera enabled, so the result list holds one path.
    MediaSelConfig config = new MediaSelConfig.Builder(getApplicationContext(), GlideImageLoader.getInstance(), 0).needCamera(true).multiSelect(false).build();
    MediaSelActivity.startActivity(this, config, 17);
  }
  
  @Override
  protected int getContentLayoutId()
  {
    return R.layout.activity_user_info;
  }
  
  @Override
  public Context getContext2()
  {
    return getApplicationContext();
  }
  
  @Override
  protected View getLoadingTarget()
  {
    return null;
  }
  
  /**
   * Reads only cached config values. It is rerun when a type-2 bus event arrives.
   */
  private void initView()
  {
    NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
    txtPageTitle.setText(getTitle());
    txtMyNickname.setText(config.nickName);
    txtPhoneNumber.setText(config.phoneNumber);
    GlideImageLoader.getInstance().displayCircleImage(getApplicationContext(), config.avatar, imgMyAvatar, R.drawable.ic_my_default_avatar);
    userInfoPresenter.setLogoutView(this);
  }
  
  @Override
  protected void initViews()
  {
    // 0 is View.VISIBLE.
    imgBack.setVisibility(0);
    txtPageTitle.setVisibility(0);
    injectComponent();
    initView();
    Observable observable = RxView.clicks(txtMyNickname);
    TimeUnit unit = TimeUnit.SECONDS;
    addDisposable(observable.throttleFirst(1L, unit).subscribe(click -> onNicknameClick(click)));
    addDisposable(RxView.clicks(imgMyAvatar).throttleFirst(1L, unit).subscribe(click -> onAvatarClick(click)));
    addDisposable(RxView.clicks(imgBack).throttleFirst(1L, unit).subscribe(click -> onBackClick(click)));
    addDisposable(RxView.clicks(btSignOut).throttleFirst(1L, unit).subscribe(click -> onSignOutClick(click)));
    btSignOut.setSelected(true);
    userInfoPresenter.setUploadView(this);
    userInfoPresenter.setUserInfoView(this);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK. A cancelled picker leaves the avatar and progress untouched.
    if ((requestCode == 17) && (resultCode == -1))
    {
      showLoading();
      // Takes the first entry of the "result" list, the single picked path.
      String path = data.getStringArrayListExtra("result").get(0);
      // The local file is shown at once, before the upload finishes.
      GlideImageLoader.getInstance().displayCircleImage(getApplicationContext(), path, imgMyAvatar, R.drawable.ic_my_default_avatar);
      txtProgress.setVisibility(0);
      userInfoPresenter.uploadFile(path);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // Posts event 14 without calling super, the same event exit posts.
    finish();
    EventBus.getInstance().post(new BusEvent(14, null));
  }
  
  @Override
  public void onPublish()
  {
    isLoggedIn();
  }
  
  @Override
  protected void onDestroy()
  {
    // The presenter is released before the base teardown runs.
    userInfoPresenter.destroy();
    super.onDestroy();
  }
  
  @Override
  protected void handleBusEvent(BusEvent event)
  {
    super.handleBusEvent(event);
    if (event.getType() == 2) {
      initView();
    }
  }
  
  @Override
  protected boolean shouldSubscribeAppEvents()
  {
    return true;
  }
  
  @Override
  public void showLoading() {}
  
  @Override
  public void hideLoading() {}
  
  @Override
  public void showMessage(String message)
  {
    showSnackbar(imgBack, message);
  }
  
  @Override
  public void showNetworkError() {}
  
  @Override
  public void dismissDialog() {}
  
  @Override
  public void showStatusCode(int progress)
  {
    // The "0%" pattern multiplies by 100. For example, progress 45 becomes 0.45 and is shown as
    // "45%".
    DecimalFormat format = new DecimalFormat("0%");
    txtProgress.setText("" + format.format(progress * 1.0F / 100.0F));
  }
  
  @Override
  public void showStatusText(String avatarUrl)
  {
    NewsReaderConfig config = NewsReaderConfig.getInstance(getContext2());
    // The current stored nickname is sent along, so only the avatar changes.
    userInfoPresenter.updateUserInfo(config.nickName, avatarUrl);
    // 8 is View.GONE, so the progress text hides once the URL arrives.
    txtProgress.setVisibility(8);
  }
  
  @Override
  public void showTip(String message)
  {
    showToast(message);
    NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
    // Redisplays the stored avatar, replacing the local preview set after picking.
    GlideImageLoader.getInstance().displayCircleImage(getApplicationContext(), config.avatar, imgMyAvatar, R.drawable.ic_my_default_avatar);
  }
  
  @Override
  public void showUserInfo(User user)
  {
    NewsReaderConfig config = NewsReaderConfig.getInstance(getContext2());
    // Only the stored avatar URL is updated and saved. The view is not redrawn here.
    config.avatar = user.getAvatar();
    config.saveToPreferences();
  }
  
  @Override
  public void exit()
  {
    EventBus.getInstance().post(new BusEvent(14, null));
    // The one-second timer is added as a disposable, so it can be cleared along with the other
    // subscriptions.
    addDisposable(Observable.timer(1L, TimeUnit.SECONDS).subscribe(tick -> finishAfterDelay(tick)));
  }
}
