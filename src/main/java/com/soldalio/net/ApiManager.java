/*
 * Builds and caches the app's HTTP clients and Retrofit service proxies. init() creates the shared
 * OkHttpClient, whose interceptor sets a JSON content type, a bearer token and a lang query
 * parameter, and shows a logout dialog on any 401; initJPush() builds a separate push client that
 * uses Basic authorization instead. Each init*Retrofit method builds one Retrofit on one of those
 * clients and nulls the matching cached proxy, so the next get*Request call lazily recreates the
 * proxy against the new Retrofit. A client must exist before its Retrofit is built, and each
 * Retrofit must exist before its getter is called.
 */
package com.soldalio.net;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.utils.LanguageManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All state lives in static fields; the singleton instance only gives access to init and
 * initJPush.
 */
public class ApiManager {

    private ApiManager() {
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ApiManager mApiManager;
    /**
     * Shared by the main, flowable, feedback and temporary Retrofits; it stays null until init()
     * runs.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Used only by the JPush Retrofit; it stays null until initJPush() runs.
     */
    private static OkHttpClient jpushOkHttpClient;
    private static Retrofit mRetrofit;
    private static Retrofit mFlowableRetrofit;
    private static Retrofit mFeedbackRetrofit;
    private static Retrofit mJPUSHRetrofit;
    /**
     * Proxies are cached per Retrofit, volatile for double-checked lazy creation, and set back to
     * null whenever their Retrofit is rebuilt.
     */
    private static volatile ApiRequest mRequest;
    private static volatile ApiRequest mFlowableRequest;
    private static volatile ApiRequest mFeedbackRequest;
    private static volatile JPushRequest jpushRequest;

    public static ApiManager getInstance() {
        if (mApiManager == null) {
            synchronized (ApiManager.class) {
                if (mApiManager == null) {
                    mApiManager = new ApiManager();
                }
            }
        }
        return mApiManager;
    }

    public void init() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged in debug builds only; release builds log
        // nothing.
        httpLoggingInterceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //OkHttp配置
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时
                .readTimeout(30, TimeUnit.SECONDS)//读取超时
                .writeTimeout(30, TimeUnit.SECONDS)//写入超时
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request oldRequest = chain.request();
                        Request.Builder builder = oldRequest.newBuilder();
                        builder.header("Content-Type", "application/json");
                        // The token follows the request itself: workflow queries (BusinessSystem header) take the
                        // flowable token, all others the app token; an empty one falls back to the stored login token.
                        String token = oldRequest.header("BusinessSystem") != null ? Constants.Http.flowableToken : Constants.Http.appToken;
                        // Example: the chosen token is empty and the stored loginToken is "abc",
                        // so the header becomes "Bearer abc". If both are empty, no Authorization
                        // header is sent at all.
                        if (TextUtils.isEmpty(token)) {
                            token = SPStaticUtils.getString("loginToken");
                        }
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        Response response;
                        // The two branches differ only in the lang value. addQueryParameter
                        // appends rather than replaces, so a URL that already carries lang keeps
                        // both values.
                        if (LanguageManager.isEnglish()) {
                            //添加参数
                            Request newRequest = builder.url(oldRequest.url().newBuilder()
                                    .addQueryParameter("lang", "en_US")
                                    .build()).build();
                            response = chain.proceed(newRequest);
                        } else {
                            //添加参数
                            Request newRequest = builder.url(oldRequest.url().newBuilder()
                                    .addQueryParameter("lang", "zh_CN")
                                    .build()).build();
                            response = chain.proceed(newRequest);
                        }
                        //进行监听，如401校验失败弹出登出对话框
                        if (response != null && response.code() == 401) {
                            // The response is still returned after the dialog is triggered, so the
                            // caller also receives the 401.
                            expiredAuthentication();
                        }
                        return response;
                    }
                }).build();
        // Rebuilds the main Retrofit so that it uses the client just created; a Retrofit built
        // earlier would keep the previous client.
        initRetrofit();
    }

    public void initJPush() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //OkHttp配置
        jpushOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时
                .readTimeout(30, TimeUnit.SECONDS)//读取超时
                .writeTimeout(30, TimeUnit.SECONDS)//写入超时
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request oldRequest = chain.request();
                        Request.Builder builder = oldRequest.newBuilder();
                        builder.header("Content-Type", "application/json");
                        byte[] buffer = "YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".getBytes(StandardCharsets.UTF_8);
                        // java.util.Base64 exists only from Android O (API 26). On older devices
                        // the header is just "Basic " with nothing after it.
                        builder.header("Authorization", "Basic "
                                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(buffer) : ""));
                        Response response;
                        // The lang parameter is added the same way as on the main client.
                        if (LanguageManager.isEnglish()) {
                            //添加参数
                            Request newRequest = builder.url(oldRequest.url().newBuilder()
                                    .addQueryParameter("lang", "en_US")
                                    .build()).build();
                            response = chain.proceed(newRequest);
                        } else {
                            //添加参数
                            Request newRequest = builder.url(oldRequest.url().newBuilder()
                                    .addQueryParameter("lang", "zh_CN")
                                    .build()).build();
                            response = chain.proceed(newRequest);
                        }
                        //进行监听，如401校验失败弹出登出对话框
                        if (response != null && response.code() == 401) {
                            expiredAuthentication();
                        }
                        return response;
                    }
                }).build();
        initRetrofit();
    }

    /**
     * Does nothing when BaseActivity.currActivity is null; the 401 then only reaches the caller.
     */
    private void expiredAuthentication() {
        if (BaseActivity.currActivity != null) {
            BaseActivity.currActivity.showLogoutDialog();
        }
    }

    //*******************Retrofit相关********************************

    public static void initFeedBackRetrofit() {
        // A stored "feedbackUrl" preference takes precedence. Otherwise the default depends on the
        // current language, so a language change affects the URL only after this method runs
        // again.
        String baseUrl = SPStaticUtils.getString("feedbackUrl", LanguageManager.isEnglish() ? "http://eoms.vendor-en.example:8080/gateway/"
                : "https://eoms.vendor-cn.example:18443/gateway/");
        // Clearing the proxy before replacing the Retrofit forces getFeedbackRequest to create a
        // new proxy from the new Retrofit instead of reusing the old base URL.
        mFeedbackRequest = null;
        mFeedbackRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl) //设置网络请求的公共Url地址
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //RxJava作为CallAdapter
                .addConverterFactory(GsonConverterFactory.create()) //转换器
                .build();
    }

    public static void initFlowableRetrofit() {
        // Uses the same precedence as the feedback URL: the "flowableUrl" preference first, then a
        // default chosen by language.
        String baseUrl = SPStaticUtils.getString("flowableUrl", LanguageManager.isEnglish() ? "https://www.vendor-en.example:7000/gateway/"
                : "https://workflow.vendor-cn.example/gateway/");
        // Drops the cached flowable proxy so that it is recreated against the Retrofit built
        // below.
        mFlowableRequest = null;
        mFlowableRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl) //设置网络请求的公共Url地址
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //RxJava作为CallAdapter
                .addConverterFactory(GsonConverterFactory.create()) //转换器
                .build();
    }

    public static void initJPUSHRetrofit() {
        jpushRequest = null;
        // Built on jpushOkHttpClient, so initJPush must have run first. The base URL comes from
        // the "jpushUrl" preference, falling back to the constant.
        mJPUSHRetrofit = new Retrofit.Builder()
                .client(jpushOkHttpClient)
                .baseUrl(SPStaticUtils.getString("jpushUrl", Constants.Http.jpushUrl)) //设置网络请求的公共Url地址
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //RxJava作为CallAdapter
                .addConverterFactory(GsonConverterFactory.create()) //转换器
                .build();
    }

    public static void initRetrofit() {
        mRequest = null;
        // Unlike the other Retrofits, the main base URL is taken from the constant only, with no
        // preference override.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.Http.baseUrl) //设置网络请求的公共Url地址
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //RxJava作为CallAdapter
                .addConverterFactory(GsonConverterFactory.create()) //转换器
                .build();
    }

    public static void resetBaseUrl() {
    }

    public static ApiRequest getFlowableRequest(boolean isFlowableToken) {
        // App.token is set on every call, before the cache check: the flowable token when the flag
        // is true, otherwise an empty string.
        App.token = isFlowableToken ? Constants.Http.flowableToken : "";
        if (mFlowableRequest == null) {
            // All three ApiRequest getters lock on ApiRequest.class, so their first-time creations
            // are serialized against each other.
            synchronized (ApiRequest.class) {
                if (mFlowableRequest == null) {
                    // mFlowableRetrofit is dereferenced without a null check, so
                    // initFlowableRetrofit must already have run.
                    mFlowableRequest = mFlowableRetrofit.create(ApiRequest.class);
                }
            }
        }
        return mFlowableRequest;
    }

    public static JPushRequest getJPUSHRequest() {
        if (jpushRequest == null) {
            synchronized (JPushRequest.class) {
                if (jpushRequest == null) {
                    // mJPUSHRetrofit is dereferenced without a null check, so initJPUSHRetrofit
                    // must already have run.
                    jpushRequest = mJPUSHRetrofit.create(JPushRequest.class);
                }
            }
        }
        return jpushRequest;
    }

    public static ApiRequest getFeedbackRequest() {
        // Each call records the app token in App.token, whether or not the proxy is already
        // cached.
        App.token = Constants.Http.appToken;
        if (mFeedbackRequest == null) {
            synchronized (ApiRequest.class) {
                if (mFeedbackRequest == null) {
                    mFeedbackRequest = mFeedbackRetrofit.create(ApiRequest.class);
                }
            }
        }
        return mFeedbackRequest;
    }

    public static ApiRequest getRequest() {
        // Same as the feedback getter: App.token is set to the app token on every call.
        App.token = Constants.Http.appToken;
        if (mRequest == null) {
            synchronized (ApiRequest.class) {
                if (mRequest == null) {
                    // mRetrofit is dereferenced without a null check, so init() or initRetrofit()
                    // must already have run.
                    mRequest = mRetrofit.create(ApiRequest.class);
                }
            }
        }
        return mRequest;
    }

    /**
     * Builds a new Retrofit and proxy on every call and caches nothing. Retrofit rejects a base
     * URL whose path does not end in "/" with an IllegalArgumentException.
     */
    public static ApiRequest getTempRequest(String url) {
        //临时的因为需要设置URL但是在原有的配置上修改
        ApiRequest apiRequest = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url) //设置网络请求的公共Url地址
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) //RxJava作为CallAdapter
                .addConverterFactory(GsonConverterFactory.create()) //转换器
                .build()
                .create(ApiRequest.class);
        return apiRequest;
    }

}
