package vn.com.cyretro.misalib.http;

import com.android.volley.VolleyError;

/**
 * Exceptions thrown from onSuccess or onErrorResponse are routed to onException, so onException
 * must handle its own failures.
 */
public interface RequestCallback
{
	/**
	 * Thực hiện request thành công
	 * 
	 * @param response
	 *            response gửi về
	 */
	public void onSuccess(String response);

	/**
	 * Thực hiện request thất bại
	 * 
	 * @param error
	 *            lỗi gặp phải
	 */
	public void onErrorResponse(VolleyError error);

	/**
	 * Bắt Exception khi thực hiện request
	 */
	public void onException(Exception exp);
}
