/*
 * Helpers for API responses and for flattening an organisation tree for a tree view.
 * initTreeInThread runs initTreeList on an RxJava io thread and reports the result or a failure to
 * a callback on the Android main thread. initTreeList unwraps a lone root whose id is "0" and
 * flattens the tree depth-first, giving each node a 1-based position and its parent's position. It
 * can record each node's device count in a map and can drop nodes flagged as devices. Finally it
 * orders the list with NodeHelper.
 */
package com.soldalio.utils;

import com.google.gson.Gson;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TreeModel;
import com.soldalio.ui.view.treeview.Node;
import com.soldalio.ui.view.treeview.NodeHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetUtils {
    /**
     * All three checks must pass; a "SUCCESS" code that carries null data still counts as a
     * failure.
     */
    public static boolean isRequestSuccess(BaseResponse baseResponse) {
        return baseResponse != null && "SUCCESS".equals(baseResponse.getCode()) && baseResponse.getData() != null;
    }


    public static RequestBody getRequestBody(Object object) {
        String strEntity = new Gson().toJson(object);
        // The object is serialised with a default Gson and sent as UTF-8 JSON.
        return RequestBody.Companion.create(strEntity, MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * Returns the root id first, then every descendant in depth-first pre-order; a null model
     * gives null, not an empty list.
     */
    public static List<String> getTreeIdListIncludeChild(TreeModel treeModel) {
        if (treeModel == null) return null;
        List<String> treeIdList = new ArrayList<>();
        treeIdList.add(treeModel.getOrgId());
        fillIds(treeIdList, treeModel.get_childrenList());
        return treeIdList;
    }

    private static void fillIds(List<String> treeIdList, List<? extends Node> treeList) {
        if (treeIdList == null || treeList == null || treeList.size() == 0) return;
        for (Node node : treeList) {
            // Assumes every child is a TreeModel; any other Node subtype throws
            // ClassCastException.
            TreeModel treeModel = (TreeModel) node;
            treeIdList.add(treeModel.getOrgId());
            fillIds(treeIdList, node.get_childrenList());
        }
    }

    /**
     * @param data             数据源
     * @param callBack         数据处理完成回调
     * @param filterOutDevice  是否过滤掉设备
     * @param isShowCount      是否展示每节点设备数量
     * @param deviceCountByOId 根据节点Id取对应的设备数
     */
    public static void initTreeInThread(List<TreeModel> data, ThreadCallBack callBack, final boolean filterOutDevice,
                                        final boolean isShowCount, Map<String, Integer> deviceCountByOId) {
        Single.create(new SingleOnSubscribe<LinkedList<TreeModel>>() {
            @Override
            public void subscribe(SingleEmitter<LinkedList<TreeModel>> emitter) throws Throwable {
                LinkedList<TreeModel> treeList = initTreeList(data, filterOutDevice, isShowCount, deviceCountByOId);
                if (treeList == null) {
                    // A null tree becomes an error, so empty or fully filtered input reaches
                    // callBack.failed().
                    emitter.onError(new Throwable("ERROR_DATA"));
                } else {
                    emitter.onSuccess(treeList);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LinkedList<TreeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LinkedList<TreeModel> treeList) {
                        // The count map is the same one the io thread filled, so the caller's map
                        // holds the counts when this runs.
                        if (callBack != null)
                            callBack.onSuccess(treeList, deviceCountByOId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) callBack.failed();
                    }
                });
    }

    /**
     * @param data     数据源
     * @param callBack 数据处理完成回调
     */
    public static void initTreeInThread(List<TreeModel> data, ThreadCallBack callBack) {
        // Builds the tree without filtering devices, without counts and without a count map.
        initTreeInThread(data, callBack, false, false, null);
    }

    public static LinkedList<TreeModel> initTreeList(final List<TreeModel> data, boolean filterOutDevice, final boolean isShowCount, Map<String, Integer> deviceCountByOId) {
        if (data == null || data.size() == 0) {
            return null;
        }
        // Changes the caller's list: [root "0" with children A, B] becomes [A, B]; a root with no
        // children then returns null below.
        if (data.size() == 1 && "0".equals(data.get(0).getOrgId())) {
            List<TreeModel> children = data.get(0).getChildren();
            data.clear();
            data.addAll(children);
        }
        if (data.size() <= 0) {
            return null;
        }

        List<TreeModel> deviceTreeList = new ArrayList<>();
        // Level 0 marks top-level nodes as having parent position 0.
        fillArrayListDataByTree(0, deviceTreeList, data, isShowCount, deviceCountByOId);
        if (filterOutDevice) {
            filterOutDevice(deviceTreeList);
        }

        if (deviceTreeList.size() <= 0) {
            return null;
        }

        List treeModels = NodeHelper.sortNodes(deviceTreeList);
        return new LinkedList<>(treeModels);
    }

    /**
     * 遍历treeList， 将节点全填充到pathList中
     *
     * @param level    父节点编号
     * @param pathList
     * @param treeList
     */
    private static void fillArrayListDataByTree(int level, List<TreeModel> pathList, List<TreeModel> treeList, boolean isShowCount, Map<String, Integer> deviceCountByOId) {
        if (treeList == null || treeList.size() == 0) return;
        for (int i = 0; i < treeList.size(); i++) {
            // The position this node takes once added. For A with child A1, then B: A gets 1
            // (parent 0), A1 gets 2 (parent 1), and B gets 3 (parent 0), since two nodes are
            // already listed.
            int index = pathList.size() + 1;
            TreeModel bean = treeList.get(i);
            if (deviceCountByOId != null) {
                // Keyed by org id, so a duplicate id overwrites the earlier count.
                deviceCountByOId.put(bean.getOrgId(), bean.getDeviceCount());
            }
            // Parents are added before their children, so each child's parent position is already
            // assigned.
            pathList.add(bean.setNodeIds(index, level).setIsShowCount(isShowCount));
            fillArrayListDataByTree(index, pathList, bean.getChildren(), isShowCount, deviceCountByOId);
        }
    }

    public static void filterOutDevice(List<TreeModel> list) {
        // Flagged entries are nulled in a copy, then the list is rebuilt in the original order;
        // children of a removed node stay in the list and keep the removed node's position as
        // their parent.
        List<TreeModel> tempList = new ArrayList<>(list);
        for (int i = 0; i < tempList.size(); i++) {
            int device = tempList.get(i).getDevice();
            if (1 == device) {
                tempList.set(i, null);
            }
        }
        list.clear();
        for (TreeModel treeModel : tempList
        ) {
            if (treeModel != null)
                list.add(treeModel);

        }
    }


    /**
     * initTreeInThread calls this with a LinkedList<TreeModel> as T.
     */
    public interface ThreadCallBack<T> {
        void onSuccess(T t, Map<String, Integer> deviceCountByOId);

        void failed();
    }
}
