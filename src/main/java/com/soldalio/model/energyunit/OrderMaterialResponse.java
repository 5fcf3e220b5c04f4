/*
 * Models a server reply holding a tree of order material nodes and works out, per node, the pixel
 * sizes needed to lay that tree out. OrderMaterialInfo walks the tree from its root:
 * updateParentType copies each parent's type to its children, sets their connector line flags and
 * gathers type "4" nodes, and updateModelHeight fixes each node's heights and widths and then sums
 * subtree heights bottom-up. For a single node, requestProcessConsumption fetches consumption
 * figures, splits them into two text columns, sizes the hover area from them and reports the new
 * height through ICompletion. The hoverViewWidth measured there feeds calculateNodeWidth on the
 * next updateModelHeight pass.
 */
package com.soldalio.model.energyunit;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BaseResponse is parameterised with OrderMaterialInfo, so the payload is the tree root plus the
 * apportion column definitions.
 */
public class OrderMaterialResponse extends BaseResponse<OrderMaterialResponse.OrderMaterialInfo> {
    public static class OrderMaterialInfo {
        /**
         * Root of the tree; updateParentType only sets parentType and line flags on children, so
         * the node a walk starts from keeps its own values.
         */
        private OrderMaterialDataModel data;
        /**
         * Starts empty and only grows: updateParentType appends each type "4" node it visits and
         * never clears the list, so each call adds to what is already there.
         */
        private List<OrderMaterialDataModel> procedureDataList = new ArrayList<>();
        /**
         * Ordered apportion columns; each code selects a key in a node's apportion object, and
         * this order fixes the order of values and widths on every node.
         */
        private List<ApportionModel> apportionType;

        /**
         * 设置parentType
         */
        public void updateParentType(OrderMaterialDataModel node) {
            // A null node ends the recursion without touching the list.
            if (node == null) {
                return;
            }
            // A null or empty children list gives an empty loop, so leaves end the recursion here.
            List<OrderMaterialDataModel> subList = new ArrayList<>();
            if (node.children != null && node.children.size() > 0) {
                subList = node.children;
            }
            for (int i = 0; i < subList.size(); i++) {
                OrderMaterialDataModel subNode = subList.get(i);
                subNode.setParentType(node.getType());
                // Only the first child lacks a line above and only the last lacks a line below:
                // with three children the top flags are false/true/true and the bottom flags
                // true/true/false, and an only child gets neither.
                if (subList.size() > 0 && i != 0) {//设置上竖线
                    subNode.setHasTopVerLine(true);
                } else {
                    subNode.setHasTopVerLine(false);
                }
                if (subList.size() > 0 && i != subList.size() - 1) {//设置下竖线
                    subNode.setHasBottomVerLine(true);
                } else {
                    subNode.setHasBottomVerLine(false);
                }
                //工艺节点处理
                if ("4".equals(subNode.type)) {
                    procedureDataList.add(subNode);
                }
                updateParentType(subNode);
            }
        }

        /**
         * Assigns fixed pixel heights to node and every descendant, works out their widths, then
         * stores each subtree height bottom-up; node must not be null. A hoverViewHeight of zero
         * or less falls back to 90dp, and the value used is applied to the whole subtree,
         * replacing any hoverViewHeight a node set itself in setProcessConsumptionResponse.
         */
        public void updateModelHeight(OrderMaterialDataModel node, int hoverViewHeight) {
            if (hoverViewHeight <= 0) {
                hoverViewHeight = Utils.dip2px(90);
            }

            // With the 90dp default, nodeHeight comes to about 96 + 30 + 90 = 216dp in pixels.
            node.topViewHeight = Utils.dip2px(96);
            node.bottomViewHeight = Utils.dip2px(30);
            node.hoverViewHeight = hoverViewHeight;
            node.nodeHeight = node.topViewHeight + node.bottomViewHeight + node.hoverViewHeight;

            //处理topView的宽
            node.calculateNodeWidth(getApportionType());

            // Children get the same sizes here and again inside the recursive call; the recursion
            // is what reaches grandchildren.
            List<OrderMaterialDataModel> subList = new ArrayList<>();
            if (node.getChildren() != null) {
                subList = node.getChildren();
            }
            for (int i = 0; i < subList.size(); i++) {
                OrderMaterialDataModel item = subList.get(i);
                item.topViewHeight = Utils.dip2px(96);
                item.bottomViewHeight = Utils.dip2px(30);
                item.hoverViewHeight = hoverViewHeight;
                item.nodeHeight = item.topViewHeight + item.bottomViewHeight + item.hoverViewHeight;

                //处理topView的宽
                item.calculateNodeWidth(getApportionType());
                // calculateModelHeight reads nodeHeight all the way down the subtree, so the
                // child's descendants must be sized by this recursion before its modelHeight is
                // taken.
                updateModelHeight(item, hoverViewHeight);
                item.modelHeight = item.calculateModelHeight();
            }
            // Runs after the loop so every descendant already has its nodeHeight.
            node.modelHeight = node.calculateModelHeight();
        }

