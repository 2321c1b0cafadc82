/*
 * Hosts the app's content area and a side menu. Menu entries either replace the content with a
 * screen (sale consultant, order history, product info), start another activity, or log out.
 * Screens passed through FragmentCallback are stacked over the content on the back stack. Setup
 * also starts the version check, the account status fetch and the notification count, and this
 * activity listens on the EventBus from onCreate to onDestroy. The sale consultant screen is found
 * again by its tag, to pass scan results and combo results to it.
 */
package vn.com.cyretro.qlchconsultant.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import vn.com.cyretro.assistantmanager.assistantservice.model.ModuleConfig;
import vn.com.cyretro.assistantmanager.assitantview.AssistantFragment;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NotificationHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.enums.AccountStatus;
import vn.com.cyretro.qlchconsultant.enums.MenuItemType;
import vn.com.cyretro.qlchconsultant.event.RefreshDataEvent;
import vn.com.cyretro.qlchconsultant.event.RestartAppEvent;
import vn.com.cyretro.qlchconsultant.firebaseservice.MyFirebaseInstanceIDService;
import vn.com.cyretro.qlchconsultant.home.adapter.MenuSlidingAdapter;
import vn.com.cyretro.qlchconsultant.model.MenuSlidingItem;
import vn.com.cyretro.qlchconsultant.model.service.CheckVersionRespone;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.GetAllowMISAIDStatusResponse;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ApiClient;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;
import vn.com.cyretro.qlchconsultant.networking.api.DataCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.SaleConsultantFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ForceVersionDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.WhatNewUpdateDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.feedback.FeedbackActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.NotificationActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.history.ListOrderHistoryFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.productinfo.ProductInfoFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.setting.SettingActivity;

/**
 * The main screen, opened after login and from the splash with a stored login: a side menu over
 * the sale consultant screen, and the host of the screens shown through FragmentCallback.
 */
public class MainActivity extends BaseActivity implements FragmentCallback {
    /**
     * This build's version in its long form, as the version check and the notification server
     * take it.
     */
    public static final int LONG_FE_VERSION = 202108052;
    /**
     * Preference key holding the build number whose changelog was last shown, so each build shows
     * it only once.
     */
    private static final String CACHE_WHAT_NEW_VERSION = "CACHE_WHAT_NEW_VERSION";
    /**
     * Equal to SaleConsultantFragment's simple class name, which showContent uses as the tag.
     * Renaming that class would make getSaleConsultantFragment return null.
     */
    private static final String TAG_SALE_CONSULTANT = "SaleConsultantFragment";

    private DrawerLayout drawerLayout;
    private ListView lvMenu;

