/*
 * Splits the text of a MultiAutoCompleteTextView into semicolon-separated tokens. The widget asks
 * for a token's start and end around the cursor. When a completion is chosen, the tokenizer
 * appends "; " to it unless it already ends in a semicolon, ignoring trailing spaces.
 */
package vn.com.cyretro.qlchconsultant.customview.chipviews;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SemicolonTokenizer implements MultiAutoCompleteTextView.Tokenizer {
  @Override
  public int findTokenEnd(CharSequence text, int cursor) {
    int i = cursor;
    int len = text.length();

    while (i < len) {
      if (text.charAt(i) == ';') {
        return i;
      } else {
        i++;
      }
    }

    return len;
  }

  @Override
  public int findTokenStart(CharSequence text, int cursor) {
    int i = cursor;

    while (i > 0 && text.charAt(i - 1) != ';') {
      i--;
    }
    // Skips spaces after the semicolon but never past the cursor, so for "a; b" with the cursor at
    // 4 the start is 3, the "b".
    while (i < cursor && text.charAt(i) == ' ') {
      i++;
    }

    return i;
  }

  @Override
  public CharSequence terminateToken(CharSequence text) {
    int i = text.length();

    while (i > 0 && text.charAt(i - 1) == ' ') {
      i--;
    }

    if (i > 0 && text.charAt(i - 1) == ';') {
      return text;
    } else {
      if (text instanceof Spanned) {
        // Copies every span of the original onto the extended copy so the completion keeps its
        // styling after the separator is appended.
        SpannableString sp = new SpannableString(text + "; ");
        TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
            Object.class, sp, 0);
        return sp;
      } else {
        return text + "; ";
      }
    }
  }
}
