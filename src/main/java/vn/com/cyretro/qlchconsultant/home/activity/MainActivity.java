package vn.com.cyretro.qlchconsultant.home.activity;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;

/**
 * The main screen, opened after login and from the splash with a stored login.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
    }
}
