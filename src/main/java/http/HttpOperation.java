/*
 * Collects the server base, query paths, request parameter names, login state values and
 * preference keys, and builds the daily request key.
 */
package http;

import tools.GetSystemDate;
import tools.MD5;

public class HttpOperation {

	public static final String URL_TITLE = "https://shop.example/";
	/**
	 * Paths are relative and each starts with index.php, carrying app=api plus an act value that
	 * names the call.
	 */
	public static final String URL_LOGIN = "index.php?app=api&act=sellerlogin";
	public static final String URL_ORDER = "index.php?app=api&act=getsellerorder&store_id=2";
	public static final String URL_ORDER_DETAIL = "index.php?app=api&act=sellervieworder&store_id=2&order_id=89store_id";
	public static final String URL_ORDER_OPERATION = "index.php?app=api&act=selleractorder";
	public static final String URL_CHECK_VERSION = "index.php?app=api&act=version&type=store";
	/**
	 * ACTION_ constants are request parameter names; VALUE_LOGIN_LANDED and VALUE_LOGIN_LANDEDOFF
	 * are the two values for the login state.
	 */
	public static final String ACTION_LOGIN_MOB = "mob";
	public static final String ACTION_PASSWORD = "password";
	public static final String ACTION_USERNAME = "username";
	public static final String ACTION_REGION_ID = "region_id";
	public static final String ACTION_REGION_NAME = "region_name";
	public static final String ACTION_STORE_ID = "store_id";
	public static final String ACTION_ORDER_PAGE = "page";
	public static final String ACTION_ORDER_TYPE = "type";
	public static final String ACTION_ORDER_ID = "order_id";
	public static final String ACTION_LOGIN_STUTE = "login_stute";
	public static final String VALUE_LOGIN_LANDED = "login_logged";
	public static final String VALUE_LOGIN_LANDEDOFF = "login_logged_off";
	/**
	 * SP_ constants are key names, kept apart from the request parameter names above.
	 */
	public static final String SP_REGION = "sp_region";
	public static final String SP_REGION_NAME = "sp_regiom_name";
	public static final String DEFAULT_REGION_ID = "";
	public static final String SP_LOGIN_STUTE = "sp_login_stute";
	public static final String SP_USER = "sp_user";
	/** Made from the day of each request, so a key from the day before is not sent. */
	public static String getKey() {
		// Concatenates the date string from GetSystemDate with a fixed suffix, hashes that with
		// MD5.getMD5String32 and prefixes the key parameter, so the result can be appended
		// straight onto a query string.
		return "&key=" + MD5.getMD5String32(GetSystemDate.getSystemDate() + "YOUR_API_SECRET");
	}

}
