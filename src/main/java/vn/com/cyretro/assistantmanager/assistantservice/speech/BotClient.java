/*
 * Fetches a chatbot reply over HTTP on a background thread and returns the raw response body on
 * the main thread. fetchAnswer only builds the AsyncTask, so the caller must execute it.
 * doInBackground takes header values from AssistantFragment.getModuleConfig, sends a GET carrying
 * the URL-encoded message, and collects the body through readStream. onPostExecute passes that
 * text, or null after any failure, to the ResponseCallback.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import vn.com.cyretro.assistantmanager.assistantservice.AccountInfo;
import vn.com.cyretro.assistantmanager.assitantview.AssistantFragment;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class BotClient {
    // Builds, but does not start, a task asking the bot for an answer; null for an empty message.
    public AsyncTask<Void, Void, String> fetchAnswer(final int gender, final String message, final int hashcode, final ResponseCallback callback) {
        if (message == null || message.length() <= 0) {
            return null;
        }
        AsyncTask task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... urls) {
                InputStream stream = null;

                try {
                    // A null config throws on the first header and, like every failure in this
                    // block, ends in a null result.
                    AccountInfo accountInfo = AssistantFragment.getModuleConfig();
                    String encodedMessage = URLEncoder.encode(message, "UTF-8");
                    // The base address is the system property named by
                    // ApiManager.SERVER_URL_SETTING, or a fixed default when it is unset.
                    URL url = new URL(System.getProperty(ApiManager.SERVER_URL_SETTING, "http://203.0.113.10:81")
                            + "/bot?message=" + encodedMessage);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Token", accountInfo.token);
                    conn.setRequestProperty("CompanyCode", accountInfo.companyCode);
                    conn.setRequestProperty("BranchID", accountInfo.branchId);
                    conn.setRequestProperty("Gender", String.valueOf(accountInfo.gender));
                    // A read stalled for 10 s or a connect taking 15 s throws, which also yields
                    // null.
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Starts the query
                    conn.connect();
                    // getInputStream throws for HTTP error statuses such as 404 or 500, so those
                    // produce null rather than an error body.
                    stream = conn.getInputStream();
                    return readStream(stream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                // Runs on the main thread; response is null whenever the request failed.
                callback.onResult(response);
            }
        };
        return task;
    }
    // Read full stream.
    private static String readStream(InputStream stream) {
        // Lines are joined without separators, so a body of "a\nb" becomes "ab"; a read error
        // returns null.
        StringBuffer json = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(stream));
            String ln;
            while((ln = br.readLine()) != null)
                json.append(ln);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return json.toString();
    }

    /**
     * Receives the raw response body text, or null.
     */
    public interface ResponseCallback {
        void onResult(String link);
    }
}
