/*
 * Base event with a success flag that is fixed in the constructor and has no setter, so an event's
 * outcome cannot change after it is created.
 */
package com.soldalio.model.event;

/**
 * Base of the EventBus events: carries whether the operation behind the event succeeded.
 */
public class BaseEvent {

    private boolean success;

    public BaseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
