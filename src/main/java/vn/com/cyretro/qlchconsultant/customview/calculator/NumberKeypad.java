/*
 * Presenter for an on-screen numeric keypad that edits a text field holding numbers joined by plus
 * and minus, keeps that text grouped and limited to the input type's decimal places as keys are
 * pressed, and reports the evaluated total. attachView must run first, because every handler reads
 * the view and its Context. Key handlers read the displayed text and selection from the view, edit
 * them through inputDigit2, deleteChar and the operator helpers, re-render the result with
 * buildExpression or formatExpression, and write the text and cursor back. equal, negate, up, down
 * and accept first evaluate the text into the shared value field with evaluateExpression; accept
 * then checks the total against several limits before calling notifyValue or showing a message.
 * Each key handler wraps its work in a try block that logs any exception through
 * CommonUtils.logException, so a failing step leaves the display as far as it got.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;

/**
 * Cài đặt giao diện cho layout keypad
 *
 */
public class NumberKeypad implements CalculatorContracts.CalculatorPresenter {
    /**
     * The view this presenter edits: it supplies the displayed text, selection, limits and lock
     * state, and receives every display, cursor and message update; null until attachView runs.
     */
    private CalculatorContracts.CalculatorView view;
    /**
     * Taken from the view in attachView and used to resolve the plus, minus and key000 labels and
     * every message string.
     */
    private Context context;
    /**
     * Characters formatExpression treats as operand boundaries; the arithmetic in
     * evaluateExpression splits only on plus and minus.
     */
    private String operators = "+-*/";

    /**
     * Fixed at construction; selects the upper bound in isBelowMax, the decimal count, the
     * formatter and the message texts.
     */
    private CalcValueType inputType;
    /**
     * Running total written by evaluateExpression through applyOperator; up, down, equal, negate
     * and accept read it directly after evaluating the display.
     */
    private double value = 0;
    /**
     * Working copy of the display inside inputDigit2, deleteChar and removeOperatorAtCursor,
     * reloaded from the view at the start of each.
     */
    private String text = "";
    /**
     * Output of buildExpression: a top-level call replaces it, recursive calls append to it, and
     * callers read it right after the call.
     */
    private StringBuilder builder;
    /**
     * Cursor position before a collapsed-cursor backspace, used to place the cursor afterwards.
     */
    private int deletePos;

    /**
     * Optional lower bound checked by accept; while it is null that check passes.
     */
    private Double minValue = null;


    /**
     * Only the input type is set here; the view and Context come from attachView, which must run
     * before any key handler.
     */
    public NumberKeypad(CalcValueType inputType) {
        this.inputType = inputType;
    }

    /**
     * Renders a number with the given separators (CommonUtils.decimalSymbols when null), grouping
     * on and at most getDecimalCount() fraction digits. Fraction digits are not padded, so with
     * two decimals, comma grouping and a dot separator, 1234.5 becomes 1,234.5 and 1234.00 becomes
     * 1,234.
     */
    private String formatNumber(double number, DecimalFormatSymbols dfs) {
        if (dfs == null) {
            dfs = CommonUtils.decimalSymbols;
        }

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(dfs);
        decimalFormat.setMaximumFractionDigits(getDecimalCount());
        decimalFormat.setGroupingUsed(true);
        return decimalFormat.format(number);
    }