        public List<ApportionModel> getApportionType() {
            return apportionType;
        }

        public void setApportionType(List<ApportionModel> apportionType) {
            this.apportionType = apportionType;
        }

        public OrderMaterialDataModel getData() {
            return data;
        }

        public void setData(OrderMaterialDataModel data) {
            this.data = data;
        }

        public List<OrderMaterialDataModel> getProcedureDataList() {
            return procedureDataList;
        }

        public void setProcedureDataList(List<OrderMaterialDataModel> procedureDataList) {
            this.procedureDataList = procedureDataList;
        }
    }

    /**
     * One node of the tree: fields from the server reply plus layout values in pixels that the
     * methods below compute.
     */
    public static class OrderMaterialDataModel {
        private String id, name, count, totalUnit, total, unitConsumption, type, marketOrderId,
                marketOrderCode, materialId, workOrderId, parentType, date;
        /**
         * Keyed by ApportionModel codes; refreshApportionList reads only the keys named in the
         * column list it is given, in that list's order.
         */
        private JsonObject apportion;
        private MaterialModel material;
        /**
         * Null or empty for leaves; the tree walks treat both alike.
         */
        private List<OrderMaterialDataModel> children;
        /**
         * Connector flags, set on this node by its parent's updateParentType pass.
         */
        private boolean isHasTopVerLine = false, isHasBottomVerLine = false;

        /**
         * Two text columns filled by setProcessConsumptionResponse: even-index lines go left,
         * odd-index lines go right.
         */
        private List<String> leftTextList = new ArrayList<>(), rightTextList = new ArrayList<>();
        /**
         * Pixel sizes; nodeHeight is the three view heights summed and modelHeight is the whole
         * subtree's height.
         */
        private int topViewHeight, bottomViewHeight, hoverViewHeight, nodeHeight, modelHeight;
        private List<String> apportionValueList = new ArrayList<>();
        private List<Integer> apportionWidthList = new ArrayList<>();
        /**
         * After refreshApportionList apportionAllWidth is at least 140dp; nodeWidth is
         * topViewWidth plus one connector line width on each side.
         */
        private int apportionAllWidth, topViewWidth, leftRightLineWidth, nodeWidth;
        private int leftTextWidth, rightTextWidth, hoverViewWidth;

        /**
         * 标题数据
         */
        public List<String> getTitleList() {
            // Lines depend on type: "1" gives total; "2" gives total, name: count and unit
            // consumption; "3" gives name, material name: value, total and unit consumption; "4"
            // and any other type give an empty list. Each candidate line is skipped when empty,
            // except the material line, which is added whenever material is not null.
            List<String> titleList = new ArrayList<>();
            if ("1".equals(getType())) {
                // Total is read with a "-" fallback here and for type "2", while type "3" passes
                // no fallback.
                String title1 = Utils.getStr(getTotal(), "-");
                if (title1.length() > 0) {
                    titleList.add(title1);
                }
            } else if ("2".equals(getType())) {
                String title1 = Utils.getStr(getTotal(), "-");
                if (title1.length() > 0) {
                    titleList.add(title1);
                }

                String title2 = Utils.getStr(getName()) + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(getCount());
                if (title2.length() > 0) {
                    titleList.add(title2);
                }

                String title3 = Utils.getStr(getUnitConsumption());
                if (title3.length() > 0) {
                    titleList.add(title3);
                }
            } else if ("3".equals(getType())) {
                String title1 = Utils.getStr(getName());
                if (title1.length() > 0) {
                    titleList.add(title1);
                }

                MaterialModel materialModel = getMaterial();
                if (materialModel != null) {
                    titleList.add(Utils.getStr(materialModel.getName()) + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(materialModel.getValue()));
                }

                String title2 = Utils.getStr(getTotal());
                if (title2.length() > 0) {
                    titleList.add(title2);
                }

                String title3 = Utils.getStr(getUnitConsumption());
                if (title3.length() > 0) {
                    titleList.add(title3);
                }
            } else if ("4".equals(getType())) {

            }
            return titleList;
        }

