package vn.com.cyretro.misalib.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created single instance. setContext must be called before the first request, because
 * the queue and cookie store are built once from that context.
 */
public class RequestManager
{

	private static RequestManager instance;

	private RequestQueue requestQueue;

	/**
	 * Per-request timeout in milliseconds (30 000), applied to each request in sendRequest.
	 */
	private int timeoutMs = 30 * 1000; // Time out

	private Context context;

	private String tag = "SyncCukcuk";

	public static RequestManager getInstance()
	{
		if (instance == null)
			instance = new RequestManager();

		return instance;
	}

	/**
	 * Thiết lập Context
	 * 
	 * @param context
	 *            đối tượng context
	 * @return đối tượng RequestManager
	 */
	public RequestManager setContext(Context context)
	{
		this.context = context;
		return this;
	}

	public <T> void addToRequestQueue(Request<T> req, String customTag)
	{
		// A null or empty tag falls back to the shared default tag.
		req.setTag(TextUtils.isEmpty(customTag) ? tag : customTag);
		req.setShouldCache(false);
		getRequestQueue().add(req);
	}

	/**
	 * Thiết lập và gửi request
	 * 
	 * @param url
	 *            đường dẫn của service
	 * @param body
	 *            nội dung gửi kèm theo request
	 * @param tag
	 *            id của request
	 * @param headers
	 *            header kèm theo request
	 * @param params
	 *            param kèm theo request
	 * @param contentType
	 *            kiểu content type gửi lên server
	 * @param callback
	 *            đối tượng callback thực hiện request
	 * @param method
	 *            kiểu gửi lên: GET, POST, PUT, DELETE,...
	 */
	public void sendRequest(final String url, final String body, String tag, final HashMap<String, String> headers, final HashMap<String, String> params, final RequestBodyType contentType,
			final RequestCallback callback, int method)
	{
		Log.d("url request", url);
		StringRequest strReq = new StringRequest(method, url, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{// response là chuỗi gửi về
				try
				{
					// An exception thrown by the callback is passed to onException instead of
					// escaping the listener.
					callback.onSuccess(response);
				}
				catch (Exception exp)
				{
					callback.onException(exp);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{// Đây là hàm bắt lỗi, có thể do server trả về hoặc lỗi ngoài Exception
				try
				{
					callback.onErrorResponse(error);
				}
				catch (Exception exp)
				{
					callback.onException(exp);
				}
			}
		})
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{ // Truyền header
				return headers;
			}

			@Override
			public byte[] getBody() throws AuthFailureError
			{
				// A non-null body is sent as bytes in the platform default charset. A null body
				// defers to the superclass.
				if (body != null)
					return body.getBytes();
				return super.getBody();
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{ // Truyền params
				return params;
			}

			@Override
			public String getBodyContentType()
			{ // Set content-type của request
				// Any type other than JSON, null included, is sent as form-encoded.
				if (contentType == RequestBodyType.JSON) // JSON CONTENT TYPE
					return "application/json";

				// FORM CONTENT TYPE
				return "application/x-www-form-urlencoded";
			}
		};
		// Time out....
		strReq.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
		strReq.setShouldCache(false);
		// Gọi hàm add thêm vào queue
		addToRequestQueue(strReq, tag);
	}

	/**
	 * Lấy request queue
	 * 
	 * @return
	 */
	public RequestQueue getRequestQueue()
	{
		// The queue is built once, so later setContext calls do not change the context the queue
		// or cookie store use.
		if (requestQueue == null)
		{
			// Set cookie manager
			CookieHandler manager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ORIGINAL_SERVER);
			// Sets the process-wide default cookie handler, so every HttpURLConnection in the app
			// shares these cookies. Cookies are accepted only from the server that set them.
			CookieHandler.setDefault(manager);
			// Tạo request queue mới
			HurlStack stack = new HurlStack();
			requestQueue = Volley.newRequestQueue(context, stack);
		}
		return requestQueue;
	}
}
