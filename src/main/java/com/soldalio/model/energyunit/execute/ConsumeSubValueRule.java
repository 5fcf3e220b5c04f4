/*
 * Reads one sub-value of a three-part bar point built by ChartInfoItem, turning its parts into
 * totals for stacked drawing.
 */
package com.soldalio.model.energyunit.execute;

import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.ChartHelper;

public class ConsumeSubValueRule extends ChartHelper.SubValuesRule {

    @Override
    public float getValue(ChartEntry chartEntry, int subValueIndex) {
        // Missing or short points and out-of-range indexes give 0.
        if (chartEntry == null || chartEntry.values == null || chartEntry.values.length < 3) {
            return 0;
        }
        if (chartEntry.values.length <= subValueIndex) {
            return 0;
        }

        float consume = chartEntry.values[0];
        float consume_limit = chartEntry.values[1];
        // Example: {0, 100, 20} gives 120, 100, 20 for indexes 0 to 2, and {80, 20, 0} gives 80,
        // 100, 0.
        if (chartEntry.values[2] > 0) {
            consume = chartEntry.values[1] + chartEntry.values[2];
        }else {
            consume_limit = chartEntry.values[1] + chartEntry.values[0];
        }

        switch (subValueIndex) {
            case 0:
                return consume;
            case 1:
                return consume_limit;
            case 2: // 超过限额部分 为红色
                return chartEntry.values[2];
            default:
                return chartEntry.values[subValueIndex];
        }

    }
}