        public int calculateModelHeight() {
            // A leaf returns its own nodeHeight; otherwise the result is the sum of the children's
            // subtree heights, but never less than nodeHeight. Example: two leaf children of 216
            // give 432, and one leaf child of 216 under a parent of 216 gives 216. The whole
            // subtree is recomputed on each call rather than read from the stored modelHeight.
            List<OrderMaterialDataModel> children = new ArrayList<>();
            if (this.children != null && this.children.size() > 0) {
                children = this.children;
            }

            if (children.size() == 0) {
                return nodeHeight;
            } else {
                int height = this.getHeightOfChildren(this.children);
                if (height < nodeHeight) {
                    height = nodeHeight;
                }
                return height;
            }
        }

        private int getHeightOfChildren(List<OrderMaterialDataModel> children) {
            // Sum over direct children only, each recursing through calculateModelHeight.
            int height = 0;
            for (int i = 0; i < children.size(); i++) {
                OrderMaterialDataModel child = children.get(i);
                height += child.calculateModelHeight();
            }
            return height;
        }

        public void requestProcessConsumption(ICompletion completion) {
            // Clears date and both text columns first, so until a usable reply arrives the node
            // holds no consumption text. The request runs on an io thread and its result is
            // handled on the main thread, where this node is mutated.
            this.date = "";
            this.leftTextList.clear();
            this.rightTextList.clear();

            // The node's own id is sent as processId alongside its order, material and work order
            // ids.
            HashMap<String, Object> map = new HashMap<>();
            map.put("marketOrderId", getMarketOrderId());
            map.put("materialId", getMaterialId());
            map.put("workOrderId", getWorkOrderId());
            map.put("processId", getId());
            ApiManager.getRequest().queryProcessConsumption(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ProcessConsumptionResponse>() {
                        // The Disposable is not kept, so nothing here can cancel the request.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ProcessConsumptionResponse processConsumptionResponse) {
                            setProcessConsumptionResponse(processConsumptionResponse, completion);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures arrive as a null response; what follows depends on
                            // NetUtils.isRequestSuccess in setProcessConsumptionResponse.
                            setProcessConsumptionResponse(null, completion);
                        }
                    });
        }

