/*
 * Binds LicenseDialog's eight display views and five buttons to an inflated layout; Utils fails
 * when a required id is missing or has the wrong type. Each button gets a debouncing listener that
 * passes the tapped view to the matching onClickButton handler, and each button view is also kept
 * in its own field. unbind nulls all thirteen target fields, detaches the five listeners, and
 * throws if the binding was already cleared.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class LicenseDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats a null value as bindings already released.
     */
    private LicenseDialog target;

    /**
     * The button views are kept here so that unbind can remove their listeners; the dialog's own
     * button fields are nulled separately.
     */
    private View viewGrant;
    private View viewBuyNow;
    private View viewLogout;
    private View viewClose;
    private View viewPass;

    public LicenseDialog_ViewBinding(final LicenseDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, with the quoted description, when the id is missing or the
        // view has another type.
        target.lnOutOfDate7 = Utils.findRequiredViewAsType(source, R.id.lnOutOfDate7, "field 'lnOutOfDate7'", LinearLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvNumberDay = Utils.findRequiredViewAsType(source, R.id.tvNumberDay, "field 'tvNumberDay'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvLabelDay = Utils.findRequiredViewAsType(source, R.id.tvLabelDay, "field 'tvLabelDay'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        // The five buttons follow the same steps in order: fetch the view once, cast it into the
        // dialog's field, store it for unbind, then attach a listener.
        view = Utils.findRequiredView(source, R.id.btnGrant, "field 'btnGrant' and method 'onClickButtonGrant'");
        target.btnGrant = Utils.castView(view, R.id.btnGrant, "field 'btnGrant'", Button.class);
        viewGrant = view;
        // Debouncing keeps a quick double tap from opening the browser twice or calling the
        // listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonGrant(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuyNow, "field 'btnBuyNow' and method 'onClickButtonBuyNow'");
        target.btnBuyNow = Utils.castView(view, R.id.btnBuyNow, "field 'btnBuyNow'", Button.class);
        viewBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonBuyNow(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClickButtonLogout'");
        target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonLogout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClickButtonClose'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onClickButtonPass'");
        target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonPass(v);
            }
        });
    }

    @Override
    public void unbind() {
        LicenseDialog target = this.target;
        // A second unbind throws here instead of reaching the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnOutOfDate7 = null;
        target.tvMessage = null;
        target.tvNumberDay = null;
        target.tvDay = null;
        target.tvLabelDay = null;
        target.tvTitle = null;
        target.ivCircle = null;
        target.rlTitle = null;
        target.btnGrant = null;
        target.btnBuyNow = null;
        target.btnLogout = null;
        target.btnClose = null;
        target.btnPass = null;

        // Removing the listeners drops their captured reference to the dialog.
        viewGrant.setOnClickListener(null);
        viewGrant = null;
        viewBuyNow.setOnClickListener(null);
        viewBuyNow = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
    }
}
