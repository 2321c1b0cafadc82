/*
 * Groups the two interfaces of the login screen. LoginView declares the actions: loading saved
 * accounts, logging in with a company code, user name and password, picking a branch, and checking
 * and acting on a license. LoginPresenter declares what is shown in return, such as account lists,
 * loading state, and the license, branch, upgrade and phone-number dialogs.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.AccountInformation;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class LoginContract {

    /**
     * Extends BasePresenter, so an implementer also carries that type's members alongside these
     * actions.
     */
    public interface LoginView extends BasePresenter {
        void loadAccounts();
        void login(String companyCode, String userName, String password);
        void selectBranch(BranchInfo branchInfo);
        void checkLicense(LoginResponse response);
        void proceedWithLicense(LoginResponse response, LicenseInfo licenseInfo);
    }

    /**
     * Extends MessageView, so an implementer also carries that type's members alongside these
     * display calls.
     */
    public interface LoginPresenter extends MessageView {
        void showAccounts(List<AccountInformation> listAccounts);
        void showLoading();
        void hideLoading();
        void goToMainScreen();
        void showLicenseDialog(LicenseInfo licenseInfo, LoginResponse response);
        void showUpgradeChainStoreDialog(LicenseInfo licenseInfo, String message);
        void showSelectBranchDialog(List<BranchInfo> listBranches);
        void showOcmDialog();
        void onCancelLogin();
        void showUpgradeAccountDialog(String message, LicenseInfo licenseInfo, int keyResult);
        void showChangePhoneNumberDialog(String message, LoginResponse response);
    }
}
