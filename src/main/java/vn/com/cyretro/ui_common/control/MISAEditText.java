/*
 * Wraps an EditText and a clear button, both inflated from one layout, inside a RelativeLayout,
 * and exposes a small API that forwards to the inner EditText. Listeners installed in initView
 * keep the clear button's visibility in step with two inputs: the focused flag, updated on focus
 * change, and the text length, checked on each text change. The button shows only while the field
 * is focused and holds text. Pressing it empties the text and then notifies an optional
 * OnClickButtonListener. Both constructors call initView first, so every setter relies on editText
 * having been created there.
 */
package vn.com.cyretro.ui_common.control;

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
import android.widget.RelativeLayout;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.ui_common.R;

public class MISAEditText extends RelativeLayout {

    /**
     * Inner field created in initView; every text, hint and input setter delegates to it.
     */
    private EditText editText;

    /**
     * Last hint passed in. It can differ from what the EditText shows, because empty values are
     * stored here but not applied to the EditText.
     */
    private String hint;

    private TextWatcher textWatcher;

    /**
     * resource for clear button;
     */
    private int drawableId;

    private View.OnFocusChangeListener focusChangeListener;
    /**
     * Mirrors the inner EditText's focus and is written only by its focus listener. onTextChanged
     * reads it, so text entered while unfocused keeps the clear button hidden.
     */
    private boolean focused = false;

    private OnClickButtonListener clickButtonListener;

    private OnTextOutOfSizeListener outOfSizeListener;


    private ImageButton clearButton;


    public MISAEditText(Context context) {
        super(context);
        initView();
    }

    public MISAEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();

        // Runs after initView so the attributes can be applied to the existing EditText. Any
        // failure while reading them is logged, and the view keeps its plain defaults.
        try {
            final TypedArray attr = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.MISAEditText, 0, 0);

            // Read in pixels and applied with COMPLEX_UNIT_PX. With no met_textSize attribute the
            // fallback is 12 pixels, not 12 sp.
            int inputTextSize = attr.getDimensionPixelSize(R.styleable.MISAEditText_met_textSize,
                    12);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
            String text = attr.getString(R.styleable.MISAEditText_met_text);
            if (text != null) {
                editText.setText(text);
            }
            hint = attr.getString(R.styleable.MISAEditText_met_hint);
            if (hint != null) {
                editText.setHint(hint);
            }
            attr.recycle();
        } catch (Exception e) {
            DateUtils.logException(e);
        }
    }

    private void initView()
    {
        try {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent and then added as the only child of this layout. A failure
            // anywhere in this block is logged and leaves the remaining listeners unattached.
            View view = mInflater.inflate(R.layout.view_edittext, null, false);

            // find control
            editText = (EditText) view.findViewById(R.id.etAutoCompleteSearch);
            clearButton = (ImageButton) view.findViewById(R.id.ivClear);
            addView(view);
            // At this point hint is still null in both constructors, since initView runs before
            // the attribute is read. The EditText therefore starts with an empty hint, and the XML
            // hint is applied afterwards.
            editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);

            // clearClickListener is a field initializer, which Java runs after super() and before
            // the constructor's call to initView, so it is already assigned here.
            clearButton.setOnClickListener(clearClickListener);
            clearButton.setVisibility(GONE);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (textWatcher != null) {
                        textWatcher.beforeTextChanged(charSequence, i, i1, i2);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: text set while the field is unfocused has a length above zero but
                    // focused is false, so the button stays hidden until focus arrives. A length
                    // of zero hides it in either state.
                    if (s.toString().length() > 0 && focused) {
                        clearButton.setVisibility(VISIBLE);
                    } else {
                        clearButton.setVisibility(GONE);
                    }
                    if (textWatcher != null) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(editable);
                    }
                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // The flag is stored before the visibility check so that onTextChanged
                        // sees the new focus state. The wrapper's focusChangeListener is then
                        // called with the inner EditText as v, not this layout.
                        focused = hasFocus;
                        if (!hasFocus) {
                            clearButton.setVisibility(GONE);
                        } else {
                            if (editText.getText().toString().length() != 0) {
                                clearButton.setVisibility(VISIBLE);
                            } else {
                                clearButton.setVisibility(GONE);
                            }
                        }
                        if (focusChangeListener != null) {
                            focusChangeListener.onFocusChange(v, hasFocus);
                        }
                    } catch (Exception e) {
                        DateUtils.logException(e);
                    }
                }
            });
        }
        catch (Exception e){
            DateUtils.logException(e);
        }

    }

    public int getTextLength(){
        // Character count of the inner EditText's current text.
        return editText.length();
    }

    public void setFocusListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * set resource id for clear value buttton
     *
     * @param drawableId
     */
    public void setClearDrawableID(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Aligns the text inside the inner EditText rather than arranging this layout's children.
     */
    @Override
    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void setHint(String hint) {
        this.hint = hint;
        // An empty or null hint is stored but not applied, so the EditText keeps showing the
        // previous hint while getHint returns the new value.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setKeyListener(DigitsKeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setMaxLength(int maxLength) {
        InputFilter[] FilterArray;
        try {
            // Replaces the EditText's whole filter array with this single length limit, so any
            // filters set earlier are dropped.
            FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(FilterArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the maximum lines to the given number
    public void setMaxLine(int maxline) {
        editText.setMaxLines(maxline);
    }

    public void setOnClickButtonListener(OnClickButtonListener clickButtonListener) {
        this.clickButtonListener = clickButtonListener;
    }

    public void setOnTextOutOfSize(OnTextOutOfSizeListener outOfSizeListener) {
        this.outOfSizeListener = outOfSizeListener;
    }

    /**
     * set resource id for search button
     *
     * @param drawableId
     */
    public void setSearchDrawable(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * set the selection of the cursor
     */
    public void setSelection(int size) {
        editText.setSelection(size);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so this cannot clear the field. Otherwise the cursor
        // moves to the end; for example, "abc" leaves the selection at 3.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    public void setTextSize(float length) {
        // Unlike the met_textSize attribute, the inner setTextSize(float) takes scaled-pixel
        // units.
        editText.setTextSize(length);
    }


    public interface OnTextOutOfSizeListener {

    }

    public interface OnClickButtonListener {
        void onClickButton();
    }

    private OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Setting empty text first triggers onTextChanged, which hides this button because
                // the length drops to zero. Only then is the caller's listener notified.
                editText.setText("");
                if (clickButtonListener != null) {
                    clickButtonListener.onClickButton();
                }
            } catch (Exception e) {
                DateUtils.logException(e);
            }
        }
    };
}
