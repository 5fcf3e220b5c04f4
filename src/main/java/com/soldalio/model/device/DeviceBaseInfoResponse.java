/*
 * Models the response of a device lookup: the base response carries a DeviceResponseBody holding
 * an AttributeInfo record, a list of BookInfo entries and an ImportantDevice record. The getFinal*
 * methods on the body pick one record by scanEntrance: exactly "04" reads the ImportantDevice, any
 * other value, null included, reads the AttributeInfo. Each starts from an empty string and keeps
 * it when the chosen record is null, so a missing record yields "" rather than null. The nested
 * classes are otherwise plain field holders with paired accessors that neither copy nor check
 * values.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;
import com.soldalio.utils.Utils;

import java.util.List;

/**
 * The type argument makes the base response's payload the nested DeviceResponseBody.
 */
public class DeviceBaseInfoResponse extends BaseResponse<DeviceBaseInfoResponse.DeviceResponseBody> {

    /**
     * Does not require the record that scanEntrance selects to be present; the getFinal* methods
     * fall back to an empty string instead.
     */
    public static class DeviceResponseBody{

        /**
         * Record read by every getFinal* method whenever scanEntrance is anything but "04".
         */
        private AttributeInfo attributeInfo;

        /**
         * Entries set as a list; none of the getFinal* methods read it.
         */
        private List<BookInfo> bookInfo;

        /**
         * Record read by every getFinal* method when scanEntrance is "04", and ignored otherwise.
         */
        private ImportantDevice impDeviceInfo;

        /**
        扫码入口，04-重点设备
         **/
        private String scanEntrance;

        public ImportantDevice getImpDeviceInfo() {
            return impDeviceInfo;
        }

        public void setImpDeviceInfo(ImportantDevice impDeviceInfo) {
            this.impDeviceInfo = impDeviceInfo;
        }

        public String getScanEntrance() {
            return scanEntrance;
        }

        public void setScanEntrance(String scanEntrance) {
            this.scanEntrance = scanEntrance;
        }

        public AttributeInfo getAttributeInfo() {
            return attributeInfo;
        }

        public void setAttributeInfo(AttributeInfo attributeInfo) {
            this.attributeInfo = attributeInfo;
        }

        public List<BookInfo> getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(List<BookInfo> bookInfo) {
            this.bookInfo = bookInfo;
        }

        /**
         * Takes the id from impDeviceInfo on the "04" path and from attributeInfo otherwise. For
         * example scanEntrance "04" with impDeviceInfo null returns "", while a null scanEntrance
         * goes to attributeInfo because "04".equals(null) is false.
         */
        public String getFinalDeviceId(){
            String deviceId = "";
            // Comparing from the constant keeps a null scanEntrance from throwing.
            if ("04".equals(scanEntrance)){
                if (impDeviceInfo!=null){
                    deviceId = Utils.getStr(impDeviceInfo.getId(),"");
                }
            }else {
                if (attributeInfo!=null){
                    deviceId = Utils.getStr(attributeInfo.getId(),"");
                }
            }
            return deviceId;
        }

        /**
         * On the "04" path this reads impDeviceInfo.getId(), the same value getFinalDeviceId
         * returns there, as ImportantDevice has no org id field; otherwise it is attributeInfo's
         * orgId.
         */
        public String getFinalOrgId(){
            String orgId = "";
            if ("04".equals(scanEntrance)){
                if (impDeviceInfo!=null){
                    orgId = Utils.getStr(impDeviceInfo.getId(),"");
                }
            }else {
                if (attributeInfo!=null){
                    orgId = Utils.getStr(attributeInfo.getOrgId(),"");
                }
            }
            return orgId;
        }

        /**
         * Org name from whichever record scanEntrance selects, or "" when that record is absent.
         */
        public String getFinalOrgName(){
            String orgName = "";
            if ("04".equals(scanEntrance)){
                if (impDeviceInfo!=null){
                    orgName = Utils.getStr(impDeviceInfo.getOrgName(),"");
                }
            }else {
                if (attributeInfo!=null){
                    orgName = Utils.getStr(attributeInfo.getOrgName(),"");
                }
            }
            return orgName;
        }

        /**
         * Second-level value from the selected record; on the attribute path the field already
         * starts as "", though setSecondLevel can still store null there.
         */
        public String getFinalSecondLevel(){
            String secondLevel = "";
            if ("04".equals(scanEntrance)){
                if (impDeviceInfo!=null){
                    secondLevel = Utils.getStr(impDeviceInfo.getSecondLevel(),"");
                }
            }else {
                if (attributeInfo!=null){
                    secondLevel = Utils.getStr(attributeInfo.getSecondLevel(),"");
                }
            }
            return secondLevel;
        }

        /**
         * On the "04" path the device name is impDeviceInfo's orgName, so it matches
         * getFinalOrgName there; otherwise attributeInfo's deviceName is used.
         */
        public String getFinalDeviceName(){
            String deviceName = "";
            if ("04".equals(scanEntrance)){
                if (impDeviceInfo!=null){
                    deviceName = Utils.getStr(impDeviceInfo.getOrgName(),"");
                }
            }else {
                if (attributeInfo!=null){
                    deviceName = Utils.getStr(attributeInfo.getDeviceName(),"");
                }
            }
            return deviceName;
        }

    }

