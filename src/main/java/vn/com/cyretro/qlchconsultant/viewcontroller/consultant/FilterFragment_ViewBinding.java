/*
 * Connects FilterFragment's annotated fields and click methods to the inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, casts it to
 * the field's type, and attaches debounced click listeners that call onDone for btnDone and
 * onCLickFilterPurchase for containerFilterPurchase. unbind reverses this once: it nulls every
 * field, removes both listeners and drops its own references.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.EditTextChip;

public class FilterFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings that have already been released.
     */
    private FilterFragment target;

    /**
     * Held so unbind can remove the click listener installed on the done button.
     */
    private View btnDoneView;

    /**
     * Kept only to remove its listener in unbind, since no fragment field holds this container.
     */
    private View filterPurchaseView;

    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // and the quoted text names the field in the error message.
        target.swPurchase = Utils.findRequiredViewAsType(source, R.id.swPurchase, "field 'swPurchase'", SwitchCompat.class);
        target.tvFilterPurchase = Utils.findRequiredViewAsType(source, R.id.tvFilterPurchase, "field 'tvFilterPurchase'", TextView.class);
        target.checkTvName = Utils.findRequiredViewAsType(source, R.id.checkTvName, "field 'checkTvName'", CheckedTextView.class);
        target.checkTvNew = Utils.findRequiredViewAsType(source, R.id.checkTvNew, "field 'checkTvNew'", CheckedTextView.class);
        target.checkTvBestSeller = Utils.findRequiredViewAsType(source, R.id.checkTvBestSeller, "field 'checkTvBestSeller'", CheckedTextView.class);
        // The field checkTvPromotionItem is bound to the id checkPromotionItem.
        target.checkTvPromotionItem = Utils.findRequiredViewAsType(source, R.id.checkPromotionItem, "field 'checkTvPromotionItem'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onDone'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onDone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDone();
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.edtColor = Utils.findRequiredViewAsType(source, R.id.edtColor, "field 'edtColor'", EditTextChip.class);
        target.edtSize = Utils.findRequiredViewAsType(source, R.id.edtSize, "field 'edtSize'", EditTextChip.class);
        target.scOrderBy = Utils.findRequiredViewAsType(source, R.id.scOrderBy, "field 'scOrderBy'", ScrollView.class);
        target.lnMain = Utils.findRequiredViewAsType(source, R.id.lnMain, "field 'lnMain'", LinearLayout.class);
        target.checkTvManageByAll = Utils.findRequiredViewAsType(source, R.id.checkTvManageByAll, "field 'checkTvManageByAll'", CheckedTextView.class);
        target.checkTvManageBySerialImei = Utils.findRequiredViewAsType(source, R.id.checkTvManageBySerialImei, "field 'checkTvManageBySerialImei'", CheckedTextView.class);
        target.checkTvManageByLot = Utils.findRequiredViewAsType(source, R.id.checkTvManageByLot, "field 'checkTvManageByLot'", CheckedTextView.class);
        target.checkTvManageByNormal = Utils.findRequiredViewAsType(source, R.id.checkTvManageByNormal, "field 'checkTvManageByNormal'", CheckedTextView.class);
        target.lnManageBy = Utils.findRequiredViewAsType(source, R.id.lnManageBy, "field 'lnManageBy'", LinearLayout.class);
        // This container has only a method binding, so the view is looked up without a cast and no
        // fragment field is set.
        view = Utils.findRequiredView(source, R.id.containerFilterPurchase, "method 'onCLickFilterPurchase'");
        filterPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickFilterPurchase();
            }
        });
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        // A second unbind throws IllegalStateException rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swPurchase = null;
        target.tvFilterPurchase = null;
        target.checkTvName = null;
        target.checkTvNew = null;
        target.checkTvBestSeller = null;
        target.checkTvPromotionItem = null;
        target.btnDone = null;
        target.root = null;
        target.edtColor = null;
        target.edtSize = null;
        target.scOrderBy = null;
        target.lnMain = null;
        target.checkTvManageByAll = null;
        target.checkTvManageBySerialImei = null;
        target.checkTvManageByLot = null;
        target.checkTvManageByNormal = null;
        target.lnManageBy = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listeners.
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        filterPurchaseView.setOnClickListener(null);
        filterPurchaseView = null;
    }
}
