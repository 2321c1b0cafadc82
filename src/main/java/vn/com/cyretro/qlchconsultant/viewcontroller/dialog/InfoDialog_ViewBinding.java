/*
 * Binds InfoDialog's WebView field and sends clicks on the btnClose view to onViewClicked through
 * a debouncing listener. Only the close view is kept, so that unbind can detach its listener.
 * unbind also nulls the WebView field and throws if called twice.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class InfoDialog_ViewBinding implements Unbinder {
    private InfoDialog target;

    private View viewClose;

    public InfoDialog_ViewBinding(final InfoDialog target, View source) {
        this.target = target;

        View view;
        target.webInfo = Utils.findRequiredViewAsType(source, R.id.webInfo, "field 'webInfo'", WebView.class);
        // InfoDialog has no field for btnClose; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InfoDialog target = this.target;
        // A second unbind throws instead of calling setOnClickListener on the already-null close
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webInfo = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
