/*
 * Package-private contract shared by chip spans: the wrapped Chip, display text and selection
 * flag.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews.span;

import vn.com.cyretro.qlchconsultant.customview.chipviews.Chip;

interface ChipState {
  Chip getChip();
  void setText(String text);
  void setSelected(boolean selected);
  boolean isSelected();
}
