/*
 * Wraps a remote HTTPS API for Android apps and keeps its login token in step across an HTTP
 * client, the WebView cookie store and encrypted shared preferences. The process-wide instance
 * from getInstance builds the client, the common device/app headers and cookies, then restores any
 * saved token. Each public sendAPI_ method builds a GET or POST request and hands it to sendAPI,
 * which allows one request in flight at a time and runs it on an ApiTask. When a task finishes, a
 * changed token cookie is mirrored into the WebView and saved before the caller's Listener is
 * called. The launch methods open service pages in a caller's WebView, which sees the same
 * cookies.
 */
package com.vellafen.banadroid.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class BanadroidAPI {

  /**
   * API type ids; sendAPI passes them to ApiTask, which hands them back unchanged in
   * Listener.onAccessComplete so one listener can tell replies apart.
   */
  public final static int API_GET_VERSION = 0;
  public final static int API_GET_NEWS_LIST = 2;
  public final static int API_STATS = 3;
  public final static int API_CLOSE_ITEM = 10;
  public final static int API_CLOSE_DOWNLOAD = 12;

  /**
   * sendAPI tests this bit with a bitwise AND; for example 0x10004 & 0x10000 is non-zero, so
   * API_GET_MBID needs a live token, while API_GET_TOKEN (1) gives zero and is sent without one.
   */
  public final static int API_FLAG_TOKEN = 0x10000;

  // 0x10000のビットが立つAPIは有効なトークンが必要
  public final static int API_GET_TOKEN = 1;
  /**
   * Each value here equals API_FLAG_TOKEN plus a small id, so every one of these types is rejected
   * by sendAPI when the token cookie is missing or expired.
   */
  public final static int API_GET_MBID = 0x10004;
  public final static int API_AUTH_APP = 0x10005;
  public final static int API_AUTH_ITEM = 0x10006;
  public final static int API_GET_OWN_ITEMS = 0x10007;
  public final static int API_PREPARE_ITEM = 0x10008;
  public final static int API_COMMIT_ITEM = 0x10009;
  public final static int API_PREPARE_DOWNLOAD = 0x1000B;

  /**
   * Name of the private SharedPreferences file where saveToken writes the token and loadToken
   * reads it back.
   */
  private final static String PREFERENCE = "com_vellafen_banadroid_lib_pref";
  private final static String SCHEME = "https://";

  /**
   * API timestamps carry a numeric zone offset (Z), so parsing honours the offset in the text; the
   * JST zone set in the constructor is only the formatter's default.
   */
  private final static String DF_API_DATETIME = "yyyy-MM-dd HH:mm:ss Z";
  /**
   * Cookie expires format; it is used with Locale.US and the GMT zone so day and month names stay
   * in English whatever the device locale.
   */
  private final static String DF_COOKIE_EXPIRES = "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'";
  private final static String TZ_GMT = "GMT";
  private final static String TZ_JST = "Asia/Tokyo";

  /**
   * Both timeouts are in milliseconds, so a connect and each socket read may each wait up to 30
   * seconds before the request fails.
   */
  private final static int HTTP_CONNECTION_TIMEOUT = 30000;
  private final static int HTTP_SOCKET_TIMEOUT = 30000;

  // 実行結果
  public final static int RESULT_SUCCESS = 0;
  /**
   * Returned synchronously by the sendAPI_ methods; only RESULT_SUCCESS means a task was started
   * and the Listener will later be called.
   */
  public final static int RESULT_ERROR_TASK_BUSY = 1;
  public final static int RESULT_ERROR_NO_SIGNAL = 2;
  public final static int RESULT_ERROR_INVALID_TOKEN = 3;
  public final static int RESULT_ERROR_BAD_ARGUMENT = 4;

  /**
   * Runs one request off the UI thread; the instance is stored in task while it runs, which is
   * what makes sendAPI refuse a second request.
   */
  private class ApiTask extends AsyncTask<HttpUriRequest, Void, String> {

    private Listener listener;
    /**
     * Written in doInBackground and read in onPostExecute; it stays 0 when execute throws, so the
     * listener then gets status 0 and a null body.
     */
    private int statusCode = 0;
    private int apiType;

    public ApiTask(int api_type, Listener callback) {
      this.apiType = api_type;
      this.listener = callback;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(HttpUriRequest... params) {

      String result = null;
      // Holds the client lock for the whole exchange, the same lock used by setClientCookie and
      // dispose, so cookies are not added and the client is not shut down mid-request.
      synchronized(httpClient) {
        HttpResponse response = null;
        try {
          response = httpClient.execute(params[0], httpContext);
          statusCode = response.getStatusLine().getStatusCode();
          // Only a 200 reply has its body read; any other status leaves result null, so listeners
          // get a body only on success.
          if(statusCode == 200) {
            result = EntityUtils.toString(response.getEntity());
          }
        }
        catch(Exception e) {
          // do nothing
        }
        finally {
          try {
            // Drains the entity so the connection can be reused; when execute failed, response is
            // null and the resulting exception is swallowed here.
            response.getEntity().consumeContent();
          }
          catch(Exception e) {
            // do nothing
          }
        }
      }
      return result;
    }

    @Override
    protected void onPostExecute(String result) {
      // Cleared before the listener runs, so a listener may start its next request from inside
      // onAccessComplete without getting RESULT_ERROR_TASK_BUSY.
      task = null;

      if(listener != null) {

        if(statusCode == 200) {
          // トークンクッキーの変化をコールバック
          Cookie token = getClientCookie(BanadroidAPI.this.getString(R.string.BNDR_COOKIE_TOKEN));
          // Compares with lastToken so the WebView copy and the saved copy are rewritten only when
          // the server actually issued a new token value.
          if(token != null && !(token.getValue().equals(lastToken))) {
            BanadroidAPI.this.setWebviewCookie(token);
            BanadroidAPI.this.saveToken();
            lastToken = token.getValue();
          }
        }

        // Called for every outcome, not just 200, unless the task was cancelled.
        listener.onAccessComplete(apiType, statusCode, result);

      }
    }

    @Override
    protected void onCancelled() {
      // Dropping the listener and the task means a cancelled request never reaches the caller and
      // sendAPI accepts a new request at once.
      listener = null;
      task = null;
    }

  }

  private class Ore2SSLSocketFactory extends SSLSocketFactory {

    SSLContext sslContext = SSLContext.getInstance("TLS");

    public Ore2SSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
      super(truststore);

      TrustManager tm = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
        {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
        {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
          return null;
        }
      };

      sslContext.init(null, new TrustManager[] {tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
      return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
      return sslContext.getSocketFactory().createSocket();
    }

  }

  /**
   * Implemented by callers; onAccessComplete runs on the main thread from onPostExecute, and
   * jsonString is null unless statusCode is 200.
   */
  public interface Listener {

    void onAccessComplete(int apiType, int statusCode, String jsonString);

  }

  /**
   * Singleton created lazily by getInstance and cleared by dispose, after which the next
   * getInstance builds a fresh client and reloads the token.
   */
  private static BanadroidAPI api = null;

  private String domainName;
  private String baseUrl;
  /**
   * Four rows of {HTTP header name, cookie name, value}; sendAPI sends column 0 with column 2 and
   * setDefaultWebviewCookie sets column 1 with column 2, and row 3 (device id) is also key
   * material for generateKey.
   */
  private String[][] infoHeader;
  /**
   * Token value last seen, loaded from preferences at start and updated in onPostExecute; it may
   * be null, in which case the first token received counts as changed.
   */
  private String lastToken;

  private Context appContext;
  private Resources appResources;
  private String packageName;
  /**
   * Non-null only while a request runs; sendAPI, cancelAPI, onPostExecute and onCancelled are the
   * only places that read or reset it.
   */
  private ApiTask task = null;
  private DefaultHttpClient httpClient;
  private HttpContext httpContext;
  private DateFormat dfCookieExpires;
  private DateFormat dfApiDateTime;

  private BanadroidAPI(Context context) throws DeviceIdNotFoundException {
    // The singleton keeps the application context rather than the caller's context, since it
    // outlives any single screen.
    appContext = context.getApplicationContext();
    appResources = appContext.getResources();
    packageName = appContext.getPackageName();
    PackageInfo pi = null;
    try {
      pi = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    }
    catch(PackageManager.NameNotFoundException ignore) {
    }

    // 共通ヘッダーの作成
    infoHeader = new String[4][3];
    infoHeader[0][0] = getString(R.string.BNDR_HEADER_APP_INFO);
    infoHeader[0][1] = getString(R.string.BNDR_COOKIE_APP_INFO);
    // Value is package/versionName/versionCode, for instance a package at version name 1.2 with
    // code 5 gives "<package>/1.2/5".
    infoHeader[0][2] = packageName + "/" + pi.versionName + "/" + pi.versionCode;
    infoHeader[1][0] = getString(R.string.BNDR_HEADER_MODEL);
    infoHeader[1][1] = getString(R.string.BNDR_COOKIE_MODEL);
    infoHeader[1][2] = Build.MODEL;
    infoHeader[2][0] = getString(R.string.BNDR_HEADER_VERSION_SDK_INT);
    infoHeader[2][1] = getString(R.string.BNDR_COOKIE_VERSION_SDK_INT);
    infoHeader[2][2] = Integer.toString(Build.VERSION.SDK_INT);
    infoHeader[3][0] = getString(R.string.BNDR_HEADER_DEVICE_ID);
    infoHeader[3][1] = getString(R.string.BNDR_COOKIE_DEVICE_ID);
    // A DeviceIdNotFoundException here aborts construction and propagates out of getInstance, so
    // no instance is created.
    infoHeader[3][2] = getDeviceId();

    domainName = BanadroidUtil.getDomainName(appContext);
    // Every request and page URL is this base followed by a path string from resources and a
    // query.
    baseUrl = SCHEME + domainName;

    SSLSocketFactory socketFactory = null;
    try {
      // The default factory is assigned first, so if anything in the branch below throws, it stays
      // in place and is what gets registered for port 443.
      socketFactory = SSLSocketFactory.getSocketFactory();
      if(domainName.substring(0, 4).equals("dev.")) {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);

        socketFactory = new Ore2SSLSocketFactory(trusted);
        // 開発サーバのみホスト名検証を省略
        socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
      }
    }
    catch(Exception e) {
      // ignore errors
    }
    Scheme httpsScheme = new Scheme("https", socketFactory, 443);
    // 接続／ソケットタイムアウト設定
    httpClient = new DefaultHttpClient();
    httpClient.getConnectionManager().getSchemeRegistry().register(httpsScheme);
    // HTTPコンテキスト作成、プロトコル設定
    httpContext = new BasicHttpContext();
    // These attributes live on the context passed to every execute call in ApiTask: HTTP/1.1, no
    // Expect: 100-continue handshake, UTF-8 content charset.
    httpContext.setAttribute("http.protocol.version", HttpVersion.HTTP_1_1);
    httpContext.setAttribute("http.protocol.expect-continue", false);
    httpContext.setAttribute("http.protocol.content-charset", "UTF-8");
    HttpParams httpParams = httpClient.getParams();
    HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_CONNECTION_TIMEOUT);
    HttpConnectionParams.setSoTimeout(httpParams, HTTP_SOCKET_TIMEOUT);

    // CookieSyncManagerがnullの場合、生成+stopSync()する
    try {
      // getInstance throws when no CookieSyncManager exists yet, which leads to creating one;
      // either way automatic syncing is stopped, and cookies reach storage only through the
      // explicit sync() calls in the WebView cookie setters.
      CookieSyncManager.getInstance().stopSync();
    } catch (Exception e) {
      CookieSyncManager.createInstance(appContext).stopSync();
    }

    // ID/PASが既存なら設定
    BanadroidUtil.setCredentials(BanadroidUtil.getCredentials(appContext), httpClient);

    // 日付フォーマッタ作成
    dfCookieExpires = new SimpleDateFormat(DF_COOKIE_EXPIRES, Locale.US);
    // The formatters must exist before loadToken and setDefaultWebviewCookie run below, because
    // writing a WebView cookie with an expiry formats it with dfCookieExpires.
    dfCookieExpires.setTimeZone(TimeZone.getTimeZone(TZ_GMT));
    dfApiDateTime = new SimpleDateFormat(DF_API_DATETIME);
    dfApiDateTime.setTimeZone(TimeZone.getTimeZone(TZ_JST));

    // トークンのロード
    loadToken();
    // Runs after loadToken so the restored token is already in the client store and gets mirrored
    // along with the four info cookies.
    setDefaultWebviewCookie();
  }

  private String getString(int id) {
    return appResources.getString(id);
  }

  /**
   * Static and synchronized, so two threads cannot each build an instance; the context is only
   * used on the first call.
   */
  public static synchronized BanadroidAPI getInstance(Context context) throws DeviceIdNotFoundException {
    if(api == null) {
      api = new BanadroidAPI(context);
    }
    return api;
  }

  /**
   * Cancels any running task, shuts the connection manager down under the client lock and forgets
   * the singleton; WebView cookies are cleared on every call, even when no instance is held.
   */
  public void dispose() {
    if(api != null) {
      api.cancelAPI();
      synchronized(httpClient) {
        httpClient.getConnectionManager().shutdown();
        httpClient = null;
      }
      api = null;
    }
    CookieManager.getInstance().removeAllCookie();
  }

  public String getDeviceId() throws DeviceIdNotFoundException {
    return BanadroidUtil.getDeviceId(appContext);
  }

  /**
   * Matches on exact domain equality with domainName plus name and returns the first hit; a cookie
   * stored under a different domain string is not found and null is returned.
   */
  public Cookie getClientCookie(String name) {
    CookieStore cookieStore = httpClient.getCookieStore();
    List<Cookie> cookies = cookieStore.getCookies();
    for(Cookie c : cookies) {
      if(domainName.equals(c.getDomain()) && name.equals(c.getName())) {
        return c;
      }
    }
    return null;
  }

  public void setClientCookie(Cookie cookie) {
    if(cookie != null) {
      synchronized(httpClient) {
        httpClient.getCookieStore().addCookie(cookie);
      }
    }
  }

  /**
   * Parses the WebView cookie header for url: split on ";" then on the first "=", so for "a=1;
   * b=x=y" asking for b gives "x=y", a bare "b" gives "", and an absent name or url gives null.
   */
  @Deprecated
  public String getWebviewCookieValue(String name, String url) {
    String cookie = CookieManager.getInstance().getCookie(url);
    if(cookie != null) {
      String[] items = cookie.split(";");
      for(String ss : items) {
        String[] pairs = ss.trim().split("=", 2);
        if(name.equals(pairs[0])) {
          return pairs.length > 1 ? pairs[1] : "";
        }
      }
    }
    return null;
  }

  public void setClientCookie(String name, String value, String domain, String path, Date expiryDate) {
    BasicClientCookie cookie = new BasicClientCookie(name, value);
    cookie.setDomain(domain);
    cookie.setPath(path);
    // Always marked secure, so the client sends it only over https, which is the only scheme
    // baseUrl uses.
    cookie.setSecure(true);
    // With no expiry date the cookie is left as a session cookie.
    if(expiryDate != null) {
      cookie.setExpiryDate(expiryDate);
    }
    setClientCookie(cookie);
  }

  public void setWebviewCookie(Cookie cookie) {
    if(cookie != null) {
      setWebviewCookie(cookie.getName(), cookie.getValue(), cookie.getDomain(), cookie.getPath(), cookie.getExpiryDate());
    }
  }

  @SuppressWarnings("deprecation")
  public void setWebviewCookie(String name, String value, String domain, String path, Date expiryDate) {
    // Builds a Set-Cookie string such as "token=v; domain=d; path=/" and appends an expires part
    // in the GMT cookie format when a date is given.
    String cookie = name + "=" + value;
    if(domain != null) {
      cookie += "; domain=" + domain;
    }
    if(path != null) {
      cookie += "; path=" + path;
    }
    if(expiryDate != null) {
      cookie += "; expires=" + dfCookieExpires.format(expiryDate);
    }
    // The cookie is always set against domainName as the URL; the domain argument only goes into
    // the attribute text.
    CookieManager.getInstance().setCookie(domainName, cookie);
    CookieSyncManager.getInstance().sync();
  }

  public void setDefaultWebviewCookie() {
    Cookie token = getClientCookie(getString(R.string.BNDR_COOKIE_TOKEN));
    if(token != null) {
      setWebviewCookie(token);
    }
    // Info cookies share one attribute suffix: the API domain, root path and secure flag, with no
    // expiry, so they last for the WebView session.
    String basic = "; domain=" + domainName + "; path=/; secure";
    for(String[] inf : infoHeader) {
      CookieManager.getInstance().setCookie(domainName, inf[1] + "=" + inf[2] + basic);
    }
    CookieSyncManager.getInstance().sync();
  }

  /**
   * Synchronized because the shared SimpleDateFormat is not thread-safe; text that fails to parse
   * yields null instead of an exception.
   */
  public synchronized Date parseDatetimeDate(String datetime) {
    Date result = null;
    try {
      result = dfApiDateTime.parse(datetime);
    }
    catch(ParseException e) {
    }
    return result;
  }

  /**
   * Formats a Date into the cookie expires form in GMT; any failure, such as a null date, yields
   * null.
   */
  public synchronized String parseExpiryDateString(Date datetime) {
    String result = null;
    try {
      result = dfCookieExpires.format(datetime);
    }
    catch(Exception e) {
    }
    return result;
  }

  private boolean isConnected() {
    ConnectivityManager cm = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = cm.getActiveNetworkInfo();
    // False when there is no active network at all, otherwise whatever the active network reports.
    return ni != null ? cm.getActiveNetworkInfo().isConnected() : false;
  }

  /**
   * Checks run in a fixed order and the first failure wins: busy task, no network, null request,
   * then missing or expired token for flagged types.
   */
  private int sendAPI(int apiType, HttpUriRequest uriRequest, Listener callback) {
    int errCode = RESULT_ERROR_TASK_BUSY;
    if(task == null) {
      // コネクション存在チェック
      if(isConnected() == false) {
        errCode = RESULT_ERROR_NO_SIGNAL;
      }
      // リクエスト存在チェック
      else if(uriRequest == null) {
        errCode = RESULT_ERROR_BAD_ARGUMENT;
      }
      // トークンのexpire前チェック
      else {
        for(String[] h : infoHeader) {
          // The info headers are added before the token check, so a request rejected for its token
          // has still been given them.
          uriRequest.addHeader(h[0], h[2]);
        }

        boolean chk = (apiType & API_FLAG_TOKEN) != 0;
        if(chk) {
          Cookie token = getClientCookie(getString(R.string.BNDR_COOKIE_TOKEN));
          // chk now means the token is unusable; an absent cookie or one expired as of now both
          // give RESULT_ERROR_INVALID_TOKEN and no task is started.
          chk = token == null || token.isExpired(new Date());
          if(chk) {
            errCode = RESULT_ERROR_INVALID_TOKEN;
          }
        }
        if(chk == false) {
          task = new ApiTask(apiType, callback);
          task.execute(uriRequest);
          errCode = RESULT_SUCCESS;
        }
      }
    }
    return errCode;
  }

  /**
   * Returns true if a task existed; its onCancelled then clears task and the listener, so no
   * callback follows.
   */
  public boolean cancelAPI() {
    if(task != null) {
      task.cancel(true);
      return true;
    }
    else {
      return false;
    }
  }

  public synchronized int sendAPI_GetVersion(Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_GET_VERSION);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_GET_VERSION, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_GetToken(String loginid, String password, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    // Token requests go by POST with a JSON body so login id and password travel in the body
    // rather than the URL.
    HttpPost httpRequest = new HttpPost(baseUrl + getString(R.string.BNDR_API_GET_TOKEN));

    // JSONオブジェクト作成
    JSONObject json = new JSONObject();
    try {
      json.put(getString(R.string.BNDR_PARAM_PACKAGE), packageName);
      json.put(getString(R.string.BNDR_PARAM_LOGINID), loginid);
      json.put(getString(R.string.BNDR_PARAM_PASSWORD), password);
      StringEntity se = new StringEntity(json.toString());
      se.setContentEncoding(new BasicHeader("Content-Type", getString(R.string.BNDR_HEADER_CONTENTTYPE_JSON)));
      httpRequest.setEntity(se);
    }
    catch(Exception e) {
      // Any failure while building the JSON or entity returns RESULT_ERROR_BAD_ARGUMENT before
      // anything is sent.
      return errCode;
    }
    errCode = sendAPI(API_GET_TOKEN, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_GetNewsList(int count, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_GET_NEWS_LIST);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_COUNT) + "=" + count;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_GET_NEWS_LIST, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_Stats(Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;

    // マーケットのアプリがインストールされているかチェック
    boolean exist = false;
    PackageManager pm = appContext.getPackageManager();
    try {
      // Throws NameNotFoundException when the package is absent, leaving exist false; the flag is
      // then reported in the body.
      pm.getApplicationInfo(getString(R.string.BNDR_MARKETAPP_PACKAGE), 0);
      exist = true;
    }
    catch(PackageManager.NameNotFoundException e) {
    }

    HttpPost httpRequest = new HttpPost(baseUrl + getString(R.string.BNDR_API_STATS));

    // JSONオブジェクト作成
    JSONObject json = new JSONObject();
    try {
      json.put(getString(R.string.BNDR_PARAM_PACKAGE), packageName);
      json.put(getString(R.string.BNDR_PARAM_EXIST_MKT_APP), exist);
      StringEntity se = new StringEntity(json.toString());
      se.setContentEncoding(new BasicHeader("Content-Type", getString(R.string.BNDR_HEADER_CONTENTTYPE_JSON)));
      httpRequest.setEntity(se);
      // The send sits inside the try, so a failure building the body skips sending and returns
      // RESULT_ERROR_BAD_ARGUMENT.
      errCode = sendAPI(API_STATS, httpRequest, callback);
    }
    catch(Exception e) {
      return errCode;
    }
    return errCode;
  }

  public synchronized int sendAPI_GetMbid(Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_GET_MBID);
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_GET_MBID, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_AuthApp(Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_AUTH_APP);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_AUTH_APP, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_AuthItem(int item_id, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_AUTH_ITEM);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_ITEM_ID) + "=" + item_id;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_AUTH_ITEM, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_GetOwnItems(int filter, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_GET_OWN_ITEMS);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_FILTER) + "=" + filter;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_GET_OWN_ITEMS, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_PrepareConsumableItem(int item_id, int count, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_PREPARE_CONSUMABLE_ITEM);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_ITEM_ID) + "=" + item_id;
    urlString += "&" + getString(R.string.BNDR_PARAM_COUNT) + "=" + count;
    HttpGet httpRequest = new HttpGet(urlString);
    // Prepare, commit and close form one consumable-item flow; the later two identify it only by
    // the session id.
    errCode = sendAPI(API_PREPARE_ITEM, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_CommitConsumableItem(String session_id, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_COMMIT_CONSUMABLE_ITEM);
    urlString += "?" + getString(R.string.BNDR_PARAM_SESSION_ID) + "=" + session_id;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_COMMIT_ITEM, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_CloseConsumableItem(String session_id, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_CLOSE_CONSUMABLE_ITEM);
    urlString += "?" + getString(R.string.BNDR_PARAM_SESSION_ID) + "=" + session_id;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_CLOSE_ITEM, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_PrepareDownload(int item_id, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_PREPARE_DOWNLOAD);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_ITEM_ID) + "=" + item_id;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_PREPARE_DOWNLOAD, httpRequest, callback);
    return errCode;
  }

  public synchronized int sendAPI_CloseDownload(String session_id, Listener callback) {
    int errCode = RESULT_ERROR_BAD_ARGUMENT;
    String urlString = baseUrl + getString(R.string.BNDR_API_CLOSE_DOWNLOAD);
    urlString += "?" + getString(R.string.BNDR_PARAM_SESSION_ID) + "=" + session_id;
    HttpGet httpRequest = new HttpGet(urlString);
    errCode = sendAPI(API_CLOSE_DOWNLOAD, httpRequest, callback);
    return errCode;
  }

  /**
   * Opens a page in the caller's WebView, which carries the cookies set by setDefaultWebviewCookie
   * and setWebviewCookie.
   */
  public synchronized void launchInappPurchase(WebView webview, int item_type) {
    String urlString = baseUrl + getString(R.string.BNDR_WEB_INAPP_PURCHASE);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    urlString += "&" + getString(R.string.BNDR_PARAM_ITEM_TYPE) + "=" + item_type;
    webview.loadUrl(urlString);
  }

  /**
   * UTF-8 form encoding, so "a b&c" becomes "a+b%26c"; if the charset were unavailable the raw
   * text would be returned.
   */
  private static String encodeParam(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch(UnsupportedEncodingException e) {
      return s;
    }
  }

  public synchronized void launchSupport(WebView webview, String defaulttext, String hiddentext) {
    String urlString = baseUrl + getString(R.string.BNDR_WEB_SUPPORT);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    // Optional texts are added only when non-null and are always passed through encodeParam.
    if(defaulttext != null) {
      urlString += "&" + getString(R.string.BNDR_PARAM_DEFAULT_TEXT) + "=" + encodeParam(defaulttext);
    }
    if(hiddentext != null) {
      urlString += "&" + getString(R.string.BNDR_PARAM_HIDDEN_TEXT) + "=" + encodeParam(hiddentext);
    }
    webview.loadUrl(urlString);
  }

  public synchronized void launchFAQ(WebView webview, String defaulttext, String hiddentext) {
    String urlString = baseUrl + getString(R.string.BNDR_WEB_FAQ);
    urlString += "?" + getString(R.string.BNDR_PARAM_PACKAGE) + "=" + packageName;
    if(defaulttext != null) {
      urlString += "&" + getString(R.string.BNDR_PARAM_DEFAULT_TEXT) + "=" + encodeParam(defaulttext);
    }
    if(hiddentext != null) {
      urlString += "&" + getString(R.string.BNDR_PARAM_HIDDEN_TEXT) + "=" + encodeParam(hiddentext);
    }
    webview.loadUrl(urlString);
  }

  /**
   * Persists the client-side token cookie: value encrypted, domain, path and expiry stored as
   * plain strings; nothing is written when the cookie is absent.
   */
  public void saveToken() {
    Cookie cookie = getClientCookie(getString(R.string.BNDR_COOKIE_TOKEN));
    if(cookie != null) {
      SharedPreferences pref = appContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("token_value", encrypt(cookie.getValue()));
      editor.putString("token_domain", cookie.getDomain());
      editor.putString("token_path", cookie.getPath());
      if(cookie.getExpiryDate() != null) {
        editor.putString("token_expires", cookie.getExpiryDate().toGMTString());
      }
      else {
        // Putting null removes the stored expiry, so a later loadToken restores a session cookie.
        editor.putString("token_expires", null);
      }
      // commit writes synchronously, so the token is on disk before the method returns.
      editor.commit();
    }
  }

  public void loadToken() {
    SharedPreferences pref = appContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    String tokenValue = decrypt(pref.getString("token_value", null));
    String tokenDomain = pref.getString("token_domain", null);
    String tokenPath = pref.getString("token_path", null);
    String tokenExpires = pref.getString("token_expires", null);

    Date date = null;
    // All three of value, domain and path are needed; a decrypt failure yields a null value, so
    // nothing is restored.
    if((tokenValue != null) && (tokenDomain != null) && (tokenPath != null)) {
      try {
        if(tokenExpires != null) {
          // Reads back the toGMTString text that saveToken wrote; if it cannot be parsed, the
          // exception is caught and neither cookie is set.
          date = new Date(tokenExpires);
        }
        setClientCookie("token", tokenValue, tokenDomain, tokenPath, date);
        setWebviewCookie("token", tokenValue, tokenDomain, tokenPath, date);
      }
      catch(Exception e) {
      }
    }
    // Set even when nothing was restored, so lastToken reflects what was on disk, possibly null.
    lastToken = tokenValue;
  }

  private String encrypt(String data) {
    String result = null;
    try {
      // URL-safe Base64 without line wrapping keeps the stored string on one line; any failure
      // along the way yields null.
      result = Base64.encodeToString(encrypt(data.getBytes()), Base64.NO_WRAP | Base64.URL_SAFE);
    }
    catch(Exception e) {
    }

    return result;
  }

  private String decrypt(String base64) {
    String result = null;
    try {
      // Mirror of the string encrypt, using the platform default charset as encrypt's getBytes
      // does; a null or corrupt input yields null.
      result = new String(decrypt(Base64.decode(base64, Base64.NO_WRAP | Base64.URL_SAFE)));
    }
    catch(Exception e) {
    }

    return result;
  }

  /**
   * AES with PKCS5 padding; null input or any cipher failure returns null, which the string
   * wrapper turns into a null result.
   */
  private byte[] encrypt(byte[] data) {
    if(data != null) {
      try {
        // 暗号/復号化オブジェクトの生成
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // 暗号化モードで初期化
        cipher.init(Cipher.ENCRYPT_MODE, generateKey());
        // 暗号化したデータを返す
        return cipher.doFinal(data);
      }
      catch(Exception e) {
      }
    }
    return null;
  }

  /**
   * Decrypting only succeeds when generateKey yields the same key used at encryption time;
   * otherwise null comes back.
   */
  private byte[] decrypt(byte[] data) {
    if(data != null) {
      try {
        // 暗号/復号化オブジェクトの生成
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // 復号化モードで初期化
        cipher.init(Cipher.DECRYPT_MODE, generateKey());
        // 復号したデータを返す
        return cipher.doFinal(data);
      }
      catch(Exception e) {
      }
    }
    return null;
  }

  // パッケージ名・ドメイン・端末IDから決まる鍵を生成
  private SecretKey generateKey() throws NoSuchAlgorithmException {
    SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
    // The seed is the three strings joined with no separator, so changing the package name,
    // domain, device id or infoHeader row 3 changes the seed used for stored tokens.
    byte[] sms = (packageName + domainName + infoHeader[3][2]).getBytes();
    sr.setSeed(sms);
    KeyGenerator keyGen = KeyGenerator.getInstance("AES");
    // Requests a 256-bit AES key drawn from the seeded SHA1PRNG.
    keyGen.init(256, sr);
    return keyGen.generateKey();
  }
}
