/*
 * Declares three void methods: two receive DicType lists, one for feedback types and one for
 * consult types, each with an isFinish flag, and one receives a boolean submit result.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;

import java.util.List;

public interface IFeedbackView extends IBaseView {
    void setFeedbackTypeResponse(List<DicTypeResponse.DicType> list, boolean isFinish);
    void setConsultTypeResponse(List<DicTypeResponse.DicType> list, boolean isFinish);
    void setFeedbackSubmitResult(boolean res);
}
