/*
 * Groups the home screen's server calls: running order, driver detail and state, app and module
 * version checks, notices, message count, local advertisements and map configuration. Each method
 * forwards its URL, an optional request object and the listener to the shared RetrofitHelper
 * instance. Results reach the caller only through that listener. The class keeps no state, so the
 * methods can be called in any order.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.bean.OrderVersionReq;
import com.pellatia.library.bean.http.req.NoticeReq;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.order.bean.http.OrderAreaCodeReq;
import com.pellatia.lanbedor.order.bean.req.AppModuleReq;

public class OrderHomeModel extends BaseMvpModel {

    //获取运行中订单
    public void getRunningOrder(RxAppCompatActivity context,String url,OnResponeListener listener){
        // Sends no request object, so the URL alone selects the data. Both trailing flags are
        // false, as in every other method of this class.
        RetrofitHelper.getInstance().get(context,url,null,listener,false,false);
    }


    /**
     * 获取司机详情
     * @param context
     * @param url
     * @param listener
     */
    public void getDriverDetailInfo(RxAppCompatActivity context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,null,listener,false,false);
    }

    /**
     * 版本更新
     * @param context
     * @param url
     * @param listener
     */
    public void checkVersion(RxAppCompatActivity context, String url, OrderVersionReq req,OnResponeListener listener, Context requestTag) {
        // The version request object is passed as the request object. The requestTag argument is
        // not passed on.
        RetrofitHelper.getInstance().get(context, url, req,listener,false,false);
    }

    /**
     * 模块更新
     * @param context
     * @param url
     * @param listener
     */
    public void checkModuleVersion(RxAppCompatActivity context, String url, AppModuleReq req, OnResponeListener listener, Context requestTag) {
        RetrofitHelper.getInstance().get(context, url, req,listener,false,false);
    }

    /**
     * 获取通知
     * @param context
     * @param url
     * @param listener
     */
    public void getNotice(RxAppCompatActivity context, String url, NoticeReq noticeReq, OnResponeListener listener, Context requestTag) {
        // Passes the notice request object through unchanged with the same two false flags.
        RetrofitHelper.getInstance().get(context, url, noticeReq,listener,false,false);
    }

    /**
     * 获取消息总数
     * @param context
     * @param url
     */
    public void getNewMessage(RxAppCompatActivity context, String url, OnResponeListener listener){
        RetrofitHelper.getInstance().get(context,url,null,listener,false,false);
    }

    /**
     * 根据注册客户端获取本地广告图
     * @param context
     * @param url
     * @param orderAreaCodeReq
     * @param listener
     */
    public void getAdvertisementInfo(RxAppCompatActivity context,String url,OrderAreaCodeReq orderAreaCodeReq,OnResponeListener listener){
        RetrofitHelper.getInstance().get(context,url,orderAreaCodeReq,listener,false,false);
    }

    /**
     * 获取地图配置信息
     * @param context
     * @param url
     * @param object
     * @param listener
     */
    public void getMapConfigInfo(RxAppCompatActivity context, String url, Object object, OnResponeListener listener) {
        // Accepts any object, so the caller decides the shape of the request data.
        RetrofitHelper.getInstance().get(context,url, object,listener,false,false);
    }

    /**
     * Unlike the other methods, it takes no activity and passes null in the context slot. It can
     * therefore be called from code that has no activity at hand.
     */
    public void getDriverState(String url,Object object,OnResponeListener listener){
        RetrofitHelper.getInstance().get(null,url, object,listener,false,false);
    }
}
