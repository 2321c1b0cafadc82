/*
 * Shows a numeric keypad dialog that edits one amount and reports it back through ValueListener.
 * The constructor stores the title, starting amount and value type, then builds a NumberKeypad
 * presenter for that type and attaches this dialog to it as its CalculatorView. initViews fills
 * the MISAEditTextCalculator with the formatted amount and routes each key to onClick, which
 * forwards the press to the presenter. The presenter then drives the display through
 * setDisplayText, setCursor, reset and notifyValue. initListeners relies on the editText that
 * initViews finds, so initViews must run first. Exceptions during construction, view setup and key
 * handling are logged through CommonUtils rather than thrown.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.MISAEditTextCalculator;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class KeyboardDialog extends BaseDialog implements View.OnClickListener, CalculatorContracts.CalculatorView {
    private Context context;
    /**
     * Starting value, boxed; initViews formats it into the input through the presenter.
     */
    private Double amount;
    private double limit;
    private AmountType amountType;
    private TextView titleView;
    /**
     * Only a positive value adds an InputFilter.LengthFilter to the input in initListeners; zero
     * or less leaves the length unbounded.
     */
    private int maxLength;
    private ValueListener listener;
    private MISAEditTextCalculator editText;
    /**
     * value and hasValue are set together by setValue; the presenter reads them through
     * getCurrentValue and isValueSet.
     */
    private double value;
    private boolean hasValue;
    private boolean locked = false;
    private Double pendingValue = null;
    private CalculatorContracts.CalculatorPresenter presenter;
    private TextView downKey, equalKey, acceptKey;
    private String title;
    private CalcValueType valueType;

    /**
     * Any exception while storing the fields or building the presenter is logged, and construction
     * still completes.
     */
    @SuppressLint("ValidFragment")
    public KeyboardDialog(Context context, String title, Double amount, CalcValueType valueType, ValueListener listener) {
        super(context);
        try {
            this.context = context;
            this.amount = amount;
            this.listener = listener;
            this.title = title;
            this.valueType = valueType;

            createPresenter();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }


    /**
     * The presenter must be attached before initViews runs, since initViews calls
     * presenter.formatValue and presenter.getDecimalCount.
     */
    private void createPresenter() {
        presenter = new NumberKeypad(valueType);
        presenter.attachView(this);
    }

    /**
     * onConfirm receives the values the presenter pushes through notifyValue; onClose receives the
     * input's original value when the close icon is tapped, just before the dialog dismisses.
     */
    public interface ValueListener {
        void onConfirm(KeyboardDialog dialog, Double amount);

        void onClose(KeyboardDialog dialog, Double amount);
    }

    @Override
    public void showEqualKey() {
        equalKey.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyValue(double value) {
        // Boxes the primitive value and skips the callback when no listener was given.
        if (listener != null) {
            listener.onConfirm(this, Double.valueOf(value));
        }
    }

    @Override
    public void setCursor(int position) {
        editText.setSelection(position);
    }

    @Override
    public void setDisplayText(String desiredText) {
        editText.setText(desiredText);
    }

    @Override
    public void reset() {
        // Puts "0" in the input, focuses it and places the cursor at the end, which is position 1.
        editText.setText("0");
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    public void setValue(double value) {
        // Sets hasValue so that isValueSet returns true from then on; nothing in this class clears
        // it again.
        this.value = value;
        this.hasValue = true;
    }

    @Override
    public void showMessage(String message) {
        // Each call opens a new warning MessageDialog showing the given text.
        new MessageDialog(context, MessageDialog.MessageType.WARNING, message, 0).show();
    }

    @Override
    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    @Override
    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    @Override
    public void focusInput() {
        editText.requestFocus();
    }

    @Override
    public String getInputText() {
        return editText.getText().toString();
    }

    @Override
    public boolean isValueSet() {
        return hasValue;
    }

    @Override
    public double getCurrentValue() {
        return value;
    }

    @Override
    public double getLimit() {
        return limit;
    }

    @Override
    public AmountType getAmountType() {
        return amountType;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_keyboard_general;
    }

    @Override
    protected int getWidth() {
        // Uses 90% of the display width, rounded: a display 1080 pixels wide gives
        // Math.round(972.0f), which is 972. If reading the metrics fails, the error is logged and
        // a fixed width of 400 is returned.
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            return Math.round(width * 0.9f);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return 400;
    }

    @Override
    public void initViews() {
        try {
            // Without a window there is no decor view to search, so setup is skipped and editText
            // stays null.
            if (getWindow() == null) return;
            View view = getWindow().getDecorView();
            editText = (MISAEditTextCalculator) view.findViewById(R.id.etMoney);
            TextView tvPlus;
            TextView up;
            // Shows the starting amount as the presenter formats it, then selects all of it.
            editText.setText(presenter.formatValue(amount));
            editText.selectAll();
            view.findViewById(R.id.tvKeyNegative).setOnClickListener(this);
            view.findViewById(R.id.ivClose).setOnClickListener(this);
            view.findViewById(R.id.ivBack).setOnClickListener(this);
            view.findViewById(R.id.tvKeyEqual).setOnClickListener(this);
            view.findViewById(R.id.tvKeyClear).setOnClickListener(this);
            view.findViewById(R.id.tvKey0).setOnClickListener(this);
            view.findViewById(R.id.tvKey000).setOnClickListener(this);
            view.findViewById(R.id.tvKey1).setOnClickListener(this);
            view.findViewById(R.id.tvKey2).setOnClickListener(this);
            view.findViewById(R.id.tvKey3).setOnClickListener(this);
            view.findViewById(R.id.tvKey4).setOnClickListener(this);
            view.findViewById(R.id.tvKey5).setOnClickListener(this);
            view.findViewById(R.id.tvKey6).setOnClickListener(this);
            view.findViewById(R.id.tvKey7).setOnClickListener(this);
            view.findViewById(R.id.tvKey8).setOnClickListener(this);
            view.findViewById(R.id.tvKey9).setOnClickListener(this);
            tvPlus = view.findViewById(R.id.tvKeyMinus);
            tvPlus.setOnClickListener(this);
            up = view.findViewById(R.id.tvKeyPlus);
            up.setOnClickListener(this);
            // Collapses the earlier select-all into a cursor at the end of the text; initListeners
            // selects the whole text again afterwards.
            editText.setSelection(editText.getText().length());
            equalKey = view.findViewById(R.id.tvKeyEqual);
            equalKey.setOnClickListener(this);
            acceptKey = view.findViewById(R.id.tvKeyAccept);
            acceptKey.setOnClickListener(this);
            downKey = view.findViewById(R.id.tvKeyDown);
            // up is reassigned here, so the touch listener below goes on the tvKeyUp key, not on
            // tvKeyPlus.
            up = view.findViewById(R.id.tvKeyUp);
            up.setOnClickListener(this);
            downKey.setOnClickListener(this);
            // Touch events reach the presenter first; returning false leaves each event
            // unconsumed, so the normal click still reaches onClick.
            downKey.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    presenter.onDownTouch(event);
                    return false;
                }
            });
            up.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    presenter.onUpTouch(event);
                    return false;
                }
            });

            TextView tvKeyComma = view.findViewById(R.id.tvKeyComma);
            // The comma key shows the decimal separator from CommonUtils.decimalSymbols. The key
            // is enabled and given a listener only when the presenter allows decimals, so with a
            // decimal count of zero its presses never reach comma().
            tvKeyComma.setText(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()));
            if (presenter.getDecimalCount() > 0) {
                tvKeyComma.setEnabled(true);
                tvKeyComma.setOnClickListener(this);
            } else {
                tvKeyComma.setEnabled(false);
            }
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            titleView.setText(title);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initListeners() {
        try {

            // Selects the whole text, so the starting value is highlighted when the dialog opens.
            editText.setSelection(0, editText.getText().toString().length());
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text or a bare "0" disables the down key; any other text, such as
                    // "0.5" or "-3", enables it.
                    if ((s.toString().equalsIgnoreCase("0") || s.toString().equalsIgnoreCase(""))) {

                        downKey.setEnabled(false);
                        downKey.setClickable(false);


                    } else {
                        downKey.setEnabled(true);
                        downKey.setClickable(true);
                    }
                    // This watcher also fires on setText calls from setDisplayText and reset, so
                    // the cursor lands at 0 after them. In reset, its own setSelection runs after
                    // setText, which is what leaves the cursor at the end.
                    editText.setSelection(0);
                }
            });
            // setFilters replaces any filters already set on the input.
            if (maxLength > 0)
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            switch (id) {
                case R.id.ivBack:
                    presenter.backspace();
                    break;
                case R.id.tvKeyComma:
                    presenter.comma();
                    break;
                case R.id.tvKeyPlus:
                    presenter.plus();
                    break;
                case R.id.tvKeyMinus:
                    presenter.minus();
                    break;
                case R.id.tvKeyUp:
                    presenter.up();
                    break;
                case R.id.tvKeyDown:
                    presenter.down();
                    break;
                case R.id.tvKeyClear:
                    presenter.clear();
                    break;
                case R.id.ivClose:
                    // Close bypasses the presenter: it reports the input's original value to
                    // onClose and then dismisses the dialog.
                    listener.onClose(this, editText.getOriginalText());
                    this.dismiss();
                    break;
                case R.id.tvKeyNegative:
                    presenter.negate();
                    break;
                case R.id.tvKeyAccept:
                    presenter.accept();
                    break;
                case R.id.tvKeyEqual:
                    presenter.equal();
                    break;
                case R.id.tvKey0:
                case R.id.tvKey000:
                case R.id.tvKey1:
                case R.id.tvKey2:
                case R.id.tvKey3:
                case R.id.tvKey4:
                case R.id.tvKey5:
                case R.id.tvKey6:
                case R.id.tvKey7:
                case R.id.tvKey8:
                case R.id.tvKey9:
                    // Each digit key passes its own label text, so tvKey000 sends its whole label
                    // in a single inputDigit call.
                    TextView key = (TextView) view;
                    String strValue = key.getText().toString();
                    presenter.inputDigit(strValue);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
