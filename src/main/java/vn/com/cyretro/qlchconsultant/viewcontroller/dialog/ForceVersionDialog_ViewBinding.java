/*
 * Connects ForceVersionDialog's annotated view fields to views in an inflated layout, and routes
 * clicks on the update button and the cancel icon to the dialog's handlers. The constructor looks
 * up each required id, casts it to the field's type and keeps the clickable views. unbind uses
 * those kept views to detach their listeners, and it clears every bound field. A binding can be
 * unbound only once; a second call throws.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ForceVersionDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats a null value as bindings already cleared.
     */
    private ForceVersionDialog target;

    private View viewUpdateNow;
    private View viewCancel;

    public ForceVersionDialog_ViewBinding(final ForceVersionDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        // The view is fetched once and used twice: it is cast into btnUpdateNow and also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btnUpdateNow, "field 'btnUpdateNow' and method 'onClickUpdateNow'");
        target.btnUpdateNow = Utils.castView(view, R.id.btnUpdateNow, "field 'btnUpdateNow'", Button.class);
        viewUpdateNow = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not launch
        // the store twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpdateNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        target.tvMoreDescription = Utils.findRequiredViewAsType(source, R.id.tvMoreDescription, "field 'tvMoreDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ForceVersionDialog target = this.target;
        // A second unbind throws here instead of reaching the view fields below, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDescription = null;
        target.btnUpdateNow = null;
        target.btnCancel = null;
        target.tvMoreDescription = null;

        // Removing the listeners drops their captured reference to the dialog.
        viewUpdateNow.setOnClickListener(null);
        viewUpdateNow = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
