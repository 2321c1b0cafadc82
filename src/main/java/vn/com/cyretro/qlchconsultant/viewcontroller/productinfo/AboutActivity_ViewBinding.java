/*
 * Fills AboutActivity's view fields by looking up each required ID in the source view and casting
 * it to the field's type, and clears them again on unbind. Only fields are bound here;
 * AboutActivity sets its own click listeners in initViews.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.productinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the ID is missing
        // from the layout or has another view type. Every field below has the same requirement.
        target.txtAboutYear = Utils.findRequiredViewAsType(source, R.id.txtAboutYear, "field 'txtAboutYear'", TextView.class);
        target.tvNameVersion = Utils.findRequiredViewAsType(source, R.id.tvNameVersion, "field 'tvNameVersion'", TextView.class);
        target.tvNumberVersion = Utils.findRequiredViewAsType(source, R.id.tvNumberVersion, "field 'tvNumberVersion'", TextView.class);
        target.tvAboutDate = Utils.findRequiredViewAsType(source, R.id.tvAboutDate, "field 'tvAboutDate'", TextView.class);
        target.txt_misajsc = Utils.findRequiredViewAsType(source, R.id.txt_misajsc, "field 'txt_misajsc'", TextView.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
        target.rlFacebookFan = Utils.findRequiredViewAsType(source, R.id.rlFacebookFan, "field 'rlFacebookFan'", LinearLayout.class);
        target.rlWebsite = Utils.findRequiredViewAsType(source, R.id.rlWebsite, "field 'rlWebsite'", LinearLayout.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rlHelp, "field 'rlHelp'", LinearLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // unbind may succeed only once. Clearing this.target first means any later call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAboutYear = null;
        target.tvNameVersion = null;
        target.tvNumberVersion = null;
        target.tvAboutDate = null;
        target.txt_misajsc = null;
        target.txtWebsite = null;
        target.rlFacebookFan = null;
        target.rlWebsite = null;
        target.rlHelp = null;
        target.btnBack = null;
    }
}
