/*
 * Holds the settings for building the HTTP client: a connect timeout of 20 by default, a retry
 * count of 3, a connection pool and a base URL. The constructor takes its base URL from
 * AccessLayerHostNew.getHttpDefaultHost, so callers that need another base call setBaseUrl
 * afterwards, as the host class does before handing the object to RetrofitHelper.
 */
package com.pellatia.library.http;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public class NetWorkConfiguration {
    private static final String TAG = NetWorkConfiguration.class.getSimpleName();
    private int connectTimeout=20;
    private ConnectionPool connectionPool;
    private String baseUrl;
    private int retryCount=3;

    public int getRetryCount() {
        return retryCount;
    }
    public NetWorkConfiguration() {
        // The default pool keeps up to 10 idle connections, each for up to 20 seconds.
        this.connectionPool=new ConnectionPool(10,20, TimeUnit.SECONDS);
        this.baseUrl= AccessLayerHostNew.getInstance().getHttpDefaultHost();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 设置网络连接超时时间
     */
    public NetWorkConfiguration setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public long getConnectTimeOut(){
        return connectTimeout;
    }

    /**
     * 设置连接池
     * @param connectionCount 最大空闲连接数
     * @param connectionTime 保持连接最大时长，单位由timeUnit指定
     */
    public NetWorkConfiguration connectionPool(int connectionCount,int connectionTime, TimeUnit timeUnit){
        // A new pool is built when either value is positive; only when both are zero or negative
        // does it log an error and keep the previous pool.
        if(connectionCount>0||connectionTime>0){
            connectionPool=new ConnectionPool(connectionCount,connectionTime,timeUnit);
        }else{
            Log.e(TAG," configure connectionPool  exception!");
        }
        return this;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String toString() {
        return "NetWorkConfiguration{" +
                "connectTimeout=" + connectTimeout +
                ", retryCount=" + retryCount +
                ", baseUrl='" + baseUrl + '\'' +
                ", connectionPool=" + connectionPool +
                '}';
    }
}
