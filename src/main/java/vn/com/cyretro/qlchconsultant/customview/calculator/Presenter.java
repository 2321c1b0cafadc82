/*
 * Presenter contract: attachView gives the presenter the view it will drive.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

public interface Presenter<T extends BaseView> {

    void attachView(T view);
}
