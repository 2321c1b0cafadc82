/*
 * Text view folded to three lines, which a tap switches between that limit and no limit.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text shown on a few lines; a tap shows all of it, another tap folds it again.
 */
public class ExpandableTextview extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private String originalText;
    private boolean expanded;

    public ExpandableTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Setting new text always starts folded, whatever the previous state.
     */
    public void setOriginalText(String text) {
        originalText = text;
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }

    public String getOriginalText() {
        return originalText;
    }

    public void toggle() {
        // Only the line limit changes. The shown text stays the one last set, and originalText is
        // what getOriginalText returns.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
