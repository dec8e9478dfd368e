package ext.jalderel.config;

/**
 * Holds request parameter names, header names and values, cookie names and server paths. The
 * fields are static but not final, so any code can reassign them at runtime and the compiler never
 * inlines them; a change is seen by every later reader.
 */
public final class WConstEx {

	// ************************************************************
	// Parameters name
	// ************************************************************
	public static String BNDR_PARAM_LOGINID =							"login_id";							// ID
	public static String BNDR_PARAM_PASSWORD =							"password";							// Password
	public static String BNDR_PARAM_EXIST_MKT_APP =						"exist_mkt_app";					// Existence of the Market Application
	public static String BNDR_PARAM_ITEM_ID =							"item_id";							// Item ID
	public static String BNDR_PARAM_ITEM_TYPE =							"item_type";						// Type of Item
	public static String BNDR_PARAM_PACKAGE =							"package";							// Package
	public static String BNDR_PARAM_SESSION_ID =						"session_id";						// Session Id
	public static String BNDR_PARAM_COUNT =								"count";							// the Number
	public static String BNDR_PARAM_FILTER =							"filter";							// Filter
	public static String BNDR_PARAM_DEFAULT_TEXT =						"default_text";						// Default Text
	public static String BNDR_PARAM_HIDDEN_TEXT =						"hidden_text";						// Hidden Text

	// ************************************************************
	// Headers name
	// ************************************************************
	public static String BNDR_HEADER_CONTENTTYPE_JSON =					"application/json; charset=utf-8";	// Content-type (JSON)
	/**
	 * The Content-Type entry above is a complete header value, not a name; from here on the
	 * entries are custom header names.
	 */
	public static String BNDR_HEADER_APP_INFO =							"X-App-Info";						// App-Info
	public static String BNDR_HEADER_DEVICE_ID =						"X-Device-Id";						// Device ID
	public static String BNDR_HEADER_MODEL =							"X-Model";							// Model
	public static String BNDR_HEADER_VERSION_SDK_INT =					"X-Version-Sdk-Int";				// Version SDK Int

	// ************************************************************
	// Cookies name
	// ************************************************************
	public static String BNDR_COOKIE_TOKEN =							"token";							// Token
	/**
	 * These cookie names repeat the header fields in lower snake case; token, above, has no header
	 * counterpart here.
	 */
	public static String BNDR_COOKIE_APP_INFO =							"app_info";							// App-Info
	public static String BNDR_COOKIE_DEVICE_ID =						"device_id";						// Device ID
	public static String BNDR_COOKIE_MODEL =							"model";							// Model
	public static String BNDR_COOKIE_VERSION_SDK_INT =					"version_sdk_int";					// Version SDK Int

	// ************************************************************
	// WEB-API paths
	// ************************************************************
	public static String BNDR_API_GET_TOKEN =							"/app/api/get_token";				// Acquisition of Token
	/**
	 * Each path starts with a slash and carries no scheme or host, so a base address has to be
	 * prefixed before use.
	 */
	public static String BNDR_API_GET_VERSION =							"/app/api/get_version";				// Acquisition of Version Information
	public static String BNDR_API_GET_NEWS_LIST =						"/app/api/get_news_list";			// Acquisition of News List
	public static String BNDR_API_STATS =								"/app/api/stats";					// Statistics
	public static String BNDR_API_GET_MBID =							"/app/api/get_mbid";				// Acquisition of MBID
	public static String BNDR_API_AUTH_APP =							"/app/api/auth_app";				// Application Authentication
	public static String BNDR_API_GET_OWN_ITEMS =						"/app/api/get_own_items";			// Acquisition of Owned Items
	public static String BNDR_API_AUTH_ITEM =							"/app/api/auth_item";				// Item Authentication
	public static String BNDR_API_PREPARE_CONSUMABLE_ITEM =				"/app/api/prepare_consumable_item";	// Prepare Consumable Item
	public static String BNDR_API_COMMIT_CONSUMABLE_ITEM =				"/app/api/commit_consumable_item";	// Commit Consumable Item
	public static String BNDR_API_CLOSE_CONSUMABLE_ITEM =				"/app/api/close_consumable_item";	// Close Consumable Item
	public static String BNDR_API_PREPARE_DOWNLOAD =					"/app/api/prepare_download";		// Prepare Download
	public static String BNDR_API_CLOSE_DOWNLOAD =						"/app/api/close_download";			// Close Download

	// ************************************************************
	// WEB paths
	// ************************************************************
	public static String BNDR_WEB_INAPP_PURCHASE =						"/app/web/inapp_purchase/index";	// In-App Purchase
	/**
	 * Web pages sit under /app/web, beside the API paths under /app/api.
	 */
	public static String BNDR_WEB_SUPPORT =								"/app/web/support/index";			// Support
	public static String BNDR_WEB_FAQ =									"/app/web/support/faq";				// FAQ

	// ************************************************************
	// Others
	// ************************************************************
	public static String BNDR_MARKETAPP_PACKAGE =						"com.vellafen.banadroid.marketapp";	// Market Application Package
}
