package com.prinolor.newsreader.view.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
    /**
     * The layout has a single container, so the page and the button below it are laid out in
     * code inside that container.
     */
    private static final String TEXT_NEXT = "I have read the notice, continue";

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
        return R.layout.activity_fragment_container;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        ViewGroup container = findViewById(R.id.lay_fragment_container);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The page takes all the height the button leaves.
        FrameLayout pageContainer = new FrameLayout(this);
        pageContainer.setId(View.generateViewId());
        content.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView txtNext = new TextView(this);
        txtNext.setText(TEXT_NEXT);
        txtNext.setGravity(Gravity.CENTER);
        txtNext.setTextSize(16);
        txtNext.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        txtNext.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        content.addView(txtNext, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));

        noteFragment = new CloseAccountFragment();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(noteLoader, false);
        addFragment(pageContainer.getId(), noteFragment);

        addDisposable(RxView.clicks(txtNext)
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

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(noteLoader);
        super.onDestroy();
    }
}
