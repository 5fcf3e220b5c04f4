/*
 * Holds channel counts in a response. Its payload type is this same class, so the total, online
 * and offline counts sit on the payload object itself. The counts are boxed Integers, so a getter
 * returns null for a count that was never set, and nothing checks that online plus offline equals
 * the total.
 */
package com.soldalio.model.home;

import com.soldalio.base.BaseResponse;

public class ChannelInfoResponse extends BaseResponse<ChannelInfoResponse> {

    /**
     * 通道总数
     */
    private Integer channelTotalCount;
    /**
     * 在线数
     */
    private Integer channelOnLineCount;
    /**
     * 离线数
     */
    private Integer channelOffLineCount;

    public Integer getChannelTotalCount() {
        return channelTotalCount;
    }

    public void setChannelTotalCount(Integer channelTotalCount) {
        this.channelTotalCount = channelTotalCount;
    }

    public Integer getChannelOnLineCount() {
        return channelOnLineCount;
    }

    public void setChannelOnLineCount(Integer channelOnLineCount) {
        this.channelOnLineCount = channelOnLineCount;
    }

    public Integer getChannelOffLineCount() {
        return channelOffLineCount;
    }

    public void setChannelOffLineCount(Integer channelOffLineCount) {
        this.channelOffLineCount = channelOffLineCount;
    }
}
