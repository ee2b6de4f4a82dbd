/*
 * Gathers event names as string constants in three groups: app lifecycle and click events, driver
 * work, trip and order events, and passenger page visits, login, sharing and verification
 * submission. Each value is spelled exactly like its field name, including the lowercase p in
 * VisitCallpage, so any code that sends the raw string must match it character for character.
 */
package com.pellatia.library.utils.sensors;

/**
 * As fields of an interface, these are implicitly public, static and final, so the written
 * modifiers add nothing, and an implementing class can use the names unqualified. Some comments
 * describe a step that the field name does not suggest: PayOrder marks the end of a trip, and
 * WaitDriver marks waiting for the passenger to board.
 */
public interface SensorsDataEvent {
    //APP启动
    public static final String AppStar = "AppStar";
    //APP结束
    public static final String AppEnd = "AppEnd";
    //APP浏览页面
    public static final String AppViewScreen = "AppViewScreen";
    //APP安装完成
    public static final String AppInstall = "AppInstall";
    //APP内控件点击
    public static final String AppClick = "AppClick";


    //司机—上班
    public static final String DriverWork = "DriverWork";
    //司机—休息
    public static final String DriverRest = "DriverRest";
    //司机—开始行程
    public static final String StartTrip = "StartTrip";
    //司机—等待乘客上车
    public static final String WaitDriver = "WaitDriver";
    //司机—行中
    public static final String OnTrip = "OnTrip";
    //司机—行程结束
    public static final String PayOrder = "PayOrder";

    //司机—开始接待单
    public static final String DriverAcceptOrder = "DriverAcceptOrder";
    //司机—忽略订单
    public static final String DriverIgnoreOrder = "DriverIgnoreOrder";
    //司机—去接送乘客
    public static final String GoPickupPassenger = "GoPickupPassenger";
    //司机—开始接拼车单
    public static final String CarpoolingDriverAcceptOrder = "CarpoolingDriverAcceptOrder";
    //司机—开始抢单
    public static final String SendOrderPrice = "SendOrderPrice";
    //司机—开始发布线路
    public static final String PublishRoute = "PublishRoute";
    //司机—拼车完成
    public static final String PayCarpoolingOrder = "PayCarpoolingOrder";
    //司机—邀约下单
    public static final String InviteDriverAcceptOrder = "InviteDriverAcceptOrder";

    //用户—首页站点访问数
    public static final String VisitCallpage = "VisitCallpage";
    //用户—首页登录页访问数
    public static final String VisitLoginPage = "VisitLoginPage";
    //用户—首页手机号验证登录页面访问数
    public static final String VisitPhoneLoginPage = "VisitPhoneLoginPage";
    //用户—获取验证码
    public static final String GetCode = "GetCode";
    //用户—登录
    public static final String Login = "Login";
    //用户—内容分享
    public static final String ContentShare = "ContentShare";
    //用户—首页排号按钮访问数
    public static final String VisitLineupButton = "VisitLineupButton";
    //用户—首页取消排号按钮访问数
    public static final String VisitCancelLineupButton = "VisitCancelLineupButton";
    //用户—选择推荐的目的地
    public static final String SelectDestination = "SelectDestination";
    //用户—潜在用户访问数
    public static final String VisitPassengerHomepage = "VisitPassengerHomepage";
    //用户—拼车详情页进入下单页访问数
    public static final String VisitCooperationHome = "VisitCooperationHome";
    //用户—快速提交认证信息
    public static final String SubmitExamine = "SubmitExamine";
}
