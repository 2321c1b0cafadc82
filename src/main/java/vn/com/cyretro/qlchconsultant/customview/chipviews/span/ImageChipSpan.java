/*
 * Renders a chip as an image through ImageSpan while forwarding every chip state call to its own
 * ChipData. Its bounds are the drawable's current bounds.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews.span;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import vn.com.cyretro.qlchconsultant.customview.chipviews.Chip;

public class ImageChipSpan extends ImageSpan implements BoundedChipState {
  private final ChipData data;

  public ImageChipSpan(Drawable drawable, Chip chip, int verticalAlignment) {
    super(drawable, verticalAlignment);
    data = new ChipData(chip);
  }

  @Override
  public void setText(String text) {
    data.setText(text);
  }

  @Override
  public void setSelected(boolean selected) {
    data.setSelected(selected);
  }

  @Override
  public boolean isSelected() {
    return data.isSelected();
  }

  @Override
  public Chip getChip() {
    return data.getChip();
  }

  @Override
  public Rect getBounds2() {
    // Reports whatever bounds were set on the drawable, which ImageSpan also uses to size the
    // span.
    return getDrawable().getBounds();
  }

  @Override
  public String toString() {
    return data.toString();
  }
}
