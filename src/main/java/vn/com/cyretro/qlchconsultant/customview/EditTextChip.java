/*
 * Auto-complete field for several ';'-separated values. Suggestions come from the ColorSize names
 * passed to setData. Text and focus changes go to a single OnChipListener. getData cleans each
 * token through Chip and joins the results.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.customview.chipviews.Chip;
import vn.com.cyretro.qlchconsultant.customview.chipviews.SemicolonTokenizer;
import vn.com.cyretro.qlchconsultant.model.ColorSize;

/**
 * Field of values separated by ';', suggesting the names given by setData; getData gives the
 * chosen values joined by ','.
 */
public class EditTextChip extends AppCompatMultiAutoCompleteTextView {

    public interface OnChipListener {
        void onTextChanged(CharSequence charSequence, int start, int before, int count);

        void onFocusChange(View view, boolean hasFocus);
    }

    private OnChipListener listener;

    public EditTextChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SemicolonTokenizer splits the text into tokens for completion, and a threshold of 1
        // shows suggestions after the first typed character.
        setTokenizer(new SemicolonTokenizer());
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener may not be set yet; events that come before setListener are
                // dropped.
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This class owns the view's focus listener, so outside code gets focus changes through
        // OnChipListener.onFocusChange. Calling setOnFocusChangeListener again would cut that
        // path.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setListener(OnChipListener listener) {
        this.listener = listener;
    }

    /**
     * Null gives an empty suggestion list. Each call replaces the adapter, and names are taken as
     * they are, duplicates included.
     */
    public void setData(List<ColorSize> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (ColorSize item : items) {
                names.add(item.getName());
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
    }

    public String getData() {
        List<String> values = new ArrayList<>();
        // Tokens are trimmed, cleaned through Chip, and dropped when empty. For example, "Red;
        // ;Blue;" gives "Red,Blue" if getCleanValue leaves those values unchanged.
        for (String token : getText().toString().split(";")) {
            String value = new Chip(token.trim()).getCleanValue();
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return TextUtils.join(",", values);
    }
}
