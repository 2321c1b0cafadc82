/*
 * Adds a fragment to a container unless one is already registered under its class's simple name.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentHelper {
    public static boolean addFragmentIfAbsent(Fragment fragment, FragmentManager fragmentManager, int frameId){
        if (fragment == null){
            return false;
        }
        try {
            // The tag is the simple class name, so only one instance per fragment class is
            // tracked; the method returns true only when a transaction was committed.
            Fragment existingFragment = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
            if (existingFragment == null){
                fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                        replace(frameId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();

                return true;
            }
        }
        catch (Exception ex){
            CommonUtils.logException(ex);
        }

        return false;
    }
}
