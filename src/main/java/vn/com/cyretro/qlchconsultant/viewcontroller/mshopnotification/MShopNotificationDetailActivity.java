/*
 * Shows the detail of one notification in a WebView, fetched from the server by the ID passed in
 * the launching Intent. onCreate binds the views, configures the WebView and decrements the stored
 * unread count. It then calls loadFromIntent, which checks the network and either starts the fetch
 * or shows the no-network text. A successful response has the title prefixed, is scanned by
 * findLink for href attributes and is rendered by showContent. The link field is shared: findLink
 * fills it, and linkClickListener opens it in an external app when the "more info" text is tapped.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.mshopnotification;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;
import vn.com.cyretro.qlchconsultant.networking.model.GetMShopNotificationDetailResponse;

public class MShopNotificationDetailActivity extends Activity {

    TextView showMoreInfoText;
    WebView contentWebView;
    String title;
    LinearLayout layoutBack;
    TextView noNetworkText;

    /**
     * First href value found by findLink, still wrapped in its quotes. It is only assigned while
     * empty, so later matches never overwrite it.
     */
    private String link;

    View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The regex group keeps the quote characters, e.g. href='page' gives 'page' with
                // the quotes, which become page here before the value is parsed into a Uri.
                link = link.replace("\"", "").replace("'", "");
                // A value made only of quotes ends up empty and is ignored.
                if (!TextUtils.isEmpty(link)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // resolveActivity returns null when no installed app handles this ACTION_VIEW
                    // Intent; starting it anyway would throw ActivityNotFoundException, so the tap
                    // then does nothing.
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(browserIntent);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Leaves this screen the same way as the system back key.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Hàm load thông tin từ màn trước truyền vào
     *
     */
    private void loadFromIntent() {
        try {
            // Without extras nothing is loaded, and both the WebView and the no-network text keep
            // their layout visibility.
            if (getIntent().getExtras() != null) {
                // getInt returns 0 when "ID" is absent, so the server is then asked for ID 0.
                int id = getIntent().getExtras()
                        .getInt("ID");
                title = getIntent().getExtras()
                        .getString("TITLE");

                // Connectivity is checked once, here; the result decides which of the two views is
                // visible.
                if (MISAISMACCommon.checkNetwork(this)) {
                    contentWebView.setVisibility(View.VISIBLE);
                    noNetworkText.setVisibility(View.GONE);
                    loadDetailFromServer(id, title);
                } else {
                    contentWebView.setVisibility(View.GONE);
                    noNetworkText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            Log.w("Exception", ex.toString());
        }

    }

    /**
     * Hàm lấy thông tin chi tiết từ sever
     *
     * @param id    id thong bao
     * @param title tiêu đề thông báo
     */
    private void loadDetailFromServer(final int id, final String title) {
        try {
            // onSuccess receives the raw response text, which is parsed into
            // GetMShopNotificationDetailResponse here rather than by the API layer.
            CommonApi.getNotificationDetail(id, new ApiCallback() {
                @Override
                public void onSuccess(String content) {
                    try{
                        if (!TextUtils.isEmpty(content)){
                            GetMShopNotificationDetailResponse notificationData = GsonHelper.getGson().fromJson(content,
                                    GetMShopNotificationDetailResponse.class);
                            // Content is shown only when the server flags success and returns a
                            // data object with a non-empty ContentDetail; otherwise the WebView
                            // stays blank.
                            if (notificationData.isSuccess() && notificationData.getData() != null) {
                                String data = notificationData.getData().getContentDetail();
                                if (!TextUtils.isEmpty(data)){
                                    if (title != null) {
                                        // The title becomes a bold centred line above the body,
                                        // e.g. "Sale" gives <br><center><b>Sale</b></center></br>
                                        // followed by the content.
                                        String head = "<br><center><b>" + title + "</b></center></br>";
                                        data = head+data;
                                    }
                                    // findLink scans the same string that is shown, so a link
                                    // anywhere in the body decides whether the "more info" text
                                    // appears.
                                    findLink(data);
                                    showContent(data);
                                }
                            }
                        }
                    }catch (Exception e){
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onError(ErrorType errorType, int code, String msg) {
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm tìm links có trong nội dung chi tiết thông báo
     */
    private void findLink(String html) {
        try {
            // Matches href= case-insensitively with optional spaces, then a value that is
            // double-quoted, single-quoted, or bare up to a quote, > or whitespace. Group 1
            // captures the whole value including its quotes.
            String HtmlHrefRegex="\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))";
            Pattern pattern=Pattern.compile(HtmlHrefRegex);
            Matcher matcher=pattern.matcher(html);

            int groupSize=0;
            // Every match is counted, but only the first one is stored in link.
            while(matcher.find())
            {
                groupSize++;
                if (MISAISMACCommon.isNullOrEmpty(link)) {
                    link = matcher.group(1);
                }
            }
            // The "more info" text appears only for exactly one href. For example, content with
            // two anchors gives groupSize 2 and hides it, because a single button cannot choose
            // between links.
            if (groupSize == 0 || groupSize > 1) {
                // ko co link hoac co nhieu link
                showMoreInfoText.setOnClickListener(null);
                showMoreInfoText.setVisibility(View.GONE);
            } else {
                // chi co 1 link
                showMoreInfoText.setVisibility(View.VISIBLE);
                showMoreInfoText.setOnClickListener(linkClickListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hàm hiển thị nội dung chi tiết ra Webview
     */
    private void showContent(String html) {
        try {
            // Fixed pixel heights are dropped and fixed widths are forced to 100%, so embedded
            // images and frames scale to the screen. For example, width="640" height="480" becomes
            // width="100%" followed by a space.
            html = html.replaceAll("height=\"\\d+\"", "");
            html = html.replaceAll("width=\"\\d+\"", "width=\"100%\"");
            // Wraps the fragment in a full page with a device-width viewport and a style setting
            // 16px text, 5px side padding and full-width images.
            html = "<!DOCTYPE html> <html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\"> <head>"
                    + "        <meta charset=\"utf-8\" />"
                    + "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                    + "<style>"
                    + "    body {"
                    + "        font-size: 16px;"
                    + "        font-family: '-apple-system','HelveticaNeue';"
                    + "        padding: 0px 5px;"
                    + "    }"
                    + "    img{"
                    + "        width:100%;"
                    + "    }"
                    + "</style>"
                    + "</head>"
                    + "    <body>" + html
                    + "    </body>"
                    + "</html>";
            // A null base URL loads the page as about:blank, so relative paths in the content do
            // not resolve against any server.
            contentWebView.loadDataWithBaseURL(null, html, "text/html",
                    "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or loading the page closes the screen.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getResources().getBoolean(R.bool.isTab);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // requestWindowFeature must run before setContentView; otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_detail);

        try {
            layoutBack = (LinearLayout) findViewById(R.id.lnBack);
            noNetworkText = (TextView) findViewById(R.id.txtNoNetWork);
            contentWebView = (WebView) findViewById(R.id.wvContentDetail);
            showMoreInfoText = (TextView) findViewById(R.id.tvShowMoreInfo);

            // With the wide viewport off and a single-column layout, content stays within the
            // screen width, and zooming is disabled entirely.
            WebSettings webSettings = contentWebView.getSettings();
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);

            layoutBack.setOnClickListener(backClickListener);
            // Opening a detail counts as reading one notification: the stored total drops by one
            // (e.g. 3 becomes 2) and a local broadcast tells listeners to refresh their count. A
            // total of 0 is left as is.
            int total = ISMAC.GetTotalNotification(MShopNotificationDetailActivity.this);
            if (total != 0) {
                ISMAC.SetTotalNotification(MShopNotificationDetailActivity.this, total - 1);
                MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(MShopNotificationDetailActivity.this);
            }
            // Runs last because it toggles the views looked up above.
            loadFromIntent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
