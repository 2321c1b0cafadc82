/*
 * Hosts the settings screen. On view setup it puts a SettingFragment into the container, and
 * showFragment swaps the container's content, treating the settings root differently from any
 * screen pushed on top of it.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        try {
            showFragment(SettingFragment.newInstance());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A SettingFragment replaces the container with no back-stack entry, so it is the root. Any
     * other fragment removes the current one, is added with its class name as tag, and is pushed
     * on the back stack with animations, so Back returns to the previous screen.
     */
    public void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment instanceof SettingFragment) {
                transaction.replace(R.id.container, fragment);
            } else {
                transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
                transaction.remove(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, fragment.getClass().getName());
                transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
