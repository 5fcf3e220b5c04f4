/*
 * Declares two methods: one receives an AlarmLimit with an isFinish flag, the other only a boolean
 * confirmation result.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;
import com.soldalio.model.usercenter.AlarmLimit;

public interface IAlarmInfoView extends IBaseView {
    void setAlarmInfoResponse(AlarmLimit alarmLimit, boolean isFinish);

    void setConfirmResult(boolean res);
}
