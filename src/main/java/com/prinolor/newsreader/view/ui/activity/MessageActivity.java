package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.MessageComponent;
import com.prinolor.newsreader.di.PushHistoryComponent;
import com.prinolor.newsreader.di.factory.MessageUseCaseModule;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.view.ui.fragment.LikeCommentFragment;
import com.prinolor.newsreader.view.ui.fragment.MessageListFragment;
import com.prinolor.newsreader.view.ui.fragment.ReplyMsgFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 消息中心：回复我的、赞和评论、系统通知三个标签页，标签上显示未读数
 * <p>
 * The unread counts come in the "DATA" extra as a MyZoneInfo.UnReadMsgCount. Tab 0 is the
 * replies, tab 1 the likes and comments, tab 2 the system notices; each page clears its own badge
 * through clearBadge once its first page or a refresh is shown.
 */
public class MessageActivity extends BaseStatisticActivity implements HasComponent<PushHistoryComponent> {
    private PushHistoryComponent component;

    private ImageView imgBack;
    private SlidingTabLayout tabLayout;
    private ViewPager vpMessages;

    /**
     * Counts still unread; cleared tab by tab. Never null after initViews.
     */
    private MyZoneInfo.UnReadMsgCount unreadCount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        // The pages inject themselves through getComponent() when their views are created.
        initComponent();
        imgBack = findViewById(R.id.img_back);
        tabLayout = findViewById(R.id.tab_layout);
        vpMessages = findViewById(R.id.vp_message);

        unreadCount = (MyZoneInfo.UnReadMsgCount) getIntent().getSerializableExtra("DATA");
        if (unreadCount == null) {
            unreadCount = new MyZoneInfo.UnReadMsgCount();
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReplyMsgFragment());
        fragments.add(new LikeCommentFragment());
        fragments.add(new MessageListFragment());
        tabLayout.setViewPager(vpMessages, getResources().getStringArray(R.array.message_tabs), this, fragments);
        // Every page stays alive, so a page is not loaded again when the user comes back to it.
        vpMessages.setOffscreenPageLimit(fragments.size() - 1);

        showBadge(0, unreadCount.getReplyCount());
        showBadge(1, unreadCount.getLikeCount());
        showBadge(2, unreadCount.getNotifyCount());

        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick));
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        component = MessageComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(createActivityModule())
                .messageUseCaseModule(new MessageUseCaseModule())
                .build();
    }

    private void showBadge(int tab, int count) {
        if (count > 0) {
            tabLayout.showMsg(tab, count);
        } else {
            tabLayout.hideMsg(tab);
        }
    }

    /**
     * 清除标签上的未读数
     * <p>
     * The cleared count is also dropped from the unread counts, and event 38 hands the remaining
     * counts to the screens that show a total (the dot on the bottom bar).
     *
     * @param tab 0 回复, 1 赞和评论, 2 系统通知
     */
    public void clearBadge(int tab) {
        tabLayout.hideMsg(tab);
        int before = unreadCount.getReplyCount() + unreadCount.getLikeCount() + unreadCount.getNotifyCount();
        switch (tab) {
            case 0:
                unreadCount.setReplyCount(0);
                break;
            case 1:
                unreadCount.setLikeCount(0);
                break;
            case 2:
                unreadCount.setNotifyCount(0);
                break;
            default:
                return;
        }
        if (before > 0) {
            EventBus.getInstance().post(new BusEvent(38, unreadCount));
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    @Override
    public PushHistoryComponent getComponent() {
        return component;
    }
}