        private void setProcessConsumptionResponse(ProcessConsumptionResponse response, ICompletion completion) {
            // Only a response accepted by NetUtils.isRequestSuccess is used; otherwise nothing
            // changes and completion is not called, leaving the date and columns as cleared by the
            // request.
            if (NetUtils.isRequestSuccess(response)) {
                ProcessConsumptionResponse.ProcessConsumptionInfo info = response.getData();
                this.date = info.getDate();

                // Each entry becomes "name: value" with "-" fallbacks; energyConsumption entries
                // come first, then material, comprehensive and unit consumption, each of the last
                // three only when its name is non-empty.
                List<String> dateList = new ArrayList<>();
                List<ProcessConsumptionResponse.MaterialModel> materialList = info.getEnergyConsumption();
                if (materialList != null && materialList.size() > 0) {
                    for (int i = 0; i < materialList.size(); i++) {
                        ProcessConsumptionResponse.MaterialModel model = materialList.get(i);
                        String str = Utils.getStr(model.getName(), "-") + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(model.getValue(), "-");
                        dateList.add(str);
                    }
                }
                ProcessConsumptionResponse.MaterialModel model2 = info.getMaterial();
                if (!TextUtils.isEmpty(model2.getName())) {
                    String str = Utils.getStr(model2.getName(), "-") + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(model2.getValue(), "-");
                    dateList.add(str);
                }
                ProcessConsumptionResponse.MaterialModel model3 = info.getComprehensiveEnergyConsumption();
                if (!TextUtils.isEmpty(model3.getName())) {
                    String str = Utils.getStr(model3.getName(), "-") + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(model3.getValue(), "-");
                    dateList.add(str);
                }
                ProcessConsumptionResponse.MaterialModel model4 = info.getUnitConsumption();
                if (!TextUtils.isEmpty(model4.getName())) {
                    String str = Utils.getStr(model4.getName(), "-") + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + Utils.getStr(model4.getValue(), "-");
                    dateList.add(str);
                }

                // Half the line count rounded up: 5 lines give 3 rows and 7 give 4.
                int rowCount;
                if (dateList.size() % 2 == 0) {
                    rowCount = dateList.size() / 2;
                } else {
                    rowCount = dateList.size() / 2 + 1;
                }
                L.xylDebug("rowCount==" + rowCount);
                // Up to 3 rows keep the 90dp hover height; each further row adds 10dp, so 4 rows
                // give 100dp and 6 give 120dp.
                if (rowCount <= 3) {
                    this.hoverViewHeight = Utils.dip2px(90);
                } else {
                    this.hoverViewHeight = Utils.dip2px(90 + (rowCount - 3) * 10);
                }

                // The left column takes indices 0, 2, 4 and so on, the right column 1, 3, 5; with
                // 5 lines the left holds 3 and the right 2, so the right column is never the
                // longer one.
                for (int i = 0; i < rowCount; i++) {
                    int index = i * 2;
                    if (index < dateList.size()) {
                        String testStr = dateList.get(index);
                        this.leftTextList.add(testStr);
                    }
                }
                for (int i = 0; i < rowCount; i++) {
                    int index = i * 2 + 1;
                    if (index < dateList.size()) {
                        String testStr = dateList.get(index);
                        this.rightTextList.add(testStr);
                    }
                }

                // Hover width candidates are the date line alone and the two columns side by side;
                // the wider one wins.
                List<Integer> hoverWidthList = new ArrayList<>();

                // Each text is measured in a throwaway TextView at 7sp, plus 10dp padding on each
                // side.
                TextView textView0 = new TextView(App.context);
                textView0.setText(this.getDate());
                textView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                textView0.setGravity(Gravity.CENTER);
                WeakReference<TextView> weakTextView0 = new WeakReference<>(textView0);
                int textWidth0 = Utils.getTextWidth(weakTextView0.get(), textView0.getText().toString()) + Utils.dip2px(10) * 2;
                hoverWidthList.add(textWidth0);

                List<Integer> firstWidthList = new ArrayList<>();
                List<Integer> secondWidthList = new ArrayList<>();
                // Iterating over the left column covers every right entry too, since the right
                // column is never longer; the bounds check skips the missing right cell on the
                // last row.
                for (int i = 0; i < this.leftTextList.size(); i++) {
                    if (i < this.leftTextList.size()) {
                        String str = this.leftTextList.get(i);
                        TextView textView1 = new TextView(App.context);
                        textView1.setText(str);
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                        textView1.setGravity(Gravity.CENTER);
                        WeakReference<TextView> weakTextView1 = new WeakReference<>(textView1);
                        int textWidth1 = Utils.getTextWidth(weakTextView1.get(), textView1.getText().toString()) + Utils.dip2px(10) * 2;
                        firstWidthList.add(textWidth1);
                    }
                    if (i < this.rightTextList.size()) {
                        String str = this.rightTextList.get(i);
                        TextView textView1 = new TextView(App.context);
                        textView1.setText(str);
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                        textView1.setGravity(Gravity.CENTER);
                        WeakReference<TextView> weakTextView1 = new WeakReference<>(textView1);
                        int textWidth1 = Utils.getTextWidth(weakTextView1.get(), textView1.getText().toString()) + Utils.dip2px(10) * 2;
                        secondWidthList.add(textWidth1);
                    }
                }
                // Each column is as wide as its widest entry, and the pair is joined with a 10dp
                // gap.
                int maxWidth1 = Utils.getMaxNum(firstWidthList);
                int maxWidth2 = Utils.getMaxNum(secondWidthList);
                this.leftTextWidth = maxWidth1;
                this.rightTextWidth = maxWidth2;
                hoverWidthList.add(this.leftTextWidth + Utils.dip2px(10) + this.rightTextWidth);

                int maxWidth = Utils.getMaxNum(hoverWidthList);
                this.hoverViewWidth = maxWidth;
                // completion receives the new hoverViewHeight in pixels; node widths are not
                // recomputed here but when calculateNodeWidth next runs.
                if (completion != null) {
                    completion.success(this.hoverViewHeight);
                }
            }
        }

