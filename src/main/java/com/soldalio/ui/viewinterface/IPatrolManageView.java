/*
 * Declares one callback that hands a patrol preview result to the implementing view.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.patrol.PatrolPreviewHomeResponse;

public interface IPatrolManageView extends IBaseView {
    void setPatrolPreview(PatrolPreviewHomeResponse data);
}
