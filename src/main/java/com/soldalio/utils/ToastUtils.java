/*
 * Shows centred toasts through two cached Toast instances. The custom toast inflates
 * R.layout.toast_view once and is reused while calls keep coming, with only its text changed. Each
 * show restarts a one-second handler timer that cancels the custom toast and drops it, so the next
 * call after a pause builds a fresh one. The plain toast is built from an application context and
 * reused for every message afterwards.
 */
package com.soldalio.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.soldalio.R;
import com.soldalio.app.App;

public class ToastUtils {
    private static Toast toast = null;
    private static Toast customToast = null;
    private static final int MSG_RESET_TAOST = 100;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that must be a thread with a looper, such as the main thread.
     */
    private static Handler toastHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RESET_TAOST){
                if (customToast != null) customToast.cancel();
                customToast = null;
            }
        }
    };

    public static void showOperateFailed() {
        // The message string is picked from the stored language type rather than from the resource
        // configuration.
        if (LanguageManager.isEnglish()){
            showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
        } else {
            showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
        }
    }

    public static void showCustomToast(String msg) {
        showCustomToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showCustomToastLong(String msg) {
        showCustomToast(msg, Toast.LENGTH_LONG);
    }

    public static void showCustomToast(String msg, int duration){
        // The duration is only applied when the toast is built; a reused toast keeps the duration
        // it was built with.
        if (customToast == null) {
            customToast = Toast.makeText(App.context, msg, duration);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            View view = getView(R.layout.toast_view);
            TextView tv = view.findViewById(R.id.tv_toast);
            tv.setText(msg);
            customToast.setView(view);
        } else {
            TextView tv = customToast.getView().findViewById(R.id.tv_toast);
            tv.setText(msg);
        }
        // Removing before sending restarts the timer, so cancellation comes 1 s after the last
        // call, even for a long toast.
        toastHandler.removeMessages(MSG_RESET_TAOST);
        toastHandler.sendEmptyMessageDelayed(MSG_RESET_TAOST, 1000);
        customToast.show();
    }

    public static void showToast(String msg) {
        showToast(App.context, msg);
    }

    public static void showToast(Context context, String msg) {
        // A non-Application context is swapped for its application context, so the cached toast
        // holds no activity.
        if (!(context instanceof Application)) context = context.getApplicationContext();
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        if (!(context instanceof Application)) context = context.getApplicationContext();
        // Shares the cached toast with showToast, so a toast built short stays short here, and one
        // built long stays long in showToast.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    private static View getView(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) App.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutId, null);
    }
}
