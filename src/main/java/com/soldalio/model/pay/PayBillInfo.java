/*
 * Turns a billing record of meter readings, a Cost breakdown and a Data block into two display
 * tables. getTableData runs initTableData lazily. That method builds the four-column price table
 * from getTableItemList and also creates the three-column AmountTable of readings and usage, so
 * getAmountTableData returns null until then unless it was set directly. Price rows come from
 * Cost: either one single-price row or five tiered rows, then optional subsidy and total rows.
 * When prices are missing, the table instead holds one placeholder row flagged isNull. Column
 * titles follow LanguageManager.isEnglish at the moment each table is built.
 */
package com.soldalio.model.pay;

import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.model.common.TableData;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 账单信息
 */
public class PayBillInfo implements Serializable, ITableData<PayBillInfo.TableListItem> {
    private String indicatingDate;
    private String lastIndicatingDate;
    /**
     * Defaults to empty text rather than null; initTableData places it after the slash in the
     * amount table's reading column.
     */
    private String lastIndicatingValue = "";
    /**
     * Also defaults to empty text; initTableData places it before the slash in the amount table's
     * reading column.
     */
    private String indicatingValue = "";
    /**
     * Shown in the amount column of the AmountTable built by initTableData.
     */
    private String value = "";
    /**
     * Passed to the AmountTable constructor, where exactly "01" selects the usage_of_water label
     * and any other value, null included, selects the total_yougong label.
     */
    private String deviceType;

    /**
     * When null, the price table holds only a placeholder row and is marked as empty data.
     */
    private Cost cost;
    /**
     * Only dosageUnitName is read here, as the unit in the amount table's usage header.
     */
    private Data data;

    /**
     * Cached by initTableData and reused by getTableData; calling initTableData again replaces it
     * and rebuilds amountTableData.
     */
    private TableData<TableListItem> tableData;
    /**
     * Once a list is built it is reused by later getTableItemList calls, so later edits to cost
     * fields do not change the rows; only the null-cost path rebuilds it on every call.
     */
    private List<TableListItem> tableItemList;

    /**
     * Replaced with a new AmountTable each time initTableData runs.
     */
    private AmountTable amountTableData;


    public String getIndicatingDate() {
        return indicatingDate;
    }

    public String getLastIndicatingDate() {
        return lastIndicatingDate;
    }

    public AmountTable getAmountTableData() {
        return amountTableData;
    }

