/*
 * Hosts the account verification steps in one content frame, starting with step 1. pushFragment
 * adds a step on top with animations and a back-stack entry, while replaceFragment defers to
 * FragmentHelper. When a step reports success through completeListener, the activity returns
 * RESULT_OK to its caller and closes.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.FragmentHelper;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep1.VerifyAccountStep1Fragment;

public class VerifyAccountActivity extends BaseActivity {

    public interface VerifyCompleteListener {
        void onVerified();
    }

    /**
     * Adding rather than replacing keeps earlier steps beneath the new one, so Back pops to them.
     * The class name serves as both the tag and the back-stack name. commitAllowingStateLoss lets
     * a push run even after state has been saved.
     */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out)
                .add(R.id.frmAppContent, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment){
        FragmentHelper.addFragmentIfAbsent(fragment,getSupportFragmentManager(),R.id.frmAppContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank;
    }

    /**
     * Also read by the steps' fragments when the system has recreated them without a listener.
     */
    public final VerifyCompleteListener completeListener = new VerifyCompleteListener() {
        @Override
        public void onVerified() {
            setResult(Activity.RESULT_OK);
            finish();
        }
    };

    @Override
    public void initViews() {
        // The same listener instance goes to step 1, which passes it on to step 2 when it
        // navigates.
        FragmentHelper.addFragmentIfAbsent(VerifyAccountStep1Fragment.newInstance(completeListener),getSupportFragmentManager(),R.id.frmAppContent);
    }
}
