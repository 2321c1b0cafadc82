/*
 * Single-method callback that hands one OrderDetailWrapper to its listener.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;

public interface OnAddListener {
    void onAdd(OrderDetailWrapper order);
}
