/*
 * Groups the two sides of the calculator. CalculatorView is what a presenter drives: display text,
 * cursor, stored value, limit and lock state. CalculatorPresenter receives every key action from
 * the view. CalculatorPresenter extends Presenter without a type argument, so its attachView
 * accepts any BaseView; KeyboardDialog passes itself.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

import android.view.MotionEvent;

public class CalculatorContracts {

    public interface CalculatorView extends BaseView {

        void setCursor(int position);

        void setDisplayText(String desiredText);

        void notifyValue(double value);

        void reset();

        int getSelectionStart();

        int getSelectionEnd();

        void focusInput();

        String getInputText();

        boolean isValueSet();

        double getCurrentValue();

        void showEqualKey();

        double getLimit();

        AmountType getAmountType();

        boolean isLocked();
    }

    public interface CalculatorPresenter extends Presenter {

        void accept();

        void backspace();

        void equal();

        void clear();

        void inputDigit(String digit);

        void comma();

        /**
         * Số chữ số sau dâu phẩy
         */
        int getDecimalCount();

        /**
         * Dau tru
         */
        void minus();

        /**
         * Dau cong
         */
        void plus();

        /**
         * Up sign
         */
        void up();

        /**
         * Receives each raw touch event on the up key, separately from the up() click call;
         * KeyboardDialog forwards touches before the click is handled.
         */
        void onUpTouch(MotionEvent event);

        /**
         * Down Sign
         */
        void down();

        void onDownTouch(MotionEvent event);

        void negate();

        String formatValue(double input);
    }
}