    public void setAmountTableData(AmountTable amountTableData) {
        this.amountTableData = amountTableData;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLastIndicatingValue() {
        return lastIndicatingValue;
    }

    public void setLastIndicatingValue(String lastIndicatingValue) {
        this.lastIndicatingValue = lastIndicatingValue;
    }

    public String getIndicatingValue() {
        return indicatingValue;
    }

    public void setIndicatingValue(String indicatingValue) {
        this.indicatingValue = indicatingValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public TableData<TableListItem> getTableData() {
        // The first call builds both tables; later calls return the cached price table without
        // rebuilding either one.
        return tableData == null ? initTableData() : tableData;
    }

    @Override
    public List<PayBillInfo.TableListItem> getTableItemList() {
        // With no cost, a fresh one-row placeholder list, flagged isNull, overwrites any cached
        // list on each call.
        if (cost == null) {
            tableItemList = new ArrayList<>();
            TableListItem item = new TableListItem("", "", "", "", true);
            tableItemList.add(item);
            return tableItemList;
        }
        // Rows are computed only when nothing is cached, so the branches below run at most once
        // per built list.
        if (tableItemList == null) {
            tableItemList = new ArrayList<>();

            //单一电价
            if (!TextUtils.isEmpty(cost.getSingle_price())) {
                // A non-empty single price takes precedence and adds exactly one rate row from the
                // single_* fields; any tiered prices are then ignored.
                String singleTitle = Utils.getStrByLanguage(R.string.single_elec_price, R.string.single_elec_price_en);
                TableListItem item = new TableListItem(singleTitle, cost.single_price, cost.single_value, cost.single_cost);
                tableItemList.add(item);
            } else {
                //尖锋平谷电价
                if (!TextUtils.isEmpty(cost.getSharp_price()) && !TextUtils.isEmpty(cost.getPeak_price()) && !TextUtils.isEmpty(cost.getFlat_price())
                        && !TextUtils.isEmpty(cost.getValley_price()) && !TextUtils.isEmpty(cost.getDeep_valley_price())) {
                    // All five tiered prices must be non-empty. Rows are added in the fixed order
                    // sharp, peak, flat, valley, deep valley, each from its matching price, value
                    // and cost fields; only prices are checked, so value and cost cells may be
                    // null.
                    String sharpTitle = Utils.getStrByLanguage(R.string.electric_type_jian, R.string.electric_type_jian_en);
                    TableListItem sharpItem = new TableListItem(sharpTitle, cost.sharp_price, cost.sharp_value, cost.sharp_cost);
                    tableItemList.add(sharpItem);

                    String peakTitle = Utils.getStrByLanguage(R.string.electric_type_feng, R.string.electric_type_feng_en);
                    TableListItem peakItem = new TableListItem(peakTitle, cost.peak_price, cost.peak_value, cost.peak_cost);
                    tableItemList.add(peakItem);

                    String flatTitle = Utils.getStrByLanguage(R.string.electric_type_ping, R.string.electric_type_ping_en);
                    TableListItem flatItem = new TableListItem(flatTitle, cost.flat_price, cost.flat_value, cost.flat_cost);
                    tableItemList.add(flatItem);

                    String valleyTitle = Utils.getStrByLanguage(R.string.electric_type_gu, R.string.electric_type_gu_en);
                    TableListItem valleyItem = new TableListItem(valleyTitle, cost.valley_price, cost.valley_value, cost.valley_cost);
                    tableItemList.add(valleyItem);

                    String deepValleyTitle = Utils.getStrByLanguage(R.string.electric_type_deep_valley, R.string.electric_type_deep_valley_en);
                    TableListItem deepValleyItem = new TableListItem(deepValleyTitle, cost.deep_valley_price, cost.deep_valley_value, cost.deep_valley_cost);
                    tableItemList.add(deepValleyItem);

                } else {
                    // If any tier price is empty, no partial table is shown. The list becomes one
                    // cached placeholder row, and the early return skips the subsidy and total
                    // rows.
                    tableItemList = new ArrayList<>();
                    TableListItem item = new TableListItem("", "", "", "", true);
                    tableItemList.add(item);
                    return tableItemList;
                }
            }

            //补贴金额
            String subsidy = Utils.getStr(cost.subsidy_amount, "");
            // Double.valueOf throws NumberFormatException unless the text is numeric, so a
            // non-empty subsidy_amount must hold a number whenever prices are present. Only a
            // negative subsidy adds a row.
            if (!TextUtils.isEmpty(subsidy) && Double.valueOf(subsidy) < 0) {
                // The row shows the subsidy without its minus sign: splitting "-12.5" on "-" gives
                // ["", "12.5"], so split[1] is "12.5". With fewer than two parts the money cell
                // stays empty.
                String subsidyStr = "";
                String[] split = subsidy.split("-");
                if (split != null && split.length >= 2) {
                    subsidyStr = split[1];
                }
                // Only the money column is filled; the price and quantity cells are empty.
                TableListItem item = new TableListItem(Utils.getStrByLanguage(R.string.subsidy_negative, R.string.subsidy_negative_en), "", "", "" + subsidyStr);
                tableItemList.add(item);
            }

            // Any non-empty cast_amount, numeric or not, adds the total row. It is always the last
            // row, after any subsidy row.
            String castAmount = Utils.getStr(cost.cast_amount, "");
            if (cost != null && castAmount.length() > 0) {
                TableListItem item = new TableListItem(Utils.getStrByLanguage(R.string.total_zong, R.string.total_zong_en), "", "", castAmount);
                tableItemList.add(item);
            }
        }
        // Returns the cached list, which holds at least one row at this point.
        return tableItemList;
    }

    @Override
    public String[] getTableFieldNames() {
        // Property names for the four columns in display order. They match the TableListItem
        // fields, and their count must equal getTableCount.
        return new String[]{"leftTitle", "price", "amount", "money"};
    }

    @Override
    public String[] getTableTitles() {
        // The first header is blank because that column holds each row's own title. The other
        // three are the price, billing quantity and amount strings in the current language.
        if (LanguageManager.isEnglish()) {
            return new String[]{"", Utils.getString(R.string.price_en), Utils.getString(R.string.billing_quantity_en), Utils.getString(R.string.amount_of_money_en)};
        }
        return new String[]{"", Utils.getString(R.string.price), Utils.getString(R.string.billing_quantity), Utils.getString(R.string.amount_of_money)};
    }

    @Override
    public TableData<TableListItem> initTableData() {
        // Rows are fetched first so the empty-data check below can inspect them. initItemMaxWidth
        // is called on the new TableData before it is returned.
        List<TableListItem> tableItemList = getTableItemList();
        tableData = new TableData<>(getTableCount(), getTableFieldNames(), tableItemList, getTableTitles());
        tableData.initItemMaxWidth();

        // Marked empty when cost is null, or when the list is exactly the one isNull placeholder,
        // which also covers a cost with a missing tier price.
        if (cost == null || (tableItemList.size() == 1 && tableItemList.get(0).isNull)) {
            tableData.setNullData(true);
        }

        // Falls back to "-" only when data is null; a Data whose dosageUnitName is null passes
        // that null on.
        String dosageUnitName = "-";
        Data data = this.data;
        if (data != null) {
            dosageUnitName = data.dosageUnitName;
        }

        String unit = Utils.getStr(indicatingValue);
        String lastDate = Utils.getStr(lastIndicatingValue);
        String value = Utils.getStr(this.value);
        // The reading column joins the two texts with a slash: with unit "1250" and lastDate
        // "1200" it reads 1250/1200.
        amountTableData = new AmountTable(deviceType, unit + "/" + lastDate, value, dosageUnitName);
        // Built eagerly here, so callers of getAmountTableData receive an AmountTable whose
        // TableData already exists.
        amountTableData.initTableData();

        return tableData;
    }

    @Override
    public int getTableCount() {
        // Must equal the four names returned by getTableFieldNames.
        return 4;
    }

    /**
     * One row of the price table. isNull is true only for the placeholder row; the enclosing class
     * reads this private field directly, which Java allows for nested classes.
     */
    public static class TableListItem {
        public TableListItem() {
        }

        /**
         * Used for every real rate, subsidy and total row; isNull is left false.
         */
        public TableListItem(String leftTitle, String price, String amount, String money) {
            this.leftTitle = leftTitle;
            this.price = price;
            this.amount = amount;
            this.money = money;
            isNull = false;
        }

        /**
         * Called with isNull true to build the single placeholder row.
         */
        public TableListItem(String leftTitle, String price, String amount, String money, boolean isNull) {
            this.leftTitle = leftTitle;
            this.price = price;
            this.amount = amount;
            this.money = money;
            this.isNull = isNull;
        }

        private String leftTitle;
        private String price;
        private String amount;
        private String money;
        private boolean isNull = false;

        public String getLeftTitle() {
            return leftTitle;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Device and billing details that arrive with the bill. Within this class only dosageUnitName
     * is read.
     */
    public static class Data implements Serializable {
        private String lastValue;
        private String meterDate;

        public String getLastValue() {
            return lastValue;
        }

        public void setLastValue(String lastValue) {
            this.lastValue = lastValue;
        }

        public String getMeterDate() {
            return meterDate;
        }

        public void setMeterDate(String meterDate) {
            this.meterDate = meterDate;
        }

        private String deviceCode;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;
        private String deviceId;
        private String deviceName;
        private String beforeValue;
        private String currentValue;
        private String castAmount;
        private String billingId;
        private String castDate;
        private String value;
        private String unit;
        private String unitName;
        private String dosageUnitName;
        private String compared;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getBeforeValue() {
            return beforeValue;
        }

        public void setBeforeValue(String beforeValue) {
            this.beforeValue = beforeValue;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public String getCastAmount() {
            return castAmount;
        }

        public void setCastAmount(String castAmount) {
            this.castAmount = castAmount;
        }

        public String getBillingId() {
            return billingId;
        }

        public void setBillingId(String billingId) {
            this.billingId = billingId;
        }

        public String getCastDate() {
            return castDate;
        }

        public void setCastDate(String castDate) {
            this.castDate = castDate;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getDosageUnitName() {
            return dosageUnitName;
        }

        public void setDosageUnitName(String dosageUnitName) {
            this.dosageUnitName = dosageUnitName;
        }

        public String getCompared() {
            return compared;
        }

        public void setCompared(String compared) {
            this.compared = compared;
        }
    }

    /**
     * Rates as strings: each tier has a price, a usage (value) and a cost. The single_* fields
     * form the single-rate alternative to the five tiers. subsidy_amount is parsed as a number
     * only when non-empty.
     */
    public static class Cost implements Serializable {

        public String getFlat_price() {
            return flat_price;
        }

        public void setFlat_price(String flat_price) {
            this.flat_price = flat_price;
        }

        public String getPeak_price() {
            return peak_price;
        }

        public void setPeak_price(String peak_price) {
            this.peak_price = peak_price;
        }

        public String getSharp_price() {
            return sharp_price;
        }

        public void setSharp_price(String sharp_price) {
            this.sharp_price = sharp_price;
        }

        public String getValley_price() {
            return valley_price;
        }

        public void setValley_price(String valley_price) {
            this.valley_price = valley_price;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public void setSingle_cost(String single_cost) {
            this.single_cost = single_cost;
        }

        public String getSingle_price() {
            return single_price;
        }

        public void setSingle_price(String single_price) {
            this.single_price = single_price;
        }

        public String getSingle_value() {
            return single_value;
        }

        public void setSingle_value(String single_value) {
            this.single_value = single_value;
        }

        public String getFlat_cost() {
            return flat_cost;
        }

        public void setFlat_cost(String flat_cost) {
            this.flat_cost = flat_cost;
        }

        public String getFlat_value() {
            return flat_value;
        }

        public void setFlat_value(String flat_value) {
            this.flat_value = flat_value;
        }

        public String getPeak_cost() {
            return peak_cost;
        }

        public void setPeak_cost(String peak_cost) {
            this.peak_cost = peak_cost;
        }

        public String getPeak_value() {
            return peak_value;
        }

        public void setPeak_value(String peak_value) {
            this.peak_value = peak_value;
        }

        public String getSharp_cost() {
            return sharp_cost;
        }

        public void setSharp_cost(String sharp_cost) {
            this.sharp_cost = sharp_cost;
        }

        public String getSharp_value() {
            return sharp_value;
        }

        public void setSharp_value(String sharp_value) {
            this.sharp_value = sharp_value;
        }

        public String getValley_cost() {
            return valley_cost;
        }

        public void setValley_cost(String valley_cost) {
            this.valley_cost = valley_cost;
        }

        public String getValley_value() {
            return valley_value;
        }

        public void setValley_value(String valley_value) {
            this.valley_value = valley_value;
        }

        /**
         * 补贴金额
         */
        private String subsidy_amount;
        /**
         * 支出金额
         */
        private String cast_amount;

        /**
         * 电价
         */
        private String single_price;
        private String sharp_price;
        private String peak_price;
        private String flat_price;
        private String valley_price;

        /**
         * 用量
         */
        private String single_value;
        private String sharp_value;
        private String peak_value;
        private String flat_value;
        private String valley_value;

        /**
         * 金额
         */
        private String single_cost;
        private String sharp_cost;
        private String peak_cost;
        private String flat_cost;
        private String valley_cost;

        public String getSubsidy_amount() {
            return subsidy_amount;
        }

        public void setSubsidy_amount(String subsidy_amount) {
            this.subsidy_amount = subsidy_amount;
        }

        public String getCast_amount() {
            return cast_amount;
        }

        public void setCast_amount(String cast_amount) {
            this.cast_amount = cast_amount;
        }

        /**
         * Deep valley fields complete the five-tier set; its price must be non-empty, with the
         * other four tier prices, for any tiered rows to appear.
         */
        private String deep_valley_cost;
        private String deep_valley_value;
        private String deep_valley_price;

        public String getDeep_valley_cost() {
            return deep_valley_cost;
        }

        public void setDeep_valley_cost(String deep_valley_cost) {
            this.deep_valley_cost = deep_valley_cost;
        }

        public String getDeep_valley_value() {
            return deep_valley_value;
        }

        public void setDeep_valley_value(String deep_valley_value) {
            this.deep_valley_value = deep_valley_value;
        }

        public String getDeep_valley_price() {
            return deep_valley_price;
        }

        public void setDeep_valley_price(String deep_valley_price) {
            this.deep_valley_price = deep_valley_price;
        }
    }

    /**
     * A one-row, three-column table of category, current and last readings, and usage. Its row
     * label is fixed in the constructor from deviceType and the language at that moment.
     */
    public static class AmountTable implements ITableData<AmountTable> {
        private TableData<AmountTable> tableData;
        private String itemName;
        private String indicatingValue;
        private String amount;
        private String unit;

        public AmountTable(String deviceType, String indicatingValue, String amount, String unit) {
            // Comparing on the literal means a null deviceType safely falls into the else branch.
            if ("01".equals(deviceType)) {
                if (LanguageManager.isEnglish()) {
                    this.itemName = Utils.getString(R.string.usage_of_water_en);
                } else {
                    this.itemName = Utils.getString(R.string.usage_of_water);
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    this.itemName = Utils.getString(R.string.total_yougong_en);
                } else {
                    this.itemName = Utils.getString(R.string.total_yougong);
                }
            }
            this.indicatingValue = indicatingValue;
            this.amount = amount;
            this.unit = unit;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getIndicatingValue() {
            return indicatingValue;
        }

        public void setIndicatingValue(String indicatingValue) {
            this.indicatingValue = indicatingValue;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public TableData<AmountTable> getTableData() {
            // Builds the table on first use and reuses it afterwards.
            return tableData == null ? initTableData() : tableData;
        }

        @Override
        public List<AmountTable> getTableItemList() {
            // Returns a new list holding only this object, so the table always has exactly one
            // row, read through the three field names.
            List<AmountTable> tabledata = new ArrayList<>();
            tabledata.add(this);
            return tabledata;
        }

        @Override
        public String[] getTableFieldNames() {
            return new String[]{"itemName", "indicatingValue", "amount"};
        }

        @Override
        public String[] getTableTitles() {

            if (LanguageManager.isEnglish()) {
                // The unit is appended to the usage header by Utils.addBracket. It is read when
                // the titles are built, so a later setUnit does not change an already built table.
                return new String[]{Utils.getString(R.string.category_en), Utils.getString(R.string.curr_and_last_display_en), Utils.addBracket(Utils.getString(R.string.amount_of_usage_en), unit)};
            }
            return new String[]{Utils.getString(R.string.category), Utils.getString(R.string.curr_and_last_display), Utils.addBracket(Utils.getString(R.string.amount_of_usage), unit)};
        }

        @Override
        public TableData<AmountTable> initTableData() {
            tableData = new TableData<>(getTableCount(), getTableFieldNames(), getTableItemList(), getTableTitles());
            tableData.initItemMaxWidth();
            return tableData;
        }

        @Override
        public int getTableCount() {
            // Must equal the three names returned by getTableFieldNames.
            return 3;
        }
    }
}
