/*
 * Empty marker item that LoadMoreDelegate casts list entries to.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

public class LoadMoreItem {
    public LoadMoreItem() {}
}
