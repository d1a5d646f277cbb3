/*
 * Process-wide Android application object that wires up dependency injection, third-party SDKs and
 * shared services at startup. onCreate installs the logger adapter, and in the main process stores
 * the singleton, builds the component and pre-initialises analytics and downloads; it runs initApp
 * right away only when the stored last app version is non-empty. initApp sets up location, a
 * deferred background start of the X5 web kernel, sharing, user values, push and pull-to-refresh
 * defaults, then raises the initialized flag. The audio player service is reached through
 * bindAudioService and one shared ServiceConnection, which hands the bound service to FloatButton.
 * An activity lifecycle hook adjusts the float button and the one-tap login page's font on every
 * resume.
 */
package com.prinolor.newsreader;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jiguang.api.utils.JCollectionAuth;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.di.AppComponentImpl;
import com.prinolor.newsreader.di.factory.ApplicationModule;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.StatisticPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.push.PushChannelManager;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.service.StatisticService;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;
import com.prinolor.newsreader.view.ui.fragment.NewsRefreshHeader;
import com.prinolor.newsreader.view.ui.widget.FloatButton;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lib.download.core.Downloader;
import lib.request.core.AppRequestManager;

public class AndroidApplication extends BaseApplication {
  /**
   * Set to true at the end of initApp; stays false in a process where initApp has not run, such as
   * a first launch where onCreate skips it.
   */
  public static boolean initialized;
  /**
   * Created in initLocation; null until then, and still null if constructing the client throws.
   */
  public LocationClient locationClient;

  /**
   * Filled by injection in initComponent, which onCreate runs only in the main process; null
   * before that and in any other process.
   */
  @Inject StatisticPresenter statisticPresenter;
  @Inject UVerifySignInPresenter uVerifySignInPresenter;

  /**
   * Holds the one-shot timer started in initApp so that onInitTimerFired can dispose it after TBS
   * setup has run.
   */
  private Disposable initDisposable;
  /**
   * Assigned only in the main process, so getInstance returns null in any other process of the
   * app.
   */
  private static AndroidApplication instance;
  private AppComponent appComponent;
  private AppRequestManager requestManager;
  /**
   * Set when the service connects and cleared by unbindAudioService, so getAudioPlayerService may
   * return null.
   */
  private AudioPlayerService audioPlayerService;
  /**
   * Stored by bindAudioService before binding, so the connection callback can register it once the
   * service is available.
   */
  private AudioPlayerService.PlayStateListener playerListener;

