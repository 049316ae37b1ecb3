package com.rennevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennevan.base.MyApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Connectivity queries. Every method except isWifiConnected reads the application context from
 * MyApp, so those need no caller context.
 */
public class NetworkUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Return NetworkInfo depends on the network
	 * 
	 * @return the NetworkInfo
	 */
	public static NetworkInfo getNetworkInfo() {
		// If a hot patch covers this method, PatchProxy returns its result and the body below is
		// skipped. The same guard opens every method in this file.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3264,
				new Class[0], NetworkInfo.class);
		if (proxyResult.isSupported) {
			return (NetworkInfo) proxyResult.result;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) MyApp.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns null when there is no default network, and callers must handle that.
		return connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * Return if network is available
	 * 
	 * @return {@code true}: available<br>
	 *         {@code false}: unavailable
	 */
	public static boolean isAvailable() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3265,
				new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		NetworkInfo info = getNetworkInfo();
		// No active network is reported as unavailable rather than throwing.
		return info != null && info.isAvailable();
	}

	/**
	 * Return if network is connected
	 * 
	 * @return {@code true}: connected<br>
	 *         {@code false}: not connected
	 */
	public static boolean isConnected() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3266,
				new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		NetworkInfo info = getNetworkInfo();
		// This is stricter than isAvailable: it needs an established link, not just a possible
		// one.
		return info != null && info.isConnected();
	}

	/**
	 * Return if network is connected by Wifi.
	 * 
	 * @param context
	 * @return {@code true}: connected<br>
	 *         {@code false}: not connected
	 */
	public static boolean isWifiConnected(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3267, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// This uses the caller's context, so context must be non-null.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// This is false if the service or the active network is missing. Otherwise it is true only
		// for the Wi-Fi type.
		return !(connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null)
				&& connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
	}
}
