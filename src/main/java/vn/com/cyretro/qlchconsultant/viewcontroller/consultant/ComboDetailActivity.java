/*
 * Screen for one combo item. initViews reads the item and a view-by-attribute flag from the
 * launching Intent, shows the item name and places a ComboDetailFragment in the container. When
 * that fragment reports a finished order detail, the activity returns it as JSON with RESULT_OK
 * and closes. The back arrow and the system back key close it without setting a result.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;

public class ComboDetailActivity extends BaseActivity {


    @BindView(R.id.tvComboName)
    TextView tvComboName;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Replaces whatever fragment is in the container and tags it with its simple class name. The
     * transaction is not added to the back stack, so back closes the activity rather than
     * restoring an earlier fragment.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
                fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
                fragmentTransaction.commit();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_combo_detail;
    }

    @Override
    public void initViews() {
        try {
            // A missing item extra causes a NullPointerException on the next line; the catch only
            // logs it, and no fragment is shown.
            InventoryItem item = getIntent().getParcelableExtra("ARG_INVENTORY_ITEM");
            boolean viewByAttribute = getIntent().getBooleanExtra("VIEW_BY_ATTRIBUTE",false);
            tvComboName.setText(item.getInventoryItemName());
            showFragment(ComboDetailFragment.newInstance(item, viewByAttribute, new ComboDetailFragment.OnComboResultListener() {
                @Override
                public void onResult(OrderDetailWrapper wrapper) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    // The caller reads the order detail from the ORDER_DETAIL_RESULT extra as a
                    // JSON string written by the shared Gson instance.
                    intent.putExtra("ORDER_DETAIL_RESULT", GsonHelper.getGson().toJson(wrapper));
                    finish();
                }
            }));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick({R.id.imgBack})
    void onBack() {
        try {
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the back arrow.
        finish();
    }
}