    /**
     * Rebuilds a display string by splitting at the first plus or minus label, formatting the part
     * before it with formatExpression, and recursing on the rest with that operator as the next
     * part's sign. With resetBuilder true it starts a fresh builder; recursive calls pass false so
     * every part lands in the same builder. On an exception the builder keeps the parts appended
     * so far. Example: "1234+5-6" yields "1,234", then "+5", then "-6", giving "1,234+5-6" with
     * comma grouping.
     */
    private void buildExpression(String expression, Sign sign, boolean resetBuilder) {
        try {
            if (resetBuilder) {
                builder = new StringBuilder();
            }

            int iPlus;
            int iMinus;

            // The operator labels come from resources here, whereas evaluateExpression and
            // getTextOutsideSelection search for literal "+" and "-".
            iPlus = expression.indexOf(context.getString(R.string.common_label_plus));
            iMinus = expression.indexOf(context.getString(R.string.common_label_minus));
            String newText;
            Sign nextSign;
            String remain;

            // A sign is written only when something already precedes it, so a leading operator is
            // lost: "-5" formats the empty part before the minus as "" and then appends "5" with
            // no sign. inputDigit2 strips a leading minus before calling this and puts it back
            // afterwards.
            if (!builder.toString().isEmpty()) {
                if (sign == Sign.PLUS) {
                    builder.append(context.getString(R.string.common_label_plus));
                } else {
                    builder.append(context.getString(R.string.common_label_minus));
                }
            }

            if (iPlus == -1 && iMinus == -1) {
                newText = expression;
                builder.append(formatExpression(newText));
            } else if (iMinus != -1 && (iPlus == -1 || iPlus >= iMinus)) {
                newText = expression.substring(0, iMinus);
                builder.append(formatExpression(newText));
                nextSign = Sign.MINUS;
                remain = expression.substring(iMinus + 1);
                buildExpression(remain, nextSign, false);
            } else {
                newText = expression.substring(0, iPlus);
                builder.append(formatExpression(newText));
                nextSign = Sign.PLUS;
                remain = expression.substring(iPlus + 1);
                buildExpression(remain, nextSign, false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Subtracts for MINUS and adds for any other sign, updating the shared value field.
     */
    private void applyOperator(Sign sign, double otherVal) throws Exception {
        switch (sign) {
            case MINUS:
                value -= otherVal;
                break;
            default:
                value += otherVal;
                break;
        }
    }

    /**
     * Normalises one operand, or a run of operands joined by + - * /, for display: it cuts the
     * first operand's fraction to getDecimalCount() digits, strips grouping, swaps the decimal
     * separator for a dot so Double.parseDouble accepts it, and re-renders each number with
     * formatNumber. Empty input gives "". Because formatNumber drops trailing zeros and a dangling
     * separator, "12." comes back as "12" and "1.50" as "1.5"; inputDigit2 works around this while
     * a fraction is being typed. A parse failure is logged and whatever was built so far is
     * returned.
     */
    private String formatExpression(String expressionPattern) {
        String rs = "";
        try {
            if (!TextUtils.isEmpty(expressionPattern)) {
                // Only the first decimal separator is examined. With two decimals and a dot
                // separator, "12.3456" has the separator at 2 and the operand ends at 7; since 7 >
                // 2 + 2 + 1 it becomes "12.34" before parsing, so extra digits are cut rather than
                // rounded.
                if (expressionPattern.length() > (getDecimalCount() + 1)
                        && expressionPattern.contains(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                    int indexOfDecimalSeparator = expressionPattern.indexOf(CommonUtils.decimalSymbols.getDecimalSeparator());
                    int operandEnd = indexOfDecimalSeparator + 1;
                    while (operandEnd < expressionPattern.length() && !operators.contains(String.valueOf(expressionPattern.charAt(operandEnd)))) {
                        operandEnd++;
                    }

                    if (operandEnd > (indexOfDecimalSeparator + getDecimalCount() + 1)) {
                        expressionPattern = expressionPattern.substring(0, expressionPattern.indexOf(CommonUtils.decimalSymbols.getDecimalSeparator())
                                + getDecimalCount() + 1) + expressionPattern.substring(operandEnd);
                    }
                }

                // Grouping is removed before the decimal separator becomes a dot: with dot
                // grouping and comma decimals, "1.234,5" becomes "1234,5" and then "1234.5",
                // whereas the reverse order would give "1.234.5" and then "12345".
                expressionPattern = expressionPattern.replace(String.valueOf(CommonUtils.decimalSymbols.getGroupingSeparator()), "");
                expressionPattern = expressionPattern.replace(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()), ".");

                if (expressionPattern.contains("+") || expressionPattern.contains("-") || expressionPattern.contains("*") || expressionPattern.contains("/")) {
                    // Digits collect in temp until an operator arrives; each finished operand is
                    // formatted and written followed by its operator, and an operator with no
                    // operand before it is written alone.
                    StringBuilder st = new StringBuilder();
                    String temp = "";
                    String number = "";
                    for (int i = 0; i < expressionPattern.length(); i++) {
                        if (operators.contains(String.valueOf(expressionPattern.charAt(i)))) {
                            if (!TextUtils.isEmpty(temp)) {
                                number = formatNumber(Double.parseDouble(temp), CommonUtils.decimalSymbols);
                            }
                            st.append(number);
                            st.append(String.valueOf(expressionPattern.charAt(i)));
                            temp = "";
                            number = "";
                        } else {
                            temp = temp.concat(String.valueOf(expressionPattern.charAt(i)));
                        }
                    }
                    rs = st.toString();
                    if (!TextUtils.isEmpty(temp)) {
                        if (operators.contains(temp)) {
                            rs += temp;
                        } else {
                            rs += formatNumber(Double.parseDouble(temp), CommonUtils.decimalSymbols);
                        }
                    }
                } else {
                    rs = formatNumber(Double.parseDouble(expressionPattern), CommonUtils.decimalSymbols);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return rs;
    }

    /**
     * Computes a plus/minus expression left to right into the value field: the first part is
     * applied with the given sign, then the text after the first plus or minus is evaluated
     * recursively with that operator as its sign. resetValue starts the total at 0; recursive
     * calls keep it. Example: "10-3+2" adds 10, then "3+2" with MINUS subtracts 3, then "2" with
     * PLUS adds 2, giving 9. Parts are read with CommonUtils.parseNumber; on an exception the
     * total so far stays and the error is logged.
     */
    private void evaluateExpression(String expression, Sign sign, boolean resetValue) {
        try {
            if (resetValue) {
                value = 0;
            }
            int iPlus = expression.indexOf("+");
            int iMinus = expression.indexOf("-");
            String remain;
            Sign nextSign;
            if (iPlus == -1 && iMinus == -1) {
                double otherVal = CommonUtils.parseNumber(expression).doubleValue();
                applyOperator(sign, otherVal);
            } else if (iMinus != -1 && (iPlus == -1 || iPlus >= iMinus)) {
                double otherVal = CommonUtils.parseNumber(expression.substring(0, iMinus)).doubleValue();
                applyOperator(sign, otherVal);
                nextSign = Sign.MINUS;
                remain = expression.substring(iMinus + 1);
                evaluateExpression(remain, nextSign, false);
            } else {
                double otherVal = CommonUtils.parseNumber(expression.substring(0, iPlus)).doubleValue();
                applyOperator(sign, otherVal);
                nextSign = Sign.PLUS;
                remain = expression.substring(iPlus + 1);
                evaluateExpression(remain, nextSign, false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the message getLimitMessage builds for the current input type.
     */
    private void showLimitError(InputLimit error) {
        try {
            String msg = getLimitMessage(error);
            view.showMessage(msg);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    // Kiểm tra xem đầu vào có vượt quá giá trị tối đa không
    private boolean isBelowMax(double value) {
        // Upper bound per input type: INTEGER, MONEY and UNIT_PRICE need the value strictly below
        // 10^15, PERCENTAGE allows up to and including 100, and every other type, QUANTITY among
        // them, must be strictly below 100,000,000. So 999,999,999,999,999 passes for MONEY, and
        // 100 passes for PERCENTAGE while 100.5 fails. A failure to compare counts as over the
        // bound.
        try {
            BigDecimal maxValue;
            BigDecimal inputValue = BigDecimal.valueOf(value);
            switch (inputType) {
                case INTEGER: {
                    // Giá trị tối đa là 10^15 - 1
                    maxValue = BigDecimal.valueOf(1000000000000000D);
                    return (maxValue.compareTo(inputValue) > 0);
                }
                case MONEY: {
                    maxValue = BigDecimal.valueOf(1000000000000000D);
                    return (maxValue.compareTo(inputValue) > 0);
                }
                case UNIT_PRICE:
                    maxValue = BigDecimal.valueOf(1000000000000000D);
                    return (maxValue.compareTo(inputValue) > 0);
                case PERCENTAGE:
                    maxValue = BigDecimal.valueOf(100D);
                    return (maxValue.compareTo(inputValue) >= 0);
                default:
                    maxValue = BigDecimal.valueOf(100000000);
                    return (maxValue.compareTo(inputValue) == 1);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    /**
     * Inserts one key's text (a digit, key000, the decimal separator, a plus or a minus) at the
     * view's selection, replacing any selected text, then re-renders the whole expression and
     * restores the cursor. It works on the text without a leading minus, branches on the key kind,
     * records in delta how many characters formatting added or removed, and places the cursor at
     * start plus key length plus delta. inputDigit and comma do their checks before calling; this
     * method checks no ranges.
     */
    private void inputDigit2(String digit) {
        try {
            text = view.getInputText();
            // Empty or "0" display: a separator becomes "0" followed by the separator, an operator
            // or the key000 label leaves "0", and any other key replaces the display; the cursor
            // then goes to the end.
            if (text.length() == 0 || text.equals("0")) {
                if (digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                    digit = "0" + digit;
                    text = digit;
                } else if (digit.equals(context.getString(R.string.common_label_minus)) || digit.equals(context.getString(R.string.common_label_plus)) || digit.equals(context.getString(R.string.key000))) {
                    text = "0";
                } else {
                    text = digit;
                }

                view.setDisplayText(text);
                view.focusInput();
                view.setCursor(text.length());
            } else {
                int start = getSelectionStart();
                int end = getSelectionEnd();
                boolean isAddZeroAfterDecimalDigit = false;
                int delta = 0;

                boolean isMinus = false;
                // A leading minus is taken off and the selection shifted left by one (not below
                // 0), because buildExpression would drop it; it is added back once the new text is
                // built.
                if (text.substring(0, 1).equals(context.getString(R.string.common_label_minus))) {
                    text = text.substring(1);
                    isMinus = true;
                    start = start - 1;
                    end = end - 1;
                    end = end < 0 ? 0 : end;
                    start = start < 0 ? 0 : start;
                }

                if (digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                    if (end != text.length()) {

                        // isAddZeroAfterDecimalDigit is set only when the text after the selection
                        // has no plus or minus and parses to zero, because formatting would then
                        // swallow the new fraction. With two decimals, "1200" with the cursor at 2
                        // becomes "12.00", which formats to "12"; the separator is then appended
                        // to give "12." with the cursor at the end.
                        if (text.substring(end).contains(context.getString(R.string.common_label_plus)) ||
                                text.substring(end).contains(context.getString(R.string.common_label_minus)) ||
                                CommonUtils.parseNumber(text.substring(end)).doubleValue() != 0 ||
                                !digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                            isAddZeroAfterDecimalDigit = false;
                        } else {
                            isAddZeroAfterDecimalDigit = true;
                        }
                        text = text.substring(0, start) + digit + text.substring(end);
                        // A plus or minus right before the inserted separator is removed and start
                        // moves back, so "5+3" with the cursor after the plus becomes "5.3".
                        String each = text.substring(start - 1, start);
                        if (each.equals(context.getString(R.string.common_label_minus)) || each.equals(context.getString(R.string.common_label_plus))) {
                            text = text.substring(0, start - 1) + text.substring(start);
                            start = start - 1;
                        }
                        buildExpression(text, Sign.PLUS, true);
                        String expressionPattern = builder.toString();
                        // delta is the number of characters the formatter added or removed
                        // (grouping separators, cut digits) and later shifts the cursor.
                        delta = expressionPattern.length() - text.length();
                        if (isAddZeroAfterDecimalDigit) {
                            expressionPattern += String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator());
                        }
                        text = expressionPattern;
                    } else {
                        // Cursor at the end: the selection is dropped, a trailing plus or minus is
                        // removed, and the separator is appended to the unformatted prefix, since
                        // formatting "12." would drop it; buildExpression here only serves to
                        // measure delta.
                        text = text.substring(0, start);

                        String each = text.substring(text.length() - 1);
                        if (each.equals(context.getString(R.string.common_label_minus)) || each.equals(context.getString(R.string.common_label_plus))) {
                            text = text.substring(0, text.length() - 1);
                            start = start - 1;
                        }
                        buildExpression(text, Sign.PLUS, true);
                        String expressionPattern = builder.toString();
                        delta = expressionPattern.length() - text.length();
                        text += digit;
                    }
                } else if (digit.equals(context.getString(R.string.common_label_minus)) || digit.equals(context.getString(R.string.common_label_plus))) {
                    if (end != text.length()) {

                        //nếu là chỗ dấu , ngoài việc nhận giá tri 0 và dấu , mà nó không nhập dấu phép tính
                        if (CommonUtils.parseNumber(text.substring(end)).doubleValue() == 0 && digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                            isAddZeroAfterDecimalDigit = true;
                        } else {
                            isAddZeroAfterDecimalDigit = false;
                        }

                        text = text.substring(0, start) + digit + text.substring(end);
                        String each = text.substring(start - 1, start);
                        if (each.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                            text = text.substring(0, start - 1) + text.substring(start);
                            start = start - 1;
                        }
                        buildExpression(text, Sign.PLUS, true);
                        String expressionPattern = builder.toString();
                        delta = expressionPattern.length() - text.length();
                        text = expressionPattern;
                    } else {
                        text = text.substring(0, start);
                        String each = text.substring(text.length() - 1);
                        if (each.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                            text = text.substring(0, text.length() - 1);
                            start = start - 1;
                        }
                        buildExpression(text, Sign.PLUS, true);
                        String expressionPattern = builder.toString();
                        delta = expressionPattern.length() - text.length();
                        text += digit;
                    }
                } else {
                    // Nếu trong vùng đôi thập phân nhập giá trị là 0 hoặc . thì cuối cùng phải thêm dấu .0
                    boolean isZeroOrDecimal = CommonUtils.parseNumber(text.substring(end)).doubleValue() == 0 && digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()));
                    isAddZeroAfterDecimalDigit = isZeroOrDecimal;
                    String zero = String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator());
                    String temp = zero + "0";

                    // Typing 0 at the end when the text ends in the separator, or in the separator
                    // and 0: formatting would drop the zero, so the formatted expression gets
                    // separator plus "0" appended explicitly, e.g. "5." and 0 give "5.0", and the
                    // cursor goes to the end.
                    if (digit.equals("0") && end > 0 && end == text.length() && (text.substring(end - 1).equals(zero) || (end >= 2 && text.substring(end - 2).equals(temp)))) {
                        buildExpression(text, Sign.PLUS, true);
                        builder.append(temp);
                        isAddZeroAfterDecimalDigit = true;
                    } else {
                        // Any other key replaces the selection and the whole text is re-rendered.
                        text = text.substring(0, start) + digit + text.substring(end);
                        buildExpression(text, Sign.PLUS, true);
                    }
                    String expressionPattern = builder.toString();
                    delta = expressionPattern.length() - text.length();
                    text = expressionPattern;
                }

                // Restoring the minus adds one character that start does not count, because start
                // was shifted left earlier, so delta grows by one.
                if (isMinus) {
                    delta++;
                    text = String.format("%s%s", context.getString(R.string.common_label_minus), text);
                }

                // The equal key appears once a plus or minus sits after the first character,
                // meaning the text is an expression rather than a signed number.
                if (text.length() > 0 && (text.lastIndexOf(context.getString(R.string.common_label_minus)) > 0
                        || text.lastIndexOf(context.getString(R.string.common_label_plus)) > 0)) {
                    view.showEqualKey();
                }

                view.setDisplayText(text);
                view.setDisplayText(text);
                view.focusInput();
                // Otherwise the cursor follows the inserted key: "1234" with the cursor at the end
                // and key 5 gives "12345", formatted "12,345", so delta is 1 and the cursor goes
                // to 4 + 1 + 1 = 6, the end.
                if (isAddZeroAfterDecimalDigit) {
                    view.setCursor(text.length());
                } else {
                    // A separator puts the cursor just after the insertion point. Both cases use
                    // delta, clamped to the text length.
                    if (digit.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))) {
                        view.setCursor(Math.min(start + digit.length() + delta, text.length()));
                    } else {
                        int index = start + digit.length() + delta;
                        if (index > text.length()) {
                            index = text.length();
                        }
                        view.setCursor(index);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * True only when the value is strictly greater than -1, so -0.5 and 0 pass while -1 fails; an
     * error counts as failing.
     */
    private boolean isAboveMinimum(double value) {
        try {
            BigDecimal number = BigDecimal.valueOf(-1);
            return number.compareTo(BigDecimal.valueOf(value)) < 0;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    /**
     * True when the string is exactly the decimal separator, the plus label or the minus label;
     * removeOperatorAtCursor uses it to avoid two such characters side by side.
     */
    private boolean isOperatorOrSeparator(String text) {
        try {
            return text.equals(String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator()))
                    || text.equals(context.getString(R.string.common_label_plus))
                    || text.equals(context.getString(R.string.common_label_minus));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    private int getSelectionStart() {
        return view.getSelectionStart();
    }

    private int getSelectionEnd() {
        return view.getSelectionEnd();
    }

    /**
     * Backspace on the display: a display of "0" is left alone, a collapsed cursor removes the
     * character before it, and a selection removes the selected text. The rest is reformatted with
     * formatExpression and the cursor moves by the change in length; a single remaining character
     * or an emptied selection becomes "0".
     */
    private void deleteChar() {
        String bufferText;

        try {
            text = view.getInputText();
            if (text.equals("0")) {
                return;
            }
            // Nothing happens when both selection ends are at 0, so a collapsed cursor at the
            // start deletes nothing.
            if (getSelectionStart() > 0 | getSelectionEnd() > 0) {
                if (getSelectionStart() == getSelectionEnd()) {
                    int charsPresent = text.length();
                    if (charsPresent != 0) {
                        if (charsPresent == 1) {
                            text = "0";
                            view.setDisplayText(text);
                            view.setCursor(view.getInputText().length());
                        } else {
                            int delta = 1;
                            deletePos = getSelectionStart();
                            // A grouping separator before the cursor is removed together with the
                            // digit before it. With comma grouping, "12,345" with the cursor at 3
                            // becomes "1345", formatted "1,345", so the cursor goes to 3 - 2 + 1 =
                            // 2, just after the comma.
                            if (deletePos > 1 && text.substring(deletePos - 1, deletePos).equals(String.valueOf(CommonUtils.decimalSymbols.getGroupingSeparator()))) { // bỏ qua 5.000_|
                                text = text.substring(0, deletePos - 2) + text.substring(deletePos);
                                delta = 2;
                            } else {
                                text = text.substring(0, deletePos - 1) + text.substring(deletePos);
                            }
                            bufferText = formatExpression(text);
                            int currentDelta = bufferText.length() - text.length();
                            view.setDisplayText(bufferText);
                            // A result of "0" puts the cursor at its end instead of the computed
                            // offset.
                            if (!bufferText.equals("0")) {
                                view.setCursor(deletePos - delta + currentDelta);
                            } else {
                                view.setCursor(bufferText.length());
                            }
                        }
                    } else {
                        view.setDisplayText(text);
                    }
                    view.focusInput();
                } else {
                    // The cursor goes to where the selection started, shifted by the formatting
                    // change, or to the end if only "0" remains.
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    text = text.substring(0, start) + text.substring(end);
                    if (text.isEmpty()) {
                        text = "0";
                    }
                    bufferText = formatExpression(text);
                    int currentDelta = bufferText.length() - text.length();
                    view.setDisplayText(bufferText);
                    view.focusInput();
                    view.setCursor(start + currentDelta);
                    if (text.equals("0")) {
                        view.setCursor(text.length());
                    } else {
                        view.setCursor(start + currentDelta);
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
    /**
     * Runs before an operator or separator key. When the character before a collapsed cursor is a
     * plus or minus: at the end of the text it is removed; elsewhere it stays and a plus, minus or
     * separator directly after the cursor is removed instead. The text is written back with the
     * cursor at start, one less when the operator went; in every other case the same text is
     * rewritten.
     */
    private void removeOperatorAtCursor() {
        try {
            text = view.getInputText();
            int start = getSelectionStart();
            int end = getSelectionEnd();
            // With a selection this substring is longer than one character, so only a collapsed
            // cursor can match an operator.
            String each = text.substring(start - 1, end);
            if (each.equals(context.getString(R.string.common_label_minus)) || each.equals(context.getString(R.string.common_label_plus))) {
                String tempLeft;
                String tempRight;

                if (end == view.getInputText().length()) {
                    text = text.substring(0, start - 1);
                    start = start - 1;
                } else {
                    tempLeft = text.substring(0, start);
                    tempRight = text.substring(end);

                    if (tempLeft.isEmpty()) {
                        if (!tempRight.isEmpty() && isOperatorOrSeparator(tempRight.substring(0, 1))) {
                            tempRight = tempRight.substring(1);
                        }
                    } else if (isOperatorOrSeparator(tempLeft.substring(tempLeft.length() - 1))
                            && !tempRight.isEmpty() && isOperatorOrSeparator(tempRight.substring(0, 1))) {
                        tempRight = tempRight.substring(1);
                    }
                    text = tempLeft + tempRight;
                }
            }

            view.setDisplayText(text);
            view.setCursor(start);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns the operand around the selection with the selected characters left out: the text
     * before the selection from its last plus or minus (kept) and the text after it up to the next
     * plus or minus. Example: "12+345-6" with "4" selected gives "+3" and "5", so "+35". With no
     * plus or minus the whole display, selection included, is returned; on an error "" comes back.
     */
    private String getTextOutsideSelection() {
        String rs = "";
        try {
            String inputText = view.getInputText();
            String leftText = "";
            String rightText = "";
            int start = getSelectionStart();
            int end = getSelectionEnd();

            int iPlus = inputText.indexOf("+");
            int iMinus = inputText.indexOf("-");

            if (iPlus == -1 && iMinus == -1) {
                return inputText;
            }
            leftText = inputText.substring(0, start);
            rightText = inputText.substring(end);

            int lPlusIndex = leftText.lastIndexOf("+");
            int lMinusIndex = leftText.lastIndexOf("-");
            int rPlusIndex = rightText.indexOf("+");
            int rMinusIndex = rightText.indexOf("-");

            if (lPlusIndex != -1 && lPlusIndex > lMinusIndex) {
                leftText = leftText.substring(lPlusIndex);
            } else if (lMinusIndex != -1 && lMinusIndex > lPlusIndex) {
                leftText = leftText.substring(lMinusIndex);
            }

            if (rPlusIndex != -1 && rPlusIndex > rMinusIndex) {
                rightText = rightText.substring(0, rPlusIndex);
            } else if (rMinusIndex != -1 && rMinusIndex > rPlusIndex) {
                rightText = rightText.substring(0, rMinusIndex);
            }
            rs += leftText;
            rs += rightText;

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return rs;
    }

    /**
     * Removes a plus or minus right before and right after the cursor; an empty display is left
     * alone. start and end both come from getSelectionStart, so they are equal: at position 0 only
     * the first character is checked, at the end only the last one, otherwise the characters on
     * each side. The cursor goes to start, one less when the left operator went.
     */
    private void removeSelection() {
        String rs = "";
        try {
            String leftText = "", rightText = "";
            String inputText = view.getInputText();
            int start = getSelectionStart();
            int end = getSelectionStart();
            String first = "";
            String last = "";
            if (inputText.length() == 0 || (start == 0 && end == inputText.length())) {
                return;
            }
            if (start == end) {
                if (start == 0) {
                    last = inputText.substring(0, 1);
                } else if (end == inputText.length()) {
                    first = inputText.substring(inputText.length() - 1);
                    last = "";
                } else {
                    first = inputText.substring(start - 1, start);
                    last = inputText.substring(end, end + 1);
                }
            } else {
                first = inputText.substring(start - 1, start);
                last = inputText.substring(end, end + 1);
            }

            if (context.getString(R.string.common_label_minus).equals(first) || context.getString(R.string.common_label_plus).equals(first)) {
                leftText = inputText.substring(0, start - 1);
                start = start - 1;
            } else {
                leftText = inputText.substring(0, start);
            }

            if (context.getString(R.string.common_label_minus).equals(last) || context.getString(R.string.common_label_plus).equals(last)) {
                rightText = inputText.substring(end + 1, inputText.length());
            } else {
                rightText = inputText.substring(end, inputText.length());
            }
            rs = leftText + rightText;
            view.setDisplayText(rs);
            view.setCursor(start);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The largest value that isBelowMax accepts, used only in messages: 999,999,999,999,999,
     * 100 or 99,999,999. The fallback on failure is 100000000.
     */
    private double getMaxValue() {
        try {
            BigDecimal number;
            switch (inputType) {
                case MONEY:
                case UNIT_PRICE:
                case INTEGER:
                    number = BigDecimal.valueOf(1000000000000000D);
                    number = number.subtract(BigDecimal.ONE);
                    return number.doubleValue();
                case QUANTITY:
                    number = BigDecimal.valueOf(100000000);
                    number = number.subtract(BigDecimal.ONE);
                    return number.doubleValue();
                case PERCENTAGE:
                    number = BigDecimal.valueOf(101D);
                    number = number.subtract(BigDecimal.ONE);
                    return number.doubleValue();
                default:
                    number = BigDecimal.valueOf(100000000);
                    number = number.subtract(BigDecimal.ONE);
                    return number.doubleValue();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return 100000000;
        }
    }

    /**
     * Must run before any other call: stores the view, cast to CalculatorView, and takes its
     * Context for labels and messages.
     */
    @Override
    public void attachView(BaseView view) {
        this.view = (CalculatorContracts.CalculatorView) view;
        this.context = view.getContext();
    }

    /**
     * Evaluates the display, adds 1 and shows the total with formatNumber, cursor at the end;
     * "2+3" becomes 6.
     */
    @Override
    public void up() {
        try {
            evaluateExpression(view.getInputText(), Sign.PLUS, true);
            value += 1;
            view.setDisplayText(formatNumber(value, CommonUtils.decimalSymbols));
            view.setCursor(view.getInputText().length());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Like up, but subtracts 1 only from totals above 1; anything at or below 1 becomes 0, so 3
     * gives 2 while 0.5 or -4 gives 0.
     */
    @Override
    public void down() {
        try {
            evaluateExpression(view.getInputText(), Sign.PLUS, true);
            if (value > 1) {
                value -= 1;
            } else {
                value = 0;
            }
            view.setDisplayText(formatNumber(value, CommonUtils.decimalSymbols));
            view.setCursor(view.getInputText().length());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void clear() {
        try {
            view.reset();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A selection starting at 0 is collapsed to the end of the text; otherwise
     * removeOperatorAtCursor tidies an operator before the cursor. The separator, taken from
     * AppConfig, is inserted only when the operand at the cursor has none yet.
     */
    @Override
    public void comma() {
        try {
            if (getSelectionStart() != getSelectionEnd() && getSelectionStart() == 0) {
                view.setCursor(view.getInputText().length());
            } else {
                removeOperatorAtCursor();
            }
            if (canAddDecimal()) {
                inputDigit2(String.valueOf(AppConfig.getInstance().getDecimalSeparator()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDownTouch(MotionEvent event) {

    }

    @Override
    public void onUpTouch(MotionEvent event) {

    }

    /**
     * Replaces the expression with its total formatted for the input type, e.g. "10-3+2" becomes
     * 9; the display is cleared first so the result replaces the expression instead of being
     * inserted into it.
     */
    @Override
    public void equal() {
        try {
            evaluateExpression(view.getInputText(), Sign.PLUS, true);
            view.setDisplayText("");
            inputDigit2(formatValue(value));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Same as equal with the total's sign flipped, so "2+3" becomes -5 formatted for the type.
     */
    @Override
    public void negate() {
        try {
            evaluateExpression(view.getInputText(), Sign.PLUS, true);
            value *= -1;
            view.setDisplayText("");
            inputDigit2(formatValue(value));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * True when the operand around the cursor, as getTextOutsideSelection returns it, has no
     * decimal separator; "1.5+2" with the cursor at the end checks "+2" and allows one. Errors
     * give false.
     */
    private boolean canAddDecimal() {
        try {
            String expression = getTextOutsideSelection();
            String decimalSeparator = String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator());
            return !expression.contains(decimalSeparator);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    @Override
    public void backspace() {
        try {
            deleteChar();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Operators touching the cursor are cleared before the insert, so an operator is replaced
     * rather than doubled. Example: "5+3" with the cursor after "+": removeOperatorAtCursor keeps
     * "5+3", removeSelection drops the "+" to give "53" with the cursor at 1, and inputDigit2
     * yields "5-3" with the cursor at 2.
     */
    @Override
    public void minus() {
        try {
            if (getSelectionStart() != getSelectionEnd() && getSelectionStart() == 0) {
                view.setCursor(view.getInputText().length());
            } else {
                removeOperatorAtCursor();
            }
            removeSelection();
            inputDigit2(context.getString(R.string.common_label_minus));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Same sequence as minus, inserting the plus label.
     */
    @Override
    public void plus() {
        try {
            if (getSelectionStart() != getSelectionEnd() && getSelectionStart() == 0) {
                view.setCursor(view.getInputText().length());
            } else {
                removeOperatorAtCursor();
            }
            removeSelection();
            inputDigit2(context.getString(R.string.common_label_plus));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The operand the key would extend, with the selection removed, plus the key must parse to a
     * magnitude isBelowMax accepts; the magnitude is used because the operand can carry its
     * leading plus or minus. A failing key is dropped without a message, unless the whole text is
     * selected, where typing replaces everything. For QUANTITY a candidate of 999999999 is not
     * below 100,000,000, so that 9 is dropped.
     */
    @Override
    public void inputDigit(String digit) {
        try {
            String expression = getTextOutsideSelection() + digit;
            double val = CommonUtils.parseNumber(expression).doubleValue();
            val = Math.abs(val);

            if (isBelowMax(val) || (getSelectionStart() == 0 && getSelectionEnd() == view.getInputText().length())) {
                inputDigit2(digit);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Format lại giá trị input theo kiểu dữ liệu
     */
    @Override
    public String formatValue(double value) {
        // INTEGER and unlisted types use the money formatter; equal and negate show their result
        // through this, and accept uses it for minimum messages.
        switch (inputType) {
            case QUANTITY:
                return NumberFormatter.formatQuantity(value);
            case MONEY:
                return NumberFormatter.formatMoney(value);
            case INTEGER:
                return NumberFormatter.formatMoney(value);
            case PERCENTAGE:
                return NumberFormatter.formatPercent(value);
            case UNIT_PRICE:
                return NumberFormatter.formatUnitPrice(value);
            default:
                return NumberFormatter.formatMoney(value);
        }
    }


    /**
     * Lấy số thập phân
     */
    @Override
    public int getDecimalCount() {
        // The count bounds the fraction digits formatNumber prints and the point where
        // formatExpression cuts a fraction; INTEGER and unlisted types take the money setting.
        switch (inputType) {
            case QUANTITY:
                return AppConfig.getInstance().getQuantityDecimalDigits();
            case MONEY:
                return AppConfig.getInstance().getMoneyDecimalDigits();
            case INTEGER:
                return AppConfig.getInstance().getMoneyDecimalDigits();
            case PERCENTAGE:
                return AppConfig.getInstance().getPercentDecimalDigits();
            case UNIT_PRICE:
                return AppConfig.getInstance().getUnitPriceDecimalDigits();
            default:
                return AppConfig.getInstance().getMoneyDecimalDigits();
        }
    }

    /**
     * Builds the text for a MIN_INPUT or MAX_INPUT error by input type: MONEY and UNIT_PRICE share
     * texts and unlisted types use the QUANTITY texts. The maximum quoted is getMaxValue formatted
     * as money. Returns "" when a lookup fails.
     */
    public String getLimitMessage(InputLimit errorKind) {
        String msg = "";
        try {
            String errorMin = "";
            String errorMax = "";
            switch (inputType) {
                case MONEY:
                case UNIT_PRICE:
                    switch (errorKind) {
                        case MIN_INPUT:
                            errorMin = context.getString(R.string.common_msg_keyboard_money_than_0);
                            msg = errorMin;
                            break;
                        case MAX_INPUT:
                            errorMax = context.getString(R.string.common_msg_keyboard_money_max_value, NumberFormatter.formatMoney(getMaxValue()));
                            msg = errorMax;
                            break;
                    }
                    break;
                case QUANTITY:
                    switch (errorKind) {
                        case MIN_INPUT:
                            errorMin = context.getString(R.string.common_msg_keyboard_quantity_than_0);
                            msg = errorMin;
                            break;
                        case MAX_INPUT:
                            double maxVal;
                            // For QUANTITY the maximum quoted is the view's own value when it has
                            // one, matching the upper check in accept.
                            if (view.isValueSet()) {
                                maxVal = view.getCurrentValue();
                            } else {
                                maxVal = getMaxValue();
                            }
                            errorMax = context.getString(R.string.common_msg_keyboard_quantity_max_value, NumberFormatter.formatMoney(maxVal));
                            msg = errorMax;
                            break;
                    }
                    break;
                case PERCENTAGE:
                    switch (errorKind) {
                        case MIN_INPUT:
                            errorMin = context.getString(R.string.common_msg_keyboard_percent_than_0);
                            msg = errorMin;
                            break;
                        case MAX_INPUT:
                            errorMax = context.getString(R.string.common_msg_keyboard_value_max_value, NumberFormatter.formatMoney(getMaxValue()));
                            msg = errorMax;
                            break;
                    }
                    break;
                default:
                    switch (errorKind) {
                        case MIN_INPUT:
                            errorMin = context.getString(R.string.common_msg_keyboard_quantity_than_0);
                            msg = errorMin;
                            break;
                        case MAX_INPUT:
                            errorMax = context.getString(R.string.common_msg_keyboard_quantity_max_value, NumberFormatter.formatMoney(getMaxValue()));
                            msg = errorMax;
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return msg;
    }

    /**
     * Replacement text for the QUANTITY below-minimum message in accept; when empty, the resource
     * message with the formatted minimum is used.
     */
    private String minQuantityMessage;
    /**
     * Evaluates the display and either passes the total to view.notifyValue or shows one message.
     * Checks run in order: empty display, the type's hard maximum, the floor of -1, then minValue
     * and the view's current value as an upper bound, and for a locked view the product with its
     * limit. Example: QUANTITY with the view's value set to 5 and "7" typed fails the upper check
     * and shows the maximum message quoting 5.
     */
    @Override
    public void accept() {
        try {
            evaluateExpression(view.getInputText(), Sign.PLUS, true);
            String errorMax;
            String errorMin;
            if (!view.getInputText().trim().equals("")) {
                if (!isBelowMax(value)) {
                    showLimitError(InputLimit.MAX_INPUT);
                } else if (!isAboveMinimum(value)) {
                    showLimitError(InputLimit.MIN_INPUT);
                } else {
                    // Without minValue any total passes here; with it the total must be at least
                    // minValue.
                    boolean isValidMin = minValue != null ? value >= minValue : true;

                    // When the view holds a value the total may not exceed it; otherwise this
                    // check passes.
                    boolean isValidMax = view.isValueSet() ? view.isValueSet() && value <= view.getCurrentValue() : true;

                    if (!isValidMin || !isValidMax) {
                        if (!isValidMin) {
                            switch (inputType) {
                                case QUANTITY:
                                    String minValueMsg;
                                    if (!TextUtils.isEmpty(minQuantityMessage)) {
                                        minValueMsg = minQuantityMessage;
                                    } else {
                                        minValueMsg = context.getString(R.string.common_msg_keyboard_quantity_min_value, formatValue(minValue));
                                    }
                                    view.showMessage(minValueMsg);
                                    break;
                                case MONEY:
                                    String invalidMoneyMax = context.getString(R.string.common_msg_keyboard_money_min_value, formatValue(minValue));
                                    view.showMessage(invalidMoneyMax);
                                    break;
                                case UNIT_PRICE:
                                    String sMsgUpdateUnitPriceThanZero = String.format(context.getString(R.string.common_msg_denomination_than_zero), formatValue(minValue));
                                    view.showMessage(sMsgUpdateUnitPriceThanZero);
                                    break;
                                case PERCENTAGE:
                                    String percentageMax = context.getString(R.string.common_msg_keyboard_percent_min_value, formatValue(minValue));
                                    view.showMessage(percentageMax);
                                    break;
                                default:
                                    String quantityKeyboardMinValue = context.getString(R.string.common_msg_keyboard_quantity_min_value, formatValue(minValue));
                                    view.showMessage(quantityKeyboardMinValue);
                                    break;

                            }
                        } else {
                            showLimitError(InputLimit.MAX_INPUT);
                        }
                    } else {
                        if (!view.isLocked()) {
                            view.notifyValue(value);
                        } else {
                            // For a locked view, the evaluated value times the view's limit must pass
                            // CommonUtils.isTooLarge before the value is passed on. The message
                            // depends on the amount type.
                            double total = value * view.getLimit();
                            if (CommonUtils.isTooLarge(total)) {
                                if (view.getAmountType() == AmountType.AMOUNT) {
                                    errorMax = context.getString(R.string.general_keyboard_message_money_invalid);
                                } else {
                                    errorMax = context.getString(R.string.general_keyboard_message_money_invalid2);
                                }
                                view.showMessage(errorMax);
                            } else {
                                view.notifyValue(value);
                            }
                        }
                    }
                }
            } else {
                errorMin = context.getString(R.string.common_msg_quantity_must_not_be_null);
                view.showMessage(errorMin);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
