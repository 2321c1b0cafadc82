/*
 * Presenter contract: attach a message-capable view, later detach it.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

public interface BasePresenter<T extends MessageView> {
    void attachView(T view);

    void detachView();
}
