/*
 * Read-only selection field: a title, a required marker, a content TextView, an optional clear
 * button and an optional icon, inflated into this RelativeLayout. The constructors that take an
 * AttributeSet also wire the clear button to empty the content and apply the styleable attributes;
 * the context-only constructor does neither. setText keeps the clear button in step with the
 * content, showing it only after setShowClear(true) and only for non-empty text. Callers can
 * supply their own listeners for the clear and icon areas.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.Styleables;

@SuppressWarnings("unused")
public class MSSelectionView extends RelativeLayout {

    public MSSelectionView(Context context) {
        super(context);
        initViews(context);
    }

    public MSSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public MSSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);
    }

    private View clearIcon;
    private View clearContainer;
    private TextView titleView;
    private View requireView;
    private TextView contentView;
    private View iconContainer;
    private ImageView iconView;
    private boolean showClear;

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_selection, this, true);
        clearIcon = findViewById(R.id.ivClear);
        clearContainer = findViewById(R.id.frClear);
        titleView = findViewById(R.id.tvTitle);
        requireView = findViewById(R.id.tvRequire);
        contentView = findViewById(R.id.etContent);
        iconContainer = findViewById(R.id.frIcon);
        iconView = findViewById(R.id.ivIcon);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Default clear action; setIconClearClickListener replaces it rather than adding to it.
        clearContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setText("");
            }
        });

        // Attributes by index: 0 background, 1 text, 2 hint, 3 icon, 4 icon padding dimension, 5
        // required, 6 max lines, 8 text colour, 9 title.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.Styleable.MSSelectionView, 0, 0);
        if (a.hasValue(9)) {
            String title = a.getString(9);
            titleView.setText(title);
        }
        // Unlike the other attributes this one is always applied, so when it is missing the
        // required marker is hidden.
        boolean require = a.getBoolean(5, false);
        requireView.setVisibility(require ? View.VISIBLE : View.GONE);

        // Text from XML does not go through setText, so the clear button's visibility is not
        // updated here.
        if (a.hasValue(1)) {
            String text = a.getString(1);
            contentView.setText(text);
        }
        if (a.hasValue(3)) {
            iconView.setImageResource(a.getResourceId(3, R.drawable.bg_transparent));
            iconContainer.setVisibility(View.VISIBLE);
        } else iconContainer.setVisibility(View.GONE);

        // Expects a colour resource reference, which ContextCompat resolves to the actual colour.
        if (a.hasValue(8)) {
            int color = a.getResourceId(8, R.color.black);
            contentView.setTextColor(ContextCompat.getColor(context, color));
        }
        if (a.hasValue(4)) {
            int id = a.getResourceId(4, 0);
            // The attribute holds a dimension resource id; its pixel offset is used as equal
            // padding on all four sides of the icon.
            int padding = getResources().getDimensionPixelOffset(id);
            iconView.setPadding(padding, padding, padding, padding);
        }
        if (a.hasValue(2)) {
            String hint = a.getString(2);
            contentView.setHint(hint);
        }
        if (a.hasValue(0)) {
            int id = a.getResourceId(0, R.drawable.bg_transparent);
            setBackgroundResource(id);
        }
        if (a.hasValue(6)) {
            int lines = a.getInt(6, 1);
            // Only values above 1 switch to multi-line; 1 or less keeps the layout's line setting.
            if(lines > 1) {
                contentView.setMaxLines(lines);
                contentView.setSingleLine(false);
            }
        }
        a.recycle();
    }

    public String getText() {
        return contentView.getText().toString();
    }

    public void setIconClearClickListener(OnClickListener listener) {
        clearContainer.setOnClickListener(listener);
    }

    public void setIconClickListener(OnClickListener listener) {
        iconContainer.setOnClickListener(listener);
    }

    /**
     * -1 removes the icon area from layout; any other value is used as a drawable resource and
     * makes the area visible.
     */
    public void setIconResource(int resource) {
        if(resource == -1) { // gone icon
            iconContainer.setVisibility(GONE);
        } else {
            iconContainer.setVisibility(VISIBLE);
            iconView.setImageResource(resource);
        }
    }

    public void setPaddingIcon(int padding) {
        iconView.setPadding(padding, padding, padding, padding);
    }

    /**
     * Only stored; visibility changes at the next setText call.
     */
    public void setShowClear(boolean show) {
        showClear = show;
    }

    /**
     * Marks the content view selected before setting the text; the clear button needs both
     * non-empty text and showClear, so "" or showClear false hides it.
     */
    public void setText(String text) {
        contentView.setSelected(true);
        contentView.setText(text);
        clearContainer.setVisibility(!TextUtils.isEmpty(text) && showClear ? View.VISIBLE : View.GONE);
    }
}
