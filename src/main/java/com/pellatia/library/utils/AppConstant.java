/*
 * Holds the library's string constants in one place: module IDs plus an array that lists them,
 * Android package names for the host app and its modules, and fully qualified class names of
 * activities and one service, grouped by module. Every value is a compile-time constant, so the
 * class has no state or behaviour. AppUtils takes the initial PACKAGE_NAME from the host package
 * constant. AppUtils.checkExistHomeActivity treats any live activity whose simple name contains
 * HomeActivity as the home screen, and OrderHomeActivity, named above, matches that test.
 */
package com.pellatia.library.utils;

public class AppConstant {

    // 模块ID
    public static final String MODULE_ID_ACCOUNT = "201000";
    /**
     * The IDs run in sequence from the account ID. MODULE_ID_ARRAY lists all four in the order
     * account, feature, order, carlife, so a new module ID must also be added to that array.
     */
    public static final String MODULE_ID_FEATURE = "201001";
    public static final String MODULE_ID_ORDER = "201002";
    public static final String MODULE_ID_CARLIFE = "201003";
    // ALL ID
    public static final String[] MODULE_ID_ARRAY = new String[]{MODULE_ID_ACCOUNT, MODULE_ID_FEATURE, MODULE_ID_ORDER, MODULE_ID_CARLIFE};

    // 包名
    public static final String PACKAGE_NAME_HOST = "com.pellatia.lanbedor";
    /**
     * Each module package is the host package plus one more segment. As plain strings they create
     * no compile-time link to those modules.
     */
    public static final String PACKAGE_NAME_ACCOUNT = "com.pellatia.lanbedor.account";
    public static final String PACKAGE_NAME_FEATURE = "com.pellatia.lanbedor.feature";
    public static final String PACKAGE_NAME_ORDER = "com.pellatia.lanbedor.order";
    public static final String PACKAGE_NAME_CARLIFE = "com.pellatia.lanbedor.carlife";
    /**
     * There are two map module packages side by side; nothing in this class chooses between them.
     */
    public static final String PACKAGE_NAME_AMAP = "com.pellatia.lanbedor.amap";
    public static final String PACKAGE_NAME_BDMAP = "com.pellatia.lanbedor.bdmap";
    public static final String PACKAGE_NAME_CARE = "com.pellatia.lanbedor.care";

