/*
 * Onboarding screen that shows three guide images in a ViewPager and reveals a finish button only
 * on the last page. Tapping that button turns off the showGuidePage flag in NewsReaderConfig,
 * saves it, starts the main screen and closes this one. The back button does nothing here, and the
 * login check is switched off. ClickableLink is a text span that opens a news detail screen on
 * click and draws its text blue without underline.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.view.ui.adapter.ImageBannerPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class GuidePageActivity extends BaseFragmentActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.img_guide)
    ImageView img_guide;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * The empty body swallows back presses, so the only way forward is the finish button.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void initViews() {

        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(false)
                .init();

        // The page order follows this array; its length of three is what makes index 2 the last
        // page in the listener below.
        vpGuide.setAdapter(new ImageBannerPagerAdapter(new int[]{
                R.drawable.guide_page1,
                R.drawable.guide_page2,
                R.drawable.guide_page3
        }));

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // the guide button is only shown on the last page
                if (i == 2) {
                    // onPageSelected is not called for the first page shown, so before any swipe
                    // the button keeps the visibility set in the layout.
                    img_guide.setVisibility(View.VISIBLE);
                } else {
                    img_guide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        addDisposable(RxView.clicks(img_guide).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj->completeGuide(obj)));
    }

    /**
     * The flag is saved before navigating, so the guide stays skipped even if the user leaves the
     * main screen at once.
     */
    private void completeGuide(Object obj) throws Exception {
        NewsReaderConfig newsReaderConfig = NewsReaderConfig.getInstance(getApplicationContext());
        newsReaderConfig.showGuidePage = false;
        newsReaderConfig.save();
        Navigator.startMain(this);
        finish();
    }

    static class ClickableLink extends ClickableSpan {
        /**
         * A weak reference keeps the span from holding the context alive; onClick and
         * updateDrawState both read it through get().
         */
        final WeakReference<Context> contextRef;
        final String itemText;
        final int textRes;

        public ClickableLink(Context context, String itemText, @StringRes int textRes) {
            this.contextRef = new WeakReference<>(context);
            this.itemText = itemText;
            this.textRes = textRes;
        }

        @Override
        public void onClick(View widget) {
            // The span's text becomes the ListItem, and the string resource gives the source label
            // shown by the detail screen.
            Navigator.startNewsDetailWithSource(contextRef.get(),
                    ListItem.build(itemText),
                    contextRef.get().getString(textRes));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // super.updateDrawState applies ClickableSpan's default link style, so the underline
            // is removed and the colour overridden only after it.
            ds.setUnderlineText(false);
            ds.setColor(contextRef.get().getResources().getColor(R.color.color_blue_1));
        }
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }
}
