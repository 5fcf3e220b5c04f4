/*
 * Holds one alarm's descriptive fields as strings, together with lists of actual values, alarm
 * values and sample times, and is Serializable so an instance can be passed or stored whole. Apart
 * from plain accessors, the only logic is the time list: setDataTime stores full date-time strings
 * and clears a cache, and getDataTime lazily turns them into hour-minute-second strings and keeps
 * that result until the next setDataTime call.
 */
package com.soldalio.model.usercenter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlarmInfo implements Serializable {

    //版本号
    private String version;
    //设备名称
    private String deviceName;
    private String actualValue;
    //报警内容
    private String alarmContent;
    private String alarmPosition;
    //报警阈值
    private String alarmValue;
    private String dataItem;
    private String isConfirm;
    private String orgName;
    private String displacementType;
    private String displacementReason;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getDisplacementType() {
        return displacementType;
    }

    public void setDisplacementType(String displacementType) {
        this.displacementType = displacementType;
    }

    public String getDisplacementReason() {
        return displacementReason;
    }

    public void setDisplacementReason(String displacementReason) {
        this.displacementReason = displacementReason;
    }

    /**
     * 数据项
     */
    public String getDataItem() {
        return dataItem;
    }

    public void setDataItem(String dataItem) {
        this.dataItem = dataItem;
    }

    /**
     * 报警阈值
     */
    public String getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(String alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public String getAlarmPosition() {
        return alarmPosition;
    }

    public void setAlarmPosition(String alarmPosition) {
        this.alarmPosition = alarmPosition;
    }

    /**
     * Kept alongside the single actualValue string; nothing in this class relates the two or
     * checks that the list lines up with dataTime.
     */
    private List<String> actualValueList;

    public List<String> getActualValueList() {
        return actualValueList;
    }

    public void setActualValueList(List<String> actualValueList) {
        this.actualValueList = actualValueList;
    }

    /**
     * Both formatters are per-instance fields used only by getDataTime; parseFormat reads the
     * stored strings and setFormat writes the shortened form.
     */
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat setFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Raw strings as given to setDataTime; once it has entries, getDataTime returns only its
     * converted copy, never this list.
     */
    private List<String> dataTime;
    /**
     * Cache built by getDataTime; null means not yet built.
     */
    private List<String> rightTimeList;

    // 将完整日期时间转换为时分秒，结果缓存在 rightTimeList 中
    public List<String> getDataTime() {
        // A null or empty input is handed back unchanged, so callers can get null here and no
        // cache is built.
        if (dataTime == null || dataTime.size() <= 0) {
            return dataTime;
        }

        // Conversion runs once, so entries added to the original list after the first call are not
        // seen until setDataTime is called again.
        if (rightTimeList == null || rightTimeList.size() == 0) {
            rightTimeList = new ArrayList<>();
            for (String s : dataTime) {
                try {
                    // An entry in the full pattern whose time part is 08:15:30 becomes "08:15:30".
                    rightTimeList.add(setFormat.format(parseFormat.parse(s)));
                } catch (ParseException e) {
                    // Unparseable entries are kept as given, so the result has one entry per input
                    // in the same order.
                    rightTimeList.add(s);
                    e.printStackTrace();
                }
            }
        }
        return rightTimeList;
    }

    public void setDataTime(List<String> dataTime) {
        this.dataTime = dataTime;
        // Clearing the cache here is what makes the next getDataTime call reflect the new list.
        this.rightTimeList = null;
    }

    private List<String> alarmValueList;

    public List<String> getAlarmValueList() {
        return alarmValueList;
    }

    public void setAlarmValueList(List<String> alarmValueList) {
        this.alarmValueList = alarmValueList;
    }
}
