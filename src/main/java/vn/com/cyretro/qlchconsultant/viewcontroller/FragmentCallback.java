/*
 * Lets a caller ask its host to show a fragment or close.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller;

import android.support.v4.app.Fragment;

public interface FragmentCallback {
    void showFragment(Fragment fragment);

    void close();
}
