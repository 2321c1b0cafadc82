package vn.com.cyretro.qlchconsultant.customview.spinner;

import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup-window that positions itself relative to a target view
 * when shown with {@code showAnchored}.
 */
public class AnchoredPopup extends PopupWindow {
  private int offset = 0;
  public AnchoredPopup() {
    super();
  }

  public AnchoredPopup(View contentView, int width, int height) {
    super(contentView, width, height);
  }

  /**
   * Converts an integer view size to a measuring spec integer.
   * Usually passed to {@link View#measure}
   *
   * @param val the size value
   * @return A measuring spec that matches the input size value
   */
  private static int toMeasureSpec(int val) {
    return View.MeasureSpec.makeMeasureSpec(
        View.MeasureSpec.getSize(val), getMeasureMode(val));
  }

  /**
   * WRAP_CONTENT is measured UNSPECIFIED so the content takes its natural size. Any other value is
   * measured EXACTLY.
   */
  private static int getMeasureMode(int val) {
    return val == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED: View.MeasureSpec.EXACTLY;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  /**
   * yAnchor values are 0, 1, 3 and 4, and any other value leaves yOffset unchanged. xAnchor values
   * are 0 to 4. With hasMask the popup is clipped and shown as a drop-down from the target;
   * without it, absolute window coordinates are used.
   */
  public void showAnchored(View target, int yAnchor, int xAnchor, int xOffset, int yOffset, boolean hasMask) {
    setClippingEnabled(hasMask);
    View contentView = getContentView();
    contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
    int width = contentView.getMeasuredWidth();
    // The extra offset adds to the height, for example 8dp of shadow before Lollipop.
    int height = contentView.getMeasuredHeight()+offset;

    // Without clipping, offsets are taken from the target's bottom-left corner in the window
    if (!hasMask) {
      int[] coords = new int[2];
      target.getLocationInWindow(coords);
      xOffset += coords[0];
      // Example: a target at window y=400 with height 50 gives a starting yOffset of 450.
      yOffset += coords[1]+target.getHeight();
    }

    //Calculate the y coordinate
    int[] coords = new int[2]; // Temporary view coordinate holder
    switch (yAnchor) {
      case 0:     // Center the popup on the target.
        yOffset -= target.getHeight()/2+height/2;
        break;
      case 1:     // Anchor the popup above the target, shrinking it to fit.
        target.getLocationInWindow(coords);
        // Example: a measured height of 600 and a target top of 400 give a height of 375.
        // setHeight makes the window use the reduced size.
        if (height > coords[1]) height = coords[1]-25;
        setHeight(height);
        // Example: 450 - (375 + 50) = 25, so the popup's bottom meets the target's top.
        yOffset -= height+target.getHeight();
        break;
      case 3:     // Align the popup's top with the target's top.
        yOffset -= target.getHeight();
        break;
      case 4:     // Align the popup's bottom with the target's bottom.
        yOffset -= height;
        break;
    }
    //Calculate the x coordinate
    switch (xAnchor) {
      case 0:     // Center the popup width on the target.
        // Example: a target 200 wide and a popup 100 wide add 50.
        xOffset += target.getWidth()/2-width/2;
        break;
      case 1:     // Anchor the popup to the left of the target.
        xOffset -= width;
        break;
      case 2:     // Anchor the popup to the right of the target.
        xOffset += target.getWidth();
        break;
      case 3:     // Align the popup's left edge with the target's left edge.
        break;
      case 4:     // Align the popup's right edge with the target's right edge.
        xOffset -= width-target.getWidth();
        break;
    }

    // Drop-down offsets are relative to the target's bottom-left corner.
    if (hasMask) PopupWindowCompat.showAsDropDown(this, target, xOffset, yOffset, Gravity.NO_GRAVITY);
    else showAtLocation(target, Gravity.NO_GRAVITY, xOffset, yOffset);
  }
}