    // Activity全路径
    // account
    public static final String  ACTIVITY_CLASS_HOMEACTIVITY = "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity";
    /**
     * Activity names are full class names, so they can be used with Intent.setClassName, as
     * AppUtils.restartApp does with a literal name. A mistyped or renamed class only shows up at
     * run time, when the activity is looked up.
     */
    public static final String  ACTIVITY_CLASS_NOTAPPROVEDACTIVITY = "com.pellatia.lanbedor.account.ui.activity.auth.AccountNotApprovedActivity";
    public static final String  ACTIVITY_CLASS_READYINFOACTIVITY = "com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity";
    public static final String  ACTIVITY_CLASS_COMPLETEINFOACTIVITY = "com.pellatia.lanbedor.account.ui.activity.auth.AccountCompleteInfoActivity";
    public static final String ACTIVITY_CLASS_PERFECTINFOACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity";
    public static final String ACTIVITY_CLASS_GUIDACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountGuideActivity";
    public static final String ACTIVITY_CLASS_LOGINACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity";
    public static final String ACTIVITY_CLASS_FORGETPASSWORDACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity";
    public static final String ACTIVITY_CLASS_PERSONALACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity";
    public static final String ACTIVITY_CLASS_USERINFOACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity";
    public static final String ACTIVITY_CLASS_TAXIBINDCARDACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountTaxiBindCardActivity";
    public static final String ACTIVITY_CLASS_ACCOUNTLOADINGACTIVITY = "com.pellatia.lanbedor.account.ui.activity.AccountLoadingActivity";
    // order
    public static final String ACTIVITY_CLASS_ORDERGRABHEALLACTIVITY = "com.pellatia.lanbedor.order.ui.activity.OrderGrabHallActivity";
    public static final String ACTIVITY_CLASS_ORDERTRAVELACTIVITY = "com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity";
    public static final String ACTIVITY_CLASS_TRAVELDETAILACTIVITY = "com.pellatia.lanbedor.amap.ui.TravelDetailActivity";
    /**
     * TravelDetailActivity exists in two packages: the amap module and tcmap_module. This TC
     * constant names the second, and the constant above it names the first.
     */
    public static final String ACTIVITY_CLASS_TCTRAVELDETAILACTIVITY = "com.pellatia.lanbedor.tcmap_module.ui.activity.TravelDetailActivity";
    public static final String ACTIVITY_CLASS_ORDERCONFIRMACTIVITY = "com.pellatia.lanbedor.amap.ui.TravelConfirmActivity";
    /**
     * TravelConfirmActivity is split the same way: the TC constant points into tcmap_module and
     * the other into the amap module.
     */
    public static final String ACTIVITY_CLASS_TC_ORDERCONFIRMACTIVITY = "com.pellatia.lanbedor.tcmap_module.ui.activity.TravelConfirmActivity";
    public static final String ACTIVITY_CLASS_FEATUREPUBLISHLINE = "com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity";
    public static final String ACTIVITY_CLASS_USERFACEVERIFY = "com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity";
    //feature
    public static final String ACTIVITY_CLASS_FEATURECONTRACTACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureContractActivity";
    public static final String ACTIVITY_CLASS_FEATUREINCOMEDAYACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureIncomeDayActivity";
    /**
     * This name differs from FEATUREINCOMEDAYACTIVITY by one word but points to another class,
     * under ui.improve.income and not ui.activity.
     */
    public static final String ACTIVITY_CLASS_FEATUREINCOMEOFDAYACTIVITY = "com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeDayActivity";
    public static final String ACTIVITY_CLASS_FEATUREINCOMEMONTHACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureIncomeMonthActivity";
    public static final String ACTIVITY_CLASS_FEATURESETMONEYACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureSetMoneyActivity";
    public static final String ACTIVITY_CLASS_FEATUREBANKLISTACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureBankListActivity";
    public static final String ACTIVITY_CLASS_FEATUREBINDCARDACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureBindCardActivity";
    public static final String ACTIVITY_CLASS_FEATURETRAVELORDERDETAILACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureTravelOrderDetailActivity";
    public static final String ACTIVITY_CLASS_FEATURESETTINGACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureSettingActivity";
    public static final String ACTIVITY_CLASS_FEATURENORMALWEBACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureNormalWebActivity";
    public static final String ACTIVITY_CLASS_FEATURERECOMMENDWEBACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureRecommendWebActivity";
    public static final String ACTIVITY_CLASS_FEATUREWEBACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity";
    public static final String ACTIVITY_CLASS_FEATUREABOUTUSACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureAboutUsActivity";
    public static final String ACTIVITY_CLASS_FEATUREGATHERQRCODEACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureGatherQrCodeActivity";
    public static final String ACTIVITY_CLASS_FEATUREWITHDRAWRECORDACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureWithdrawRecordActivity";
    public static final String ACTIVITY_CLASS_FEATURECUSTOMERSERVICEACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureCustomerServiceActivity";
    public static final String ACTIVITY_CLASS_FEATURENAVISETTINGACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureNaviSettingActivity";
    /**
     * Classes under ui.improve live in per-feature subpackages (balance, wallet, check, order),
     * while the others sit directly in ui.activity.
     */
    public static final String ACTIVITY_CLASS_FEATUREBALANCEACTIVITY = "com.pellatia.lanbedor.feature.ui.improve.balance.activity.FeatureImproveBalanceActivity";
    public static final String ACTIVITY_CLASS_FEATUREWALLETACTIVITY = "com.pellatia.lanbedor.feature.ui.improve.wallet.activity.FeatureImproveWalletActivity";
    public static final String ACTIVITY_CLASS_FEATURECHECKORDERLISTENERACTIVITY = "com.pellatia.lanbedor.feature.ui.improve.check.activity.FeatureCheckOrderListenerActivity";
    public static final String ACTIVITY_CLASS_FEATUREWITHDRAWACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureWithdrawActivity";
    public static final String ACTIVITY_CLASS_FEATUREWITHDRAWRULEACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureWithdrawRuleActivity";
    public static final String ACTIVITY_CLASS_FEATUREQRCODEORDERACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureQrCodeOrderActivity";
    /**
     * The travel order list sits under ui.improve.order, while its QR code pay screen on the next
     * line stays in ui.activity.
     */
    public static final String ACTIVITY_CLASS_FEATURETRAVELORDERACTIVITY = "com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderActivity";
    public static final String ACTIVITY_CLASS_FEATURETRAVELORDERQRCODEPAYACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureTravelOrderQrCodePayActivity";

    // amap
    public static final String ACTIVITY_ACTION_LOCATIONSERVICE = "com.pellatia.lanbedor.amap.ui.LocationService";

    // 巴士拼车
    public static final String BUSCAR_ORDER_DETAIL = "com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity";
    /**
     * Both order screens in this group live in the order module's ui.activity package.
     */
    public static final String BUSCAR_ORDER_END_DETAIL = "com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity";


    //中巴快车
    public static final String FEATURE_CASHIER_ACTIVITY = "com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity";
    /**
     * This group mixes modules: the cashier belongs to the feature package, while transport and
     * scanning belong to the order package.
     */
    public static final String TRANSPORT_ORDER_ACTIVITY = "com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity";
    public static final String SCAN_CODE_ACTIVITY = "com.pellatia.lanbedor.order.ui.activity.ScanerQrcodeActivity";
    //搜索
    public static final String AMAP_SEARCH = "com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity";

}
