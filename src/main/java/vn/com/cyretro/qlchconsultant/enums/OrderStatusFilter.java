/*
 * Order status filters, each with a numeric code and a string resource for its title.
 */
package vn.com.cyretro.qlchconsultant.enums;

import vn.com.cyretro.qlchconsultant.R;

public enum OrderStatusFilter {
    ALL(-1),
    SENT(1),
    EXCUTED(2),
    REJECTED(3),
    CANCELED(4);

    int value;

    OrderStatusFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns a string resource ID rather than text; callers resolve it through Android resources.
     */
    public int getTitle() {
        switch (this){
            case ALL:
                return R.string.common_label_all;

            case SENT:
                return R.string.order_history_label_sent;

            case EXCUTED:
                return R.string.order_history_label_receipt;

            case REJECTED:
                return R.string.order_history_label_reject;

            case CANCELED:
                return R.string.order_history_label_cancel;

            // Every constant has a case, so 0 is reached only if a constant is added without one.
            default:
                return 0;
        }
    }
}
