/*
 * Sets up the global OkGo client and gives request code its headers, parameters, digest and error
 * handling. initOkGo runs once with the Application: it builds an OkHttpClient with logging,
 * timeouts and a database cookie store, then registers it with OkGo along with a User-Agent header
 * copied from a WebView. Request code then calls a getHttpHeaders overload and getHttpParams; the
 * signed overload hashes the sorted parameters together with the base URL and a millisecond
 * timestamp. Failed requests go to exception, which maps the error type to a toast message and,
 * for an expired login, clears the session and broadcasts a logout.
 */
package com.rennevan.utils.okgo;

import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MD5Utils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.exception.TokenException;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkGoUtil {


    /**
     * 设置OkGo参数
     */
    public static void initOkGo(Application application) {

        // The client is configured on this builder and only built when handed to OkGo below, so
        // any interceptor or timeout must be added before that call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // BODY level logs full request and response bodies for every call made through this
        // client.
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置，10秒
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        // Read, write and connect limits are each 10000 ms and apply to every request made through
        // this client.
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //使用数据库保持cookie
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application.getApplicationContext())));

        // 其他统一的配置
        OkGo.getInstance().init(application)                       // 必须调用初始化
                .setOkHttpClient(builder.build())               // 设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               // 全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)                              // 全局统一缓存时间
                .setRetryCount(1)                               // 全局统一超时重连次数
                .addCommonHeaders(getCommenHeaders(application.getApplicationContext()));       // 全局公共头
    }

    /**
     * 全局统一请求头
     */

    private static HttpHeaders getCommenHeaders(Context ctx) {
        //取WebView的User-Agent
        WebView webview = new WebView(ctx);
        // A zero-size layout is enough, because the view is never shown and exists only so its
        // settings can report the default user agent string.
        webview.layout(0, 0, 0, 0);
        WebSettings settings = webview.getSettings();
        String userAgentString = settings.getUserAgentString();
        // The temporary WebView is destroyed right after reading, so it does not hold resources
        // for the app's lifetime.
        webview.destroy();

        HttpHeaders headers = new HttpHeaders();
        // initOkGo registers these as common headers, so every OkGo request carries the WebView's
        // User-Agent.
        headers.put("User-Agent", userAgentString);

        return headers;
    }

    /**
     * 全局统一请求头
     */
    public static HttpHeaders getHttpHeaders(Map<String, String> mapParams) {
        //参数须为按Key升序排序的TreeMap
        TreeMap<String, String> treeMap = (TreeMap<String, String>) mapParams;
        // The cast above requires a TreeMap, and any other Map type throws ClassCastException; the
        // sorted key order keeps the signed text the same for equal parameters.
        String paramsString = "";
        //遍历排序的map
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            String key = entry.getKey();
            // A null value is encoded as an empty string, so {a=1, b=x y, c=null} becomes
            // "a=1&b=x+y&c=&" before the trailing ampersand is cut.
            String value = entry.getValue();
            //拼接加密的文本
            paramsString += key + "=" + URLEncoder.encode(value != null ? value : "") + "&";
        }
        //去掉最后的"&"
        if (!paramsString.isEmpty()) {
            // An empty map leaves paramsString empty, so nothing is trimmed and the signature
            // covers only the URL and timestamp.
            paramsString = paramsString.substring(0, paramsString.length() - 1);
        }
        String t = System.currentTimeMillis() + "";
        // The signature has two stages: s = md5Hex(base URL + t), then header "s" = md5Hex(s +
        // paramsString), so the server must repeat both with the same URL, timestamp and sorted
        // parameters.
        String s = MD5Utils.md5Hex(Urls.getUrl() + t);
        HttpHeaders headers = new HttpHeaders();
        headers.put("USER_LOGIN_TOKEN", MyApp.user.getToken());
        // A missing user id is sent as "0" rather than left out.
        headers.put("USER_ID", MyValidator.isEmpty(MyApp.user.getUserId()) ? "0" : MyApp.user.getUserId());
        headers.put("d", DeviceUtil.getDeviceUuidToString());
        headers.put("dt", "Android");
        headers.put("v", AppHelper.getInstance().getPackageVersionName());
        headers.put("t", t);
        // The nonce is the timestamp joined with MD5Utils.getRandom(6), then hashed.
        headers.put("n", MD5Utils.md5Hex(t + MD5Utils.getRandom(6)));
        headers.put("s", MD5Utils.md5Hex(s + paramsString));
        // The channel label is read from the Umeng analytics config.
        headers.put("ck", AnalyticsConfig.getChannel(MyApp.getAppContext().getApplicationContext()));
        return headers;
    }

    /**
     * 全局统一请求头
     */
    public static HttpHeaders getHttpHeaders() {
        // Unlike the overload above, this only identifies the user and sends no timestamp, nonce
        // or signature.
        HttpHeaders headers = new HttpHeaders();
        headers.put("USER_LOGIN_TOKEN", MyApp.user.getToken());
        headers.put("USER_ID", MyValidator.isEmpty(MyApp.user.getUserId()) ? "0" : MyApp.user.getUserId());
        return headers;

    }


    public static HttpParams getHttpParams(Map<String, String> mapParams) {

        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            // Entries are copied in the map's own iteration order.
            params.put(entry.getKey(), entry.getValue());
        }
        // Every built parameter set is logged at error level.
        Logger.e(params.toString());
        return params;
    }


    /**
     * MD5签名
     */
    public static String StringToMD5(HashMap<String, String> mapParams) {

        // Each key and value are joined with no separator in the map's iteration order, then a
        // fixed suffix is added, so {a=1} gives "a11234567".
        String md5Source = "";
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            md5Source = md5Source + entry.getKey() + entry.getValue();
        }
        md5Source += "1234567";
        MessageDigest MD5 = null;
        try {
            MD5 = MessageDigest.getInstance("MD5");
            MD5.reset();
            MD5.update(md5Source.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException ex) {
            System.out.println("NoSuchAlgorithmException caught!");
            // A missing MD5 algorithm ends the process instead of returning.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = MD5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Each byte is masked to 0..255 and written as two hex digits: 0x0A gives "a", padded
            // to "0a", so a 16-byte digest yields 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        md5StrBuff = new StringBuffer(md5StrBuff.toString().toLowerCase());
        // Keeps characters 8 through 23, the middle 16 hex digits of the 32-digit digest.
        return md5StrBuff.toString().substring(8, 24);
    }


    /**
     * http异常处理
     */
    public static void exception(Throwable throwable) {
        // This overload always shows a toast when a message applies.
        exception(throwable, true);
    }

    /**
     * http异常处理
     */
    public static void exception(Throwable throwable, boolean isToast) {
        String msg = "";
        // A null throwable matches none of the branches below, so msg stays empty and nothing is
        // shown.
        if (throwable != null)
            throwable.printStackTrace();
        // Branches are checked in order and only the first match sets msg; DNS, connection,
        // timeout and HTTP errors all show the same network message.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            msg = "网络请求超时";
            System.out.println("网络请求超时");
        } else if (throwable instanceof SocketTimeoutException) {
            msg = "网络请求超时";
            System.out.println("网络请求超时");
        } else if (throwable instanceof HttpException) {//服务器返回的错误了
            msg = "网络请求超时";
            System.out.println("服务器响应码404和500了");
        } else if (throwable instanceof StorageException) {//这个异常是sd卡存在或者权限的错误，清给用户一些提示
            msg = "sd卡不存在或者没有权限";
            System.out.println("sd卡不存在或者没有权限");
        } else if (throwable instanceof TokenException) {//登录过期，清除用户信息并通知重新登录
            msg = "您的账号登录过期，请重新登录";
            // Stored login data is cleared and reinitialized first, then RXBUS_LOGOUT is posted
            // with true for listeners.
            LoginHelper.getInstance().clearUserInfo();
            MyApp.getInstance().initLoginData();
            RxBus.$().post(RxBusTag.RXBUS_LOGOUT, true);
        } else if (throwable instanceof IllegalStateException) {
            // The exception's own message is shown unchanged.
            msg = throwable.getMessage();
            System.out.println(msg);
        }
        // Error types not listed above leave msg empty, so they are only printed and never
        // toasted; isToast false hides the toast but keeps the logout handling.
        if (!MyValidator.isEmpty(msg) && isToast)
            MyToastUtil.show(msg);

    }

}
