/*
 * Runs a walkthrough of three IntroduceFragment pages in a ViewPager, with a row of dot
 * indicators. The pager's page-change listener keeps the dots and the Cancel, Next and Done
 * controls in step with the current page. Cancel or Done stores NOT_SHOW_INTRODUCTION in
 * PreferencesCache, then opens LoginActivity and closes this screen. The view fields and click
 * handlers are filled in by IntroduceActivity_ViewBinding.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.FragmentListPagerAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.fragment.IntroduceFragment;

public class IntroduceActivity extends BaseActivity {


    @BindView(R.id.pageSignUpFlow)
    ViewPager pageSignUpFlow;
    @BindView(R.id.lnViewIndicator)
    LinearLayout lnViewIndicator;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * pageCount and indicatorViews are set together in createAdapter and must be in place before
     * setupIndicators or updateIndicator index into the array.
     */
    private FragmentListPagerAdapter adapter;
    private int pageCount;
    private ImageView[] indicatorViews;

    private Drawable getDotDrawable(boolean isActive) {
        return isActive ? getResources().getDrawable(R.drawable.view_dot_select_mark_pager)
                : getResources().getDrawable(R.drawable.view_dot_non_select_mark_pager);
    }

    /**
     * Resets every dot to inactive, then marks the dot at position. position must be within
     * 0..pageCount-1, which the pager's selected index satisfies.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < pageCount; i++) {
            indicatorViews[i].setImageDrawable(getDotDrawable(false));
        }
        indicatorViews[position].setImageDrawable(getDotDrawable(true));
    }

    private void goToLogin() {
        try {
            // finish removes this screen, so Back from the login screen does not return to the
            // walkthrough.
            PreferencesCache.getInstance().putBoolean("NOT_SHOW_INTRODUCTION", true);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void createAdapter() {
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), getBaseContext());
        adapter.addFragment(IntroduceFragment.newInstance(R.drawable.ic_introduction1, R.string.introduce_message_1));
        adapter.addFragment(IntroduceFragment.newInstance(R.drawable.ic_introduction2, R.string.introduce_message_2));
        adapter.addFragment(IntroduceFragment.newInstance(R.drawable.ic_introduction3, R.string.introduce_message_3));
        // With three pages added, pageCount is 3 and the indicator array gets three empty slots,
        // which setupIndicators fills.
        pageCount = adapter.getCount();
        indicatorViews = new ImageView[pageCount];
    }

    private void setupPager() {
        createAdapter();
        pageSignUpFlow.setAdapter(adapter);
        // Page 0 is selected before the listener is attached, so onPageSelected is not called for
        // it; initViews sets the first-page controls itself.
        pageSignUpFlow.setCurrentItem(0);

        setupIndicators();
        pageSignUpFlow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    updateIndicator(position);
                    // With three pages, positions 0 and 1 are below 2, so Cancel and Next show and
                    // Done hides. Position 2 is the last page and shows Done only.
                    if(position < pageCount -1) {
                        tvCancel.setVisibility(View.VISIBLE);
                        tvDone.setVisibility(View.GONE);
                        ivNext.setVisibility(View.VISIBLE);
                    } else {
                        tvCancel.setVisibility(View.GONE);
                        tvDone.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupIndicators() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are in pixels: 12 px on the left and right of every dot.
        lp.setMargins(12, 0, 12, 0);
        for (int i = 0; i < pageCount; i++) {
            indicatorViews[i] = new ImageView(this);
            indicatorViews[i].setImageDrawable(getDotDrawable(false));
            lnViewIndicator.addView(indicatorViews[i], lp);
        }
        // Highlights the first dot to match page 0; this indexes slot 0, so at least one page must
        // exist.
        indicatorViews[0].setImageDrawable(getDotDrawable(true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initViews() {
        try {
            // Sets the controls for the first page, because selecting page 0 during setup never
            // reaches onPageSelected.
            tvCancel.setVisibility(View.VISIBLE);
            tvDone.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
            setupPager();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        try {
            goToLogin();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvDone)
    void onDone() {
        try {
            goToLogin();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.ivNext)
    void onNext() {
        try {
            int currentIndex = pageSignUpFlow.getCurrentItem();
            // On the last page Next does nothing; Done handles leaving from there.
            if(currentIndex < pageCount -1)
                pageSignUpFlow.setCurrentItem(currentIndex + 1);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
