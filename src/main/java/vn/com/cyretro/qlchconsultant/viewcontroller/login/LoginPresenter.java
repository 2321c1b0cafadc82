/*
 * Runs the login screen's logic. It lists saved device accounts, sends the typed credentials to
 * the server and checks the reply through a chain of gates: server error, license type, outdated
 * phone number, role, license renewal and branch count. It then fetches the chosen branch's DB
 * options, persists the session and saves the account. attachView must be called first, because
 * every step reports through the view and context it sets. selectBranch also reads the credentials
 * stored by login and the response stored by processLoginResult, so it only works after a login on
 * this same instance.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.enums.LicenseType;
import vn.com.cyretro.qlchconsultant.enums.UserType;
import vn.com.cyretro.qlchconsultant.license.LicenseChecker;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.MyApplication;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.AccountInformation;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.model.DBOption;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.model.TelInfo;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.DBOptionApi;
import vn.com.cyretro.qlchconsultant.networking.model.DBOptionResponse;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class LoginPresenter implements LoginContract.LoginView {
    /**
     * Every UI callback in this class goes through this reference; it is null until attachView
     * runs.
     */
    LoginContract.LoginPresenter view;
    private Context context;
    /**
     * Credentials as the user typed them (domain not normalized). login stores them, and
     * selectBranch passes them to saveAccount once the session is established.
     */
    private String domain;
    private String userName;
    private String password;
    /**
     * The login response re-serialized with the password included. It is written to preferences
     * only after the branch's DB options load successfully.
     */
    private String responseJson;
    private LoginResponse loginResponse;

    @Override
    public void attachView(MessageView view) {
        // The cast throws ClassCastException if the supplied view does not implement
        // LoginContract.LoginPresenter. That exception is not caught here.
        this.view = (LoginContract.LoginPresenter) view;
        context = this.view.getContext();
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadAccounts() {
        try {
            // Gathers accounts of three types in the order sale, manager, consultant and turns
            // each into an AccountInformation, reading the same user-data keys that saveAccount
            // writes. Names are de-duplicated with a linear scan, and the first occurrence wins.
            // For example, if "u1" exists as both a sale and a consultant account, only the sale
            // entry's domain, avatar and password are shown. Any exception is logged and
            // showAccounts is then not called at all.
            AccountManager accountManager = AccountManager.get(MyApplication.getInstance());
            Account[] accountsSale = accountManager.getAccountsByType(MyApplication.getInstance().getString(R.string.account_sale_type));
            Account[] accountsAdmin = accountManager.getAccountsByType(MyApplication.getInstance().getString(R.string.account_manager_type));
            Account[] accountsConsultant = accountManager.getAccountsByType(MyApplication.getInstance().getString(R.string.account_consultant_type));

            ArrayList<Account> allAccounts = new ArrayList<>();
            allAccounts.addAll(Arrays.asList(accountsSale));
            allAccounts.addAll(Arrays.asList(accountsAdmin));
            allAccounts.addAll(Arrays.asList(accountsConsultant));

            ArrayList<AccountInformation> accountsList = new ArrayList<>();
            for (Account account : allAccounts) {
                AccountInformation accountInformation = new AccountInformation();
                accountInformation.setUserID(account.name);
                accountInformation.setDomain(accountManager.getUserData(account, "ACCOUNT_INFO_DOMAIN"));
                accountInformation.setAvatarID(accountManager.getUserData(account, "ACCOUNT_INFO_AVATAR_ID"));
                accountInformation.setUserName(accountManager.getUserData(account, "ACCOUNT_INFO_USER_NAME"));
                accountInformation.setPassword(accountManager.getPassword(account));

                boolean isExists = false;
                for (AccountInformation temp : accountsList) {
                    if (temp.getUserID().equals(accountInformation.getUserID())) {
                        isExists = true;
                        break;
                    }
                }
                if (!isExists) {
                    accountsList.add(accountInformation);
                }
            }
            view.showAccounts(accountsList);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    private String normalizeDomain(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            if (domain.contains(".storehost.example")) {
                domain = domain.replaceAll(".storehost.example", "");
            }
            if (domain.contains("www.")) {
                domain = domain.replaceAll("www.", "");
            }
            if (domain.contains("http://")) {
                domain = domain.replaceAll("http://", "");
            }
            if (domain.contains("https://")) {
                domain = domain.replaceAll("https://", "");
            }
            if (domain.contains("www.http://")) {
                domain = domain.replaceAll("http://", "");
            }
            if (domain.contains("www.https://")) {
                domain = domain.replaceAll("https://", "");
            }
            // Removes every slash, not only a trailing one, so any path segment is glued onto the
            // host.
            if (domain.contains("/")) {
                domain = domain.replaceAll("/", "");
            }
        }
        return domain;
    }

    @Override
    public void login(final String domain, final String userName, final String password) {
        try {
            // The raw credentials are kept in fields for saveAccount. Only the request itself uses
            // the normalized domain.
            this.domain = domain;
            this.userName = userName;
            this.password = password;

            view.showLoading();
            // The Handler binds to the calling thread's Looper, so login must be called from such
            // a thread. The request starts 500 ms after the loading indicator is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String domainNormalize = normalizeDomain(domain).toLowerCase();
                    ApiManager.getInstance().login(domainNormalize, userName, password, new ApiCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // The loading indicator stays visible here. processLoginResult and
                                // the checks after it decide when to hide it.
                                processLoginResult(response, password);
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(ErrorType type, int statusCode, String message) {
                            try {
                                String errorMsg = context.getString(R.string.common_msg_unexpected_error);
                                // Status 400 is tested before the connection type, so a 400 always
                                // shows the wrong-credentials message. Other errors fall back to
                                // the no-internet or generic text.
                                if (statusCode == 400) {
                                    errorMsg = context.getString(R.string.act_login_msg_wrong_info);
                                } else if (type == ErrorType.NO_CONNECTION) {
                                    errorMsg = context.getString(R.string.common_msg_no_internet_error);
                                }
                                view.showMessage(errorMsg);
                                view.hideLoading();
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
                }
            }, 500L);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Parses the reply and attaches the typed password. It fills responseJson and loginResponse
     * before any checks, so these fields are overwritten even when the login is then rejected.
     */
    private void processLoginResult(String response, String password) {
        try {
            LoginResponse loginResponse = GsonHelper.getGson().fromJson(response, LoginResponse.class);
            loginResponse.setPassWord(password);
            responseJson = GsonHelper.getGson().toJson(loginResponse);
            this.loginResponse = loginResponse;
            // Gson returns null for a null JSON string. The parseInt below then throws inside its
            // own try, which leaves the license type at ALL.
            LicenseInfo licenseInfo = GsonHelper.getGson().fromJson(loginResponse.getLicenseInfo(), LicenseInfo.class);
            if (!TextUtils.isEmpty(loginResponse.getError())) {
                view.hideLoading();
                view.showMessage(loginResponse.getError());
                return;
            }
            // ALL is the fallback when the type is missing or not numeric. For example, "abc"
            // triggers NumberFormatException and the value stays ALL, so the flow continues past
            // the OCM check.
            int licenseType = LicenseType.ALL.getValue();
            try {
                licenseType = Integer.parseInt(licenseInfo.getLicenseType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (licenseType == LicenseType.OCM.getValue()) {
                view.hideLoading();
                view.showOcmDialog();
                return;
            }

            String telInfo = loginResponse.getTelInfo();
            if (!TextUtils.isEmpty(loginResponse.getTelInfo())) {
                TelInfo tel = GsonHelper.getGson().fromJson(telInfo, TelInfo.class);
                // An outdated phone number stops the flow and passes the response to the dialog.
                // The view can later resume through checkLicense with that same response.
                if (tel != null && tel.isOldTel()) {
                    view.showChangePhoneNumberDialog(tel.getNewTel(), loginResponse);
                    return;
                }
            }
            checkLicense(loginResponse);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void checkLicense(LoginResponse loginResponse) {
        try {
            if (!CommonUtils.hasSalesOrAdminRole(loginResponse)) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.login_msg_not_permission));
                return;
            }

            LicenseChecker licenseChecker = new LicenseChecker();

            LicenseInfo licenseInfo = GsonHelper.getGson().fromJson(loginResponse.getLicenseInfo(), LicenseInfo.class);
            // check license
            if (licenseChecker.needsRenewal(licenseInfo)) {
                view.hideLoading();
                view.showLicenseDialog(licenseInfo, loginResponse);
                return;
            }

            int activeBranch = loginResponse.getActiveBranch();
            routeByBranch(loginResponse, licenseInfo, activeBranch);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void proceedWithLicense(LoginResponse loginResponse, LicenseInfo licenseInfo) {
        int activeBranch = loginResponse.getActiveBranch();
        routeByBranch(loginResponse, licenseInfo, activeBranch);
    }

    /**
     * Both return paths yield false, and the callers shown ignore the result. If the license
     * allows fewer branches than are active, an upgrade dialog is shown and routing stops.
     */
    private boolean routeByBranch(LoginResponse response, LicenseInfo licenseInfo, int activeBranch) {
        LicenseChecker checker = new LicenseChecker();
        if (checker.hasFewerBranches(licenseInfo, activeBranch)) {
            view.hideLoading();
            view.showUpgradeAccountDialog(response.getRoles(), licenseInfo, activeBranch);
            return false;
        }
        String branchJson = response.getBranch();
        Type branchArrayType = new TypeToken<List<BranchInfo>>() {
        }.getType();
        // The branch field holds a JSON array, and the TypeToken keeps the List<BranchInfo>
        // element type for Gson. A null or empty result falls through to the no-permission
        // message.
        List<BranchInfo> branchInfos = GsonHelper.getGson().fromJson(branchJson, branchArrayType);
        if (branchInfos != null && !branchInfos.isEmpty()) {
            if (branchInfos.size() == 1) {
                BranchInfo branchInfo = branchInfos.get(0);
                // A lone virtual branch is selected only when the license is a chain-store or
                // trial license. Otherwise the chain-store upgrade dialog is shown instead.
                if (branchInfo.isVirtualBranch() && !new LicenseChecker().isChainStore(licenseInfo) && !new LicenseChecker().isTrialPack(licenseInfo)) {
                    view.showUpgradeChainStoreDialog(licenseInfo, response.getRoles());
                } else {
                    selectBranch(branchInfo);
                }
            } else {
                // With more than one branch the user chooses. The list is reordered so that the
                // virtual branch appears first.
                view.showSelectBranchDialog(sortVirtualBranchFirst(branchInfos));
            }
        } else {
            view.showMessage(context.getString(R.string.common_msg_not_permission));
        }
        // This runs after selectBranch has already started its own loading indicator and request.
        view.hideLoading();
        return false;
    }

    /**
     * Moves the first virtual branch to the front and keeps the others in their original order.
     * For example, [A, V, B] becomes [V, A, B]. The branch is removed from the passed-in list
     * itself, so the caller's list loses it.
     */
    private List<BranchInfo> sortVirtualBranchFirst(List<BranchInfo> branches) {
        List<BranchInfo> sortedList = new ArrayList<>();
        BranchInfo virtualBranchItem = null;
        if (branches != null) {
            for (BranchInfo item : branches) {
                if (item.isVirtualBranch()) {
                    virtualBranchItem = item;
                    branches.remove(virtualBranchItem);
                    // The loop breaks right after removing the item. Continuing to iterate the
                    // modified list would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        if (virtualBranchItem != null) {
            sortedList.add(virtualBranchItem);
        }
        sortedList.addAll(branches);
        return sortedList;
    }

    @Override
    public void selectBranch(BranchInfo branchInfo) {
        view.showLoading();

        // check role for branch
        boolean hasRole = false;

        // The branch is accepted if any one of the six listed roles is present. A null role
        // becomes NONE, and NONE or unknown roles match no case and leave hasRole unchanged.
        for (Integer role : branchInfo.getRoles()) {
            UserType userType = UserType.NONE;
            if (role != null) {
                userType = UserType.getUserType(role);
            }
            switch (userType) {
                case ADMIN_SYSTEM:
                case ADMIN_CHAIN:
                case ADMIN_BRANCH:
                case CASHIER:
                case CUSTOMER_CARE_EMPLOYEE:
                case SALE:
                    hasRole = true;
                    break;
            }
        }

        if (!hasRole) {
            view.hideLoading();
            view.showMessage(context.getString(R.string.common_msg_not_permission));
            return;
        }

        // The branch is set on ApiManager and its name cached before the DB option request is
        // sent. Both stay set even if that request later fails.
        ApiManager.getInstance().setBranch(branchInfo);
        PreferencesCache.getInstance().putString("KEY_BRANCH_NAME", branchInfo.getBranchName());
        String dbOptionId = branchInfo.getBranchID();

        if (!TextUtils.isEmpty(dbOptionId)) {
            DBOptionApi.getDbOption(dbOptionId, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        boolean isError = true;
                        if (!TextUtils.isEmpty(response)) {
                            DBOptionResponse dbOptionResponse = GsonHelper.getGson().fromJson(response, DBOptionResponse.class);
                            // The session is persisted only when at least one DB option is
                            // returned. An empty list is treated like a failed request and shows
                            // the generic error.
                            if (dbOptionResponse != null && dbOptionResponse.getDbOptionList() != null && !dbOptionResponse.getDbOptionList().isEmpty()) {
                                PreferencesCache.getInstance().putString("PREF_LOGIN_RESPONSE", responseJson);
                                PreferencesCache.getInstance().putBoolean("KEY_IS_LOGIN", true);
                                // Uses the loginResponse and credential fields from the preceding
                                // login. If selectBranch is called on an instance without a
                                // completed login, these fields are null.
                                PreferencesCache.getInstance().putString("COMPANY_CODE", loginResponse.getCompanyName());
                                PreferencesCache.getInstance().putString("USER_ID", loginResponse.getUserId());

                                Type dbType = new TypeToken<List<DBOption>>() {
                                }.getType();
                                // The DB options are stored twice: as JSON in preferences and in
                                // AppConfig's in-memory list.
                                PreferencesCache.getInstance().putString("PREF_DB_OPTION", GsonHelper.getGson().toJson(dbOptionResponse.getDbOptionList(), dbType));
                                AppConfig.getInstance().setDbOptionList(dbOptionResponse.getDbOptionList());

                                PreferencesCache.getInstance().putBoolean("IS_SHOW_SELECTED_ACCOUNT", false);
                                saveAccount(loginResponse.getUserId(), domain, userName, password, loginResponse.getAvatar());
                                view.goToMainScreen();
                                isError = false;
                            }
                        }
                        if (isError) {
                            view.showMessage(context.getString(R.string.common_msg_unexpected_error));
                        }
                        view.hideLoading();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onError(ErrorType type, int statusCode, String message) {
                    try {
                        String errorMesage;
                        // ACCESS_DENIED and every other non-connection error show the same generic
                        // message. Only NO_CONNECTION gets its own text.
                        switch (type) {
                            case NO_CONNECTION:
                                errorMesage = context.getString(R.string.common_msg_no_internet_error);
                                break;
                            case ACCESS_DENIED:
                                errorMesage = context.getString(R.string.common_msg_unexpected_error);
                                break;
                            default:
                                errorMesage = context.getString(R.string.common_msg_unexpected_error);
                                break;
                        }
                        view.showMessage(errorMesage);
                        view.hideLoading();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } else {
            view.hideLoading();
            view.showMessage(context.getString(R.string.common_msg_unexpected_error));
        }
    }

    /**
     * Replaces any consultant-type account with the same user ID with a fresh one that holds the
     * password and the three user-data keys loadAccounts reads. The account is always saved under
     * the consultant type, whatever the user's role.
     */
    private void saveAccount(String userID, String domain, String userName, String password, String avatarID) {
        try {
            AccountManager accountManager = AccountManager.get(MyApplication.getInstance());

            Account[] accounts = accountManager.getAccountsByType(MyApplication.getInstance().getString(R.string.account_consultant_type));
            for (Account account : accounts) {
                if (account.type.intern().equals(MyApplication.getInstance().getString(R.string.account_consultant_type))) {
                    if (account.name != null) {
                        if (account.name.equals(userID)) {
                            // removeAccountExplicitly needs API 22. Older devices fall back to the
                            // asynchronous removeAccount, called here with no callback.
                            if (Build.VERSION.SDK_INT < 22) {
                                accountManager.removeAccount(account, null, null);
                            } else {
                                accountManager.removeAccountExplicitly(account);
                            }
                            break;
                        }
                    }
                }
            }

            Account account = new Account(userID, MyApplication.getInstance().getString(R.string.account_consultant_type));
            Bundle extraData = new Bundle();
            extraData.putString("ACCOUNT_INFO_AVATAR_ID", avatarID);
            extraData.putString("ACCOUNT_INFO_DOMAIN", domain);
            extraData.putString("ACCOUNT_INFO_USER_NAME", userName);
            accountManager.addAccountExplicitly(account, password, extraData);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
