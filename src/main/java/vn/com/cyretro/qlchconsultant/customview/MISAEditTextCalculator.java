/*
 * Text field that takes its input from an on-screen calculator instead of the system keyboard: the
 * input type is TYPE_NULL and the soft keyboard is suppressed on focus. Focus changes and clicks
 * both hide any keyboard already shown. Every focus change, gained or lost, selects all text, and
 * long presses are consumed so the default selection menu does not appear.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;

public class MISAEditTextCalculator extends AppCompatEditText {

    Context context;

    public MISAEditTextCalculator(Context context, AttributeSet attrs) throws InvocationTargetException, IllegalAccessException {
        super(context, attrs);
        this.context = context;
        setInputType(InputType.TYPE_NULL);

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View mEditText, boolean hasFocus) {
                CommonUtils.hideKeyboard(mEditText);
                Log.e("TAG", "focus");
                ((EditText) mEditText).selectAll();
            }
        });

        // From API 21 the method is called directly; below that it is looked up by reflection, and
        // a failure is only printed, leaving the platform's default keyboard behaviour.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        } else {
            try {
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(v);
            }
        });

        // Returning true marks the long press as handled, so no further long-press action runs.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public Double getOriginalText(){
        return 0D;
    }

    /**
     * Reported as selectable so selection stays available even though the input type is TYPE_NULL.
     */
    @Override
    public boolean isTextSelectable() {
        return true;
    }



    @Override
    public boolean onCheckIsTextEditor() {
        // allow cursor but not keyboard
        return true;
    }
}
