/*
 * Sets up the application process and keeps a list of the activities that are open. onCreate
 * stores static context references, returns early in any process other than the main package
 * process, and saves screen metrics into Constants. It then creates an AppStaticHandle, and the
 * heavier SDK and network setup in initComponents runs only once the stored policy flag is true;
 * until then it waits for a later call to the static App.initComponents. A lifecycle callback
 * registered by the handle adds each created activity to mActivities and drops it when it is
 * destroyed. The static helpers use that list to find the top activity or to finish activities in
 * bulk.
 */
package com.soldalio.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.pulltorefresh.ClassicsFooter;
import com.soldalio.ui.view.pulltorefresh.ClassicsHeader;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NotificationBadgeManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class App extends Application {

    /**
     * These are assigned before the process check, so they are set in every process, including
     * those that skip the rest of onCreate.
     */
    public static Context context;
    public static Application application;

    public static String token;

    /**
     * Ordered by creation, so the last element is the most recently created activity that is still
     * in the list.
     */
    public static ArrayList<Activity> mActivities = new ArrayList<>();

    /**
     * Stays null until onCreate passes the process check, so App.initComponents does nothing
     * before that point or in any other process.
     */
    private static AppStaticHandle appStaticHandle;

    @Override
    public void onCreate() {
        super.onCreate();

        L.i("EsApplication---onCreate");

        context = getApplicationContext();
        application = this;

        // getCurrentProcessName returns "" on any failure, and "" never matches the package name,
        // so an unknown process is treated as a secondary one and returns early.
        String processName = getCurrentProcessName(context);
        L.i("EsApplication---ThreadName:" + processName);
        if (!getPackageName().equals(processName)) return;


        Constants.screenWidth = ScreenUtils.getScreenWidth();
        Constants.screenHeight = ScreenUtils.getScreenHeight();
        Constants.statusBarHeight = BarUtils.getStatusBarHeight(); // 获取状态栏高度[单位：px]
        L.i(String.format("screenWidth ---> %d ----screenHeight --> %d", Constants.screenWidth, Constants.screenHeight));


        int languageTyep = LanguageManager.getLanguageType();

        System.out.println("languageType=="+languageTyep);

        // The handle is created before the policy check so that a later call to
        // App.initComponents, made after the user agrees, has something to run.
        appStaticHandle = new AppStaticHandle(this);
        if (SPStaticUtils.getBoolean("isAgreePolicy")) {
            initComponents();
        }

    }

    /**
     * Runs the full setup each time it is called. A second call would register the lifecycle
     * callbacks again and double every add and count, so call it only once per process.
     */
    public static void initComponents() {
        if (appStaticHandle != null) {
            appStaticHandle.initComponents();
        }
    }

    /**
     * Owns the one-time setup of the process: the crash handler, the push and crash SDKs, the
     * server address, the API client, scanning, badges, refresh defaults and activity tracking.
     */
    public static class AppStaticHandle {

        Application app;

        public AppStaticHandle(Application application) {
            app = application;
        }

        // 应用在运行时，如果发生crash，崩溃退出后自动重新加载
        private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, final Throwable throwable) {
                // 重启应用
                L.e("UncaughtExceptionHandler---throwable::"+throwable.toString());
                AppUtils.relaunchApp(true);
            }
        };

        /**
         * The server address is settled in Constants.Http before ApiManager is initialised, and
         * the activity listeners are registered only here, so activities are not tracked before
         * consent.
         */
        void initComponents() {
            L.i("EsApplication---initComponents");

            //设置该CrashHandler为程序的默认处理器
            Thread.setDefaultUncaughtExceptionHandler(restartHandler);

            // 初始化崩溃服务
            CrashReport.initCrashReport(App.context, "YOUR_BUGLY_APP_ID", false);

            // 初始化极光推送
            JPushInterface.setDebugMode(true);
            JPushInterface.init(App.context);

            // RegistrationID 极光推送返回的registrationId code
            String registrationId = JPushInterface.getRegistrationID(App.context);
            L.xylDebug("唯一标识符 RegistrationID==="+registrationId);
            // 初始化区域即IP地址

            String ipAddress = SPStaticUtils.getString("ipAddress");
            // 获取用户自己设置的端口
            String port = SPStaticUtils.getString("port");

            // 根据baseIpPort设置baseUrl
            if (TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(port)) {
                // 默认为公网的值
                if (LanguageManager.isEnglish()) {
                    ipAddress = "http://en.server.example";
                    Constants.Http.baseIpPort = ipAddress+":31000";
                } else {
                    ipAddress = "http://cn.server.example";
                    Constants.Http.baseIpPort = ipAddress+":31000";
                }

                Constants.Http.baseUrl = Constants.Http.baseIpPort + Constants.Http.serviceUcenter;
            } else {
                // 匹配http://
                if (!ipAddress.startsWith("http://")) {
                    ipAddress = "http://"+ipAddress;
                }
                Constants.Http.baseIpPort = ipAddress+":"+port;
                Constants.Http.baseUrl = Constants.Http.baseIpPort + Constants.Http.serviceUcenter;
            }

            ApiManager.getInstance().init();
            AutoSizeConfig.getInstance().setCustomFragment(true);

            // 监听Activity的生命周期事件
            registerActivityListener(app);

            // sdk使用默认UI配置
            ZXingLibrary.initDisplayOpinion(app);

            String deviceFactory = Build.MANUFACTURER;
            L.i("EsApplication---deviceFactory:"+deviceFactory);

            NotificationBadgeManager.init();

            initRefreshDefault();
        }

        /**
         * Sets global creators, so every SmartRefreshLayout created after this call uses these
         * header and footer styles unless it sets its own.
         */
        private void initRefreshDefault() {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    ClassicsHeader header = new ClassicsHeader(context);//指定为经典Header
                    header.setPadding(0, AutoSizeUtils.dp2px(App.context, 8), 0, 1);
                    header.setAccentColorId(R.color.colorTextSecond);
                    header.setPrimaryColorId(R.color.colorActivityBase);
                    header.setArrowDrawable(null); //禁用箭头
                    header.setFinishDuration(100); //延迟100毫秒之后再弹回
                    return header;
                }
            });

            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    //指定为经典Footer
                    ClassicsFooter footer = new ClassicsFooter(context);
                    footer.setPadding(0, 1,0, AutoSizeUtils.dp2px(App.context, 10));
                    footer.setAccentColorId(R.color.colorTextSecond);
                    footer.setPrimaryColorId(R.color.colorActivityBase);
                    return footer;
                }
            });
        }

        // Activity生命周期监听
        private void registerActivityListener(Application application) {

            application.registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    L.d("Activity生命周期", activity.getLocalClassName() + "-->Created");
                    addActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    L.d("Activity生命周期", activity.getLocalClassName() + "-->Resumed");
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    L.d("Activity生命周期", activity.getLocalClassName() + "-->Paused");
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroyed activities are removed so that getTopActivity and the bulk finish
                    // helpers never see them.
                    if (mActivities != null && !mActivities.isEmpty()) {
                        removeActivity(activity);
                    }
                }
            });
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Finds the entry whose pid matches this process. It returns "" when the service or process
     * list is unavailable, when no entry matches, or when any exception occurs.
     */
    private static String getCurrentProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null || processes.size() == 0) {
                return "";
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid && process.processName != null) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Removing first and then adding moves an activity that is already listed to the end, so the
     * list never holds duplicates.
     */
    static private void addActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    /**
     * The contains check makes repeated calls harmless; only an activity still in the list is
     * removed and finished.
     */
    static private void removeActivity(Activity activity) {

        // 不含activity
        if (!mActivities.contains(activity)) return;

        mActivities.remove(activity);
        activity.finish();
    }

    /**
     * Matches on the full class name and finishes only the first match. The break stops the
     * for-each right after the list is changed, before the iterator would step over the modified
     * list.
     */
    public static void removeActivity(Class obj) {
        for (Activity ac : mActivities) {
            if (ac.getClass().getName().equals(obj.getName())) {
                mActivities.remove(ac);
                ac.finish();
                break;
            }
        }
    }

    /**
     * Removing through the iterator lets the list shrink during the walk without a
     * ConcurrentModificationException, and each activity is finished after it leaves the list.
     */
    public static void removeAllActivity() {
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            Activity ac = iterator.next();
            iterator.remove();
            ac.finish();
        }
    }

    public static ArrayList<Activity> getActivities() {
        return mActivities;
    }

    /**
     * Returns the most recently created activity that is still listed, or null when none are open.
     */
    public static Activity getTopActivity() {
        if (mActivities.isEmpty()) {
            return null;
        } else {
            return mActivities.get(mActivities.size() - 1);
        }
    }

    /**
     * 应用退出
     */
    public static void signOutApp() {
        // Does the same as removeAllActivity: every listed activity is removed through the
        // iterator and then finished.
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            iterator.remove();
            next.finish();
        }
    }
}
