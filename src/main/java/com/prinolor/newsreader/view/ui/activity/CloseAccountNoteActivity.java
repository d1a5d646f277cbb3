package com.prinolor.newsreader.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.constants.AppConstants;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.view.ui.fragment.CloseAccountFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 注销账号须知页：网页展示须知内容，底部按钮进入注销账号页
 */
public class CloseAccountNoteActivity extends BaseStatisticActivity {
    private CloseAccountFragment noteFragment;

    /**
     * The web view of the fragment only exists once the fragment's view is created, so the notice
     * page is loaded from this callback rather than right after the fragment is added.
     */
    private final FragmentManager.FragmentLifecycleCallbacks noteLoader = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                          @NonNull View v, @Nullable Bundle savedInstanceState) {
            if (f == noteFragment) {
                noteFragment.loadUrl(AppConstants.MUST_KNOW_URL);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_close_account_note;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        noteFragment = new CloseAccountFragment();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(noteLoader, false);
        addFragment(R.id.lay_fragment_container, noteFragment);

        addDisposable(RxView.clicks(findViewById(R.id.txt_next))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNextClick));
    }

    /**
     * Closing an account needs a signed-in user. When nobody is signed in, isLoggedIn() starts
     * the sign-in and this page stays open.
     */
    private void onNextClick(Object o) throws Exception {
        if (isLoggedIn()) {
            Navigator.startCloseAccount(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(noteLoader);
        super.onDestroy();
    }
}
