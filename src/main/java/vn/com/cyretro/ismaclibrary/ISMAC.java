/*
 * Reports app usage to a notification server and pulls notifications from it, using static state
 * and one private preferences file. sendView records the context, organization code, user name and
 * app ID, checks network and Play Services, and reads the cached push registration ID. If that ID
 * is present, getURL and builderUri build a collectData request that a RequestServer thread sends.
 * If not, registerInBackground registers first and then sends. getNotificationFromiSMAC pulls a
 * GetNotification JSON array newer than the stored pull date, saves each item through XMLHelper,
 * hands the batch to the listener and advances the pull date. If any item is force-read, it
 * fetches that item's detail and shows it in a dialog on the UI thread, which needs the stored
 * context to be an Activity.
 */
package vn.com.cyretro.ismaclibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import vn.com.cyretro.ismaclibrary.listener.OnReceivedNotification;
import vn.com.cyretro.ismaclibrary.notification.NotificationActivity;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetailDialog;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;

public class ISMAC {
	/**
	 * Keys for the values kept in the preferences file returned by getGCMPreferences.
	 */
	static final String CONTENTDETAIL = "ContentDetail";
	final static String TAG = "GCMISMAC";
	static final String LASTPULL_DATE = "lastpull_date";
	static final String PROPERTY_APP_VERSION = "appVersion";
	static final String PROPERTY_REG_ID = "registration_id";
	static final String APPID = "AppID";
	static final String APPPACKAGENAME = "AppPackageName";
	static final String TOTAL_NOTIFICATION = "total_notification";
	static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Created lazily by sendView or registerInBackground and shared by later calls.
	 */
	static GoogleCloudMessaging gcm;
	private static OnReceivedNotification onReceivedNotification;
	SharedPreferences prefs;
	/**
	 * The last context passed to sendView or getNotificationFromiSMAC. It is used by
	 * checkPlayServices, by the notification counter, by storing the registration ID and by the
	 * dialog, and it is cast to Activity whenever work is posted to the UI thread.
	 */
	static Context _contextApp;
	/**
	 * Written by the caller's thread and by the registration thread alike; each reader sees
	 * whichever write came last.
	 */
	static String regid;
	/**
	 * Set only by sendView. getNotificationFromiSMAC passes them into its URL, so before any
	 * sendView call they are null, and getURL then strips them to empty values.
	 */
	private static String _organizationCode;
	private static String _userName;

