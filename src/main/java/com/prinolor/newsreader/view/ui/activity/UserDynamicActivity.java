/*
 * Profile screen for a user. A header shows avatar, name and statistics, with three
 * UserDynamicFragment tabs below. initViews first builds the DI component, which fills the
 * presenter and is later handed to fragments through getComponent. It then reads the user id,
 * wires the app bar and pull-to-refresh listeners, and asks the presenter for statistics. The
 * presenter answers through showUserStatistics or showMessage, and both stop the refresh
 * animation. As the app bar collapses, the large and small headers cross-fade, and pull-to-refresh
 * works only while the bar is fully expanded.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.UserDynamicComponent;
import com.prinolor.newsreader.di.UserDynamicComponentImpl;
import com.prinolor.newsreader.di.factory.UserInfoUseCaseModule;
import com.prinolor.newsreader.mvp.view.UserStatisticsView;
import com.prinolor.newsreader.presenter.UserDynamicPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.fragment.NewsRefreshHeader;
import com.prinolor.newsreader.view.ui.fragment.UserDynamicFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserDynamicActivity extends BaseFragmentActivity
  implements UserStatisticsView, HasComponent<UserDynamicComponent>, SwipeRefreshLayout.OnRefreshListener
{
  @BindView(R.id.appbar)
  AppBarLayout appBarLayout;
  @BindView(R.id.collapse_toolbar)
  CollapsingToolbarLayout collapseToolbar;
  @BindView(R.id.img_avatar)
  CircleImageView imgAvatar;
  @BindView(R.id.img_avatar_small)
  CircleImageView imgAvatarSmall;
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.img_bg)
  ImageView imgBg;
  @BindView(R.id.img_menus)
  ImageView imgMenus;
  @BindView(R.id.lay_fragments)
  LinearLayout layFragment;
  @BindView(R.id.lay_reporter_info)
  View layReporterInfo;
  @BindView(R.id.lay_reporter_info_small)
  View layReporterInfoSmall;
  @Inject
  UserDynamicPresenter presenter;
  /**
   * Stays null until initViews has run injectComponent, and getComponent returns it as is.
   */
  private UserDynamicComponent presenterComponent;
  @BindView(R.id.srl_more)
  SmartRefreshLayout srlMore;
  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.txt_reporter_name_small)
  TextView txtNameSmall;
  @BindView(R.id.txt_post_count)
  TextView txtStatisticData;
  @BindView(R.id.txt_user_name)
  TextView txtUserName;
  /**
   * Holds -1 when the launching intent carried no "ID" extra.
   */
  private long userId;
  @BindView(R.id.vp_dynamic)
  ViewPager vpDynamic;
  
  private void injectComponent()
  {
    // Component for this screen, built from the app component, the activity module and a new
    // UserInfoUseCaseModule. The following inject call sets presenter, so this must run before any
    // presenter use.
    presenterComponent = UserDynamicComponentImpl.builder().appComponent(getAppComponent()).activityModule(createActivityModule()).userInfoUseCaseModule(new UserInfoUseCaseModule()).build();
    presenterComponent.injectUserDynamicActivity(this);
  }
  
  private void initRefreshLayout()
  {
    srlMore.setRefreshHeader(new NewsRefreshHeader(getApplicationContext(), true));
    srlMore.setHeaderHeight(48.0F);
    srlMore.setHeaderInsetStart(20.0F);
    srlMore.setOnMultiListener(new SimpleMultiListener()
    {
      @Override
      public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState)
      {
        // After a pull is released without refreshing, the custom header swaps its image so the
        // next pull shows the updated one.
        if ((newState == com.scwang.smart.refresh.layout.constant.RefreshState.PullDownCanceled) && ((refreshLayout.getRefreshHeader() instanceof NewsRefreshHeader))) {
          ((NewsRefreshHeader)refreshLayout.getRefreshHeader()).updateRefreshImage();
        }
      }
      
      @Override
      public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success)
      {
        super.onHeaderFinish(header, success);
      }
      
      // Moves the header content with the pull-down and fades out the toolbar icons.
      @Override
      public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean dragging, float percent, int offset, int headerHeight, int maxDragHeight)
      {
        imgBg.setTranslationY(-offset);
        // Example: percent 0.5 gives alpha 1 - 0.65 = 0.35, and the icons reach 0 at about 0.77.
        imgBack.setAlpha(1.0F - percent * 1.3F);
        imgMenus.setAlpha(1.0F - percent * 1.3F);
        layFragment.setTranslationY(-offset);
        layReporterInfo.setTranslationY(-offset);
      }
    });
  }
  
  private void onBackClick(Object click)
    throws Exception
  {
    finish();
  }
  
  // Cross-fades the large and the collapsed user header while the app bar scrolls.
  private void onOffsetChanged(AppBarLayout layout, int verticalOffset)
  {
    Logger.d("verticalOffset = " + verticalOffset + "total = " + layout.getTotalScrollRange());
    // AppBarLayout offsets run from 0 (fully expanded) down to minus the total scroll range.
    // Refresh is enabled only at 0, so a pull-down while collapsed scrolls the bar instead.
    if (verticalOffset >= 0)
    {
      // While expanded, children may draw outside the toolbar bounds. Any collapse turns clipping
      // back on.
      collapseToolbar.setClipChildren(false);
      collapseToolbar.setClipToPadding(true);
      srlMore.setEnabled(true);
    }
    else
    {
      collapseToolbar.setClipChildren(true);
      collapseToolbar.setClipToPadding(true);
      srlMore.setEnabled(false);
    }
    // Example: total range 300 and offset -150 give collapseRatio 0.5, so both headers sit at
    // alpha 0.5 and the padding is half of 38dp in pixels.
    float collapseRatio = (float) Math.abs(verticalOffset) / layout.getTotalScrollRange();
    float expandRatio = 1.0F - collapseRatio;
    layReporterInfo.setAlpha(expandRatio);
    layReporterInfoSmall.setAlpha(collapseRatio);
    // Top padding shrinks from 38dp when expanded to 0 when collapsed, converted to pixels first.
    layFragment.setPadding(0, (int)(expandRatio * DisplayUtils.dpToPx(getApplicationContext(), 38.0F)), 0, 0);
  }
  
  /**
   * Adapts the RefreshLayout listener to the no-argument onRefresh of
   * SwipeRefreshLayout.OnRefreshListener.
   */
  private void onRefresh(RefreshLayout refreshLayout)
  {
    onRefresh();
  }
  
  public static Intent newIntent(Context context, long id)
  {
    Intent intent = new Intent(context, UserDynamicActivity.class);
    // The "ID" key must match the one initViews reads back with getLongExtra.
    intent.putExtra("ID", id);
    return intent;
  }
  
  @Override
  public UserDynamicComponent getComponent()
  {
    return presenterComponent;
  }
  
  @Override
  protected int getContentLayoutId()
  {
    return R.layout.activity_user_dynamic;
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
  
  @Override
  protected void initViews()
  {
    injectComponent();
    com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
    // -1 marks a missing id, and the guard below then skips the first load. onRefresh passes
    // userId without that check.
    userId = getIntent().getLongExtra("ID", -1L);
    appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> onOffsetChanged(layout, verticalOffset));
    srlMore.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    initRefreshLayout();
    // throttleFirst lets through only the first tap in each one-second window, so rapid taps call
    // finish once.
    addDisposable(RxView.clicks(imgBack).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> onBackClick(click)));
    ArrayList<Fragment> fragments = new ArrayList<>();
    // Three pages for the same user, created with types 1, 2 and 3. Their order must line up with
    // the titles in R.array.tab_dynamic.
    fragments.add(UserDynamicFragment.newInstance(1, userId));
    fragments.add(UserDynamicFragment.newInstance(2, userId));
    fragments.add(UserDynamicFragment.newInstance(3, userId));
    // 8 is View.GONE, so the menu icon is hidden.
    imgMenus.setVisibility(8);
    tabLayout.setViewPager(vpDynamic, getResources().getStringArray(R.array.tab_dynamic), this, fragments);
    // The view is registered before loading so the presenter has a target for its reply.
    presenter.setStatisticView(this);
    if (userId >= 0L) {
      presenter.loadUserStatistics(userId);
    }
  }
  
  @Override
  public void onRefresh()
  {
    presenter.loadUserStatistics(userId);
  }
  
  @Override
  public void showLoading() {}
  
  @Override
  public void hideLoading() {}
  
  @Override
  public void showMessage(String message)
  {
    // Ends the refresh spinner even when the reply is a message rather than data.
    srlMore.finishRefresh(true);
    showToast(message);
  }
  
  @Override
  public void showNetworkError() {}
  
  @Override
  public void dismissDialog() {}
  
  @Override
  public void showUserStatistics(UserStatisticData data)
  {
    srlMore.finishRefresh(true);
    GlideImageLoader.getInstance().displayImage(getApplicationContext(), data.getUserAvatar(), imgAvatar);
    GlideImageLoader.getInstance().displayImage(getApplicationContext(), data.getUserAvatar(), imgAvatarSmall);
    txtUserName.setText(InputValidator.limitLength(data.getUserName(), 20));
    txtNameSmall.setText(InputValidator.limitLength(data.getUserName(), 20));
    // The format is filled with the join-day and like-count strings. indexOf then finds the first
    // occurrence of each so it can be colored.
    String statistic = String.format(getResources().getString(R.string.user_statistic_format), new Object[] { data.getJoinDays(), data.getLikeCount() });
    SpannableString spannable = new SpannableString(statistic);
    int start = statistic.indexOf(data.getJoinDays());
    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: a join-days value "12" found at index 7 is
    // colored over characters 7 to 9.
    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_title)), start, data.getJoinDays().length() + start, 33);
    start = statistic.indexOf(data.getLikeCount());
    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_title)), start, data.getLikeCount().length() + start, 33);
    txtStatisticData.setText(spannable);
  }
}
