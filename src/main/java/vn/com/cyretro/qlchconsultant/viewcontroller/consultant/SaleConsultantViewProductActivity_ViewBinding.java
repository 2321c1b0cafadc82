/*
 * Binds SaleConsultantViewProductActivity's toolbar, backdrop image and two text views from a
 * source view, and routes long clicks on the backdrop to the activity's onLongClickBackdrop.
 * unbind clears the fields and the listener and can succeed only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ortiz.touchview.TouchImageView;

import vn.com.cyretro.qlchconsultant.R;

public class SaleConsultantViewProductActivity_ViewBinding implements Unbinder {
    private SaleConsultantViewProductActivity target;

    /**
     * Kept so unbind can remove the long-click listener, which is attached to this view and not
     * stored on the activity.
     */
    private View backDropView;

    public SaleConsultantViewProductActivity_ViewBinding(final SaleConsultantViewProductActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The backdrop view is looked up once and used for both the field cast and the listener.
        view = Utils.findRequiredView(source, R.id.ivBackDrop, "field 'ivBackDrop' and method 'onLongClickBackdrop'");
        target.ivBackDrop = Utils.castView(view, R.id.ivBackDrop, "field 'ivBackDrop'", TouchImageView.class);
        backDropView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View p0) {
                // The activity's return value decides whether the long click is consumed.
                return target.onLongClickBackdrop(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        SaleConsultantViewProductActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivBackDrop = null;
        target.tvName = null;
        target.tvDescription = null;

        backDropView.setOnLongClickListener(null);
        backDropView = null;
    }
}
