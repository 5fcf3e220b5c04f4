/*
 * Binds and unbinds a device's push Registration ID to a user alias through JPush device REST
 * calls made via ApiManager. Both public entry points first ask the server which IDs are already
 * bound to the alias, then act in that callback. Binding adds the ID only if it is missing, and
 * when 10 or more are already bound it removes the first listed ID before binding. Unbinding
 * removes the ID only if it is present. Every request runs on the io scheduler and delivers its
 * result on the Android main thread. The class keeps no state, failures are only logged, and a
 * failed query looks to callers like an alias with no IDs.
 */
package com.soldalio.jpush;

import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.app.App;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class JPushHelper {

    /**
     * Sends the removal only after the query shows the ID is bound to the alias. An empty alias,
     * an unbound ID or a failed query ends with at most a debug log and no delete request. The
     * delete gets no listener, so its outcome is not reported back.
     */
    public static void unBindingJPushData(String registrationID,String alias ) {
        if(TextUtils.isEmpty(alias))return;

        queryRegistrationIdList(alias, registrationIdList -> {
            L.xylDebug("registrationIdList=="+ registrationIdList.toString());
            if (!isContainRegistrationID(registrationID,registrationIdList)) {
                L.xylDebug("RegistrationID=="+ registrationID +", alias=="+alias+"没有绑定过");
               return;
           }

            unBindingDeviceAliasRequest(alias,registrationID,null);
            
        });
    }

    /**
     * An empty registrationId defers bindingData by 8 s (8*1000 ms), with the ID read again then.
     * The no-argument Handler needs a Looper on the calling thread.
     */
    public static void bindingJPushData(String alias, String registrationId) {
        if(TextUtils.isEmpty(alias))return;

        if (TextUtils.isEmpty(registrationId)) {
            new Handler().postDelayed(() -> {
                bindingData(alias,JPushInterface.getRegistrationID(App.context));
            },8*1000);
        }else {
            bindingData(alias,registrationId);
        }
    }

    /**
     * Shared by the immediate and delayed paths of bindingJPushData. After the 8 s wait JPush may
     * still return an empty ID; this check then drops the bind with no further retry.
     */
    private static void bindingData(String alias, String registrationId) {

        if (Utils.getStr(alias,"").length() == 0
                || Utils.getStr(registrationId,"").length() == 0) {
           return;
        }

        queryRegistrationIdList(alias, registrationIdList -> {
            L.xylDebug("registrationIdList=="+ registrationIdList.toString());

            handleRegistrationIdList(registrationIdList, alias, registrationId);
        });
    }

    /**
     * Does nothing when the ID is already bound. Example: 10 bound IDs without ours, so the ID at
     * index 0 is deleted and ours is bound inside that delete's callback. The callback ignores the
     * boolean, so binding goes ahead even if the delete failed. With 9 or fewer bound IDs, ours is
     * bound directly.
     */
    private static void handleRegistrationIdList(List<String> registrationIdList, String alias, String registrationId) {
        if (!isContainRegistrationID(registrationId, registrationIdList)) {
            if (registrationIdList.size() >= 10) {
                unBindingDeviceAliasRequest(alias,registrationIdList.get(0), aBoolean -> {
                    bindingDeviceAliasRequest(alias,registrationId);
                });
            }else {
                bindingDeviceAliasRequest(alias,registrationId);
            }
        }
    }

    /**
     * 绑定设备与别名
     * @param alias 别名
     * @param registrationID 每台设备的 Registration ID
     */
    private static void bindingDeviceAliasRequest(String alias, String registrationID){
        if (Utils.getStr(alias,"").length() == 0
                || Utils.getStr(registrationID,"").length() == 0) {
            return;
        }

        // The body is just {"alias":"<alias>"}; the Registration ID is passed to
        // setDeviceAliasAndTags as a separate argument, not in the JSON.
        Map<String,Object> objHashMap = new HashMap<>();
        objHashMap.put("alias",alias);
        String requestJson = GsonUtils.toJson(objHashMap);
        L.xylDebug("requestJson----->"+requestJson);

        RequestBody body = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        // Every JPush request in this class runs these two ApiManager calls before it fetches the
        // request interface with getJPUSHRequest.
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();

        ApiManager.getJPUSHRequest().setDeviceAliasAndTags( registrationID, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Void unused) {
                        L.xylDebug("onSuccess unused");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.xylDebug("getLocalizedMessage=="+e.getLocalizedMessage());
                    }

                } );
    }

     /**
      * Returns without calling the listener when alias is empty, so callers must check alias
      * first; all three callers here do. A non-200 code, a null body, a null ID list or a
      * transport error all reach the listener as an empty list.
      */
     private static void queryRegistrationIdList(String alias,OnQueryListener listener){
         if(TextUtils.isEmpty(alias)) return;
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();

        ApiManager.getJPUSHRequest().getDeviceAlias( alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<RegistrationData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Response<RegistrationData> registrationDataResponse) {

                        L.xylDebug("onSuccess unused");
                        List<String> registrationIdList = new ArrayList<>();

                        if (registrationDataResponse.code() == 200) {
                           RegistrationData registrationData = registrationDataResponse.body();
                           if (registrationData != null) {
                               registrationIdList = registrationData.getRegistration_ids() != null? registrationData.getRegistration_ids() : new ArrayList<>();
                           }
                        }

                        if (listener != null) {
                            listener.onFinish(registrationIdList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.xylDebug("getLocalizedMessage=="+e.getLocalizedMessage());
                        if (listener != null) {
                            listener.onFinish(new ArrayList<>());
                        }
                    }

                } );
    }

    /**
     * Receives the bound IDs on the main thread; the list is never null but may be empty.
     */
    private interface OnQueryListener {
         void onFinish(List<String> registrationIdList);
    }

    /**
     * 解绑设备与别名
     * @param alias 别名
     * @param registrationID 每台设备的 Registration ID
     */
    private static void unBindingDeviceAliasRequest(String alias,String registrationID,OnResultListener listener){
        // When this guard returns early, the listener is never called, so a bind chained on it in
        // handleRegistrationIdList does not run either.
        if (Utils.getStr(alias,"").length() == 0
                || Utils.getStr(registrationID,"").length() == 0) {
            return;
        }

        // Builds {"registration_ids":{"remove":["<registrationID>"]}}, while the alias is passed
        // to deleteDeviceAlias as a separate argument.
        Map<String,Object> objHashMap = new HashMap<>();
        List<String> registrationIDList = new ArrayList<>();
        registrationIDList.add(registrationID);
        objHashMap.put("remove",registrationIDList);

        Map<String, Map<String,Object>> requestMap = new HashMap<>();
        requestMap.put("registration_ids",objHashMap);
        String requestJson = GsonUtils.toJson(requestMap);
        L.xylDebug("requestJson----->"+requestJson);

        RequestBody body = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();

        ApiManager.getJPUSHRequest().deleteDeviceAlias( alias,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Void unused) {
                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.xylDebug("getLocalizedMessage=="+e.getLocalizedMessage());
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }
                } );
    }

    /**
     * Called on the main thread with true after a successful delete and false after an error.
     */
    private interface OnResultListener {
        void onFinish(boolean isSuccess);
    }

    /**
     * Linear scan using equals. A null or empty list gives false, and registrationID must be
     * non-null whenever the list has entries.
     */
    private static boolean isContainRegistrationID( String registrationID, List<String> registrationIdList) {
        boolean isContain = false;
        if (registrationIdList != null && registrationIdList.size() > 0) {
            for (int i = 0; i < registrationIdList.size(); i++) {
                if (registrationID.equals(registrationIdList.get(i))) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }
}
