/*
 * Butter Knife binding for UpgradeChainStoreDialog. The constructor looks up six views in the
 * source view and stores them in the dialog's fields. It also attaches debouncing click listeners
 * that forward to the dialog's handlers. The three clickable views are kept here so that unbind
 * can detach their listeners. unbind clears the dialog's fields and these references, and may run
 * only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class UpgradeChainStoreDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is used to detect a second call.
   */
  private UpgradeChainStoreDialog target;

  private View viewLlUpgradeContent;

  private View viewBtnIgnore;

  private View viewBtnUpgrade;

  public UpgradeChainStoreDialog_ViewBinding(UpgradeChainStoreDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUpgradeAccountContent = Utils.findRequiredViewAsType(source, R.id.tvUpgradeAccountContent, "field 'tvUpgradeAccountContent'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent, so a layout without
    // llUpgradeContent fails at binding time. castView throws the same way if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.llUpgradeContent, "field 'llUpgradeContent' and method 'onUpgradeAccountButtonClicked'");
    target.llUpgradeContent = Utils.castView(view, R.id.llUpgradeContent, "field 'llUpgradeContent'", LinearLayout.class);
    viewLlUpgradeContent = view;
    // The debouncing listener ignores clicks on any debounced view until a reset posted to the
    // main thread runs, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpgradeAccountButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIgnore, "field 'btnIgnore' and method 'onIgnoreButtonClicked'");
    target.btnIgnore = Utils.castView(view, R.id.btnIgnore, "field 'btnIgnore'", Button.class);
    viewBtnIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIgnoreButtonClicked(clickedView);
      }
    });
    target.pgbUpgrade = Utils.findRequiredViewAsType(source, R.id.pgbUpgrade, "field 'pgbUpgrade'", ProgressBar.class);
    // btnUpgrade forwards to onClickButtonUpdate, a different handler from the one
    // llUpgradeContent uses.
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onClickButtonUpdate'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", Button.class);
    viewBtnUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButtonUpdate(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeChainStoreDialog target = this.target;
    // Clearing target first makes any second unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUpgradeAccountContent = null;
    target.llUpgradeContent = null;
    target.btnIgnore = null;
    target.pgbUpgrade = null;
    target.btnUpgrade = null;

    viewLlUpgradeContent.setOnClickListener(null);
    viewLlUpgradeContent = null;
    viewBtnIgnore.setOnClickListener(null);
    viewBtnIgnore = null;
    viewBtnUpgrade.setOnClickListener(null);
    viewBtnUpgrade = null;
  }
}
