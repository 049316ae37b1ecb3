/*
 * Listens for connectivity broadcasts, reads the active network and posts whether one is connected
 * on two RxBus tags. Wifi and mobile count as connected; any other type or no network counts as
 * not connected.
 */
package com.rennevan.module.book.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;

/**
 * 功能说明：监听网络改变的广播
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * These values only classify the network inside this class; subscribers get a boolean, not
     * these codes.
     */
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = getNetWorkState(context);
            // RXBUS_NETWORK and RXBUS_NETWORK_ACTIVITY both get false when nothing is connected and
            // true on wifi or mobile.
            if (netWorkState == NETWORK_NONE) {
                RxBus.$().post(RxBusTag.RXBUS_NETWORK, false);
                RxBus.$().post(RxBusTag.RXBUS_NETWORK_ACTIVITY, false);
            } else if (netWorkState == NETWORK_MOBILE || netWorkState == NETWORK_WIFI) {
                RxBus.$().post(RxBusTag.RXBUS_NETWORK, true);
                RxBus.$().post(RxBusTag.RXBUS_NETWORK_ACTIVITY, true);
            }
        }
    }

    /**
     * 获取网络状态
     */
    private int getNetWorkState(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which falls through to NETWORK_NONE.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == (ConnectivityManager.TYPE_WIFI)) {
                return NETWORK_WIFI;
            } else if (activeNetwork.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                return NETWORK_MOBILE;
            } else {
                // A connected network of another type, such as ethernet, is reported as none, so
                // subscribers get false.
                return NETWORK_NONE;
            }
        } else {
            return NETWORK_NONE;
        }
    }
}
