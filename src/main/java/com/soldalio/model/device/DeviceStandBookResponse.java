/*
 * Models a response whose payload is a list of StandBook entries. Each entry keeps its content as
 * a plain Object: when that content is a Gson LinkedTreeMap, getPicLink and getFileOriName read
 * its "fileUri" and "fileOriName" keys. For any other content getPicLink falls back to the picLink
 * field set locally, and getFileOriName returns "".
 */
package com.soldalio.model.device;

import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.base.BaseResponse;

import java.util.List;

public class DeviceStandBookResponse extends BaseResponse<List<DeviceStandBookResponse.StandBook>>{

    public static class StandBook{

        /**
         * Typed as Object so it can hold either a map or another value; the getters below branch
         * on its runtime type.
         */
        private Object standBookContent;
        private String standBookType;
        private String standBookName;
        private String id;
        private String standBookNameEn;

        private String picLink;
        /**
         * Boxed and preset to false; setLocalImage(null) would make getLocalImage return null.
         */
        private Boolean isLocalImage = false;
        private int localImageId;

        /**
         * A map without a "fileUri" key yields null, not ""; content of any other type, such as a
         * string, returns picLink, which is null until set.
         */
        public String getPicLink() {
            String picStr;
            if (getStandBookContent() instanceof LinkedTreeMap){
                LinkedTreeMap<String,Object> treeMap = (LinkedTreeMap)getStandBookContent();
                picStr = treeMap!=null?(String)treeMap.get("fileUri"):"";
            }else {
                picStr = picLink;
            }
            return picStr;
        }

        /**
         * Gives "" for non-map content but null when the map lacks "fileOriName".
         */
        public String getFileOriName() {
            if (getStandBookContent() instanceof LinkedTreeMap){
                LinkedTreeMap<String,Object> treeMap = (LinkedTreeMap)getStandBookContent();
                return treeMap!=null?(String)treeMap.get("fileOriName"):"";
            }
            return "";
        }

        public String getStandBookNameEn() {
            return standBookNameEn;
        }

        public void setStandBookNameEn(String standBookNameEn) {
            this.standBookNameEn = standBookNameEn;
        }

        public Object getStandBookContent() {
            return standBookContent;
        }

        public void setStandBookContent(Object standBookContent) {
            this.standBookContent = standBookContent;
        }

        public String getStandBookType() {
            return standBookType;
        }

        public void setStandBookType(String standBookType) {
            this.standBookType = standBookType;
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

        /**
         * Only read by getPicLink when the content is not a map.
         */
        public void setPicLink(String picLink) {
            this.picLink = picLink;
        }

        public Boolean getLocalImage() {
            return isLocalImage;
        }

        public void setLocalImage(Boolean localImage) {
            isLocalImage = localImage;
        }

        public int getLocalImageId() {
            return localImageId;
        }

        public void setLocalImageId(int localImageId) {
            this.localImageId = localImageId;
        }
    }
}
