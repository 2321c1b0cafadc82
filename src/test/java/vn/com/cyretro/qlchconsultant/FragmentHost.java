/*
 * Test activity that adds each fragment it is asked to show over the content view on the back
 * stack, and pops one on close. It counts the closes so tests can check how often a screen closed
 * itself.
 */
package vn.com.cyretro.qlchconsultant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;

/** Test support: hosts screens as MainActivity does, each shown fragment on the back stack. */
public class FragmentHost extends AppCompatActivity implements FragmentCallback {
    /**
     * Number of close calls. It grows even when the back stack is already empty.
     */
    public int closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void close() {
        closed++;
        getSupportFragmentManager().popBackStack();
    }
}
