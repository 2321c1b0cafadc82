package vn.com.cyretro.qlchconsultant.customview.calculator;

/**
 * Kind of value being entered; the dialog passes it to the keypad presenter when created.
 */
public enum CalcValueType {
    /**
     * Số lượng
     */
    QUANTITY,
    /**
     * Đơn giá
     */
    UNIT_PRICE,
    /**
     * Thành tiền
     */
    MONEY,
    /**
     * Tỉ lệ phần trăm
     */
    PERCENTAGE,
    /**
     * Số nguyên
     */
    INTEGER
}
