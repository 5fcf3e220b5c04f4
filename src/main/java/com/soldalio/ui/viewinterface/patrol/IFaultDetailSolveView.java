/*
 * Contract a view implements to receive results: an address string, success flags for add, delete
 * (with a position) and final submit, a start flag, and a URL for a failure dialog.
 */
package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;

public interface IFaultDetailSolveView extends IBaseView {
    void setLocationResponse(String address);
    void setAddDefectDataResponse(boolean success);
    void setDeleteDefectResponse(int pos,boolean success);
    void setFinalSubmitResponse(boolean success);
    void canStartDefectAuditor(boolean canStart);
    void showFlowableFailedDialog(String flowableUrl);
}
