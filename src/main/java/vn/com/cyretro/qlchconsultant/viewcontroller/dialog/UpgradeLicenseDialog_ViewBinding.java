/*
 * Binds UpgradeLicenseDialog's six annotated fields to views found in the source view. It also
 * hooks the dialog's three @OnClick methods to llUpgradeContent, btnIgnore and btnUpgrade through
 * debouncing listeners. The clickable views are kept so that unbind can remove their listeners.
 * unbind also nulls every injected field on the dialog, and a second call throws.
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

public class UpgradeLicenseDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; afterwards null marks the binding as cleared.
   */
  private UpgradeLicenseDialog target;

  private View viewLlUpgradeContent;

  private View viewBtnIgnore;

  private View viewBtnUpgrade;

  public UpgradeLicenseDialog_ViewBinding(UpgradeLicenseDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUpgradeAccountContent = Utils.findRequiredViewAsType(source, R.id.tvUpgradeAccountContent, "field 'tvUpgradeAccountContent'", TextView.class);
    // The required lookup throws IllegalStateException, naming the field and method, if the layout
    // lacks the id. castView throws if the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llUpgradeContent, "field 'llUpgradeContent' and method 'onUpgradeAccountButtonClicked'");
    target.llUpgradeContent = Utils.castView(view, R.id.llUpgradeContent, "field 'llUpgradeContent'", LinearLayout.class);
    viewLlUpgradeContent = view;
    // Debouncing drops further clicks on any such listener until a reset posted to the main thread
    // runs, so a double tap reaches onUpgradeAccountButtonClicked once.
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
    // The progress bar is only injected; no click listener is attached to it.
    target.pgbUpgrade = Utils.findRequiredViewAsType(source, R.id.pgbUpgrade, "field 'pgbUpgrade'", ProgressBar.class);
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
    UpgradeLicenseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUpgradeAccountContent = null;
    target.llUpgradeContent = null;
    target.btnIgnore = null;
    target.pgbUpgrade = null;
    target.btnUpgrade = null;

    // Listeners are removed through the stored view references, because the dialog's fields were
    // set to null just above.
    viewLlUpgradeContent.setOnClickListener(null);
    viewLlUpgradeContent = null;
    viewBtnIgnore.setOnClickListener(null);
    viewBtnIgnore = null;
    viewBtnUpgrade.setOnClickListener(null);
    viewBtnUpgrade = null;
  }
}
