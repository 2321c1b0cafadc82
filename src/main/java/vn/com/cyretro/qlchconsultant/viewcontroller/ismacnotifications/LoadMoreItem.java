package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

/**
 * Empty marker item. LoadMoreDelegate casts its items to this type.
 */
class LoadMoreItem {
    public LoadMoreItem() {}
}
