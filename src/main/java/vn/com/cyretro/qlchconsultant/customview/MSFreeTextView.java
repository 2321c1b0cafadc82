/*
 * Labelled text input: a title, an EditText and a required marker, inflated from one layout into
 * this LinearLayout. The constructors that take an AttributeSet also apply the styleable
 * attributes; the context-only constructor keeps the layout defaults. getText and setText read and
 * write the EditText directly.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.Styleables;

public class MSFreeTextView extends LinearLayout {

    public MSFreeTextView(Context context) {
        super(context);
        initViews(context);
    }

    public MSFreeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public MSFreeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);
    }

    private TextView titleView;

    private EditText contentEditText;

    private View requireView;

    void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_free_text, this, true);

        titleView = findViewById(R.id.tvTitle);
        contentEditText = findViewById(R.id.etContent);
        requireView = findViewById(R.id.tvRequire);
    }

    /**
     * Attributes by index: 0 title text, 1 initial content, 2 hint, 3 IME options, 4 input type, 5
     * required flag. Each is applied only when present, so absent ones keep the layout values.
     */
    void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.Styleable.MSFreeTextView, 0, 0);

        if (a.hasValue(0)) {
            String title = a.getString(0);
            titleView.setText(title);
        }
        if (a.hasValue(1)) {
            String title = a.getString(1);
            contentEditText.setText(title);
        }
        if (a.hasValue(2)) {
            String title = a.getString(2);
            contentEditText.setHint(title);
        }

        if (a.hasValue(3)) {
            int title = a.getInt(3, 1);
            contentEditText.setImeOptions(title);
        }
        if (a.hasValue(4)) {
            int title = a.getInt(4, 1);
            contentEditText.setInputType(title);
        }
        // When present, true shows the required marker and false removes it from layout.
        if (a.hasValue(5)) {
            boolean requied = a.getBoolean(5, true);
            if (requied) {
                requireView.setVisibility(View.VISIBLE);
            } else requireView.setVisibility(View.GONE);
        }
        a.recycle();
    }

    public EditText getEditText() {
        return contentEditText;
    }

    public String getText() {
        return contentEditText.getText().toString();
    }

    /**
     * Places the cursor after the last character so that further typing appends.
     */
    public void setText(String text) {
        contentEditText.setText(text);
        contentEditText.setSelection(contentEditText.getText().length());
    }
}
