/*
 * Holds an operation chart result: a list of dates, a message string, a table kept as a Gson
 * JsonArray, and a bar section made of typed nested models. The bar section nests three levels:
 * each RunBarModel holds RunBodyMsgModel entries, and each of those holds RunItemMsgModel items.
 * The table has no fixed shape and is passed through as raw JSON.
 */
package com.soldalio.model.energyunit.statistic;

import com.google.gson.JsonArray;

import java.util.List;

public class OperationChartData {
    private List<String> dateList;
    private String msg;
    /**
     * Kept as a JsonArray rather than a typed list, so its row structure is whatever the producer
     * puts in it and is not checked here.
     */
    private JsonArray table;
    private List<RunBarModel> bar;

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonArray getTable() {
        return table;
    }

    public void setTable(JsonArray table) {
        this.table = table;
    }

    public List<RunBarModel> getBar() {
        return bar;
    }

    public void setBar(List<RunBarModel> bar) {
        this.bar = bar;
    }

    /**
     * Pairs the readd string with the list of body entries under it.
     */
    public static class RunBarModel {
        private String readd;
        private List<RunBodyMsgModel> bodyMsgs;

        public String getReadd() {
            return readd;
        }

        public void setReadd(String readd) {
            this.readd = readd;
        }

        public List<RunBodyMsgModel> getBodyMsgs() {
            return bodyMsgs;
        }

        public void setBodyMsgs(List<RunBodyMsgModel> bodyMsgs) {
            this.bodyMsgs = bodyMsgs;
        }

    }

    /**
     * Groups the items of one named body; the list field is spelled iteamMsg, and its getter and
     * setter use the same spelling.
     */
    public static class RunBodyMsgModel {
        private String bodyName;
        private List<RunItemMsgModel> iteamMsg;

        public String getBodyName() {
            return bodyName;
        }

        public void setBodyName(String bodyName) {
            this.bodyName = bodyName;
        }

        public List<RunItemMsgModel> getIteamMsg() {
            return iteamMsg;
        }

        public void setIteamMsg(List<RunItemMsgModel> iteamMsg) {
            this.iteamMsg = iteamMsg;
        }
    }

    public static class RunItemMsgModel {
        /**
         * The value is a String, with its unit kept apart in dataUnit.
         */
        private String data;
        private String dataName;
        /**
         * bodyId is stored on every item, so each item carries its own body reference as well as
         * sitting inside a RunBodyMsgModel.
         */
        private String bodyId;
        private String dataUnit;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getBodyId() {
            return bodyId;
        }

        public void setBodyId(String bodyId) {
            this.bodyId = bodyId;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }
    }
}
