/*
 * ButterKnife binding for FeedbackActivity. The constructor looks up each bound view in the source
 * layout, assigns it to the activity's fields, and attaches debounced click listeners that call
 * the three click handlers. It keeps the clicked views so that unbind can detach their listeners
 * and null every field; unbind may run only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.ui_common.control.MISAEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the listeners; btnSendFeedback and ivHome have no matching
   * field on the activity.
   */
  private View ibViewHistoryView;
  private View btnSendFeedbackView;
  private View ivHomeView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, naming the field in the message, so a layout change fails at bind time rather than
    // later.
    target.tvSupportEmail = Utils.findRequiredViewAsType(source, R.id.tvSupportEmail, "field 'tvSupportEmail'", TextView.class);
    target.tvSupportPhone = Utils.findRequiredViewAsType(source, R.id.tvSupportPhone, "field 'tvSupportPhone'", TextView.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", MISAEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", MISAEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", MISAEditText.class);
    target.etContentFeedback = Utils.findRequiredViewAsType(source, R.id.edContentFeedback, "field 'etContentFeedback'", MISAEditText.class);
    target.rgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rgFeedbackType, "field 'rgFeedbackType'", RadioGroup.class);
    target.tvSupportForum = Utils.findRequiredViewAsType(source, R.id.tvSupportForum, "field 'tvSupportForum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibViewHistory, "field 'ibViewHistory' and method 'onViewHistoryClicked'");
    target.ibViewHistory = Utils.castView(view, R.id.ibViewHistory, "field 'ibViewHistory'", ImageView.class);
    ibViewHistoryView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendFeedback, "method 'onSendFeedbackButtonClicked'");
    btnSendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClickButtonHome'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonHome();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupportEmail = null;
    target.tvSupportPhone = null;
    target.etFullName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etContentFeedback = null;
    target.rgFeedbackType = null;
    target.tvSupportForum = null;
    target.ibViewHistory = null;

    ibViewHistoryView.setOnClickListener(null);
    ibViewHistoryView = null;
    btnSendFeedbackView.setOnClickListener(null);
    btnSendFeedbackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
  }
}
