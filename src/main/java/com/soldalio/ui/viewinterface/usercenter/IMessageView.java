/*
 * Declares void methods receiving a MessageBody list, a MsgCount with an isFinish flag, and
 * boolean results for state updates and deletion.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;
import com.soldalio.model.usercenter.MessageBody;
import com.soldalio.model.usercenter.MsgCount;

import java.util.List;

public interface IMessageView extends IBaseView {
    void setMessageResponse(List<MessageBody> list);

    /**
     * adapterPos pairs the boolean result with a position.
     */
    void setMsgStateUpdateResult(boolean res, int adapterPos);

    void setMsgCount(MsgCount msgCount, boolean isFinish);

    void deleteSuccess(boolean res);
}
