/*
 * Quantity stepper with minus and plus buttons around a number, keeping values at 1 or more and,
 * after setLimit, gating the plus button on the limit. Taps on the buttons go through decrement
 * and increment, and a tap on the number opens a KeyboardDialog whose confirmed value is checked
 * and shown. Each path parses the displayed text with NumberFormatter, writes the new value back,
 * adjusts button enabled state and alpha, and reports the value to the OnQuantityChangedListener.
 * The current quantity lives only in the TextView. hasLimit and limitValue, set by setLimit,
 * decide when the plus button is disabled.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.calculator.CalcValueType;
import vn.com.cyretro.qlchconsultant.customview.calculator.KeyboardDialog;

@SuppressWarnings("unused")
public class TextViewQuantity extends LinearLayout {

    public TextViewQuantity(Context context) {
        super(context);
        initView(context);
    }

    public TextViewQuantity(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextViewQuantity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    private TextView valueView;
    private ImageView minusButton;
    private ImageView addButton;
    /**
     * Upper bound, read only while hasLimit is true.
     */
    double limitValue;
    boolean hasLimit = false;
    private OnQuantityChangedListener quantityListener;

    private void initView(final Context context) {
        try {
            inflate(context, R.layout.tv_quantity, this);
            valueView = this.findViewById(R.id.tvValue);
            minusButton = this.findViewById(R.id.imgMinus);
            addButton = this.findViewById(R.id.imgAdd);

            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    increment();
                }
            });

            minusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    decrement();
                }
            });
            // Minus starts faded but still clickable; decrement clamps at 1, so a tap at 1 leaves
            // the value as is but still notifies the listener.
            minusButton.setAlpha(0.3f);

            valueView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        // Opens the calculator with the value parsed from the current text.
                        final KeyboardDialog keyboardDialog = new KeyboardDialog(context, context.getString(R.string.quantity),
                                NumberFormatter.parseNumber(valueView.getText().toString()), CalcValueType.QUANTITY, new KeyboardDialog.ValueListener() {
                            @Override
                            public void onConfirm(KeyboardDialog dialog, Double value) {
                                try {
                                    // Zero or a negative value keeps the dialog open and shows a
                                    // warning instead.
                                    if (value > 0) {
                                        dialog.dismiss();
                                        // Example: with limit 10, confirming 10 disables plus and
                                        // confirming 7 enables it; a value above the limit is
                                        // accepted and also disables plus.
                                        if (hasLimit && !(value < limitValue))// có giới hạn và nhập số lượng không nhỏ hơn tồn
                                        {
                                            addButton.setEnabled(false);
                                            addButton.setAlpha(0.3f);
                                        } else {
                                            addButton.setEnabled(true);
                                            addButton.setAlpha(1.0f);
                                        }
                                        if (value > 1) {
                                            minusButton.setEnabled(true);
                                            minusButton.setAlpha(1.0f);
                                        } else {
                                            minusButton.setEnabled(false);
                                            minusButton.setAlpha(0.3f);
                                        }
                                        // Formatted with NumberFormatter.formatNumber here, while
                                        // the button paths use CommonUtils.formatNumberDefault.
                                        valueView.setText(NumberFormatter.formatNumber(value));
                                        quantityListener.onQuantityChanged(value);
                                    } else
                                        new MessageDialog(getContext(), getContext().getString(R.string.common_msg_value_than_zero), MessageDialog.MessageType.WARNING).show();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }

                            @Override
                            public void onClose(KeyboardDialog dialog, Double value) {

                            }
                        });
                        // With a limit set, the dialog is preset to the limit rather than to the
                        // current value.
                        if (hasLimit)
                            keyboardDialog.setValue(limitValue);
                        keyboardDialog.show();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Example: "3" becomes 2, while "1" would become 0 and is clamped back to 1; plus is enabled
     * again once the new value is below the limit.
     */
    public void decrement() {
        try {
            double value = NumberFormatter.parseNumber(valueView.getText().toString()) - 1;
            if (value < 1)
                value = 1;
            if (hasLimit && value < limitValue) {
                addButton.setEnabled(true);
                addButton.setAlpha(1.0f);
            }
            valueView.setText(CommonUtils.formatNumberDefault(value));
            // Only the alpha changes here; the enabled state of minus stays as it was.
            if (value > 1) {
                minusButton.setAlpha(1.0f);
            } else {
                minusButton.setAlpha(0.3f);
            }
            if (quantityListener != null)
                quantityListener.onQuantityChanged(value);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * At or above the limit the value stays and plus is disabled; otherwise it rises by 1. Example
     * with limit 5: from 4 a tap shows 5 and leaves plus enabled, and the next tap keeps 5 and
     * disables it.
     */
    public void increment() {
        try {
            double value = NumberFormatter.parseNumber(valueView.getText().toString());
            if (hasLimit && value >= limitValue) {// có giới hạn và nhập vượt tồn
                addButton.setEnabled(false);
                addButton.setAlpha(0.3f);
            } else {
                addButton.setEnabled(true);
                addButton.setAlpha(1.0f);
                value++;
            }
            valueView.setText(CommonUtils.formatNumberDefault(value));
            if (value > 1) {
                minusButton.setEnabled(true);
                minusButton.setAlpha(1.0f);
            } else {
                minusButton.setAlpha(0.3f);
            }
            if (quantityListener != null)
                quantityListener.onQuantityChanged(value);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns 0 when the text cannot be parsed, after logging the exception.
     */
    public double getValue() {
        try {
            String value = valueView.getText().toString();
            return NumberFormatter.parseNumber(value);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 0;
    }

    /**
     * Writes the text only; the buttons and the listener are not updated.
     */
    public void setContent(double value) {
        try {
            valueView.setText(CommonUtils.formatNumberDefault(value));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Disabling fades all three views to 0.4; enabling restores clickability but not alpha, which
     * is set again by the next value change.
     */
    @Override
    public void setEnabled(boolean enable) {
        if (!enable) {
            valueView.setAlpha(0.4f);
            addButton.setAlpha(0.4f);
            minusButton.setAlpha(0.4f);
        }
        valueView.setEnabled(enable);
        addButton.setEnabled(enable);
        minusButton.setEnabled(enable);
    }

    /**
     * Turns the limit on and compares it with the displayed value: an exact match disables plus
     * and any other value enables it, including one already above the limit. A null limit throws
     * on unboxing, which is logged, and hasLimit stays true.
     */
    public void setLimit(Double limit) {
        try {
            hasLimit = true;
            limitValue = limit;
            if (getValue() == limit) {//nhập vượt tồn sẽ disable
                addButton.setAlpha(0.3f);
                addButton.setEnabled(false);
            } else {
                addButton.setAlpha(1.0f);
                addButton.setEnabled(true);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setQuantityListener(OnQuantityChangedListener quantityListener) {
        this.quantityListener = quantityListener;
    }



    /**
     * Same as setContent: only the text changes, and the buttons and listener are left untouched.
     */
    public void setTextValue(double value) {
        try {
            valueView.setText(CommonUtils.formatNumberDefault(value));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface OnQuantityChangedListener {
        void onQuantityChanged(double quantity);
    }
}
