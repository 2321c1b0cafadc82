/*
 * Wires the upgrade dialog's layout to its fields and handlers with ButterKnife. Three views are
 * only looked up and cast onto dialog fields. The content area, the ignore button and the upgrade
 * button are each stored on the dialog, kept in a private field here, and given a debouncing click
 * listener that calls the matching dialog method with the clicked view. unbind clears all six
 * dialog fields, removes those three listeners, and throws if the bindings were already cleared.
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

public class UpgradeAccountDialog_ViewBinding implements Unbinder {
  private UpgradeAccountDialog target;

  private View llUpgradeContentView;

  private View btnIgnoreView;

  private View btnUpgradeView;

  public UpgradeAccountDialog_ViewBinding(final UpgradeAccountDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUpgradeAccountContent = Utils.findRequiredViewAsType(source, R.id.tvUpgradeAccountContent, "field 'tvUpgradeAccountContent'", TextView.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.llUpgradeContent, "field 'llUpgradeContent' and method 'onUpgradeAccountButtonClicked'");
    target.llUpgradeContent = Utils.castView(view, R.id.llUpgradeContent, "field 'llUpgradeContent'", LinearLayout.class);
    llUpgradeContentView = view;
    // Clicking the content area opens the upgrade address, so it acts as a second upgrade control
    // besides btnUpgrade.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeAccountButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIgnore, "field 'btnIgnore' and method 'onIgnoreButtonClicked'");
    target.btnIgnore = Utils.castView(view, R.id.btnIgnore, "field 'btnIgnore'", Button.class);
    btnIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnoreButtonClicked(v);
      }
    });
    target.pgbUpgrade = Utils.findRequiredViewAsType(source, R.id.pgbUpgrade, "field 'pgbUpgrade'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onClickButtonUpdate'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", Button.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonUpdate(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the null check instead of touching the
    // views again.
    this.target = null;

    target.tvTitle = null;
    target.tvUpgradeAccountContent = null;
    target.llUpgradeContent = null;
    target.btnIgnore = null;
    target.pgbUpgrade = null;
    target.btnUpgrade = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // dialog.
    llUpgradeContentView.setOnClickListener(null);
    llUpgradeContentView = null;
    btnIgnoreView.setOnClickListener(null);
    btnIgnoreView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
