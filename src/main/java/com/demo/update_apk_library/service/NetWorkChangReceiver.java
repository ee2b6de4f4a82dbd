/*
 * Listens for connectivity broadcasts and tells an optional OnNetConnect listener when the network
 * comes up or goes down. A connected, available Wi-Fi or mobile network triggers onNetConnect. Any
 * state that is not both connected and available triggers onNetDisConnect, whatever the network
 * type. A connected network of another type is ignored.
 */
package com.demo.update_apk_library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.demo.update_apk_library.uitls.LogUtils;

public class NetWorkChangReceiver extends BroadcastReceiver {

   /**
    * May stay null, and every callback checks it before use.
    */
   private OnNetConnect onNetConnect;

    public void setOnNetConnect(OnNetConnect onNetConnect) {
        this.onNetConnect = onNetConnect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (netInfo != null) {
                if(NetworkInfo.State.CONNECTED == netInfo.getState() && netInfo.isAvailable()) {
                    if(netInfo.getType()== ConnectivityManager.TYPE_WIFI || netInfo.getType()==ConnectivityManager.TYPE_MOBILE){
                        LogUtils.log(getConnectionType(netInfo.getType()) + "连上");
                        if(onNetConnect!=null){
                            onNetConnect.onNetConnect();
                        }
                    }
                }else{
                    LogUtils.log(getConnectionType(netInfo.getType()) + "断开");
                    if(onNetConnect!=null){
                        onNetConnect.onNetDisConnect();
                    }
                }
            }
        }
    }


    /**
     * Returns an empty string for any type other than mobile or Wi-Fi.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

    public interface OnNetConnect{
        void onNetConnect();
        void onNetDisConnect();
    }
}
