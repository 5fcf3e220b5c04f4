/*
 * Finds the name of the top-level organization that contains a given organization ID and reports
 * it through OnCompletionListener. saveTopOrgName stores the ID and listener in fields, then
 * requests the organization tree. The result is handled on the main thread by setOrgListResponse,
 * which looks only under the first root's direct children and uses isFindTopOrg to search each
 * child's subtree. Because orgId and listener are instance fields, a second call on the same
 * object before the first response arrives replaces the values that response will use.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TreeModel;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KPTopOrgName  {

    String orgId;
    TreeModel rootTreeModel;
    OnCompletionListener listener;

    public void saveTopOrgName(String orgId,OnCompletionListener listener) {
        this.orgId = Utils.getStr(orgId, "");
        this.listener = listener;
        getOrganizationData();
    }

    private void getOrganizationData() {
        ApiManager.getRequest().getNormalTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<TreeModel>> treeModelBaseResponse) {
                        if ("SUCCESS".equals(treeModelBaseResponse.getCode())) {
                            List<TreeModel> list = treeModelBaseResponse.getData();
                            setOrgListResponse(list);
                        } else {
                            setOrgListResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setOrgListResponse(null);
                    }
                });
    }

    private void setOrgListResponse(List<TreeModel> list) {
        // Only a non-empty list reaches the listener. A failed or non-SUCCESS response passes
        // null, and that or an empty tree leaves the listener uncalled.
        if (list != null && list.size() > 0) {
            rootTreeModel = list.get(0);
            List<TreeModel> topTreeModelList;
            if (rootTreeModel.getChildren() != null) {
                topTreeModelList = rootTreeModel.getChildren();
            }else {
                topTreeModelList = new ArrayList<>();
            }

            TreeModel topTreeModel = null;
            // The first child that is orgId or holds it at any depth wins. Example: root R has
            // children A and B, with A containing A1 and A1 containing X; for orgId X, A is not X,
            // but isFindTopOrg(A) finds X under A1, so A's org name is reported. If no child
            // matches, the listener gets null.
            for (int i = 0; i < topTreeModelList.size(); i++) {
                TreeModel treeModel = topTreeModelList.get(i);
                if (orgId.equals(treeModel.getId()) || isFindTopOrg(treeModel, orgId)) {
                    topTreeModel = treeModel;
                    break;
                }
            }

            L.xylDebug("topTreeModel=="+topTreeModel );

            if (listener != null) {
                listener.completion(topTreeModel != null ? topTreeModel.getOrgName() : null);
            }
        }
    }

    /**
     * Checks all direct children first and then recurses into each one in order, so a match one
     * level down is found before deeper subtrees are searched. Null children count as empty, and
     * the node passed in is not compared itself.
     */
    private boolean isFindTopOrg( TreeModel treeModel,String orgId) {
        List<TreeModel> treeModelList;
        if (treeModel.getChildren() != null) {
            treeModelList = treeModel.getChildren();
        }else {
            treeModelList = new ArrayList<>();
        }

        for (int j = 0; j < treeModelList.size(); j++) {
            TreeModel objTreeModel = treeModelList.get(j);
            if (orgId.equals(objTreeModel.getId())) {
                return true;
            }
        }

        for (int j = 0; j < treeModelList.size(); j++) {
            TreeModel objTreeModel = treeModelList.get(j);
            if (isFindTopOrg(objTreeModel, orgId)) {
                return true;
            }
        }

        return false;
    }

    public interface OnCompletionListener {
        void completion(String topOrgName);
    }
}
