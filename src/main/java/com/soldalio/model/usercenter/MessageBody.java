/*
 * Holds one message-centre entry from the records of a MessageResponse. readState is the only
 * field with a setter, so it is the one value the app can change locally, for example to mark an
 * entry read.
 */
package com.soldalio.model.usercenter;

/**
 * A message of the message center. readState "1" means read.
 */
public class MessageBody {
    private String id;
    private String msgContent;
    private String readState;
    private String sendTime;

    public String getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getSendTime() {
        return sendTime;
    }
}
