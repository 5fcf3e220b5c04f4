/*
 * Holds only the success flag, which it passes unchanged to BaseEvent.
 */
package com.soldalio.model.event;

/**
 * 修改设备类型事件
 */
public class UpdateDeviceTypeEvent extends BaseEvent {
    public UpdateDeviceTypeEvent(boolean success) {
        super(success);
    }
}
