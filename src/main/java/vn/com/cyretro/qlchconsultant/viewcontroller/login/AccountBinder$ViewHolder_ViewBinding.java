/*
 * Fills the avatar, name and domain fields of an AccountBinder.ViewHolder with views found by id
 * in the row view, and nulls them on unbind. Unbind can run only once; a second call throws
 * IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.CircularImageView;

public class AccountBinder$ViewHolder_ViewBinding implements Unbinder {
  private AccountBinder.ViewHolder target;

  public AccountBinder$ViewHolder_ViewBinding(AccountBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row view lacks the id or holds a view of
    // another type than the field expects.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tvDomain, "field 'tvDomain'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references means the holder no longer keeps the row's views.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDomain = null;
  }
}
