/*
 * Wraps a success flag and passes it as-is to BaseEvent.
 */
package com.soldalio.model.event;

/**
 * 更新个性化首页菜单事件
 */
public class UpdateMenusEvent extends BaseEvent {

    public UpdateMenusEvent(boolean success) {
        super(success);
    }
}
