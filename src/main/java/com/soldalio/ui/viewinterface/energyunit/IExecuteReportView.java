package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.execute.report.DemandData;
import com.soldalio.model.energyunit.execute.report.EfficiencyAssessData;
import com.soldalio.model.energyunit.execute.report.EnergyData;
import com.soldalio.model.energyunit.execute.report.LoadRateData;
import com.soldalio.model.energyunit.execute.report.LossData;
import com.soldalio.model.energyunit.execute.report.RunData;
import com.soldalio.model.energyunit.execute.report.TimeAnalysisData;

/**
 * 能源执行-报告View
 */
public interface IExecuteReportView extends IBaseView {

    /**
     * 能源数据
     * @param data
     */
    void setEnergyDataResponse(EnergyData data);

    /**
     * 能效评估
     * @param data
     */
    void setEfficiencyAssessResponse(EfficiencyAssessData data);

    /**
     * 负载率
     * @param data
     */
    void setLoadRateResponse(LoadRateData data);

    /**
     * 运行情况
     * @param data
     */
    void setRunResponse(RunData data);

    /**
     * 时间分析
     * @param data
     */
    void setTimeAnalysisResponse(TimeAnalysisData data);

    /**
     * 损耗分析
     * @param data
     */
    void setLossDataResponse(LossData data);

    /**
     * 需量情况
     * @param data
     */
    void setDemandResponse(DemandData data);
}
