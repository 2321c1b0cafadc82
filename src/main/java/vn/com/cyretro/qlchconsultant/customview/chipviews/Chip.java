/*
 * Wraps one string value; getCleanValue returns it with every comma removed, or unchanged when
 * null or empty.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews;

import android.text.TextUtils;

public class Chip {
  private String value;

  public Chip(String value) {
    this.value = value;
  }

  public String getCleanValue() {
    if(!TextUtils.isEmpty(value)) {
      return value.replace(",", "");
    } else {
      return value;
    }
  }
}
