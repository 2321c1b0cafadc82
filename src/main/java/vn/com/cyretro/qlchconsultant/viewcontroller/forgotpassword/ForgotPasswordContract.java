/*
 * Declares the two sides of the forgot-password screen: the view side adds loading, sent-password
 * and no-email callbacks to MessageView, and the presenter side adds nothing to BasePresenter.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.forgotpassword;

import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface ForgotPasswordContract {

    interface ForgotPasswordViewContract  extends MessageView {
        void showPasswordSent(String email);
        void showLoading();
        void hideLoading();
        void showNoEmailDialog();
    }

    interface ForgotPasswordPresenterContract extends BasePresenter {

    }
}
