package vn.com.cyretro.qlchconsultant.viewcontroller.productinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.util_common.LanguageManager;

public class AboutActivity extends BaseActivity {
    /**
     * Static, so all instances share it. onPause sets it to true, and nothing in this class sets
     * it back to false.
     */
    public static boolean paused;
    //region Binding properties
    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.txtAboutYear) TextView txtAboutYear;
    @BindView(R.id.tvNameVersion) TextView tvNameVersion;
    @BindView(R.id.tvNumberVersion) TextView tvNumberVersion;
    @BindView(R.id.tvAboutDate) TextView tvAboutDate;
    @BindView(R.id.txt_misajsc) TextView txt_misajsc;
    @BindView(R.id.txtWebsite) TextView txtWebsite;
    @BindView(R.id.rlFacebookFan) LinearLayout rlFacebookFan;
    @BindView(R.id.rlWebsite) LinearLayout rlWebsite;
    @BindView(R.id.rlHelp) LinearLayout rlHelp;
    //endregion

    //region Properties
    private View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CommonUtils.shareToFacebook(getPackageName() + "", AboutActivity.this);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener websiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The website depends on CommonUtils.isVietnamRegion(). If no app can handle the
                // intent, startActivity throws ActivityNotFoundException, which is caught and
                // logged.
                String url = CommonUtils.isVietnamRegion() ? "http://www.retail-app.example" : "http://global.retail-app.example";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                CommonUtils.isVietnamRegion();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://help.retail-app.example/categories/nhan-vien-ban-hang"));
                startActivity(intent);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener companyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.vendor.example"));
                startActivity(intent);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                finish();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    //endregion

    //region Methods

    /**
     * thiết lập text ban đầu cho các controls
     */
    private void populateLabels() {
        // Every step runs in one try block, so a failure in an early step such as highlightVersion
        // skips all later labels and leaves the website and year text unset.
        try {
            this.tvNameVersion.setText(getString(R.string.version_app));
            this.highlightVersion();
            this.highlightDate();
            // Html.fromHtml turns the markup in the website string resource into styled text.
            this.txtWebsite.setText(Html.fromHtml(this.getString(R.string.product_info_website)));
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // If the current year equals the fixed start year, only that year is shown; otherwise
            // a "start-current" range is passed into the about_year format.
            String msg = this.getString(R.string.about_year, currentYear == 2017 ? String.valueOf(currentYear): "2017-" + currentYear);
            this.txtAboutYear.setText(msg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void highlightVersion() {
        // Formats the version literal into the resource, then bolds it. endIndex adds the
        // literal's length of 4 characters, so changing the literal means changing this offset
        // too. If the formatted text lacks the literal, indexOf returns -1 and setSpan throws,
        // which populateLabels catches.
        SpannableStringBuilder builder = new SpannableStringBuilder(this.getString(R.string.number_version, "45.1"));
        int startIndex = builder.toString().indexOf("45.1");
        int endIndex = startIndex + 4;
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.tvNumberVersion.setText(builder);
    }

    private void highlightDate() {
        // Same pattern as highlightVersion, with an offset of 10 that must match the date
        // literal's length, or the bold span is wrong or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(this.getString(R.string.about_date, "05/08/2021"));
        int startIndex = builder.toString().indexOf("05/08/2021");
        int endIndex = startIndex + 10;
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.tvAboutDate.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        try {
            // Runs before populateLabels reads any string resources, and before the listeners are
            // attached.
            LanguageManager.getInstance().init(this);
            this.rlFacebookFan.setOnClickListener(this.facebookClickListener);
            this.rlWebsite.setOnClickListener(this.websiteClickListener);
            this.rlHelp.setOnClickListener(this.helpClickListener);
            this.txt_misajsc.setOnClickListener(this.companyClickListener);
            this.btnBack.setOnClickListener(this.backClickListener);
            this.populateLabels();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
