/*
 * Holds a mutable canScroll flag; the constructor always passes true to BaseEvent, whatever flag
 * is given.
 */
package com.soldalio.model.event;

public class ScrollViewPagerEvent extends BaseEvent {

    private boolean canScroll;


    public ScrollViewPagerEvent(boolean canScroll) {
        super(true);
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
