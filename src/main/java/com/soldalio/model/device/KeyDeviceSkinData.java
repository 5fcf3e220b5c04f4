package com.soldalio.model.device;

/**
 * Skin (display) configuration of a key device. Only its nested SelectDataItem is used, as the
 * element type of the fields list in DeviceRealTimeRequest.
 */
public class KeyDeviceSkinData {

    /**
     * A data item picked for the real-time query. No field of it is read by the current code.
     */
    public static class SelectDataItem {
    }
}
