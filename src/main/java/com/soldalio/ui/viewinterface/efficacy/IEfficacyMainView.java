/*
 * Declares the efficacy main view: IBaseView plus three void methods that hand main data, cost
 * rules and an organization tree to the implementer.
 */
package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.efficacy.EfficacyMain;

import java.util.LinkedList;
import java.util.List;

/**
 * 能效评估View
 */
public interface IEfficacyMainView extends IBaseView {

    /**
     * Passes an isLoadMore flag alongside the main data.
     */
    void setResponse(EfficacyMain data, boolean isLoadMore);

    void setCostRuleResponse(List<EconomicCostRuleResponse.Data> rules);

    void setOrgResponse(LinkedList<TreeModel> data);
}
