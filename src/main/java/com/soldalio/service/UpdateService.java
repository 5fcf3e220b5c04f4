/*
 * Checks the server for a newer app version and tells the current activity whether to show an
 * update dialog. The worker thread waits briefly and then calls checkUpdate. checkUpdate compares
 * the installed version code with the server's version number. It handles forced updates and
 * reminder frequency, the latter kept as a last-shown timestamp in shared preferences. Every
 * outcome reaches showUpdateDialog on the main thread.
 */
package com.soldalio.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class UpdateService extends IntentService {
    public UpdateService(String name) {
        super(name);
    }

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Delays the check by 500 ms on the IntentService worker thread before any request is
        // sent.
        SystemClock.sleep(500);
        checkUpdate();
    }

    private void checkUpdate() {
        if (Constants.Config.isUpdateEnable) {
            // Sends "01" together with this app's package name; the reply is observed on the main
            // thread so the activity dialog call runs there.
            ApiManager.getRequest().checkUpdate("01", AppUtils.getAppPackageName()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<UpdateRespnnse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(UpdateRespnnse updateRespnnse) {
                            if (updateRespnnse.getData() != null && "SUCCESS".equals(updateRespnnse.getCode())) {
                                UpdateRespnnse.Data data = updateRespnnse.getData();
                                int versionCode = AppUtils.getAppVersionCode();
                                L.debug("appVersionCode-->" + versionCode);
                                // Only a server version number above the installed code prompts an
                                // update; an equal or lower number takes the path the code marks
                                // as entering the app.
                                if (versionCode < data.getVersionNumber()) {
                                    if ("01".equals(data.getForceUpgrade())) {
                                        // 强制更新，设置一个默认日期
                                        SPStaticUtils.put("lastShowUpdateDialogDate", 0L);
                                        showUpdateDialog(data, true);
                                    } else {
                                        // 非强制更新，提示频率未到，进入应用
                                        if (checkUpdateDate(data.getRemindFrequency())) {
                                            showUpdateDialog(data, true);
                                        } else {
                                            showUpdateDialog(null, true);
                                        }
                                    }
                                } else {
                                    // 进入应用
                                    showUpdateDialog(null, true);
                                }
                            } else {
                                // A missing body or a non-"SUCCESS" code is treated like a network
                                // error and passes goToApp as false.
                                showUpdateDialog(null, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showUpdateDialog(null, false);
                        }
                    });
        } else {
            // Posts to the main looper so that, with updates turned off, the activity is still
            // called on the main thread, as in the network path.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showUpdateDialog(null, true);
                }
            });
        }
    }

    protected void showUpdateDialog(UpdateRespnnse.Data data, boolean goToApp) {
        if (BaseActivity.currActivity != null) {
            BaseActivity.currActivity.showUpdateDialog(data, goToApp);
        }
    }

    /**
     * Returns true when no date is stored (0), or when the stored time is on or before midnight of
     * the day frequency days back. Example with frequency 3: the cutoff is today's midnight minus
     * 3 days, so a time 4 days ago gives true, and a time after that midnight gives false.
     */
    private boolean checkUpdateDate(int frequency) {
        long lastShowDate = SPStaticUtils.getLong("lastShowUpdateDialogDate", 0);
        if (lastShowDate == 0) {
            return true;
        } else {
            Calendar calendar = Calendar.getInstance();
            // Clearing the fields below the day sets the cutoff to the start of a day, so the
            // comparison works by calendar day and not by exact hours.
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -frequency);
            Date date = calendar.getTime();
            return !date.before(new Date(lastShowDate));
        }
    }
}
