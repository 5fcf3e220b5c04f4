/*
 * Carries threshold data for an alarm: reason texts, a nested summary of the alarm itself, a list
 * of threshold values, the data item, and per-position level entries in LevelInfo, all as
 * Serializable beans. Inside this class the name AlarmInfo means the nested static class, not the
 * top-level AlarmInfo in the same package, so the two cannot be swapped. The time list works as in
 * that top-level class: setDataTime stores full date-time strings and clears the cache, and
 * getDataTime lazily converts them to hour-minute-second form and keeps the result until the next
 * setDataTime.
 */
package com.soldalio.model.usercenter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlarmLimit implements Serializable {

    private String alarmReason;
    private String confirmNeedReason;
    /**
     * Refers to the nested AlarmLimit.AlarmInfo declared below, which has its own fields such as
     * alarmDate and alarmStatusName.
     */
    private AlarmInfo alarmInfo;


    public List<String> getVal() {
        return val;
    }

    public void setVal(List<String> val) {
        this.val = val;
    }

    /**
     * Plain list of strings with no conversion; the getter returns the stored reference as is.
     */
    private List<String> val;

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    /**
     * Summary of the alarm, separate from the top-level AlarmInfo. The raw status and confirm
     * values and their name strings are stored as set, and nothing here keeps each pair
     * consistent.
     */
    public static class AlarmInfo implements Serializable {

        private String alarmDate;
        private String alarmDurationStr;
        private String alarmLeverName;
        private String alarmPosition;
        private String alarmRecoveryTimeStr;
        private String deviceName;
        private String isConfirm;
        private String isConfirmName;
        private String orgName;
        private String alarmStatus;
        private String alarmStatusName;

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public String getAlarmStatusName() {
            return alarmStatusName;
        }

        public void setAlarmStatusName(String alarmStatusName) {
            this.alarmStatusName = alarmStatusName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(String isConfirm) {
            this.isConfirm = isConfirm;
        }

        public String getIsConfirmName() {
            return isConfirmName;
        }

        public void setIsConfirmName(String isConfirmName) {
            this.isConfirmName = isConfirmName;
        }

        public String getAlarmPosition() {
            return alarmPosition;
        }

        public void setAlarmPosition(String alarmPosition) {
            this.alarmPosition = alarmPosition;
        }

        public String getAlarmDurationStr() {
            return alarmDurationStr;
        }

        public void setAlarmDurationStr(String alarmDurationStr) {
            this.alarmDurationStr = alarmDurationStr;
        }

        public String getAlarmLeverName() {
            return alarmLeverName;
        }

        public void setAlarmLeverName(String alarmLeverName) {
            this.alarmLeverName = alarmLeverName;
        }


        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }


        public String getAlarmDate() {
            return alarmDate;
        }

        public void setAlarmDate(String alarmDate) {
            this.alarmDate = alarmDate;
        }

        public String getAlarmRecoveryTimeStr() {
            return alarmRecoveryTimeStr;
        }

        public void setAlarmRecoveryTimeStr(String alarmRecoveryTimeStr) {
            this.alarmRecoveryTimeStr = alarmRecoveryTimeStr;
        }
    }

    public String getAlarmReason() {
        return alarmReason;
    }

    public void setAlarmReason(String alarmReason) {
        this.alarmReason = alarmReason;
    }

    public String getConfirmNeedReason() {
        return confirmNeedReason;
    }

    public void setConfirmNeedReason(String confirmNeedReason) {
        this.confirmNeedReason = confirmNeedReason;
    }

    /**
     * Per-instance formatters used only by getDataTime.
     */
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat setFormat = new SimpleDateFormat("HH:mm:ss");
    private List<String> dataTime;
    private List<String> rightTimeList;

    // 将完整日期时间转换为时分秒，结果缓存在 rightTimeList 中
    public List<String> getDataTime() {
        // Null or empty input is returned unchanged and no cache is made.
        if (dataTime == null || dataTime.size() <= 0) {
            return dataTime;
        }

        // Built only once per setDataTime call; in-place edits to the original list made
        // afterwards are not reflected.
        if (rightTimeList == null || rightTimeList.size() == 0) {
            rightTimeList = new ArrayList<>();
            for (String s : dataTime) {
                try {
                    rightTimeList.add(setFormat.format(parseFormat.parse(s)));
                } catch (ParseException e) {
                    // A string that does not match the pattern is passed through as is, so output
                    // length and order match the input. A matching entry with time part 14:05:00
                    // yields "14:05:00".
                    rightTimeList.add(s);
                    e.printStackTrace();
                }
            }
        }
        return rightTimeList;
    }

    public void setDataTime(List<String> dataTime) {
        this.dataTime = dataTime;
        // Resetting the cache is needed so the next getDataTime recomputes from the new list.
        this.rightTimeList = null;
    }

    /**
     * A list here, unlike the single string alarmValue in the top-level AlarmInfo.
     */
    private List<String> alarmValue;
    private String dataItem;
    //告警级别
    private List<LevelInfo> alarmLevelData;

    public List<String> getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(List<String> alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getDataItem() {
        return dataItem;
    }

    public void setDataItem(String dataItem) {
        this.dataItem = dataItem;
    }

    public List<LevelInfo> getAlarmLevelData() {
        return alarmLevelData;
    }

    public void setAlarmLevelData(List<LevelInfo> alarmLevelData) {
        this.alarmLevelData = alarmLevelData;
    }

    /**
     * One threshold entry per position and level; value stays a string and is not parsed.
     */
    public static class LevelInfo implements Serializable {

        //告警部位
        private String alarmPosition;
        //告警级别
        private String alarmLevel;
        private String value;

        public String getAlarmPosition() {
            return alarmPosition;
        }

        public void setAlarmPosition(String alarmPosition) {
            this.alarmPosition = alarmPosition;
        }

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public void setAlarmLevel(String alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