        //处理topView的宽
        private void calculateNodeWidth(List<OrderMaterialResponse.ApportionModel> list) {
            // topViewWidth is the apportion strip plus 20dp; each connector line is 50dp, or the
            // amount hoverViewWidth exceeds topViewWidth when that is larger, and a hover area
            // narrower than topViewWidth is widened to it.
            refreshApportionList(list);

            this.topViewWidth = this.apportionAllWidth + Utils.dip2px(20);
            // Example: a 140dp strip gives top 160dp; hover 0 becomes 160 with 50dp lines, so
            // nodeWidth is 160 + 2 × 50 = 260dp, while hover 260dp gives 100dp lines and nodeWidth
            // 360dp.
            if (this.hoverViewWidth < this.topViewWidth) {
                this.hoverViewWidth = this.topViewWidth;
                this.leftRightLineWidth = Utils.dip2px(50);
            } else {
                int temp = this.hoverViewWidth - this.topViewWidth;
                if (temp < Utils.dip2px(50)) {
                    this.leftRightLineWidth = Utils.dip2px(50);
                } else {
                    this.leftRightLineWidth = temp;
                }
            }

            this.nodeWidth = this.topViewWidth + this.leftRightLineWidth * 2;
        }

        //apportion
        private void refreshApportionList(List<OrderMaterialResponse.ApportionModel> list) {
            //筛选
            List<String> dataList = new ArrayList<>();
            // For each column whose code is a key in this node's apportion object, in column
            // order, stores the value text and its measured width (8sp text plus 10dp each side).
            // Codes missing from the object are skipped, so nodes can hold different numbers of
            // values; apportion must be non-null whenever the column list is non-empty.
            List<Integer> widthList = new ArrayList<>();
            // Reset on each call because the loop below adds to it.
            this.apportionAllWidth = 0;

            List<ApportionModel> tempList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                tempList = list;
            }
            JsonObject dataObj = this.getApportion();
            for (int i = 0; i < tempList.size(); i++) {
                ApportionModel apportionModel = tempList.get(i);
                String code = Utils.getStr(apportionModel.getCode(), "");
                if (dataObj.has(code)) {
                    //数据
                    String value = Utils.getStr(dataObj.get(code).isJsonPrimitive() ? dataObj.get(code).getAsString() : null);
                    dataList.add(value);

                    //计算View的宽
                    TextView textView = new TextView(App.context);
                    textView.setText(value);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    textView.setGravity(Gravity.CENTER);
                    WeakReference<TextView> weakView = new WeakReference<>(textView);
                    int width = Utils.getTextWidth(weakView.get(), textView.getText().toString()) + Utils.dip2px(10) * 2;
                    apportionAllWidth += width;
                    widthList.add(width);
                }
            }

            //若小于140，得平分剩余宽
            int minWidth = Utils.dip2px(140);
            // With no values the strip is simply 140dp; otherwise the shortfall is split evenly
            // over the values. Example in pixels with minWidth 280: widths 100 and 120 sum to 220,
            // so each gains 30 and becomes 130 and 150. Integer division drops the remainder, so
            // three widths summing to 200 each gain 26 and total 278, while apportionAllWidth is
            // set to 280.
            if (this.apportionAllWidth < minWidth) {
                if (widthList.size() == 0) {
                    this.apportionAllWidth = minWidth;
                } else {
                    int avgWidth = (minWidth - this.apportionAllWidth) / widthList.size();
                    List<Integer> tempList2 = new ArrayList<>();
                    for (int i = 0; i < widthList.size(); i++) {
                        int value = widthList.get(i);
                        value += avgWidth;
                        tempList2.add(value);
                    }
                    widthList.clear();
                    widthList.addAll(tempList2);
                    this.apportionAllWidth = minWidth;
                }
            }

            // Replaced rather than appended, so both lists match the column list of the latest
            // call.
            this.apportionValueList = dataList;
            this.apportionWidthList = widthList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<OrderMaterialDataModel> getChildren() {
            return children;
        }

