/*
 * Assigns CategoryDialog's rvCategory field from the view with id rvCategory inside the source
 * view, and clears it on unbind. The lookup throws if the view is missing or is not a
 * RecyclerView. unbind works only once; a second call throws IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class CategoryDialog_ViewBinding implements Unbinder {
  private CategoryDialog target;

  public CategoryDialog_ViewBinding(CategoryDialog target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
  }
}
