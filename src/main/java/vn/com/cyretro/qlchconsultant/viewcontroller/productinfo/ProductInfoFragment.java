package vn.com.cyretro.qlchconsultant.viewcontroller.productinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class ProductInfoFragment extends BaseFragment {
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvWebsite) TextView tvWebsite;
    @BindView(R.id.tvCopyright) TextView tvCopyright;
    @BindView(R.id.tvVersion) TextView tvVersion;
    /**
     * Set only when the fragment attaches to a MainActivity. Otherwise it stays null, and
     * onClickButtonHome does nothing.
     */
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_info;
    }

    @Override
    protected void initViews(View view) {
        try {
            this.tvTitle.setText(getString(R.string.product_info_title));
            // LinkMovementMethod makes links in the website text respond to taps; their color
            // comes from the primary color resource.
            this.tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
            this.tvWebsite.setLinkTextColor(ContextCompat.getColor(tvWebsite.getContext(),R.color.colorPrimary));
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // If the current year equals the fixed start year, only that year is shown; otherwise
            // "start-current". The company label is the second format argument.
            String rangeYear = currentYear == 2017 ? String.valueOf(currentYear): "2017-" + currentYear;
            String copyRight = String.format(getString(R.string.product_info_label_copyright), rangeYear, getString(R.string.product_info_label_misa));

            if(tvCopyright != null){
                this.tvCopyright.setText(copyRight);
            }
            this.tvVersion.setText(String.format(getString(R.string.product_info_label_version), "R45.1"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
    }


    @OnClick
    void onClickButtonHelp(View v) {
        try {
            CommonUtils.disableTemporarily(v);
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.product_info_link_help)));
            startActivity(intent);
        } catch (Exception e) {
            // Failures here go to printStackTrace rather than CommonUtils.logException, unlike
            // onClickButtonHome.
            e.printStackTrace();
        }
    }

    @OnClick
    void onClickButtonWeb(View v) {
        try {
            CommonUtils.disableTemporarily(v);
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.retail-app.example"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void onClickButtonHome() {
        try {
            if (this.mainActivity != null) {
                this.mainActivity.openDrawer();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
