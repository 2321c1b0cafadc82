/*
 * Displays one notification's HTML body in a WebView. The body normally arrives through ISMAC
 * content storage set by the list screen. When that is empty and a network is available, a worker
 * thread fetches JSON from the detail URI, inserts or updates the notification in the XMLHelper
 * store marked as read, and posts NotifyDataAfterLoad to render it. Before rendering, the title is
 * prepended as centered bold HTML and the body is scanned for href attributes to decide whether a
 * show-more-info link is offered. Opening the screen lowers a nonzero stored unread total by one.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.content.Context;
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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.R;

public class NotificationDetail extends Activity {
	LinearLayout lnBack;

	WebView wvContentDetail;

	/**
	 * Copied from the ISFORCEREAD extra and written into the entity saved after a network load.
	 */
	boolean IsForceRead;
	String title;
	/**
	 * Filled either from ISMAC storage in initData or from the JSON ContentDetail field by the
	 * worker thread before NotifyDataAfterLoad runs.
	 */
	String contentDetail;
	TextView txtNoNetWork;
	private String mLinkShowMoreInfo;// link khi ấn show more info
	TextView tvShowMoreInfo;

	/**
	 * Runs on the UI thread after onLoadData has stored the fetched body in contentDetail. It
	 * repeats the title-and-render steps that initData applies to locally provided content.
	 */
	private Runnable NotifyDataAfterLoad = new Runnable() {

		@Override
		public void run() {
			try {
				if (title != null) {
					String title_html = "<br><center><b>" + title + "</b></center></br>";
					contentDetail = title_html + contentDetail;
				}
				checkShowButtonShowMoreInfo(contentDetail);
				showContentDetail(contentDetail);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	};

	private void checkShowButtonShowMoreInfo(String representTContent) {
		try {
			// Group 1 is the attribute value including its quotes; for example, href='x' gives 'x'
			// with the quotes, which onShowMoreInfoClick strips before parsing.
			Pattern p = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))");
			Matcher m = p.matcher(representTContent);
			int i = 0;
			while (m.find()) {
			    i++;
			    // Only the first match is kept, and only while the field is still empty, so a
			    // value left from an earlier call stays.
			    if (MISAISMACCommon.isNullOrEmpty(mLinkShowMoreInfo)) {
					mLinkShowMoreInfo = m.group(1); // this variable should contain the link URL
				}
			}
			// The link is offered only for exactly one href; with none, or with two or more, the
			// text is hidden and its listener removed.
			if (i == 0 || i > 1) {
				tvShowMoreInfo.setOnClickListener(null);
				tvShowMoreInfo.setVisibility(View.GONE);
			}else {
				tvShowMoreInfo.setVisibility(View.VISIBLE);
				tvShowMoreInfo.setOnClickListener(onShowMoreInfoClick);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	View.OnClickListener onShowMoreInfoClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (!TextUtils.isEmpty(mLinkShowMoreInfo)) {
					mLinkShowMoreInfo = mLinkShowMoreInfo.replace("\"", "").replace("'", "");
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkShowMoreInfo));
					// The intent is started only when some activity can handle it, which avoids an
					// ActivityNotFoundException for a link no installed app can open.
					if (i.resolveActivity(getPackageManager()) != null) {
						startActivity(i);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	View.OnClickListener onBackPress = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				NotificationDetail.this.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void initData() {
		try {
			if (getIntent().getExtras() != null) {
				title = getIntent().getExtras().getString("TITLE");
				// The stored content is cleared right after reading so a later detail screen does
				// not show this notification's body.
				contentDetail = ISMAC.GetContentDetail(this);
				ISMAC.SetContentDetail(this, "");

				String detailURI = getIntent().getExtras().getString("DETAILURI");
				IsForceRead = getIntent().getExtras().getBoolean("ISFORCEREAD");
				// check contentDetail !null and >0
				if (contentDetail != null && contentDetail.length() > 0) {
					if (title != null) {
						String title_html = "<br><center><b>" + title + "</b></center></br>";
						contentDetail = title_html + contentDetail;
					}
					checkShowButtonShowMoreInfo(contentDetail);
					showContentDetail(contentDetail);
				} else {
					// fiter network
					if (MISAISMACCommon.checkNetwork(this)) {
						wvContentDetail.setVisibility(View.VISIBLE);
						txtNoNetWork.setVisibility(View.GONE);
						// With network available the body comes from the detail URI on a worker
						// thread; without it, only the no-network text shows.
						onLoadData(this, detailURI);
					} else {
						wvContentDetail.setVisibility(View.GONE);
						txtNoNetWork.setVisibility(View.VISIBLE);
					}
				}
			}

		} catch (Exception ex) {
			Log.w("Exception", ex.toString());
		}
	}

	private void showContentDetail(String content) {
		try {
			String htmlData =
					content.replaceAll("height=\"\\d+\"", "").replaceAll("width=\"\\d+\"", "width=\"100%\"");

			// The body is wrapped in a document with a viewport meta tag and a style that sets
			// 16px text and full-width images.
			wvContentDetail.loadDataWithBaseURL(null,
					"<!DOCTYPE html> <html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\"> <head>" + "       "
							+ " <meta charset=\"utf-8\" />" + "        "
							+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
							+ "<style>    body {        font-size: 16px;        font-family: '-apple-system','HelveticaNeue';"
							+ "        padding: 0px 5px;    }    img{        width:100%;    }</style>"
							+ "</head>    <body>" + htmlData + "    </body></html>",
					"text/html", "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
			// If the content cannot be rendered, the screen closes.
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getResources().getBoolean(R.bool.isTab);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_detail);
		try {
			lnBack = (LinearLayout) findViewById(R.id.lnBack);
			txtNoNetWork = (TextView) findViewById(R.id.txtNoNetWork);
			wvContentDetail = (WebView) findViewById(R.id.wvContentDetail);
			tvShowMoreInfo = (TextView) findViewById(R.id.tvShowMoreInfo);
			WebSettings settings = wvContentDetail.getSettings();
			settings.setLoadsImagesAutomatically(true);
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(false);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setBuiltInZoomControls(false);
			settings.setSupportZoom(false);
			lnBack.setOnClickListener(onBackPress);
			// Count notify
			int totalNotifycation = ISMAC.GetTotalNotification(this);
			// The unread total is lowered by one only when it is nonzero, so a zero count stays at
			// zero, and the change is broadcast.
			if (totalNotifycation != 0) {
				ISMAC.SetTotalNotification(this, totalNotifycation - 1);
				MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(this);
			}
			initData();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void onLoadData(Context _context, String uri) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				HttpClient client = null;
				try {
					// 600000 milliseconds, ten minutes, is used for both the connection timeout
					// and the socket read timeout.
					int TIMEOUT_MILLISEC = 600000;
					HttpParams params = new BasicHttpParams();
					HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
					HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MILLISEC);
					HttpConnectionParams.setSoTimeout(params, TIMEOUT_MILLISEC);
					client = new DefaultHttpClient(params);
					// The "&jsontype=true" suffix is appended as a further query parameter, so the
					// URI is expected to already contain a query string.
					HttpGet getRequest = new HttpGet(uri + "&jsontype=true");
					HttpResponse response = client.execute(getRequest);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
						StringBuilder builder = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							builder.append(line);
						}
						reader.close();
						// A non-200 status or an empty body leaves the screen without content,
						// since NotifyDataAfterLoad is posted only after a successful parse.
						if (!MISAISMACCommon.isNullOrEmpty(builder.toString())) {
							JSONObject jsonObject = new JSONObject(builder.toString());
							NotificationEntity entity = new NotificationEntity();
							contentDetail = jsonObject.getString("ContentDetail");
							entity.setContentDetail(contentDetail);
							entity.setCreateDate(jsonObject.getString("PushDate"));
							entity.setDetailUri(uri);
							entity.setForceRead(IsForceRead);
							entity.setNotificationID(jsonObject.getInt("NotificationID"));
							// The fetched notification is saved as read. An existing entry with
							// the same ID is updated with the read flag, sub content and body;
							// otherwise the whole entity is added.
							entity.setRead(true);
							entity.setSubContent(jsonObject.getString("SubContent"));
							entity.setTitle(jsonObject.getString("Title"));
							XMLHelper helper = new XMLHelper();
							if(helper.checkExistNote(_context, Integer.toString(entity.getNotificationID()))){
								//update notification
								helper.updateNoteXMLFileNotification(_context, Integer.toString(entity.getNotificationID()),
										true, entity.getSubContent(), entity.getContentDetail());
							}else{
								// add new
								helper.addNoteXMLFileNotificaiton(_context, entity);
							}
							
							NotificationDetail.this.runOnUiThread(NotifyDataAfterLoad);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (client != null) {
						// Shutting down the connection manager in finally releases the connection
						// whether the request succeeded, failed or threw.
						client.getConnectionManager().shutdown();
					}
				}
			}
		});
		thread.start();
	}
}
