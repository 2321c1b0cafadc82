/*
 * A ReplacementSpan that carries chip state through ChipData. It measures zero width, draws
 * nothing and reports an empty rectangle, so the text it covers takes no horizontal space on
 * screen.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import vn.com.cyretro.qlchconsultant.customview.chipviews.Chip;

public class TextChipSpan extends ReplacementSpan implements BoundedChipState {
  private final ChipData data;

  public TextChipSpan(Chip chip) {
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
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Zero width collapses the replaced range, and fm is left unchanged, so line height still
    // comes from the surrounding text.
    return 0;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

  }

  @Override
  public Rect getBounds2() {
    // A fresh rectangle on each call, with all four edges zero.
    return new Rect(0, 0, 0, 0);
  }
}
