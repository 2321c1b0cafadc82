package vn.com.cyretro.misalib.http;

/**
 * RequestManager sends JSON as application/json and anything else as form-urlencoded.
 */
public enum RequestBodyType
{
	JSON,
	FORM
}
