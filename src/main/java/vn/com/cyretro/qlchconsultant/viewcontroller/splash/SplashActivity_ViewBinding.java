/*
 * Fills SplashActivity's year label and loader image from the layout using ButterKnife's
 * required-view lookups, which fail when an id is missing. unbind nulls both fields and throws if
 * it is called a second time.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call sees null and throws.
     */
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.txtAboutYear = Utils.findRequiredViewAsType(source, R.id.txtAboutYear, "field 'txtAboutYear'", TextView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtAboutYear = null;
        target.ivLoading = null;
    }
}
