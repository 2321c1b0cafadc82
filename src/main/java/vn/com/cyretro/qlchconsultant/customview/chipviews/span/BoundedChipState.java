/*
 * Adds to ChipState a getBounds2 method returning a chip's rectangle.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews.span;

import android.graphics.Rect;

public interface BoundedChipState extends ChipState {
  Rect getBounds2();
}
