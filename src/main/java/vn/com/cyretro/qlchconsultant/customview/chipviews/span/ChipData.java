/*
 * Holds the state that both chip span classes delegate to: the Chip, its comma-free value captured
 * once at construction, optional trimmed display text and a selection flag.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews.span;

import android.text.TextUtils;

import vn.com.cyretro.qlchconsultant.customview.chipviews.Chip;

class ChipData implements ChipState {
  private final CharSequence value;
  private final Chip chip;

  private CharSequence text;
  private boolean selected = false;

  public ChipData(Chip chip) {
    value = chip.getCleanValue();
    this.chip = chip;
  }

  @Override
  public void setText(String text) {
    this.text = TextUtils.isEmpty(text)? text : text.trim();
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public Chip getChip() {
    return chip;
  }

  @Override
  public String toString() {
    // Falls back to the value when no text was set, so value "a" gives "a <a>".
    return (text == null ? value : text) + " <" + value + ">";
  }
}