	/**
	 * Returns "" both when no app ID was stored and when reading fails.
	 */
	public static String GetAppID(Context context) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			return prefs.getString(APPID, "");
		} catch (Exception ex) {
			return "";
		}

	}

	public static String GetContentDetail(Context context) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			return prefs.getString(CONTENTDETAIL, "");
		} catch (Exception ex) {
			return "";
		}

	}

	/**
	 * Never hands back an empty string on the normal path: a missing or unreadable date becomes
	 * the minimum date from MISAISMACCommon in ISO form, so callers can parse it straight away.
	 */
	public static String GetLastDatePullData(Context _context)
	{
		String result = "";
		try {
		    final SharedPreferences prefs = getGCMPreferences(_context);
		    result = prefs.getString(LASTPULL_DATE, "");
		    if(MISAISMACCommon.isNullOrEmpty(result)==true) {
		    	Log.i(TAG, "Last pull date not found.");
		    	result = MISAISMACCommon.convertDateToISOString(MISAISMACCommon.getMinDate());
		    }
		} catch(Exception ex) {
			result = MISAISMACCommon.convertDateToISOString(MISAISMACCommon.getMinDate());
		}				
		return result;
	}
	
	public static String GetPackageName(Context context) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			return prefs.getString(APPPACKAGENAME, "");
		} catch (Exception ex) {
			return "";
		}

	}
	/**
	 * Stored notification count. getContentDetailAndShowFullScreen lowers it by one each time it
	 * shows a notification's detail.
	 */
	public static int GetTotalNotification(Context context) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			return prefs.getInt(TOTAL_NOTIFICATION, 0);
		} catch (Exception ex) {
			return 0;
		}

	}

	/**
	 * Each setter commits synchronously and swallows any exception, so a failed write leaves the
	 * old value without any signal.
	 */
	public static void SetAppID(Context context, String AppID) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(APPID, AppID);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static void SetContentDetail(Context context, String ContentDetail) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(CONTENTDETAIL, ContentDetail);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * A null date throws at the log call; the catch then leaves the previous stored date
	 * unchanged.
	 */
	public static void SetLastDatePullData(Context _context,
			Date lastDatePullData) {
		try {
			final SharedPreferences prefs = getGCMPreferences(_context);
			Log.i(TAG, "Set last Pull date " + lastDatePullData.toString());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(LASTPULL_DATE,
					MISAISMACCommon.convertDateToISOString(lastDatePullData));
			editor.commit();
		} catch (Exception ex) {
		}
	}

	public static void SetPackageName(Context context, String packagename) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(APPPACKAGENAME, packagename);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static void SetTotalNotification(Context context, int total) {
		try {
			SharedPreferences prefs = getGCMPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(TOTAL_NOTIFICATION, total);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the request URL on the server named by the system property. The path is
	 * collectData.aspx for usage reports or GetNotification.aspx for pulls, and every
	 * RequestEntity field becomes a query parameter. Null fields are tidied afterwards by getURL,
	 * which removes the text null from the result.
	 */
	static String builderUri(Context _context, RequestEntity requestEntity,
			boolean isGetnotification) {
		Uri result = null;
		try {

			Uri.Builder builder = new Uri.Builder();
			String Address = "collectData.aspx";
			if (isGetnotification)
				Address = "GetNotification.aspx";
			// The notification server's address: the setting that points all hosts at one server
			// (ApiManager.SERVER_URL_SETTING), else the server's own host.
			Uri server = Uri.parse(System.getProperty("qlch.server.url", "http://notify-server.example"));
			builder.scheme(server.getScheme())
					.encodedAuthority(server.getEncodedAuthority())
					.appendPath(Address)
					.appendQueryParameter("RequestID",
							requestEntity.getRequestID())
					.appendQueryParameter("ApplicationID",
							requestEntity.getApplicationID())
					.appendQueryParameter("OrganizationCode",
							requestEntity.getOrganizationCode())
					.appendQueryParameter("UserName",
							requestEntity.getUserName())
					.appendQueryParameter("ApplicationVersion",
							requestEntity.getApplicationVersion())
					.appendQueryParameter("UUID", requestEntity.getUUID())
					.appendQueryParameter("UserAge",
							String.valueOf(requestEntity.getUserAge()))
					.appendQueryParameter("UserGender",
							String.valueOf(requestEntity.getUserGender()))
					.appendQueryParameter("UserLanguage",
							requestEntity.getUserLanguage())
					.appendQueryParameter("UserCountry",
							requestEntity.getUserCountry())
					.appendQueryParameter("UserProvince",
							requestEntity.getUserProvince())
					.appendQueryParameter("DeviceBrandName",
							requestEntity.getDeviceBrandName())
					.appendQueryParameter("DeviceModel",
							requestEntity.getDeviceModel())
					.appendQueryParameter("OSName", requestEntity.getOSName())
					.appendQueryParameter("OSVersion",
							requestEntity.getOSVersion())
					.appendQueryParameter("DeviceScreenResolution",
							requestEntity.getDeviceScreenResolution())
					.appendQueryParameter("DeviceScreenColor",
							requestEntity.getDeviceScreenColor())
					.appendQueryParameter("NetworkPovicer",
							requestEntity.getNetworkPovicer())
					.appendQueryParameter("DeviceInputType",
							requestEntity.getDeviceInputType())
					.appendQueryParameter("WPPushNotificationUri",
							requestEntity.getWPPushNotificationUri())
					.appendQueryParameter("ViewName",
							requestEntity.getViewName())
					.appendQueryParameter("AndroidPushID",
							requestEntity.getGCMDeviceID())
					.appendQueryParameter("IP", requestEntity.getIP());
			// Pulls ask for data from 10 seconds after the stored pull date: a stored 10:00:00 is
			// sent as 10:00:10. Jsontype=true is added only on pulls.
			if (isGetnotification) {
				Date lastDatePullData = MISAISMACCommon
						.convertISOStringToDate(GetLastDatePullData(_context));
				lastDatePullData.setTime(lastDatePullData.getTime() + 10000);
				String strLastDate = MISAISMACCommon
						.convertDateToISOString(lastDatePullData);
				builder.appendQueryParameter("LastdatePullData", strLastDate);
				builder.appendQueryParameter("Jsontype", "true");
			}
			result = builder.build();
			return result.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure the caller gets null. getURL passes it on, and RequestServer skips a
			// null or empty URL.
			return null;
		}
	}

	/**
	 * Reads _contextApp, so that field must be set first; sendView assigns it before calling. Any
	 * result other than SUCCESS, or any exception, yields false.
	 */
	private static boolean checkPlayServices() {
		Boolean bret = false;
		try {
			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(_contextApp);
			if (resultCode != ConnectionResult.SUCCESS) {
				bret = false;
			} else {
				bret = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return bret;
		}
		return bret;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			// A missing own package is turned into an unchecked exception. getRegistrationId and
			// storeRegistrationId catch it, returning null or storing nothing.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Fetches one notification's detail on a new thread and shows it full screen. The uri must
	 * already carry a query string, because &jsontype=true is appended to it. On HTTP 200 it
	 * lowers the stored count, broadcasts the change, saves the entry as read with its detail,
	 * then posts ShowFullScreen to the UI thread of _contextApp. Any other status or any failure
	 * shows nothing.
	 */
	public static void getContentDetailAndShowFullScreen(final String uri) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpclient = null;
				try {
					BasicHttpParams httpParameters = new BasicHttpParams();
					HttpProtocolParams.setContentCharset(httpParameters,
							HTTP.UTF_8);
					// 600000 ms, so both the connect and the read wait up to ten minutes.
					int timeoutConnection = 600000;
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							timeoutConnection);
					int timeoutSocket = 600000;
					HttpConnectionParams.setSoTimeout(httpParameters,
							timeoutSocket);
					httpclient = new DefaultHttpClient(
							httpParameters);
					HttpGet httpget = new HttpGet(uri + "&jsontype=true");
					HttpResponse response = httpclient.execute(httpget);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(response.getEntity()
										.getContent(), "UTF-8"));
						StringBuilder builder = new StringBuilder();
						// Lines are joined without separators, so the body must be JSON that does
						// not rely on newlines.
						for (String line = null; (line = reader.readLine()) != null;) {
							builder.append(line);
						}
						reader.close();

						JSONObject json = new JSONObject(builder.toString());
						// Counts this notification as seen by storing the total minus one, then
						// broadcasts so views showing the count can refresh.
						int totalNotification = GetTotalNotification(_contextApp);
						SetTotalNotification(_contextApp,
								totalNotification - 1);

						MISAISMACCommon
								.raiseLocalBroadcast_CountNotifycation(_contextApp);
						int NotificationID = json.getInt("NotificationID");
						NotificationEntity notificationEntity = new NotificationEntity();
						// Detail and title go into static fields because ShowFullScreen, run later
						// on the UI thread, reads them from there.
						contentDetailFullScreen = json
								.getString("ContentDetail");

						notificationEntity
								.setContentDetail(contentDetailFullScreen);

						notificationEntity.setCreateDate(json
								.getString("PushDate"));
						notificationEntity.setDetailUri(uri);

						notificationEntity.setForceRead(true);
						notificationEntity.setNotificationID(json
								.getInt("NotificationID"));
						notificationEntity.setRead(true);
						notificationEntity.setSubContent(json
								.getString("SubContent"));
						titleFullScreen = json.getString("Title");
						notificationEntity.setTitle(titleFullScreen);
						XMLHelper xmlHelper = new XMLHelper();
						// An entry already saved by a pull is updated in place, marked read with
						// its sub-content and detail, rather than added a second time.
						if (xmlHelper.checkExistNote(_contextApp,
								Integer.toString(notificationEntity
										.getNotificationID()))) {
							xmlHelper.updateNoteXMLFileNotification(
									_contextApp, Integer.toString(NotificationID), true,
									json.getString("SubContent"),
									contentDetailFullScreen);
						} else {
							xmlHelper.addNoteXMLFileNotificaiton(_contextApp,
									notificationEntity);
						}

						((Activity) _contextApp)
								.runOnUiThread(ShowFullScreen);
					}
				} catch (Exception ex) {
				} finally {
					// Runs whether the request succeeded or not, releasing the client's
					// connections.
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}
			}
		});
		t.start();
	}

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private static SharedPreferences getGCMPreferences(Context context) {
		// Every key lives in one private file named after NotificationActivity's simple class
		// name, so any code opening that name shares these values.
		return context.getSharedPreferences(
				NotificationActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}
	
	/**
	 * Pulls new notifications on a background thread. It returns at once when there is no network;
	 * unlike sendView it does not require Play Services.
	 */
	public static void getNotificationFromiSMAC(final Context _context, final UserISMAC userInfo,
			final String viewName, final String appID) {		
		// Stored before any check so that the threads and Runnables started below use this
		// context.
		_contextApp = _context;
		SetPackageName(_context, _context.getPackageName());
		// Play services only serve the push registration, done in the background: the pull goes on
		// without them.
		if (_context == null || MISAISMACCommon.checkNetwork(_context) == false)
			return;
		 Thread t= new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BasicHttpParams httpParameters = new BasicHttpParams();
					HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
					// Set the timeout in milliseconds until a connection is established. The default value is zero, that means the timeout is not used.
					int timeoutConnection = 600000;
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
					int timeoutSocket = 600000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					HttpClient httpclient = new DefaultHttpClient(httpParameters);
					String url;
					// get registrationID
					regid = getRegistrationId(_context);
					// registerInBackground works on its own thread, so the second read just after
					// it may still find no ID. In that case the pull URL goes out with an empty
					// AndroidPushID.
					if (regid == null) {
						registerInBackground(_context, userInfo, viewName, appID,
								_organizationCode,_userName);
						regid = getRegistrationId(_context);
						url = getURL(_context, userInfo, viewName, appID, regid,
								true,_organizationCode,_userName);
					} else {
						url = getURL(_context, userInfo, viewName, appID, regid,
								true,_organizationCode,_userName);
					}
					HttpGet httpget = new HttpGet(url);
					HttpResponse response = httpclient.execute(httpget);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) {
						InputStream inputStream = response.getEntity().getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(
								inputStream, "UTF-8");
						BufferedReader reader = new BufferedReader(
								inputStreamReader);
						StringBuilder builder = new StringBuilder();
						String line = null;
						while ((line = reader.readLine()) != null) {
							builder.append(line);
						}
						String strResult = builder.toString();
						// An empty body is ignored; anything else must parse as a JSON array of
						// notification objects.
						if(MISAISMACCommon.isNullOrEmpty(strResult) == false){
							JSONTokener tokener = new JSONTokener(strResult);
							JSONArray arrayResult = new JSONArray(tokener);
							if(arrayResult.length() > 0){
								// Starts from the stored pull date. The null check covers a stored
								// string that fails to parse.
								Date lastDatePullData = MISAISMACCommon.convertISOStringToDate(GetLastDatePullData(_context));
								if(lastDatePullData == null){
									lastDatePullData = new Date();
									lastDatePullData.setTime(MISAISMACCommon.getMinDate().getTime());
								}
								XMLHelper xmlHelper = new XMLHelper();
								List<NotificationEntity> listNotify = new ArrayList<NotificationEntity>();
								boolean haveStartScreen = false;
								for(int i=0;i<arrayResult.length();i++){
									NotificationEntity notificationEntity = new NotificationEntity();
									JSONObject jsonObj = arrayResult.getJSONObject(i);
									notificationEntity.setNotificationID(jsonObj.getInt("NotificationID"));
									notificationEntity.setTitle(jsonObj.getString("Title"));
									notificationEntity.setSubContent(jsonObj.getString("SubContent"));
									notificationEntity.setDetailUri(jsonObj.getString("DetailUri"));
									notificationEntity.setCreateDate(jsonObj.getString("PushDate"));
									notificationEntity.setForceRead(jsonObj.getBoolean("IsForceRead"));
									notificationEntity.setContentDetail("");
									notificationEntity.setRead(false);
									// Keeps the latest PushDate seen. With a stored 09:00 and
									// items pushed at 09:30 and 10:15, the value becomes 10:15,
									// which is saved after the loop.
									if(lastDatePullData.compareTo(MISAISMACCommon.convertISOStringToDate(notificationEntity.getCreateDate()))<0){
										lastDatePullData.setTime(MISAISMACCommon.convertISOStringToDate(notificationEntity.getCreateDate()).getTime());
									}
									
									// When several items are force-read, the last one in the array
									// decides which detail URI is opened.
									if(notificationEntity.isForceRead() == true){
										notifyDetailUri = notificationEntity.getDetailUri();
										haveStartScreen = true;
									}
									//Write local
									xmlHelper.addNoteXMLFileNotificaiton(_context, notificationEntity);
									listNotify.add(notificationEntity);
								}
								
								// The listener is called on this background thread with the whole
								// batch, so it must move UI work to the main thread itself.
								if(getOnReceivedNotification() != null){
									getOnReceivedNotification().onReceiced(listNotify);
								}
								// The pull date is advanced only after the items are saved and
								// reported. A failure earlier in the loop leaves it unchanged, so
								// the next pull asks for the same range again.
								SetLastDatePullData(_context, lastDatePullData);
								// Posting CallShowFullScreen to the UI thread is cheap, since that
								// Runnable only starts another network thread.
								if(haveStartScreen == true && MISAISMACCommon.isNullOrEmpty(notifyDetailUri) ==false){
									((Activity) _context)
									.runOnUiThread(CallShowFullScreen);
								}
							}
						}
					} 
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	t.start();
	}
	/**
	 * Bridges from the UI thread to getContentDetailAndShowFullScreen, using the URI chosen by the
	 * last pull.
	 */
	private static Runnable CallShowFullScreen = new Runnable() {
		public void run() {
			try {
				getContentDetailAndShowFullScreen(notifyDetailUri);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};
	/**
	 * Static hand-off between the pull thread, the detail thread and the two Runnables. A later
	 * pull or detail fetch overwrites what an earlier one left.
	 */
	static String notifyDetailUri = "";
	static String contentDetailFullScreen = "";
	static String titleFullScreen = "";
	static NotificationDetailDialog dialog;

	/**
	 * Runs on the UI thread once the detail fetch has filled titleFullScreen and
	 * contentDetailFullScreen.
	 */
	private static Runnable ShowFullScreen = new Runnable() {
		public void run() {
			try {
				showPopupFullScreen(titleFullScreen, contentDetailFullScreen);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * A single static listener; setting a new one replaces the previous one for all later pulls.
	 */
	public static OnReceivedNotification getOnReceivedNotification() {
		return onReceivedNotification;
	}
	
	public static void setOnReceivedNotification(OnReceivedNotification onReceivedNotification) {
		ISMAC.onReceivedNotification = onReceivedNotification;
	}
	
	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the registration has failed.
	 *
	 * @return registration ID, or null if there is no existing registration ID.
	 */
	private static String getRegistrationId(Context _context) {
		// Returns null when the stored app version differs from the installed version code, which
		// forces a new registration after an update. When no version was ever stored, the
		// Integer.MIN_VALUE default causes the same null result.
		try {
			final SharedPreferences prefs = getGCMPreferences(_context);
			String registrationId = prefs.getString(PROPERTY_REG_ID, "");
			if (registrationId == null) {
				Log.i(TAG, "Registration not found.");
				return null;
			}

			// Check if app was updated; if so, it must clear the registration
			// ID since the existing regID is not guaranteed to work with the
			// new
			// app version.
			int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
					Integer.MIN_VALUE);
			int currentVersion = getAppVersion(_context);
			if (registeredVersion != currentVersion) {
				Log.i(TAG, "App version changed.");
				return null;
			}
			return registrationId;
		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * Collects app, device, locale, screen and network details into a RequestEntity, then hands it
	 * to builderUri. isGetnotification chooses between the pull URL and the usage-report URL.
	 */
	static String getURL(Context context, UserISMAC user, String viewName,
			String applicationID, String GCM_ID, boolean isGetnotification,String orgCode,String userName) {
		String result = null;
		try {
			RequestEntity requestEntity = new RequestEntity();
			requestEntity.setRequestID("");
			requestEntity.setApplicationID(applicationID);
			requestEntity.setGCMDeviceID(GCM_ID);
			requestEntity.setOrganizationCode(orgCode);
			requestEntity.setUserName(userName);
			String version = "";
			PackageManager pm = context.getPackageManager();
			// A missing package only loses the version; the rest of the request is still built.
			try {
				PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
						0);
				version = pinfo.versionName;
				requestEntity.setApplicationVersion(version);
			} catch (NameNotFoundException ignored) {
				ignored.printStackTrace();
			}
			requestEntity.setUUID(Settings.Secure
					.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID));
			requestEntity.setUserCountry(Locale.getDefault()
					.getDisplayCountry());

			// Without an explicit view name, the calling context's class simple name is reported,
			// for example MainActivity.
			if (viewName == null) {
				requestEntity.setViewName(context.getClass().getSimpleName());
			} else {
				requestEntity.setViewName(viewName);
			}
			// With a null user, the language, age and gender fields stay at the entity's defaults.
			if (user != null) {
				requestEntity.setUserLanguage(user.getUserLanguage());
				requestEntity.setUserAge(user.getUserAge());
				requestEntity.setUserGender(user.getUserGender());
			}
			requestEntity.setOSName("Android");
			requestEntity.setOSVersion(android.os.Build.VERSION.RELEASE);
			requestEntity.setDeviceBrandName(android.os.Build.BRAND);
			requestEntity.setDeviceModel(android.os.Build.MODEL);
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			requestEntity.setDeviceScreenResolution(display.getWidth() + "x"
					+ display.getHeight());
			String ipWIFI = MISAISMACCommon.getWIFIIP(context);
			String ip = null;
			if (ipWIFI == null
					|| (ipWIFI != null && ipWIFI.equalsIgnoreCase("0.0.0.0"))) {
				ip = MISAISMACCommon.getMobileIP();
			} else {
				ip = ipWIFI;
			}

			requestEntity.setIP(ip);
			if (isGetnotification)
				result = builderUri(context, requestEntity,true);
			else
				result = builderUri(context, requestEntity,false);
			if (result != null) {
				// Removes every occurrence of the text null anywhere in the URL, so null fields go
				// out as empty parameter values.
				result = result.replace("null", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when anything above throws, which sendDataToServer and RequestServer treat as
		// nothing to send.
		return result;
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private static void registerInBackground(final Context _context,
			final UserISMAC userInfo, final String viewName,
			final String appID, final String orgCode,final String userName) {
		// Registers on a new thread, stores the ID together with the current version code, then
		// always sends the usage report, even when registration returned null.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (gcm == null) {
						// Reuses the client created by sendView if there is one.
						gcm = GoogleCloudMessaging.getInstance(_context);
					}
					regid = gcm.register("YOUR_GCM_SENDER_ID");
					if (regid != null) {
						// Stored through _contextApp rather than the passed context, so the
						// context saved by the latest entry call decides which preferences are
						// written.
						storeRegistrationId(_contextApp, regid);
						Log.w("URL", regid);
					}
					sendDataToServer(_context, userInfo, viewName, appID, regid,orgCode,userName);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		});
		t.start();
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private static void storeRegistrationId(Context context, String regId) {
		// Saves the ID and version code together, which is the pairing getRegistrationId checks
		// later.
		try {
			final SharedPreferences prefs = getGCMPreferences(context);
			int appVersion = getAppVersion(context);
			Log.i(TAG, "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_REG_ID, regId);
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the built URL at once; the request itself runs on its own thread and its outcome is
	 * not reported back.
	 */
	private static String sendDataToServer(Context context, UserISMAC user,
			String viewName, String applicationID, String GCM_ID,String orgCode,String userName) {
		String result = null;
		try {
			result = getURL(context, user, viewName, applicationID, GCM_ID,false,orgCode,userName);
			Thread t = new Thread(new RequestServer(result));
			t.start();
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Sends one GET and only logs when the status is 200. Other statuses and failures are only
	 * printed, never retried.
	 */
	static class RequestServer implements Runnable {
		String _url;

		public RequestServer(String url) {
			_url = url;
		}

		@Override
		public void run() {
			try {
				if (MISAISMACCommon.isNullOrEmpty(_url) == false) {
					BasicHttpParams httpParameters = new BasicHttpParams();
					HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
					// Set the timeout in milliseconds until a connection is established. The default value is zero, that means the timeout is not used.
					int timeoutConnection = 600000;
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
					int timeoutSocket = 600000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					HttpClient httpclient = new DefaultHttpClient(httpParameters);
					HttpGet httpget = new HttpGet(_url);
					HttpResponse response;
					response = httpclient.execute(httpget);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) {
						Log.w("CollectData", "Sucess");
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Entry point for reporting a view. The context, organization code, user name and app ID are
	 * stored before the checks, so a later getNotificationFromiSMAC uses them even when this call
	 * stops early. The return value is the report URL when an ID was cached, "" when offline, when
	 * Play Services is unavailable or while registration runs in the background, and "ERROR" on an
	 * exception.
	 */
	public static String sendView(Context context, UserISMAC user,
			String viewName, String applicationID,String org,String userName) {
		String result = "";
		try {
			_contextApp = context;	
			_organizationCode = org;
			_userName = userName;
			SetAppID(context, applicationID);
			if (context == null
					|| MISAISMACCommon.checkNetwork(context) == false
					|| checkPlayServices() == false) {
				Log.i(TAG, "No valid Google Play Services APK found.");
				return "";
			}
			//GOt SERVICES
			gcm = GoogleCloudMessaging.getInstance(_contextApp);
			// get registrationID
			regid = getRegistrationId(_contextApp);
			if (regid != null) {
				result = sendDataToServer(context, user, viewName,
						applicationID, regid,org,userName);
				Log.w(TAG, "Register success");
			} else {
				registerInBackground(context, user, viewName, applicationID,org,userName);
			}
		} catch (Exception ex) {
			return "ERROR";
		}
		return result;
	}

	// Show a full screen
	public static void showPopupFullScreen(String title, String contentDetail) {
		try {
			// One dialog is built on first use with the _contextApp of that moment; later calls
			// only replace its title and content before showing it again.
			if (dialog == null) {
				dialog = new NotificationDetailDialog(_contextApp, title, contentDetail);
			} else {
				dialog.setTitle(title);
				dialog.setContentDetail(contentDetail);
			}
			dialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
