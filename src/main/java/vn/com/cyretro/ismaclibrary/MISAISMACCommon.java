package vn.com.cyretro.ismaclibrary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Helpers shared by the notification library.
 */
public class MISAISMACCommon {

    /**
     * Date text of the notification server (its PushDate and LastdatePullData), the form the list
     * screens parse: 12-hour clock with an AM/PM marker.
     */
    static final String DATE_PATTERN = "yyyy-MM-dd hh:mm:ss a";

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static String convertDateToISOString(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * Null when the text is empty or not in the server's form.
     */
    public static Date convertISOStringToDate(String text) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Date getMinDate() {
        return new GregorianCalendar(1, 0, 1).getTime();
    }

    /**
     * Tells the badges that the unread count (ISMAC.GetTotalNotification) changed.
     */
    public static void raiseLocalBroadcast_CountNotifycation(Context context) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("CountNotifycationChanged"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean checkNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Address of the Wi-Fi connection, "0.0.0.0" when not on Wi-Fi, null when unknown.
     */
    public static String getWIFIIP(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * First IPv4 address of an interface other than loopback, or null.
     */
    public static String getMobileIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
