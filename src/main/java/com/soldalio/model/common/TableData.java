/*
 * Table model for a view that lays out rows of data objects under optional column titles and an
 * optional left title column. Callers set the data, field names and titles and then call
 * initItemMaxWidth. That method reads each row's field values either from a Gson JsonObject or by
 * reflection, keeps them in valueMap for the cells, and measures each text to size the columns.
 * Columns are then given a 10dp minimum and scaled up in proportion when their total is less than
 * the screen width.
 */
package com.soldalio.model.common;

import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.utils.L;
import com.soldalio.utils.ReflectUtils;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TableData<T> implements Serializable { //表格对象
    private static String TAG = "TableData";
    private String[] fields; //字段数组，通过反射赋值
    private String[] titleList; //表头列表
    private List<T> dataList = new ArrayList<>(); //对象数据列表
    /**
     * maxItemWidths is sized from this count only in the constructors, so setTableCount changes
     * the count but not the length of the array.
     */
    private int tableCount = 0; //表格列数
    private String[] leftTitles;

    private String currChargeType = "01"; //当前计费方式：01:单一制  02：两部制

    private boolean isJSONObjectData; //针对实时判断处理
    private boolean isNullData; //是否空数据

    /**
     * Pixel width of each column; when leftTitles is set, index 0 belongs to the left title
     * column.
     */
    private int[] maxItemWidths; //最大item宽度

    private int plusPos = -1; //最后一列+号位置，默认为-1，无此处理
    private int plusWidth = 0; //宽度增加值

    //值映射： 存放字段值集合，供子控件使用，同时用于测量最大宽度
    private List<List<String>> valueMap = new ArrayList<>();

    /**
     * Leaves fields and titleList null, so initItemMaxWidth returns at once until setFields
     * supplies field names.
     */
    public TableData(int tableCount) {
        this.tableCount = tableCount;
        this.maxItemWidths = new int[tableCount];
        this.fields = fields;
    }

    /**
     * A null dataList goes through setDataList and marks the table as having null data.
     */
    public TableData(int tableCount, String[] fields, List<T> dataList, String[] titles) {
        this.maxItemWidths = new int[tableCount];
        this.titleList = titles;
        setDataList(dataList);
        this.fields = fields;
        this.tableCount = tableCount;
    }

    public TableData setIsJsonObjectData(boolean isJSONObjectData) {
        this.isJSONObjectData = isJSONObjectData;
        return this;
    }

    public boolean isNullData() {
        return isNullData;
    }

    public void setNullData(boolean nullData) {
        isNullData = nullData;
    }

    //设置某一列宽度，主要用于+列加宽
    public TableData setPlusWidth(int index, int width) {
        this.plusPos = index;
        this.plusWidth = width;
        return this;
    }

    public int getPlusPos() {
        return plusPos;
    }

    public void setPlusPos(int plusPos) {
        this.plusPos = plusPos;
    }

    public String[] getFields() {
        return fields;
    }

    public TableData setFields(String[] fields) {
        this.fields = fields;
        return this;
    }

    public int getTableCount() {
        return tableCount;
    }

    public TableData setTableCount(int tableCount) {
        this.tableCount = tableCount;
        return this;
    }

    public String[] getLeftTitles() {
        return leftTitles;
    }

    public TableData setLeftTitles(String[] left) {
        this.leftTitles = left;
        return this;
    }

    public String getCurrChargeType() {
        return currChargeType;
    }

    public TableData setCurrChargeType(String currChargeType) {
        this.currChargeType = currChargeType;
        return this;
    }

    public int[] getMaxItemWidths() {
        return maxItemWidths;
    }

    public TableData setMaxItemWidths(int[] maxItemWidths) {
        this.maxItemWidths = maxItemWidths;
        return this;
    }

    public String[] getTitleList() {
        return titleList;
    }

    public TableData setTitleList(String[] titleList) {
        this.titleList = titleList;
        return this;
    }

    /**
     * Changes the stored list in place. An empty list gains a single null, and a list whose first
     * item is non-null gets a null inserted at index 0, so [a, b] becomes [null, a, b]. A second
     * call then changes nothing, because the first item is already null.
     */
    public List<T> getDataList() {
        if (dataList.size() == 0) {
            dataList.add(null); //空值二维
        } else if (dataList.size() > 0 && dataList.get(0) != null) { //第一个数据为空时不再添加
            dataList.add(0, null);
        }
        return dataList;
    }

    public List<T> getPureDataList() {
        return dataList;
    }

    /**
     * Copies the items into the list this object owns instead of keeping the caller's list. A null
     * argument becomes an empty list and sets isNullData, and a later non-null call does not clear
     * that flag.
     */
    public TableData setDataList(List<T> dataList) {
        if (dataList == null) {
            this.isNullData = true;
            dataList = new ArrayList<>();
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        return this;
    }

    public TableData initItemMaxWidth() {
        return initItemMaxWidth(fields);
    }

    /**
     * Returns early, leaving the widths as they were, when fields is null or empty.
     */
    public TableData initItemMaxWidth(String[] fields) {
        L.i(TAG + "---initItemMaxWidth---");
        if (fields == null || fields.length == 0) {
            return this;
        }

        // A single TextView at 13sp measures every piece of text, including left titles, cell
        // values and headers.
        TextView textView = new TextView(App.context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        WeakReference<TextView> viewWr = new WeakReference<>(textView);

        if (dataList == null || maxItemWidths == null) {
            return this;
        }
        L.i(TAG + "---initItemMaxWidth---1");
        // With left titles present, data columns shift one place to the right; for example, the
        // field at j=0 is measured into maxItemWidths[1].
        int offset = (leftTitles != null && leftTitles.length > 0) ? 1 : 0; //偏移值，左侧第一列占位

        // Cleared on each call so that valueMap holds exactly one row per non-null data row; null
        // rows, such as the one getDataList inserts, are skipped.
        valueMap.clear();

        for (int i = 0; i < dataList.size(); i++) {
            T data = dataList.get(i);
            if (data != null) { //非空
                List<String> values = getValues(data, fields);
                valueMap.add(values);

                // A left title is measured only when its row's data is non-null, and it is matched
                // by the raw list index i, which counts null rows too.
                if (leftTitles != null && leftTitles.length > i) {
                    //第一列
                    String text = leftTitles[i];
                    //计算文字宽高
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(viewWr.get(), text), 0, maxItemWidths, 0);
                }

                // Each value is measured and passed to Utils.fillItemWidthData together with its
                // column j + offset and the widths array.
                for (int j = 0; j < values.size(); j++) {
                    String text = values.get(j);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(viewWr.get(), text), j + offset, maxItemWidths, 0);
                }
            }
        }
        // The extra width is applied only when plusPos lies inside the array, so the default of -1
        // skips it.
        if (plusPos >= 0 && maxItemWidths.length > plusPos) {
            maxItemWidths[plusPos] += plusWidth;
        }

        // Title i is measured into column i with no offset, so when leftTitles are present
        // titleList[0] lines up with the left title column.
        if (titleList != null && titleList.length > 0) { //若有表头，根据自身字符宽度
            for (int i = 0; i < titleList.length; i++) {
                String text = titleList[i];
                //计算文字宽高
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(viewWr.get(), text), i, maxItemWidths, 0);
            }
        }

        //要求每一列至少为10dp宽
        int minWidth = AutoSizeUtils.dp2px(App.context, 10);
        float totalWidth = 0;
        // For example, with minWidth at 30px, widths [20, 100] become [30, 100] and totalWidth
        // becomes 130.
        for (int i = 0; i < maxItemWidths.length; i++) {
            if (maxItemWidths[i] < minWidth) {
                maxItemWidths[i] = minWidth;
            }
            totalWidth += maxItemWidths[i];
        }
        L.i(TAG + "---initItemMaxWidth---1---maxItemWidth:" + Arrays.toString(maxItemWidths));
        // Every column is scaled by screenWidth / totalWidth and truncated to an int. A total of
        // 130 on a 1080px screen gives a rate of about 8.31, so 30 becomes 249 and 100 becomes
        // 830, which sum to 1079.
        if (totalWidth < Constants.screenWidth) { //总宽度不足
            float rate = Constants.screenWidth / totalWidth;
            for (int i = 0; i < maxItemWidths.length; i++) {
                maxItemWidths[i] = (int) (maxItemWidths[i] * rate);
            }
        }
        L.i(TAG + "---initItemMaxWidth---2---maxItemWidth:" + Arrays.toString(maxItemWidths));
        return this;
    }

    public List<List<String>> getValueMap() {
        return valueMap;
    }

    /**
     * In JSON mode it returns one string per field, using "" for a missing or JSON-null field, and
     * an empty list for a row that is not a JsonObject, which leaves that row's cells unmeasured.
     * Otherwise the values come from ReflectUtils.getObjectValueList.
     */
    private List<String> getValues(T itemData, String[] fields) {
        if (isJSONObjectData) {
            if (itemData instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) itemData;
                L.i(TAG + "---getValues--jsonObject-->" + jsonObject);
                List<String> strings = new ArrayList<>();
                for (String field : fields) {
                    if (jsonObject.has(field) && !jsonObject.get(field).isJsonNull()) {
                        // Gson's getAsString throws for an object value; a JSON null yields "".
                        strings.add(jsonObject.get(field).getAsString());
                    } else {
                        strings.add("");
                    }
                }
                L.i(TAG + "---getValues-->" + strings);
                return strings;
            }
            return new ArrayList<>();
        } else {
            return ReflectUtils.getObjectValueList(itemData, fields);
        }
    }
}
