/*
 * Connects IntroduceActivity to its layout through ButterKnife's helpers. The constructor finds
 * the pager, the indicator row and three controls in source, stores them in the activity's fields,
 * and routes clicks on Done, Next and Cancel to onDone, onNext and onCancel. unbind undoes this
 * once: it nulls the fields and detaches the click listeners.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
    private IntroduceActivity target;

    /**
     * The clickable views are also kept here, apart from the activity's fields, so unbind can
     * still remove their listeners after those fields are nulled.
     */
    private View viewTvDone;

    private View viewIvNext;

    private View viewTvCancel;

    public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
        this.target = target;

        View view;
        target.pageSignUpFlow = Utils.findRequiredViewAsType(source, R.id.pageSignUpFlow, "field 'pageSignUpFlow'", ViewPager.class);
        target.lnViewIndicator = Utils.findRequiredViewAsType(source, R.id.lnViewIndicator, "field 'lnViewIndicator'", LinearLayout.class);
        // A single lookup serves both the field and the click handler. The description string
        // names both, for the error raised when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onDone'");
        target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
        viewTvDone = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap does not run onDone twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onNext'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        IntroduceActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pageSignUpFlow = null;
        target.lnViewIndicator = null;
        target.tvDone = null;
        target.ivNext = null;
        target.tvCancel = null;

        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