        public void setChildren(List<OrderMaterialDataModel> children) {
            this.children = children;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public JsonObject getApportion() {
            return apportion;
        }

        public void setApportion(JsonObject apportion) {
            this.apportion = apportion;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMarketOrderCode() {
            return marketOrderCode;
        }

        public void setMarketOrderCode(String marketOrderCode) {
            this.marketOrderCode = marketOrderCode;
        }

        public String getMarketOrderId() {
            return marketOrderId;
        }

        public void setMarketOrderId(String marketOrderId) {
            this.marketOrderId = marketOrderId;
        }

        public String getTotalUnit() {
            return totalUnit;
        }

        public void setTotalUnit(String totalUnit) {
            this.totalUnit = totalUnit;
        }

        public String getUnitConsumption() {
            return unitConsumption;
        }

        public void setUnitConsumption(String unitConsumption) {
            this.unitConsumption = unitConsumption;
        }

        public MaterialModel getMaterial() {
            return material;
        }

        public void setMaterial(MaterialModel material) {
            this.material = material;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }

        public String getParentType() {
            return parentType;
        }

        public void setParentType(String parentType) {
            this.parentType = parentType;
        }

        public boolean isHasTopVerLine() {
            return isHasTopVerLine;
        }

        public void setHasTopVerLine(boolean hasTopVerLine) {
            isHasTopVerLine = hasTopVerLine;
        }

        public boolean isHasBottomVerLine() {
            return isHasBottomVerLine;
        }

        public void setHasBottomVerLine(boolean hasBottomVerLine) {
            isHasBottomVerLine = hasBottomVerLine;
        }

        public String getDate() {
            return date;
        }

        public void setLeftTextList(List<String> leftTextList) {
            this.leftTextList = leftTextList;
        }

        public List<String> getLeftTextList() {
            return leftTextList;
        }

        public void setRightTextList(List<String> rightTextList) {
            this.rightTextList = rightTextList;
        }

        public List<String> getRightTextList() {
            return rightTextList;
        }

        public int getTopViewHeight() {
            return topViewHeight;
        }

        public void setTopViewHeight(int topViewHeight) {
            this.topViewHeight = topViewHeight;
        }

        public int getBottomViewHeight() {
            return bottomViewHeight;
        }

        public void setBottomViewHeight(int bottomViewHeight) {
            this.bottomViewHeight = bottomViewHeight;
        }

        public int getHoverViewHeight() {
            return hoverViewHeight;
        }

        public void setHoverViewHeight(int hoverViewHeight) {
            this.hoverViewHeight = hoverViewHeight;
        }

        public int getNodeHeight() {
            return nodeHeight;
        }

        public void setNodeHeight(int nodeHeight) {
            this.nodeHeight = nodeHeight;
        }

        public int getModelHeight() {
            return modelHeight;
        }

        public List<String> getApportionValueList() {
            return apportionValueList;
        }

        public void setApportionValueList(List<String> apportionValueList) {
            this.apportionValueList = apportionValueList;
        }

        public List<Integer> getApportionWidthList() {
            return apportionWidthList;
        }

        public void setApportionWidthList(List<Integer> apportionWidthList) {
            this.apportionWidthList = apportionWidthList;
        }

        public int getApportionAllWidth() {
            return apportionAllWidth;
        }

        public void setApportionAllWidth(int apportionAllWidth) {
            this.apportionAllWidth = apportionAllWidth;
        }

        public int getTopViewWidth() {
            return topViewWidth;
        }

        public void setTopViewWidth(int topViewWidth) {
            this.topViewWidth = topViewWidth;
        }

        public int getLeftRightLineWidth() {
            return leftRightLineWidth;
        }

        public void setLeftRightLineWidth(int leftRightLineWidth) {
            this.leftRightLineWidth = leftRightLineWidth;
        }

        public int getHoverViewWidth() {
            return hoverViewWidth;
        }

        public void setHoverViewWidth(int hoverViewWidth) {
            this.hoverViewWidth = hoverViewWidth;
        }

        public int getNodeWidth() {
            return nodeWidth;
        }

        public void setNodeWidth(int nodeWidth) {
            this.nodeWidth = nodeWidth;
        }

        public int getLeftTextWidth() {
            return leftTextWidth;
        }

        public void setLeftTextWidth(int leftTextWidth) {
            this.leftTextWidth = leftTextWidth;
        }

        public int getRightTextWidth() {
            return rightTextWidth;
        }

        public void setRightTextWidth(int rightTextWidth) {
            this.rightTextWidth = rightTextWidth;
        }
    }

    /**
     * A name/value pair shown as a single "name: value" title line for type "3" nodes.
     */
    public static class MaterialModel {
        private String name, value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * code is the key looked up in each node's apportion object; name is not read in this class.
     */
    public static class ApportionModel {
        private String code, name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Called from setProcessConsumptionResponse with the node's new hoverViewHeight in pixels,
     * only after a reply that NetUtils.isRequestSuccess accepts.
     */
    public interface ICompletion {
        void success(int height);
    }
}
