/*
 * Builds Retrofit ApiService instances over OkHttp and runs requests whose PicketEntity results
 * are handed to OnResponeListener callbacks. A lazily created singleton owns one OkHttpClient with
 * a header interceptor and a logging interceptor, and a static ApiService built on that client is
 * reused by every request method. Upload and download services are instead built fresh on each
 * call, with progress-reporting wrappers around the request or response body, against the
 * AccessLayerHostNew default host rather than the configured base URL. Request chains run on the
 * io scheduler and deliver on the Android main thread, and when the context is an
 * RxAppCompatActivity they are bound to its DESTROY event.
 */
package com.pellatia.library.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.http.interceptor.HeaderInterceptor;
import com.pellatia.library.http.upfile.ProgressListener;
import com.pellatia.library.http.upfile.ProgressRequestBody;
import com.pellatia.library.http.upfile.ProgressResponseBody;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.RetrofitUtils;
import com.pellatia.library.utils.SSLFactory;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.FileType;
import com.xuexiang.rxutil2.rxjava.DisposablePool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static final String TAG = RetrofitHelper.class.getName();
    /**
     * Built once in the constructor; every client-based service here shares it and its connection
     * pool.
     */
    private OkHttpClient mOkHttpClient;
    private static RetrofitHelper instance;
    /**
     * Static and shared, so replacing it through setService or getService(String) changes what
     * every later getService() call returns.
     */
    private static ApiService service;

    /**
     * Read by the constructor for timeout and pool, and later for the base URL whenever a service
     * is built.
     */
    private static NetWorkConfiguration configuration;
    /**
     * Delegates every check to HttpsURLConnection's default verifier, so host names are checked
     * exactly as the platform default would check them.
     */
    static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Writes the HTTP log lines of every client built here.
     */
    private static final HttpLoggingInterceptor.Logger LOGGER = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtil.i(TAG, message);
        }
    };

    /**
     * One static instance is shared by the main and upload clients, so a level set in either
     * builder applies to both.
     */
    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(LOGGER);


    /**
     * Double-checked creation: the unsynchronized first test skips the lock once the instance
     * exists, and the second test stops two threads that both saw null from building two clients.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to a default NetWorkConfiguration when none was set. Timeout and pool are copied
     * into the client here, once, so setConFiguration only affects them if it runs before the
     * first getInstance call.
     */
    private RetrofitHelper() {
        if (configuration == null) {
            configuration = new NetWorkConfiguration();
        }
        // Interceptors run in the order added, so headers are applied before the logger prints the
        // request.
        Interceptor interceptor = new HeaderInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        mOkHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLFactory.getInstance().getSSLContext().getSocketFactory())
                .hostnameVerifier(DO_NOT_VERIFY)
                .addInterceptor(interceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(configuration.getConnectTimeOut(), TimeUnit.SECONDS)
                .connectionPool(configuration.getConnectionPool())
                .build();

    }

    private RetrofitClient getRetrofitClient() {
        // The constructor always assigns the client, so in practice this yields a client for the
        // configuration's current base URL.
        return (mOkHttpClient != null) ? new RetrofitClient(configuration.getBaseUrl(), mOkHttpClient) : null;
    }

    /**
     * Built on first use and then cached, so a base URL changed after that point is not picked up
     * here.
     */
    public ApiService getService() {
        if (service == null)
            service = getRetrofitClient().builder(ApiService.class);
        return service;
    }

    public static void setService(ApiService service) {
        RetrofitHelper.service = service;
    }

    /**
     * Rejects null so the constructor and service builders can rely on a configuration always
     * being present.
     */
    public void setConFiguration(NetWorkConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("Initialize configuration can not be initialized with null");
        RetrofitHelper.configuration = configuration;
        if (RetrofitHelper.configuration != null)
            Log.d(TAG, RetrofitHelper.configuration.toString());
    }

    /**
     * Returns false only when building or subscribing throws synchronously; true means the request
     * was started, not that it succeeded. The outcome arrives later through the listener on the
     * main thread, and a null listener is tolerated in every callback.
     */
    public boolean uploadGps(Context context, String url, Object req, final OnResponeListener<PicketEntity> listener, boolean isShowToast) {
        try {
            BaseObserver<PicketEntity> observer = new BaseObserver<PicketEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(PicketEntity entity) {
                    if (listener != null)
                        listener.success(entity);
                }

                @Override
                public void onFailure(PicketEntity entity) {
                    if (listener != null)
                        listener.failed(entity);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The superclass handling runs first, then both failed overloads, so a
                    // listener receives two calls for one failure.
                    super.onFailure(code, msg);
                    if (listener != null) {
                        listener.failed(code, msg);
                        listener.failed(msg);
                    }
                    LogUtil.i("failed.msg = " + msg + " code = " + code);
                }
            };
            // Unlike the get methods, no context or lifecycle binding is applied, so the request
            // runs until it completes.
            observer.initToast(isShowToast);
            getService().doRequest(url, RetrofitUtils.getBody(url, req))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private Retrofit fileRetrofit;
    /**
     * Rebuilt on every call so each Retrofit carries a client wrapping the caller's own progress
     * listener; the field only keeps the latest one.
     */
    private Retrofit uploadFileRetrofit(ProgressListener.ProgressRequestListener progressListener, FileType fileType) {
        fileRetrofit = new Retrofit.Builder()
                .baseUrl(AccessLayerHostNew.getInstance().getHttpDefaultHost()).
                        client(uploadFileOkHttpClient(progressListener, fileType))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return fileRetrofit;
    }

    private ApiService fileService;
    /**
     * Returns a new service per call; callers should not expect it to equal the cached
     * getService() instance or use the configured base URL.
     */
    public ApiService getFileService(final ProgressListener.ProgressRequestListener progressListener, FileType fileType) {
        fileService = uploadFileRetrofit(progressListener, fileType).create(ApiService.class);
        return fileService;
    }

    public static OkHttpClient uploadFileOkHttpClient(final ProgressListener.ProgressRequestListener progressListener, final FileType fileType) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder();


        // This sets the level on the shared interceptor, so the main client logs at the same
        // level.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.sslSocketFactory(SSLFactory.getInstance().getSSLContext().getSocketFactory());
        client.hostnameVerifier(DO_NOT_VERIFY);
        // The logger is added before the progress interceptor, so it is the outer one: at BODY
        // level it writes the original, unwrapped body into its buffer, and only the real network
        // write goes through ProgressRequestBody.
        client.addInterceptor(loggingInterceptor);
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Keeps the original HTTP method while swapping in the wrapped body, so progress
                // is reported as the body bytes are written.
                Request request = original.newBuilder()
                        .method(original.method(), new ProgressRequestBody(original.body(), progressListener, fileType))
                        .build();
                return chain.proceed(request);
            }
        });
        return client.build();
    }

    private Retrofit downfileRetrofit;
    private Retrofit downFileRetrofit(ProgressListener.ProgressResponseListener progressListener, FileType fileType) {
        LogUtil.i("downFileRetrofit","------------->请求下载文件");
        downfileRetrofit = new Retrofit.Builder()
                .baseUrl(AccessLayerHostNew.getInstance().getHttpDefaultHost()).
                        client(downFileOkHttpClient(progressListener, fileType))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return downfileRetrofit;
    }

    private ApiService downfileService;
    public ApiService downFileService(final ProgressListener.ProgressResponseListener progressListener, FileType fileType) {
        downfileService = downFileRetrofit(progressListener, fileType).create(ApiService.class);
        return downfileService;
    }

    public static OkHttpClient downFileOkHttpClient(final ProgressListener.ProgressResponseListener progressListener, final FileType fileType) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder();

        // A local logger leaves the shared one's level untouched. HEADERS level means the logger
        // never reads the response body, so the stream reaches the caller unread and progress
        // follows the caller's own reads.
        HttpLoggingInterceptor downLoggingInterceptor = new HttpLoggingInterceptor(LOGGER);
        downLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        client.sslSocketFactory(SSLFactory.getInstance().getSSLContext().getSocketFactory());//添加ssl证书
        client.hostnameVerifier(DO_NOT_VERIFY);
        client.addInterceptor(downLoggingInterceptor);
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //拦截
                Response originalResponse = chain.proceed(chain.request());
                //包装响应体并返回
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener, fileType))
                        .build();
            }
        });
        return client.build();
    }


    /**
     * Offline, it shows a toast and returns false without sending; otherwise it returns true once
     * subscribed. The listener is called without a null check, so it must be non-null.
     */
    public boolean get(Context context, String url, Object req, final OnResponeListener<PicketEntity> listener, boolean isShowToast) {
        if (!NetWorkUtils.isNetWorkEnable()) {
            ToastUtils.showToast(context, "网络不给力，请检查网络！");
            return false;
        }
        BaseObserver<PicketEntity> obServer = new BaseObserver<PicketEntity>() {
            @Override
            public void onSuccess(PicketEntity entity) {
                if (entity != null) {
                    WSLog.d(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                }
                listener.success(entity);
            }

            @Override
            public void onFailure(PicketEntity entity) {
                if (entity != null) {
                    WSLog.e(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                }
                listener.failed(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                listener.failed(code, msg);
                listener.failed(msg);
                LogUtil.i("failed.msg = " + msg + " code = " + code);
            }
        };
        // Only an RxAppCompatActivity context gets lifecycle binding; any other context still gets
        // init but the request outlives it.
        RxAppCompatActivity activity = null;
        if (context != null) {
            // Unlike the six-argument overload, init runs whenever a context is given.
            obServer.init(context);
            if (context instanceof RxAppCompatActivity)
                activity = (RxAppCompatActivity) context;
        }
        obServer.initToast(isShowToast);
        // The two branches differ only in the bindUntilEvent step, which ends the chain when the
        // activity reaches DESTROY so callbacks stop after it.
        if (activity != null)
            getService().doRequest(url, RetrofitUtils.getBody(url, req))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))//管理生命周期
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obServer);
        else
            getService().doRequest(url, RetrofitUtils.getBody(url, req))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obServer);
        return true;
    }

    /**
     * Offline, nothing happens at all: no toast, no callback and no return value to tell the
     * caller.
     */
    public void get(Context context, String url, Object req, final OnResponeListener<PicketEntity> listener, boolean isShowToast, boolean isShowLoadDialog) {
        if (NetWorkUtils.isNetWorkEnable()) {
            BaseObserver<PicketEntity> obServer = new BaseObserver<PicketEntity>() {
                @Override
                public void onSuccess(PicketEntity entity) {
                    if (listener != null) {
                        if (entity != null)
                            WSLog.d(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                        listener.success(entity);
                    }
                }

                @Override
                public void onFailure(PicketEntity entity) {
                    if (listener != null) {
                        if (entity != null)
                            WSLog.e(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                        listener.failed(entity);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        // With a null listener even the superclass failure handling is skipped.
                        super.onFailure(code, msg);
                        listener.failed(code, msg);
                        listener.failed(msg);
                        LogUtil.i("failed.msg = " + msg + " code = " + code);
                    }
                }
            };
            RxAppCompatActivity activity = null;
            if (context != null) {
                // init(context) is gated here by isShowLoadDialog, while toast behaviour is set
                // independently below.
                if (isShowLoadDialog)
                    obServer.init(context);
                if (context instanceof RxAppCompatActivity)
                    activity = (RxAppCompatActivity) context;
            }
            obServer.initToast(isShowToast);
            if (activity != null)
                getService().doRequest(url, RetrofitUtils.getBody(url, req))
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))//管理生命周期
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obServer);
            else getService().doRequest(url, RetrofitUtils.getBody(url, req))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obServer);
        }
    }

    /**
     * Repeats the request until the response carries a non-negative code or the retry policy gives
     * up. Requests are tracked in DisposablePool by url, so only one entry per url is kept.
     */
    public void getRetry(Context context, final String url, Object req, final OnResponeListener<PicketEntity> listener, boolean isShowToast, boolean isShowLoadDialog) {
        if (NetWorkUtils.isNetWorkEnable()) {
            // Clears any entry left by an earlier call for the same url before the new
            // subscription registers its own.
            DisposablePool.get().remove(url);
            BaseObserver<PicketEntity> obServer = new BaseObserver<PicketEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registered on subscribe so the pool holds the live Disposable under the url
                    // key.
                    DisposablePool.get().add(url, d);
                }

                @Override
                public void onSuccess(PicketEntity entity) {
                    if (entity != null)
                        WSLog.d(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                    listener.success(entity);
                }

                @Override
                public void onFailure(PicketEntity entity) {
                    if (entity != null)
                        WSLog.e(TAG, "【Rsp " + "\t" + entity.toString() + "】");
                    listener.failed(entity);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    listener.failed(code, msg);
                    listener.failed(msg);
                    LogUtil.i("failed.msg = " + msg + " code = " + code);
                }
            };
            RxAppCompatActivity activity = null;
            if (context != null) {
                if (isShowLoadDialog)
                    obServer.init(context);
                if (context instanceof RxAppCompatActivity)
                    activity = (RxAppCompatActivity) context;
            }
            obServer.initToast(isShowToast);
            // One policy instance per call, shared by whichever branch runs.
            RetryWhenNetworkException exception = new RetryWhenNetworkException(20, 3000L, 3000L);
            if (activity != null)
                getService().doRequest(url, RetrofitUtils.getBody(url, req))
                        .doOnNext(new Consumer<PicketEntity>() {
                            @Override
                            public void accept(PicketEntity picketEntity) throws Exception {
                                // Turns a server reply with a negative code into an error so
                                // retryWhen resubscribes; for example code -1 resends the request,
                                // while code 0 passes on to the observer. Because this sits before
                                // retryWhen, retries cover both network errors and negative codes.
                                if (picketEntity.getCode() < 0)
                                    throw new RetryException("err");
                            }
                        }).retryWhen(exception)
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))//管理生命周期
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obServer);
            else getService().doRequest(url, RetrofitUtils.getBody(url, req))
                    .doOnNext(new Consumer<PicketEntity>() {
                        @Override
                        public void accept(PicketEntity picketEntity) throws Exception {
                            if (picketEntity.getCode() < 0)
                                throw new RetryException("err");
                        }
                    }).retryWhen(exception)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obServer);
        }
    }

    /**
     * Sends a prebuilt JSON string through the single-argument getBody, with no context, toast
     * setting or lifecycle binding; offline it silently does nothing and the listener must be
     * non-null.
     */
    public void rnPost(String url, String dataJson, final OnResponeListener<PicketEntity> listener) {
        if (NetWorkUtils.isNetWorkEnable()) {
            BaseObserver<PicketEntity> obServer = new BaseObserver<PicketEntity>() {
                @Override
                public void onSuccess(PicketEntity entity) {
                    listener.success(entity);
                }

                @Override
                public void onFailure(PicketEntity entity) {
                    listener.failed(entity);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    listener.failed(code, msg);
                    listener.failed(msg);
                    LogUtil.i("failed.msg = " + msg + " code = " + code);
                }
            };
            getService().doRequest(url, RetrofitUtils.getBody(dataJson))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obServer);
        }
    }

    /**
     * Always shows toasts; the boolean result of the delegate is dropped.
     */
    public void get(Context context, String url, Object req, final OnResponeListener<PicketEntity> listener) {
        get(context, url, req, listener, true);
    }

    /**
     * An empty or null baseUrl falls back to the configured one. The result overwrites the static
     * service, so later getService() calls also use this base URL.
     */
    public ApiService getService(String baseUrl) {
        if (mOkHttpClient != null) {
            service = new RetrofitClient(TextUtils.isEmpty(baseUrl) ? configuration.getBaseUrl() : baseUrl, mOkHttpClient).builder(ApiService.class);
        }
        return service;
    }

    public void requestPost(String url, String jsonData, Observer observer,String baseUrl) {
        // Avoids passing null to RequestBody.create, which needs a non-null string.
        String json = jsonData == null ? "" : jsonData;
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // No network check or unsubscribeOn here, and the caller's raw Observer receives the
        // results directly on the main thread.
        getService(baseUrl).doRequest(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
