/*
 * Builds a compound text input from an inflated layout holding an EditText, a clear button and an
 * optional icon, and exposes the inner EditText through pass-through setters. Its own TextWatcher
 * on the EditText shows the clear button only while the field has focus and non-empty text, then
 * forwards every callback to the watcher given to setTextWatcher. The focus listener applies the
 * same rule when focus changes, and tapping the clear button empties the text and then notifies
 * the OnClickButtonListener. initView must run before any setter, because each setter dereferences
 * the views it looks up.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.Styleables;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;

@SuppressWarnings("unused")
public class MISAEditText extends RelativeLayout {

    private EditText editText;
    private ImageButton clearButton;
    private ImageView iconView;
    private String hint;
    private int clearDrawableId;
    /**
     * External watcher that receives the callbacks forwarded by the internal one; it is read on
     * each callback, so it can be set or replaced at any time.
     */
    private TextWatcher textWatcher;
    private OnTextOutOfSizeListener textOutOfSizeListener;
    /**
     * Mirrors the inner EditText's focus so that onTextChanged can decide clear-button visibility.
     */
    private boolean focused = false;
    private OnClickButtonListener clickButtonListener;

    public MISAEditText(Context context) {
        super(context);
        initView();
    }

    /**
     * Reads the MISAEditText styleable by index: 0 hint, 1 icon, 2 initial text, 3 text size; any
     * exception is logged and the view keeps the state initView gave it.
     */
    public MISAEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        try {

            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.Styleable.MISAEditText, 0, 0);
            if (a.hasValue(3)) {
                // The size is applied in raw pixels, so the dimension resolved from XML is not
                // scaled a second time.
                int textSize = a.getDimensionPixelSize(3, 12);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            String text = a.getString(2);
            if (text != null)
                editText.setText(text);
            hint = a.getString(0);
            if (hint != null)
                editText.setHint(hint);
            // Without an icon attribute the icon view is removed from layout (GONE), not only made
            // invisible.
            if (a.hasValue(1)) {
                iconView.setImageResource(a.getResourceId(1, R.drawable.bg_transparent));
                iconView.setVisibility(VISIBLE);
            } else iconView.setVisibility(GONE);
            a.recycle();

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public interface OnTextOutOfSizeListener {

    }

    /**
     * Only the inner EditText loses focus.
     */
    @Override
    public void clearFocus() {
        this.editText.clearFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    /**
     * Inflates with no parent and adds the result as a child; hint is still null when a
     * constructor calls this, so the hint starts empty and the attribute constructor sets it
     * afterwards.
     */
    private void initView() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ms_edittext, null, false);
            editText = view.findViewById(R.id.etAutoCompleteSearch);
            clearButton = view.findViewById(R.id.ivClear);
            iconView = view.findViewById(R.id.ivIcon);
            addView(view);
            editText.setHint(TextUtils.isEmpty(this.hint) ? "" : this.hint);
            clearButton.setOnClickListener(clearClickListener);
            // Starts hidden; the text and focus listeners below are the only places that show it.
            clearButton.setVisibility(GONE);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(s);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textWatcher != null) {
                        textWatcher.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both conditions are needed, so text set while the field is unfocused, for
                    // example through setText, leaves the button hidden.
                    if (s.toString().length() > 0 && focused) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                    if (textWatcher != null) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }
                }
            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        focused = hasFocus;
                        // Losing focus always hides the button; regaining focus with text already
                        // present shows it again.
                        if (!hasFocus) {
                            clearButton.setVisibility(View.GONE);
                        } else {
                            String str = editText.getText().toString();
                            if (str.length() != 0) {
                                clearButton.setVisibility(View.VISIBLE);
                            } else {
                                clearButton.setVisibility(View.GONE);
                            }
                        }
                        if (focusChangeListener != null) {
                            focusChangeListener.onFocusChange(v, hasFocus);
                        }
                    } catch (Exception e) {
                        vn.com.cyretro.qlchconsultant.common.CommonUtils.logException(e);
                    }
                }
            });

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private OnFocusChangeListener focusChangeListener;

    /**
     * xóa UI
     */
    private OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                editText.setText("");
                if (clickButtonListener != null) {
                    clickButtonListener.onButtonClick();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    };


    public interface OnClickButtonListener {
        void onButtonClick();
    }

    public void setClearDrawableID(int clearDrawableID) {
        this.clearDrawableId = clearDrawableID;

    }

    @Override
    public void setGravity(int gravity) {
        this.editText.setGravity(gravity);
    }

    /**
     * A null or empty hint is stored but leaves the EditText's current hint in place.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
    }

    public void setImeOptions(int options) {
        this.editText.setImeOptions(options);
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setKeyListener(DigitsKeyListener listener) {
        this.editText.setKeyListener(listener);
    }

    /**
     * Replaces all existing input filters with a single length filter, so filters set earlier on
     * the EditText are dropped.
     */
    public void setMaxLength(int length) {
        try {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(length);
            editText.setFilters(filters);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setMaxLine(int maxLines) {
        this.editText.setMaxLines(maxLines);
    }

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.clickButtonListener = listener;
    }

    public void setOnTextOutOfSize(OnTextOutOfSizeListener listener) {
        this.textOutOfSizeListener = listener;
    }

    public void setSearchDrawable(int drawableID) {
        this.clearDrawableId = drawableID;
    }

    public void setSelection(int selection) {
        this.editText.setSelection(selection);
    }

    /**
     * Null or empty text is ignored, so this cannot clear the field; the cursor is placed after
     * the new text.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    /**
     * Uses the EditText's default unit (scaled pixels), unlike the pixel size taken from XML.
     */
    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

}
