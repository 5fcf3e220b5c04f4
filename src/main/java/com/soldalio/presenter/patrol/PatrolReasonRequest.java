/*
 * Request body for skipping one device of a patrol plan. Only images has a getter, so it is the
 * one field code reads back after filling the request, in order to swap the paths it holds.
 */
package com.soldalio.presenter.patrol;

import java.util.List;

/**
 * Reason for skipping a device in a patrol plan: the skip type, a free text for the "other" type
 * and images. images first holds local paths and is replaced by the uploaded urls before sending.
 */
public class PatrolReasonRequest {
    private String planId;
    private String deviceId;
    private String skipType;
    private String skipReason;
    /**
     * Stays null until setImages is called; the list passed in is stored by reference.
     */
    private List<String> images;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setSkipReason(String skipReason) {
        this.skipReason = skipReason;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
