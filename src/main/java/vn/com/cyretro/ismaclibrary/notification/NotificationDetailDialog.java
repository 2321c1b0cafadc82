/*
 * Shows a notification's HTML body in a dialog built from the popup_full_screen layout. show()
 * builds the dialog once. First, initDialog inflates and sizes the views and applies the language
 * captured by the constructor. Next, the body is scanned for a single href to decide whether the
 * bottom bar with the show-more-info link appears. Last, the body is rendered into the WebView.
 * The dialog field stays set until the dialog is cancelled, so show() ignores repeat calls while
 * it is open.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.R;

public class NotificationDetailDialog {
    private boolean isTab;
    /**
     * Used for inflation, resources, the AlertDialog and starting the link intent.
     */
    private Context context;

    /**
     * Non-null while a built dialog is open; show() does nothing while it is set, and cancelling
     * clears it.
     */
    private Dialog dialog;
    private View mContainer;

    private View lnBottom;

    private String mLinkShowMoreInfo;// link khi ấn show more info

    View.OnClickListener onShowMoreInfoClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                if (!TextUtils.isEmpty(mLinkShowMoreInfo)) {
                    // The captured value keeps its quotes, so they are stripped before parsing; if
                    // no app can handle the URI, the start failure is caught and printed.
                    mLinkShowMoreInfo = mLinkShowMoreInfo.replace("\"", "").replace("'", "");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkShowMoreInfo));
                    context.startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private String title;
    private String contentDetail;
    private WebView wvContentDetail;
    private TextView tvShowMoreInfo;

    public NotificationDetailDialog(Context context, String title, String contentDetail) {
        this.context = context;
        try {
            // The language is captured at construction and reapplied in initDialog when the dialog
            // is built.
            currentLanguageCode = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.title = title;
        this.contentDetail = contentDetail;
    }


    /**
     * Same rule as NotificationDetail: the bottom bar appears only for exactly one href. The link
     * is taken again from the given content on each call.
     */
    private void checkShowButtonShowMoreInfo(String representTContent) {
        try {
            Pattern p = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))");
            Matcher m = p.matcher(representTContent);
            mLinkShowMoreInfo = null;
            int i = 0;
            while (m.find()) {
                i++;
                if (MISAISMACCommon.isNullOrEmpty(mLinkShowMoreInfo)) {
                    mLinkShowMoreInfo = m.group(1); // this variable should contain the link
                    // URL
                }
            }
            // For example, two href attributes give i = 2, which hides the whole bottom bar and
            // not just the text.
            if (i == 0 || i > 1) {
                tvShowMoreInfo.setOnClickListener(null);
                lnBottom.setVisibility(View.GONE);
            } else {
                lnBottom.setVisibility(View.VISIBLE);
                tvShowMoreInfo.setOnClickListener(onShowMoreInfoClick);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            if (dialog != null) {
                // Cancelling also runs the cancel listener set in show(); the field is cleared
                // here too, so a following show() builds a new dialog at once.
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private String currentLanguageCode;
    private void initDialog() {
        mContainer = View.inflate(context, R.layout.popup_full_screen, null);

        // Tablet mode is detected by whether the inflated layout variant contains a view with the
        // id isTab.
        isTab = mContainer.findViewById(R.id.isTab) != null;
        lnBottom = mContainer.findViewById(R.id.lnBottom);
        ImageView ivClose = (ImageView) mContainer.findViewById(R.id.ivClose);
        ivClose.setImageResource(R.drawable.selector_button_close_circle);
        mContainer.findViewById(R.id.tvClose).setOnClickListener(click_close);
        ivClose.setOnClickListener(click_close);
        tvShowMoreInfo = (TextView) mContainer.findViewById(R.id.tvShowMoreInfo);


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            View vRoot = mContainer.findViewById(R.id.vRoot);
            ViewGroup.LayoutParams layoutParams = vRoot.getLayoutParams();
            // The root takes the full display width and three quarters of its height, for example
            // 1440 pixels on a 1920-pixel-tall display.
            layoutParams.width = display.getWidth();
            layoutParams.height = (int) ((double) display.getHeight() * 0.75);
        }

        wvContentDetail = (WebView) mContainer.findViewById(R.id.wvContentDetail);
        WebSettings settings = wvContentDetail.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // Unlike in NotificationDetail, the WebView default font size is set to 17.
        settings.setDefaultFontSize(17);


        try {
            // Reapplies the language read in the constructor as the default locale and to the
            // context's Resources configuration; on Android O and later the default LocaleList is
            // also replaced.
            Locale _Locale = new Locale(currentLanguageCode);
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocaleList localeList = new LocaleList(_Locale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                config.setLocale(_Locale);
                context.createConfigurationContext(config);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(_Locale);
                Locale.setDefault(_Locale);
                context.createConfigurationContext(config);

            } else {
                Locale.setDefault(_Locale);
                config.locale = _Locale;
            }
            // On every API level the change is written back to the context's Resources with the
            // current display metrics.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener click_close = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    /**
     * Takes effect only on the next build, since show() returns early while a dialog is already
     * open.
     */
    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        try {
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // The identity check keeps a late cancel from an older dialog from
                        // clearing the field of a newer one.
                        if (dialog == d) {
                            dialog = null;
                        }
                    }
                });
                // initDialog must run before setView and before the content steps, because it
                // creates mContainer and the views they use.
                initDialog();
                builder.setView(mContainer);

                checkShowButtonShowMoreInfo(contentDetail);
                showContentDetail(contentDetail);
                dialog = builder.create();
                // The title feature is requested before dialog.show(), while the window content is
                // not yet installed.
                if (dialog.getWindow() != null)
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same markup rewrite and HTML wrapper as NotificationDetail; here a failure is only
     * printed and the dialog stays as it is.
     */
    private void showContentDetail(String content) {
        try {
            String htmlData = content.replaceAll("height=\"\\d+\"", "").replaceAll("width=\"\\d+\"", "width=\"100%\"");
            wvContentDetail.loadDataWithBaseURL(null,
                    "<!DOCTYPE html> <html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\"> <head>" + "       "
                            + " <meta charset=\"utf-8\" />" + "        "
                            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                            + "<style>    body {        font-size: 16px;        font-family: '-apple-system','HelveticaNeue';"
                            + "        padding: 0px 5px;    }    img{        width:100%;    }</style>" + "</head>    <body>"
                            + htmlData + "    </body></html>",
                    "text/html", "UTF-8", null);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