    private MenuSlidingAdapter menuAdapter;
    /**
     * Kept so onDestroy can unregister it; it stays null if initViews failed before
     * registerNotificationCount.
     */
    private BroadcastReceiver notificationReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        try {
            drawerLayout = findViewById(R.id.drawerLayout);
            lvMenu = findViewById(R.id.lvMenu);
            menuAdapter = new MenuSlidingAdapter(this);
            // The order of these adds fixes the positions: onMenuItemClicked(0) and onBackPressed
            // rely on the sale consultant entry being first.
            menuAdapter.add(new MenuSlidingItem(getString(R.string.sliding_menu_sale_consultant), R.drawable.ic_cart, R.drawable.ic_cart, MenuItemType.SALE_CONSULTANT, false));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.order_history_title), R.drawable.ic_history, R.drawable.ic_history, MenuItemType.ORDER_HISTORY, false));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.title_notification), R.drawable.ic_note, R.drawable.ic_note, MenuItemType.NOTIFICATION, true));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.setting_title), R.drawable.ic_small_manager, R.drawable.ic_small_manager, MenuItemType.SETTING, false));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.product_info_title), R.drawable.ic_logo_no_bound, R.drawable.ic_logo_no_bound, MenuItemType.PRODUCT_INFO, false));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.feedback_title), R.drawable.ic_share, R.drawable.ic_share, MenuItemType.FEEDBACK, true));
            menuAdapter.add(new MenuSlidingItem(getString(R.string.license_logout), R.drawable.ic_back_vector, R.drawable.ic_back_vector, MenuItemType.LOGOUT, false));
            lvMenu.setAdapter(menuAdapter);
            lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onMenuItemClicked(position);
                }
            });
            // Showing the first entry needs the filled adapter, since onMenuItemClicked reads the
            // item at position 0.
            onMenuItemClicked(0);
            // Must come after the adapter is created, as both the receiver and the first count
            // write into menuAdapter.
            registerNotificationCount();
            // These steps share one try, so an exception in one skips every step after it.
            checkVersion();
            // Calls the token refresh handler directly, so it runs on every setup of this screen.
            new MyFirebaseInstanceIDService().onTokenRefresh();
            cacheAccountStatus();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; events posted while this activity is alive reach
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
            if (notificationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Runs last, after the cleanup, even when the cleanup throws.
        super.onDestroy();
    }

    /**
     * The language was switched (CommonUtils.switchLanguage): the language screen restarts the
     * app from the splash.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RefreshDataEvent event) {
        EventBus.getDefault().post(new RestartAppEvent());
    }

    /**
     * An open menu closes first; a screen chosen from the menu returns to the sale consultant
     * screen; screens shown over it close as usual.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && getSaleConsultantFragment() == null) {
            onMenuItemClicked(0);
        } else {
            super.onBackPressed();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Screens of this activity are shown in place of the current one, other screens are started;
     * the menu keeps the last screen of this activity selected.
     */
    private void onMenuItemClicked(int position) {
        try {
            // The drawer closes for every entry, including those that start another activity.
            drawerLayout.closeDrawer(GravityCompat.START);
            MenuSlidingItem item = menuAdapter.getItem(position);
            // Dispatch goes by the entry's type, not its position.
            switch (item.getType()) {
                case SALE_CONSULTANT:
                    showContent(newSaleConsultantFragment(), position);
                    break;
                case ORDER_HISTORY:
                    showContent(newOrderHistoryFragment(), position);
                    break;
                case PRODUCT_INFO:
                    showContent(new ProductInfoFragment(), position);
                    break;
                case NOTIFICATION:
                    startActivity(newNotificationIntent());
                    break;
                case SETTING:
                    startActivity(new Intent(this, SettingActivity.class));
                    break;
                case FEEDBACK:
                    startActivity(new Intent(this, FeedbackActivity.class));
                    break;
                case LOGOUT:
                    logout();
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showContent(Fragment fragment, int position) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Clears every stacked screen first, so the new content does not sit under screens opened
        // over the old one.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        String tag = fragment.getClass().getSimpleName();
        // replace removes the current content fragment. The tag is the simple class name, which
        // getSaleConsultantFragment depends on.
        fragmentManager.beginTransaction().replace(R.id.frmAppContent, fragment, tag).commit();
        for (int i = 0; i < menuAdapter.getCount(); i++) {
            // Only the row at position stays selected.
            menuAdapter.getItem(i).setSelected(i == position);
        }
        // The adapter keeps the selected row one past its position.
        menuAdapter.setSelectedPosition(position + 1);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFragment(Fragment fragment) {
        try {
            if (fragment != null) {
                String tag = fragment.getClass().getSimpleName();
                // add keeps the content below alive. The back stack entry lets back or close
                // remove just this screen, and the custom animations play both on entry and on
                // pop.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out)
                        .add(R.id.frmAppContent, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void close() {
        try {
            // Pops only the top stacked screen; with an empty back stack nothing happens.
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Unregisters this device from notifications, forgets the stored login and returns to the
     * login screen, which then offers the saved accounts.
     */
    public void logout() {
        try {
            unregisterDevice();
            PreferencesCache.getInstance().remove("PREF_LOGIN_RESPONSE");
            PreferencesCache.getInstance().remove("KEY_IS_LOGIN");
            // The password is kept in the default shared preferences, apart from PreferencesCache,
            // so it is removed there.
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("PREF_PASSWORD").apply();
            PreferencesCache.getInstance().putBoolean("IS_SHOW_SELECTED_ACCOUNT", true);
            Intent intent = new Intent(this, LoginActivity.class);
            // Marks the login screen as opened from logout.
            intent.putExtra("KEY_CHECK_FROM_SCREEN", "KEY_LOGOUT_SCREEN");
            startActivity(intent);
            // finish removes this screen, so going back from the login screen does not return
            // here.
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the voice assistant over this screen, for the logged-in user.
     */
    public void addAssistantFragment() {
        try {
            ModuleConfig config = new ModuleConfig();
            // The token, company and branch are those of the current session at the moment of the
            // call.
            config.token = ApiManager.getInstance().getAccessToken();
            config.companyCode = ApiManager.getInstance().getCompanyCode();
            config.branchId = ApiManager.getInstance().getBranchId();
            // Goes through showFragment, so it stacks over the content and back closes it.
            showFragment(AssistantFragment.newInstance(config));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Asks the back end for the version to run: an older build than the one it names gets the
     * update dialog (without a close button when the update is forced); a build that runs for the
     * first time gets the changes of its version once.
     */
    private void checkVersion() {
        CommonApi.checkVersion(ApiManager.getInstance().getBranchId(), AppConstants.feVersion,
                String.valueOf(LONG_FE_VERSION), new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A parse failure, or a null response that leaves version null, ends
                            // in the catch and shows nothing.
                            CheckVersionRespone version = GsonHelper.getGson().fromJson(response, CheckVersionRespone.class);
                            PreferencesCache cache = PreferencesCache.getInstance();
                            // With this build at 202108052, a server value of 202109010 opens the
                            // update dialog, closable because isForceUpdate is false. When
                            // isForceUpdate is true, the dialog opens whatever the number.
                            if (version.isForceUpdate() || version.getLongForceVersion() > LONG_FE_VERSION) {
                                new ForceVersionDialog(MainActivity.this, MainActivity.this,
                                        version.getForceVersion(), version.isForceUpdate()).show();
                            } else if (!TextUtils.isEmpty(version.getChangelog())
                                    && cache.getInt(CACHE_WHAT_NEW_VERSION) != LONG_FE_VERSION) {
                                // This branch is reached only when no update dialog opens. The
                                // changelog is written to its file and the stored number is set to
                                // this build before the dialog is created, so a later start skips
                                // it.
                                cache.writeFileContent(getString(R.string.path_what_new_update_file_name), version.getChangelog());
                                cache.putInt(CACHE_WHAT_NEW_VERSION, LONG_FE_VERSION);
                                WhatNewUpdateDialog.create(MainActivity.this).show();
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    // Failures are ignored: no dialog is shown, nothing is retried, and the stored
                    // number is untouched.
                    @Override
                    public void onError(ErrorType errorType, int statusCode, String message) {
                    }
                });
    }

    /**
     * The catalogue's combo screen (101) answers its detail screen; a scanned barcode is searched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only these two request codes are handled here; any other code is left to the super
            // call above.
            if (requestCode == 101) {
                forwardComboResult(requestCode, resultCode, data);
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // A cancelled scan gives null contents and is ignored.
                if (result != null && result.getContents() != null) {
                    searchProducts(result.getContents());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // The members below reach screens of other areas.

    private Fragment newSaleConsultantFragment() {
        return new SaleConsultantFragment();
    }

    private SaleConsultantFragment getSaleConsultantFragment() {
        return (SaleConsultantFragment) getSupportFragmentManager().findFragmentByTag(TAG_SALE_CONSULTANT);
    }

    private void forwardComboResult(int requestCode, int resultCode, Intent data) {
        SaleConsultantFragment saleConsultant = getSaleConsultantFragment();
        // The result is dropped when the sale consultant screen or its detail screen is not
        // present.
        if (saleConsultant != null && saleConsultant.getDetailFragment() != null) {
            saleConsultant.getDetailFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void searchProducts(String keyword) {
        SaleConsultantFragment saleConsultant = getSaleConsultantFragment();
        // Without the sale consultant screen, e.g. while another menu screen is shown, the scanned
        // code is dropped.
        if (saleConsultant != null) {
            saleConsultant.searchProducts(keyword);
        }
    }

    private Fragment newOrderHistoryFragment() {
        return ListOrderHistoryFragment.newInstance();
    }

    private Intent newNotificationIntent() {
        return new Intent(this, NotificationActivity.class);
    }

    private void unregisterDevice() {
        ApiClient.getInstance().unregisterDevice();
    }

    /**
     * Keeps whether the logged-in employee's account is verified, as the password screen reads it.
     */
    private void cacheAccountStatus() {
        // Reads the user id from the current login, so it needs a logged-in session. An exception
        // thrown here is caught by the try in initViews.
        ApiClient.getInstance().getAllowMISAIDStatus(ApiManager.getInstance().getLoginInfo().getUserId(),
                new DataCallback<GetAllowMISAIDStatusResponse>() {
                    @Override
                    public void onResponse(GetAllowMISAIDStatusResponse response, boolean error) {
                        // Only a successful answer is stored: 1 when isData is true, 0 otherwise.
                        // A failure keeps the earlier value.
                        if (response != null && response.isSuccess()) {
                            PreferencesCache.getInstance().putInt("CACHE_ACCOUNT_STATUS", response.isData()
                                    ? AccountStatus.VERIFIED.getValue() : AccountStatus.NONE.getValue());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void registerNotificationCount() {
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast re-reads the total from ISMAC, so the count does not depend on
                // what the broadcast carries.
                menuAdapter.setNotificationCount(ISMAC.GetTotalNotification(MainActivity.this));
            }
        };
        NotificationHelper.registerNotificationReceiver(this, getString(R.string.title_notification), notificationReceiver);
        // Sets the count once now, since the receiver only fires on later broadcasts.
        menuAdapter.setNotificationCount(ISMAC.GetTotalNotification(this));
    }
}