  /**
   * One connection object shared by bind and unbind calls; FloatButton is also given this same
   * instance when the service connects.
   */
  private final ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          // 获取绑定的service
          audioPlayerService = ((AudioPlayerService.PlayerBinder) service).getService();
          // Hands the bound service and this connection to FloatButton, then registers the
          // listener most recently passed to bindAudioService.
          FloatButton.setAudioPlayerService(audioPlayerService);
          FloatButton.setServiceConnection(serviceConnection);
          audioPlayerService.addListener(playerListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          // DO nothing
        }
      };

  /**
   * Runs on the timer's new thread about 10 ms after initApp, so X5 kernel setup happens off the
   * calling thread; disposing afterwards releases the subscription.
   */
  private void onInitTimerFired(Long aLong) throws Exception {
    initTbs();
    initDisposable.dispose();
  }

  /**
   * Ignores the supplied context and layout and builds a NewsRefreshHeader on the application
   * context, so every default header is created on that context.
   */
  private com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(
      Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
    return new NewsRefreshHeader(getApplicationContext(), false);
  }

  private AppRequestManager createRequestManager() {
    return new AppRequestManager(this);
  }

  public static AndroidApplication getInstance() {
    return instance;
  }

  /**
   * Creates the manager lazily on first use and caches it on the application, so later calls
   * return the same object; the cast requires the context's application to be this class.
   */
  public static AppRequestManager getRequestManager(Context context) {
    AndroidApplication app = (AndroidApplication) context.getApplicationContext();
    AppRequestManager requests = app.requestManager;
    if (requests == null) {
      requests = app.createRequestManager();
      app.requestManager = requests;
    }

    return requests;
  }

  private void initLocation() {

    // Consent is declared before the client is constructed, as the Baidu location SDK requires.
    LocationClient.setAgreePrivacy(true);
    try {
      //声明LocationClient类
      locationClient = new LocationClient(getApplicationContext());
      LocationClientOption option = new LocationClientOption();
      option.setOpenGps(true); //打开GPS
      // 高精度定位模式
      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      // bd09ll：百度经纬度坐标
      option.setCoorType("bd09ll");
      locationClient.setLocOption(option);
    } catch (Exception e) {
      Logger.e(e.getLocalizedMessage());
    }
  }

  private void initSmartRefresh() {
    // These defaults apply to SmartRefreshLayout instances created after this call: the header can
    // be pulled to 1.5 times its height, e.g. 64 dp × 1.5 = 96 dp, and springs back in 200 ms.
    SmartRefreshLayout.setDefaultRefreshInitializer(
        (context, layout) -> {
          layout.setHeaderMaxDragRate(1.5f);
          layout.setReboundDuration(200);
          layout.setHeaderHeight(64f);
          layout.setEnableOverScrollBounce(true);
        });

    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        (context, layout) -> createRefreshHeader(context, layout));
  }

  private void registerActivityCallbacks() {
    registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

          @Override
          public void onActivityStarted(Activity activity) {}

          @Override
          public void onActivityResumed(Activity activity) {
            // On each resume of a BaseFragmentActivity the float button is shown only when the
            // activity checks login and the button is already showing; in every other case it is
            // dismissed.
            if (activity instanceof BaseFragmentActivity) {
              BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
              if (baseFragmentActivity.shouldCheckLogin() && FloatButton.isShowing()) {
                baseFragmentActivity.showFloatButton();
              } else {
                Logger.d("remove float bar");
                baseFragmentActivity.dismissFloatButton(false);
              }
            }
            if (activity
                .getComponentName()
                .getClassName()
                .equals(AuthWebVeiwActivity.class.getName())) {
            }

            if (activity
                .getComponentName()
                .getClassName()
                .equals(LoginAuthActivity.class.getName())) {
              // 一键登录页面使用应用当前的字体
              if (!ViewUtils.hasTypeface()) {
                // Reached only when no typeface is held yet: fontType 0 selects the system
                // default, any other value loads the bundled font from assets.
                if (NewsReaderConfig.getInstance(activity.getApplicationContext()).fontType == 0) {
                  ViewUtils.setTypeface(Typeface.DEFAULT);
                } else {
                  ViewUtils.loadTypeface(
                      getApplicationContext(),
                      "fonts/fangzheng_yasong.ttf");
                }
              }
              // Applying is skipped if no typeface could be set or the decor view has no children
              // yet.
              if (ViewUtils.hasTypeface()) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                if (null != rootView && rootView.getChildCount() > 0) {
                  ViewUtils.applyTypeface(activity);
                }
              }
            }
          }

          @Override
          public void onActivityPaused(Activity activity) {}

          @Override
          public void onActivityStopped(Activity activity) {}

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

          @Override
          public void onActivityDestroyed(Activity activity) {}
        });
  }

  private void loadUserConfig() {
    NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
    UserRepositoryImpl.currentUserId = config.token;
    UserRepositoryImpl.lastFetchTime = config.userId;
    UserRepositoryImpl.accessToken = config.wechatId;
  }

  private void initTbs() {
    // The paired logCost calls measure the time spent in this method.
    logCost("initTBS start");
    HashMap<String, Object> map = new HashMap<>();
    map.put("use_speedy_classloader", true);
    map.put("use_dexloader_service", true);
    QbSdk.initTbsSettings(map);
    QbSdk.setDownloadWithoutWifi(true);
    // The listener initialises the X5 environment once a downloaded kernel finishes installing,
    // which covers the case below where no kernel can be loaded yet.
    QbSdk.setTbsListener(
        new TbsListener() {
          @Override
          public void onInstallFinish(int statusCode) {
            Logger.d("x5kernel onInstallFinish");
            QbSdk.initX5Environment(
                AndroidApplication.this,
                new QbSdk.PreInitCallback() {
                  @Override
                  public void onViewInitFinished(boolean b) {
                    Logger.d("after install x5kernel onViewInitFinished b = " + b);
                  }

                  @Override
                  public void onCoreInitFinished() {}
                });
          }

          @Override
          public void onDownloadFinish(int i) {
            Logger.d("x5kernel onDownloadFinish");
          }

          @Override
          public void onDownloadProgress(int i) {}
        });
    // When a kernel is already loadable it is initialised at once; otherwise the state is reset
    // and a download is started, and initialisation waits for onInstallFinish.
    if (QbSdk.canLoadX5(this)) {
      QbSdk.initX5Environment(
          this,
          new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
              Logger.d("x5kernel onViewInitFinished b = " + b);
            }

            @Override
            public void onCoreInitFinished() {}
          });
    }
    // 无法加载 x5 内核时重新下载
    if (!QbSdk.canLoadX5(this)) {
      Logger.d("start download x5kernel");
      QbSdk.reset(this);
      TbsDownloader.startDownload(this, true);
    }
    logCost("initTBS end");
  }

  private void initShareSdk() {
    // Each platform gets its credentials here, and the full UMConfigure.init below completes the
    // UMConfigure.preInit done in onCreate's main-process branch.
    UMConfigure.setLogEnabled(false);
    UMShareAPI.get(this);
    //微信 appid appsecret
    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    // 分享本地图片所用的 FileProvider
    PlatformConfig.setWXFileProvider("com.prinolor.newsreader.fileprovider");
    //新浪微博 appkey appsecret
    PlatformConfig.setSinaWeibo(
        "YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
    // 分享本地图片所用的 FileProvider
    PlatformConfig.setSinaFileProvider("com.prinolor.newsreader.fileprovider");
    //QQ appid appkey
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    // 分享本地图片所用的 FileProvider
    PlatformConfig.setQQFileProvider("com.prinolor.newsreader.fileprovider");
    // 钉钉 key
    PlatformConfig.setDing("YOUR_DINGTALK_APP_KEY");
    // 分享本地图片所用的 FileProvider
    PlatformConfig.setDingFileProvider("com.prinolor.newsreader.fileprovider");

    // 初始化友盟
    UMConfigure.init(
        this,
        1,
        "");
    //设置页面统计自动采集方式
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  private void initComponent() {
    // Builds the injection graph over an ApplicationModule for this application and injects the
    // @Inject fields at once, so the presenter getters return non-null only after this runs.
    appComponent =
        AppComponentImpl.builder().applicationModule(new ApplicationModule(this)).build();
    appComponent.inject(this);
  }

  public boolean bindAudioService(
      MediaItem mediaItem, AudioPlayerService.PlayStateListener playerListener) {

    // The listener must be stored before binding because onServiceConnected reads it when the
    // connection arrives; the result is whatever Navigator reports for the bind attempt.
    this.playerListener = playerListener;
    return Navigator.bindAudioPlayerService(AndroidApplication.this, mediaItem, serviceConnection);
  }

  public void unbindAudioService() {
    // Acts only while a service is connected; afterwards getAudioPlayerService returns null until
    // the next connection.
    if (audioPlayerService != null && serviceConnection != null) {
      unbindService(serviceConnection);
      audioPlayerService = null;
    }
  }

  public AppComponent getComponent() {
    return appComponent;
  }

  public AudioPlayerService getAudioPlayerService() {
    return audioPlayerService;
  }

  @Override
  public void onCreate() {

    super.onCreate();
    NewsReaderConfig config = NewsReaderConfig.getInstance(this);
    logCost("onCreate start");

    // This adapter rejects every priority and tag, so Logger output through it is suppressed in
    // all builds.
    Logger.addLogAdapter(
        new AndroidLogAdapter() {
          @Override
          public boolean isLoggable(int priority, String tag) {
            return false;
          }
        });

    // Only the main process keeps the singleton, the injection graph, the analytics pre-init and
    // the downloader.
    if (AppUtils.isMainProcess(this)) {
      instance = this;

      initComponent();

      //友盟初始化
      UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "");
      Downloader.init(getApplicationContext());
    }

    // With an empty lastAppVersion initApp is not called here, so initialized stays false until
    // initApp is invoked later.
    if (AppUtils.isMainProcess(this) && !TextUtils.isEmpty(config.lastAppVersion)) {
      // 非首次运行时直接初始化
      initApp();
    }

    // Registered in every process, unlike the main-process-only setup above.
    registerActivityCallbacks();

    logCost("onCreate end");
  }

  public StatisticPresenter getStatisticPresenter() {
    return statisticPresenter;
  }

  public int getElapsedTime() {
    // Milliseconds since attachBaseContext, measured from the fixed appStartTime rather than the
    // startTime that logCost keeps moving; e.g. 1500 ms after attach it returns 1500.
    return (int) (System.currentTimeMillis() - BaseApplication.getAppStartTime());
  }

  public UVerifySignInPresenter getUVerifySignInPresenter() {
    return uVerifySignInPresenter;
  }

  /**
   * Starts the services of the main flow: the statistics service, which reports the tracked events
   * every 30 s.
   */
  public void initServices() {
    startService(new Intent(this, StatisticService.class));
  }

  public void initApp() {
    logCost("init start");
    initLocation();
    // initApp returns without waiting for X5 kernel setup, which continues on the timer's thread.
    initDisposable =
        Observable.timer(10L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .subscribe((aLong) -> AndroidApplication.this.onInitTimerFired(aLong));
    //腾讯开放平台 SDK 权限授权
    Tencent.setIsPermissionGranted(true);
    // 极光初始化
    JCollectionAuth.setAuth(this, true);
    //initialize UMeng
    initShareSdk();
    loadUserConfig();
    // Checked here as well, so push and refresh defaults are set up only in the main process
    // whoever calls initApp.
    if (AppUtils.isMainProcess(this)) {
      // create push channel
      PushChannelManager.getChannel().initPush();
      initSmartRefresh();
    }

    // Raised last, only after every step above has run without throwing.
    initialized = true;
    logCost("init end");
  }
}
