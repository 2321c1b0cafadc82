/*
 * Wires LoginActivity's views and click handlers to views found by id under a root view, and takes
 * them down again on unbind. The constructor stores 18 view fields on the target and sets a
 * debouncing click listener on seven views, three of which are also stored as fields. This class
 * keeps its own references to those seven views so unbind can remove their listeners. unbind may
 * run once: it nulls the target's fields, then clears each listener, releasing the anonymous
 * listeners that hold the target.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.ui_common.control.MISAEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Click-target views kept only so unbind can detach their listeners; tvRegister, ivRegister,
   * tvForgetPass and tvPolicy have no matching field on the activity.
   */
  private View viewBtnLogin;

  private View viewLnUsingFingerSprint;

  private View viewLlLang;

  private View viewTvRegister;

  private View viewIvRegister;

  private View viewTvForgetPass;

  private View viewTvPolicy;

  /**
   * target is final because each anonymous click listener calls back into it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, whether or not it is also stored as a field.
    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MISAEditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", MISAEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", MISAEditText.class);
    target.tvLoginWithFingerPrint = Utils.findRequiredViewAsType(source, R.id.tvLoginWithFingerPrint, "field 'tvLoginWithFingerPrint'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when btnLogin is absent; castView then checks
    // that it is a TextView before the assignment.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClickButtonLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first one, so a quick double tap calls onClickButtonLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on here; every other handler takes no arguments.
        target.onClickButtonLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnUsingFingerSprint, "field 'lnUsingFingerSprint' and method 'onClickLoginWithFingerPrint'");
    target.lnUsingFingerSprint = Utils.castView(view, R.id.lnUsingFingerSprint, "field 'lnUsingFingerSprint'", LinearLayout.class);
    viewLnUsingFingerSprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginWithFingerPrint(v);
      }
    });
    // llLang is both a stored field and the click target for onChangeLanguage; ivLang and tvLang,
    // looked up next, are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.llLang, "field 'llLang' and method 'onChangeLanguage'");
    target.llLang = Utils.castView(view, R.id.llLang, "field 'llLang'", LinearLayout.class);
    viewLlLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLanguage();
      }
    });
    target.ivLang = Utils.findRequiredViewAsType(source, R.id.ivLang, "field 'ivLang'", AppCompatImageView.class);
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.tvLang, "field 'tvLang'", TextView.class);
    target.llSelectedAccount = Utils.findRequiredViewAsType(source, R.id.llSelectedAccount, "field 'llSelectedAccount'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.rcvAccount = Utils.findRequiredViewAsType(source, R.id.rcvAccount, "field 'rcvAccount'", RecyclerView.class);
    target.tvOtherAccount = Utils.findRequiredViewAsType(source, R.id.tvOtherAccount, "field 'tvOtherAccount'", TextView.class);
    target.tvQuickLoginContent = Utils.findRequiredViewAsType(source, R.id.tvQuickLoginContent, "field 'tvQuickLoginContent'", TextView.class);
    target.tvQuickLoginAccept = Utils.findRequiredViewAsType(source, R.id.tvQuickLoginAccept, "field 'tvQuickLoginAccept'", TextView.class);
    target.tvQuickLoginOtherAccount = Utils.findRequiredViewAsType(source, R.id.tvQuickLoginOtherAccount, "field 'tvQuickLoginOtherAccount'", TextView.class);
    target.viewQuickLogin = Utils.findRequiredViewAsType(source, R.id.viewQuickLogin, "field 'viewQuickLogin'", LinearLayout.class);
    // tvRegister and ivRegister both lead to onRegister, so either the text or the icon starts
    // registration.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onRegister'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRegister, "method 'onRegister'");
    viewIvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPass, "method 'onClickButtonForgetPass'");
    viewTvForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonForgetPass();
      }
    });
    // A click on tvPolicy goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onViewClicked'");
    viewTvPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etStoreName = null;
    target.etUserName = null;
    target.tvLoginWithFingerPrint = null;
    target.tvTitle = null;
    target.btnLogin = null;
    target.lnUsingFingerSprint = null;
    target.llLang = null;
    target.ivLang = null;
    target.tvLang = null;
    target.llSelectedAccount = null;
    target.llLogin = null;
    target.rcvAccount = null;
    target.tvOtherAccount = null;
    target.tvQuickLoginContent = null;
    target.tvQuickLoginAccept = null;
    target.tvQuickLoginOtherAccount = null;
    target.viewQuickLogin = null;

    // Listeners are cleared after the fields; each one holds the activity, so leaving them on the
    // views would keep it reachable from the view tree.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLnUsingFingerSprint.setOnClickListener(null);
    viewLnUsingFingerSprint = null;
    viewLlLang.setOnClickListener(null);
    viewLlLang = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvRegister.setOnClickListener(null);
    viewIvRegister = null;
    viewTvForgetPass.setOnClickListener(null);
    viewTvForgetPass = null;
    viewTvPolicy.setOnClickListener(null);
    viewTvPolicy = null;
  }
}
