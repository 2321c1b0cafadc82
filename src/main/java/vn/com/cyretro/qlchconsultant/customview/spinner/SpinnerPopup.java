/*
 * Shows a list of arbitrary items in a popup above an anchor view. Callers register an ItemBinder
 * for each item class on the shared MultiTypeAdapter, then call show. Show builds a new
 * AnchoredPopup holding a RecyclerView and places it above the anchor, centred horizontally. Width
 * defaults to match parent and height to wrap content. The items are added to the adapter's list
 * once, at construction.
 */
package vn.com.cyretro.qlchconsultant.customview.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;

public class SpinnerPopup {
  private Context context;
  private AnchoredPopup popup;

  private Items items = new Items();
  private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

  private int width = ViewGroup.LayoutParams.MATCH_PARENT;
  private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

  public SpinnerPopup(Context context, Collection items) {
    this.context = context;
    this.items.addAll(items);
  }

  private Drawable loadDrawable(Context context, int res) {
    Drawable drawable = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      drawable = context.getDrawable(res);
    } else {
      drawable = context.getResources().getDrawable(res);
    }

    if (drawable == null) throw new IllegalArgumentException("maskId is invalid");

    return drawable;
  }

  private void showPopup() {
    try {
      View contentView = LayoutInflater.from(context).inflate(R.layout.view_widget_misa_spinner_popup, null, true);

      RecyclerView rcv = (RecyclerView) contentView.findViewById(R.id.rcvContent);
      rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
      rcv.setAdapter(adapter);

      // A new window is built on each show, so a width passed to setWidth takes effect at the next
      // show.
      popup = new AnchoredPopup(contentView, width, height);
      popup.setOutsideTouchable(true);
      popup.setFocusable(true);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        popup.setElevation(16);
        popup.setBackgroundDrawable(loadDrawable(context, R.drawable.bg_rectangle_white));
      } else {
        popup.setBackgroundDrawable(loadDrawable(context, R.drawable.bg_common_shadow));
        // Before Lollipop there is no elevation, so a shadow background is used instead, and 8dp
        // is added to the measured height when the popup is positioned.
        popup.setOffset(CommonUtils.dpToPx(8));
      }

    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  /**
   * Needs a prior show, because popup is only assigned in showPopup.
   */
  public void dismiss() {
    popup.dismiss();
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void show(View anchor, boolean hasMask) {
    showPopup();
    // Above the anchor, centered horizontally
    popup.showAnchored(anchor, 1, 0, 0, 0, hasMask);
  }

  /**
   * Binders registered before show are in place when the list first binds its rows.
   */
  public <T> void registerItemType(Class<? extends T> clazz, ItemBinder<T, ?> binder) {
    adapter.register(clazz, binder);
  }
}
