/*
 * Contract a view implements to receive a list of TreeModel nodes, an UnFinishPatrolPlanResponse
 * data block, and a success flag paired with a list position.
 */
package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.UnFinishPatrolPlanResponse;

import java.util.List;

public interface FaultListView extends IBaseView {
    void setPatrolTreeData(List<TreeModel> treeModels);

    void setDataListResponse(UnFinishPatrolPlanResponse.Data data);

    void setChangeStateResponse(boolean success, int position);
}
