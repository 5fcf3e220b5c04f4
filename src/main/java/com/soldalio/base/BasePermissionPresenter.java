/*
 * Holds the menu id codes and fetches the function permission set for one menu. The request runs
 * on the io scheduler, and its result, or null on failure, goes to the subclass through
 * setFunPermissionList on the main thread.
 */
package com.soldalio.base;

import com.soldalio.net.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;

public abstract class BasePermissionPresenter<V extends IBaseView> extends BasePresenter<V> {

    public static String MENU_HOME = "01";  //首页
    public static String MENU_DEVICE = "02";  //设备
    public static String MENU_CONSUMPTION = "03";  //用电分析
    public static String MENU_OPERATION = "04";  //运维中心
    public static String MENU_MINE = "05";  //我的

    public static String MENUTRADE = "06";  //交易管理

    protected abstract void setFunPermissionList(HashSet<String> list);

    public void queryPermission(String menuId) {
        ApiManager.getRequest().queryFunPermission(menuId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<HashSet<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<HashSet<String>> response) {
                setFunPermissionList(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // On failure subclasses get null, so they must handle a null set.
                setFunPermissionList(null);
            }
        });
    }

}