    /**
     * Record chosen when scanEntrance is "04"; every field is a String, flag included, and all
     * start as null.
     */
    public static class ImportantDevice{

        /**
         * Read by both getFinalOrgName and getFinalDeviceName on the "04" path.
         */
        private String orgName;
        private String flag;
        /**
         * Returned by both getFinalDeviceId and getFinalOrgId on the "04" path.
         */
        private String id;
        private String firstLevel;
        private String secondLevel;
        private String collectionStatus;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstLevel() {
            return firstLevel;
        }

        public void setFirstLevel(String firstLevel) {
            this.firstLevel = firstLevel;
        }

        public String getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(String secondLevel) {
            this.secondLevel = secondLevel;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }
    }


    /**
     * Record used on every path other than "04"; apart from the three fields preset below, fields
     * start as null or false.
     */
    public static class AttributeInfo {

        private String codePath;
        private String collection;
        private String orgName;
        /**
         * Only getFinalOrgId reads this, and only off the "04" path.
         */
        private String orgId;
        private String dmodelName;
        private String firstName;
        private String secondName;
        private String id;
        private String deviceName;
        private String status;
        private String deviceCode;
        private String standingBookTemplateId;
        private String templateName;
        /**
         * collectWay, firstLevel and secondLevel start as empty strings, so their getters return
         * "" rather than null until a setter changes them.
         */
        private String collectWay = "";
        private String firstLevel = "";
        private String secondLevel = "";
        private String collectionStatus;
        private String modelId;
        /**
         * Primitive flags, so waveFormTab and trendAnalysisTab read false unless set.
         */
        private boolean waveFormTab;
        private boolean trendAnalysisTab;
        private String channelName;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getStandingBookTemplateId() {
            return standingBookTemplateId;
        }

        public void setStandingBookTemplateId(String standingBookTemplateId) {
            this.standingBookTemplateId = standingBookTemplateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getCollectWay() {
            return collectWay;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setCollectWay(String collectWay) {
            this.collectWay = collectWay;
        }

        public String getFirstLevel() {
            return firstLevel;
        }

        public void setFirstLevel(String firstLevel) {
            this.firstLevel = firstLevel;
        }

        public String getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(String secondLevel) {
            this.secondLevel = secondLevel;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getCodePath() {
            return codePath;
        }

        public void setCodePath(String codePath) {
            this.codePath = codePath;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getDmodelName() {
            return dmodelName;
        }

        public void setDmodelName(String dmodelName) {
            this.dmodelName = dmodelName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public boolean getWaveFormTab() {
            return waveFormTab;
        }

        public void setWaveFormTab(boolean waveFormTab) {
            this.waveFormTab = waveFormTab;
        }

        public boolean getTrendAnalysisTab() {
            return trendAnalysisTab;
        }

        public void setTrendAnalysisTab(boolean trendAnalysisTab) {
            this.trendAnalysisTab = trendAnalysisTab;
        }
    }

    /**
     * One entry of the body's bookInfo list; all fields are strings except the file path list.
     */
    public static class BookInfo {

        private String createdDate;
        private String itemValue;
        private String standBookType;
        private String standBookNameEn;
        private String isRequire;
        private String id;
        private String physicalDeviceStandBookId;
        private String standBookName;

        private String standBookContent;

        /**
         * Stays null unless setFilePathList is called; neither constructor creates a list.
         */
        private List<String> filePathList;

        /**
         * Leaves every field null.
         */
        public BookInfo() {

        }

        /**
         * Sets only name and type; id, content, file list and the rest stay null.
         */
        public BookInfo(String standBookName, String standBookType) {
            this.standBookName = standBookName;
            this.standBookType = standBookType;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public String getStandBookType() {
            return standBookType;
        }

        public void setStandBookType(String standBookType) {
            this.standBookType = standBookType;
        }

        public String getStandBookNameEn() {
            return standBookNameEn;
        }

        public void setStandBookNameEn(String standBookNameEn) {
            this.standBookNameEn = standBookNameEn;
        }

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getPhysicalDeviceStandBookId() {
            return physicalDeviceStandBookId;
        }

        public void setPhysicalDeviceStandBookId(String physicalDeviceStandBookId) {
            this.physicalDeviceStandBookId = physicalDeviceStandBookId;
        }

        public String getStandBookName() {
            return standBookName;
        }

        public void setStandBookName(String standBookName) {
            this.standBookName = standBookName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStandBookContent() {
            return standBookContent;
        }

        public void setStandBookContent(String standBookContent) {
            this.standBookContent = standBookContent;
        }

        public List<String> getFilePathList() {
            return filePathList;
        }

        public void setFilePathList(List<String> filePathList) {
            this.filePathList = filePathList;
        }
    }

}
