package vn.com.cyretro.qlchconsultant.customview.calculator;

/**
 * Kiểm tra khi nhập bị vượt quá min/max
 *
 */
public enum InputLimit {
    /**
     * Vượt quá min
     */
    MIN_INPUT,
    /**
     * Vượt quá max
     */
    MAX_INPUT,
}
