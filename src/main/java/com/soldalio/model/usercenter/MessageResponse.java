/*
 * Wraps one page of message-centre entries in the common response envelope, so callers read
 * getData().getRecords().
 */
package com.soldalio.model.usercenter;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageResponse extends BaseResponse<MessageResponse.Data> {

    public static class Data {
        private List<MessageBody> records;

        public List<MessageBody> getRecords() {
            return records;
        }
    }
}
