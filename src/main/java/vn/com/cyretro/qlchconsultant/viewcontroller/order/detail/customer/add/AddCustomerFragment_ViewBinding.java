/*
 * Binds AddCustomerFragment to its layout. The constructor looks up each view by id, checks its
 * type, stores it in the matching fragment field, and wires seven clickable views to the
 * fragment's single onClick handler. The clickable views are also kept in fields here, so that
 * unbind can remove their listeners later. unbind reverses all of this and may run only once per
 * binding; a second call throws.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.MSFreeTextView;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;
import vn.com.cyretro.qlchconsultant.customview.MSSelectionView;

public class AddCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddCustomerFragment target;

  /**
   * Held only so unbind can detach this view's listener; the same holds for the other view fields
   * below.
   */
  private View viewSvLocation;

  private View viewSvWard;

  private View viewSvCustomerCategory;

  private View viewSvDateOfBirth;

  private View viewIvSave;

  private View viewTvSave;

  private View viewBtnBack;

  public AddCustomerFragment_ViewBinding(final AddCustomerFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks one of these ids, findRequiredViewAsType fails with an error whose
    // quoted description names the missing field.
    target.ftCustomerName = Utils.findRequiredViewAsType(source, R.id.ftCustomerName, "field 'ftCustomerName'", MSFreeTextView.class);
    target.ftPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ftPhoneNumber, "field 'ftPhoneNumber'", MSFreeTextView.class);
    target.ftEmail = Utils.findRequiredViewAsType(source, R.id.ftEmail, "field 'ftEmail'", MSFreeTextView.class);
    target.ftAddress = Utils.findRequiredViewAsType(source, R.id.ftAddress, "field 'ftAddress'", MSFreeTextView.class);
    // Looked up as a plain View first because it serves both the field and the click listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.svLocation, "field 'svLocation' and method 'onClick'");
    target.svLocation = Utils.castView(view, R.id.svLocation, "field 'svLocation'", MSSelectionView.class);
    viewSvLocation = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. It passes
    // the clicked view to the fragment's onClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.svWard, "field 'svWard' and method 'onClick'");
    target.svWard = Utils.castView(view, R.id.svWard, "field 'svWard'", MSSelectionView.class);
    viewSvWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ftLocation = Utils.findRequiredViewAsType(source, R.id.ftLocation, "field 'ftLocation'", MSFreeTextView.class);
    target.ftWard = Utils.findRequiredViewAsType(source, R.id.ftWard, "field 'ftWard'", MSFreeTextView.class);
    view = Utils.findRequiredView(source, R.id.svCustomerCategory, "field 'svCustomerCategory' and method 'onClick'");
    target.svCustomerCategory = Utils.castView(view, R.id.svCustomerCategory, "field 'svCustomerCategory'", MSSelectionView.class);
    viewSvCustomerCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.svDateOfBirth, "field 'svDateOfBirth' and method 'onClick'");
    target.svDateOfBirth = Utils.castView(view, R.id.svDateOfBirth, "field 'svDateOfBirth'", MSSelectionView.class);
    viewSvDateOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", MSProgressView.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbNone = Utils.findRequiredViewAsType(source, R.id.rbNone, "field 'rbNone'", RadioButton.class);
    // The back button has no field in the fragment; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCustomerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the layout's views.
    target.ftCustomerName = null;
    target.ftPhoneNumber = null;
    target.ftEmail = null;
    target.ftAddress = null;
    target.svLocation = null;
    target.svWard = null;
    target.ftLocation = null;
    target.ftWard = null;
    target.svCustomerCategory = null;
    target.svDateOfBirth = null;
    target.viewLoading = null;
    target.ivSave = null;
    target.tvSave = null;
    target.llInput = null;
    target.tvGender = null;
    target.rgGender = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.rbNone = null;

    // Removing the listeners stops these views from routing clicks into the fragment.
    viewSvLocation.setOnClickListener(null);
    viewSvLocation = null;
    viewSvWard.setOnClickListener(null);
    viewSvWard = null;
    viewSvCustomerCategory.setOnClickListener(null);
    viewSvCustomerCategory = null;
    viewSvDateOfBirth.setOnClickListener(null);
    viewSvDateOfBirth = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
