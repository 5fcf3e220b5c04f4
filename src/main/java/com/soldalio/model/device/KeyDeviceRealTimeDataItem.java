package com.soldalio.model.device;

/**
 * Element type of the key-device NFC binding answer. No field of it is read by the current code.
 */
public class KeyDeviceRealTimeDataItem {
}
