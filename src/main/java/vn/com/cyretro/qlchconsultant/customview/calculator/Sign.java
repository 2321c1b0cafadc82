package vn.com.cyretro.qlchconsultant.customview.calculator;

/**
 * Dấu của số
 *
 */
public enum Sign {
    /**
     * Dấu (+)
     */
    PLUS,
    /**
     * Dấu (-)
     */
    MINUS
}
