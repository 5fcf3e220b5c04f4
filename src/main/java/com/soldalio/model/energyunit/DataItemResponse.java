/*
 * Response whose payload is a list of energy units, each holding its own list of data items.
 * EnergyData exposes its use name and item list through IDataItemUnitData, and EnergyDataItem
 * exposes its name, unit and predict status through IDataItemSelectData, so interface callers can
 * work with either type without these classes. Both types carry the same string fields with
 * empty-string defaults, so getters return "" rather than null until a setter writes null.
 * dataUnitName is the only string field without that default. Selection is held in two places:
 * each item's isChecked flag and the unit's selectPosSet.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IDataItemUnitData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataItemResponse extends BaseResponse<List<DataItemResponse.EnergyData>> {

    /**
     * 能源单位，包含其下的数据项列表
     */
    public static class EnergyData implements IDataItemUnitData {
        /**
         * The unit's fields repeat those of EnergyDataItem except dataUnitName and isChecked.
         */
        private String id = "";
        private String energyUnitId = "";
        private String dataName = "";
        private String dataCode = "";
        private String dataUnitFirstType = "";
        private String dataUnitSecondType = "";
        private String dataUseFirstType = "";
        private String dataUseSecondType = "";
        /**
         * Also serves as the unit's display name through getUnitName.
         */
        private String dataUseName = "";
        private String collectFirstType = "";
        private String collectSecondType = "";
        private String collectThirdType = "";
        private String collectWay = "";
        private String dataPrecision = "";
        private String dataType = "";
        /**
         * Held as text. Nothing in this class parses or evaluates the expression or its variables.
         */
        private String expression = "";
        private String expressionVariable = "";
        private String status = "";
        private String dataOrder = "";
        private String predictStatus = "";
        /**
         * Starts as an empty ArrayList, so a fresh unit returns an empty list rather than null.
         * setList can still store null.
         */
        private List<EnergyDataItem> list = new ArrayList<>();
        //set表示最后选择的数据项是哪个
        private Set<EnergyDataItem> selectPosSet = new HashSet<>();

        @Override
        public String getUnitName() {
            // Returns dataUseName, not dataName, so a unit is labelled by its use name.
            return dataUseName;
        }

        @Override
        public List<? extends IDataItemSelectData> getDataItemList() {
            // Returns the same list object as getList, widened to the interface type. The wildcard
            // lets callers read items but not add any through this view.
            return list;
        }

        /**
         * Unit-level predict status, separate from each item's own value.
         */
        public String getPredictStatus() {
            return predictStatus;
        }

        public void setPredictStatus(String predictStatus) {
            this.predictStatus = predictStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnergyUnitId() {
            return energyUnitId;
        }

        public void setEnergyUnitId(String energyUnitId) {
            this.energyUnitId = energyUnitId;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getDataUnitFirstType() {
            return dataUnitFirstType;
        }

        public void setDataUnitFirstType(String dataUnitFirstType) {
            this.dataUnitFirstType = dataUnitFirstType;
        }

        public String getDataUnitSecondType() {
            return dataUnitSecondType;
        }

        public void setDataUnitSecondType(String dataUnitSecondType) {
            this.dataUnitSecondType = dataUnitSecondType;
        }

        public String getDataUseFirstType() {
            return dataUseFirstType;
        }

        public void setDataUseFirstType(String dataUseFirstType) {
            this.dataUseFirstType = dataUseFirstType;
        }

        public String getDataUseSecondType() {
            return dataUseSecondType;
        }

        public void setDataUseSecondType(String dataUseSecondType) {
            this.dataUseSecondType = dataUseSecondType;
        }

        public String getDataUseName() {
            return dataUseName;
        }

        public void setDataUseName(String dataUseName) {
            this.dataUseName = dataUseName;
        }

        public String getCollectFirstType() {
            return collectFirstType;
        }

        public void setCollectFirstType(String collectFirstType) {
            this.collectFirstType = collectFirstType;
        }

        public String getCollectSecondType() {
            return collectSecondType;
        }

        public void setCollectSecondType(String collectSecondType) {
            this.collectSecondType = collectSecondType;
        }

        public String getCollectThirdType() {
            return collectThirdType;
        }

        public void setCollectThirdType(String collectThirdType) {
            this.collectThirdType = collectThirdType;
        }

        public String getCollectWay() {
            return collectWay;
        }

        public void setCollectWay(String collectWay) {
            this.collectWay = collectWay;
        }

        public String getDataPrecision() {
            return dataPrecision;
        }

        public void setDataPrecision(String dataPrecision) {
            this.dataPrecision = dataPrecision;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        public String getExpressionVariable() {
            return expressionVariable;
        }

        public void setExpressionVariable(String expressionVariable) {
            this.expressionVariable = expressionVariable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDataOrder() {
            return dataOrder;
        }

        public void setDataOrder(String dataOrder) {
            this.dataOrder = dataOrder;
        }

        public List<EnergyDataItem> getList() {
            return list;
        }

        public void setList(List<EnergyDataItem> list) {
            // Stores the reference rather than a copy, so later changes to the caller's list show
            // through getList and getDataItemList.
            this.list = list;
        }

        public Set<EnergyDataItem> getSelectPosSet() {
            return selectPosSet;
        }

        public void setSelectPosSet(Set<EnergyDataItem> selectPosSet) {
            // Stores the given set as it is, so its own ordering and equality rules apply from
            // then on.
            this.selectPosSet = selectPosSet;
        }
    }

    /**
     * 能源数据项，是最内层的类，包含了各个能源数据所有的成员变量信息
     */
    public static class EnergyDataItem implements IDataItemSelectData {
        /**
         * One data item: the same descriptive strings as its unit, plus a unit display name and a
         * checked flag. Its name, unit and predict status are read through IDataItemSelectData.
         */
        private String id = "";
        private String energyUnitId = "";
        private String dataName = "";
        private String dataCode = "";
        private String dataUnitFirstType = "";
        private String dataUnitSecondType = "";
        /**
         * Has no default, unlike the other strings, so getItemUnit returns null until
         * setDataUnitName runs.
         */
        private String dataUnitName;
        private String dataUseFirstType = "";
        private String dataUseSecondType = "";
        private String dataUseName = "";
        private String collectFirstType = "";
        private String collectSecondType = "";
        private String collectThirdType = "";
        private String collectWay = "";
        private String dataPrecision = "";
        private String dataType = "";
        private String expression = "";
        private String expressionVariable = "";
        private String status = "";
        private String dataOrder = "";
        private String predictStatus = "";
        /**
         * Starts true, so every new item counts as checked until setChecked(false) is called.
         */
        private boolean isChecked = true;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only this item's flag. The owning unit's selectPosSet is left as it is.
         */
        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public String getItemName() {
            // The name shown through the interface is dataName.
            return dataName;
        }

        @Override
        public String getItemUnit() {
            // The unit comes from dataUnitName, not from the first and second unit type codes.
            return dataUnitName;
        }

        @Override
        public String getPredictStatus() {
            // Starts as "", so interface callers get an empty string rather than null for a fresh
            // item.
            return predictStatus;
        }

        public void setPredictStatus(String predictStatus) {
            this.predictStatus = predictStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnergyUnitId() {
            return energyUnitId;
        }

        public void setEnergyUnitId(String energyUnitId) {
            this.energyUnitId = energyUnitId;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getDataUnitFirstType() {
            return dataUnitFirstType;
        }

        public void setDataUnitFirstType(String dataUnitFirstType) {
            this.dataUnitFirstType = dataUnitFirstType;
        }

        public String getDataUnitSecondType() {
            return dataUnitSecondType;
        }

        public void setDataUnitSecondType(String dataUnitSecondType) {
            this.dataUnitSecondType = dataUnitSecondType;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        /**
         * Sets the value that getItemUnit returns.
         */
        public void setDataUnitName(String dataUnitName) {
            this.dataUnitName = dataUnitName;
        }

        public String getDataUseFirstType() {
            return dataUseFirstType;
        }

        public void setDataUseFirstType(String dataUseFirstType) {
            this.dataUseFirstType = dataUseFirstType;
        }

        public String getDataUseSecondType() {
            return dataUseSecondType;
        }

        public void setDataUseSecondType(String dataUseSecondType) {
            this.dataUseSecondType = dataUseSecondType;
        }

        public String getDataUseName() {
            return dataUseName;
        }

        public void setDataUseName(String dataUseName) {
            this.dataUseName = dataUseName;
        }

        public String getCollectFirstType() {
            return collectFirstType;
        }

        public void setCollectFirstType(String collectFirstType) {
            this.collectFirstType = collectFirstType;
        }

        public String getCollectSecondType() {
            return collectSecondType;
        }

        public void setCollectSecondType(String collectSecondType) {
            this.collectSecondType = collectSecondType;
        }

        public String getCollectThirdType() {
            return collectThirdType;
        }

        public void setCollectThirdType(String collectThirdType) {
            this.collectThirdType = collectThirdType;
        }

        public String getCollectWay() {
            return collectWay;
        }

        public void setCollectWay(String collectWay) {
            this.collectWay = collectWay;
        }

        public String getDataPrecision() {
            return dataPrecision;
        }

        public void setDataPrecision(String dataPrecision) {
            this.dataPrecision = dataPrecision;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        public String getExpressionVariable() {
            return expressionVariable;
        }

        public void setExpressionVariable(String expressionVariable) {
            this.expressionVariable = expressionVariable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDataOrder() {
            return dataOrder;
        }

        public void setDataOrder(String dataOrder) {
            this.dataOrder = dataOrder;
        }
    }

}
