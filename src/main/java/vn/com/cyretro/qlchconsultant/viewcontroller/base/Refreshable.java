/*
 * Contract for anything that can reload its content on request.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

public interface Refreshable {
    void refresh();
}
