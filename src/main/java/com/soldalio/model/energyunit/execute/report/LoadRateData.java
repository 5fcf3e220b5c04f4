/*
 * Turns a list of load-rate items into a bar-style chart and a two-row comparison table, with
 * English or default-language labels chosen through LanguageManager. Data comes in through the
 * setters. makeChartXDataList supplies two x labels, previous term then current period, and
 * makeChartDataList pairs items with them in that order. getEasyTableTitles and getTableItemList
 * build the header and the current and previous rows from the first two items. Chart values, table
 * cells and headers all follow the same light, normal, heavy, over-limit order.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LoadRateData implements EasyTable.IEasyTable, IChartData {
    private List<String> allLoadRateStatus;
    // 负荷状态点消息
    private LoadRateMsg loadRateScatterMsg;
    // 负荷状态点数据项列表
    private List<LoadRateItem> loadRateScatter;

    public List<String> getAllLoadRateStatus() {
        return allLoadRateStatus;
    }

    public void setAllLoadRateStatus(List<String> allLoadRateStatus) {
        this.allLoadRateStatus = allLoadRateStatus;
    }

    public LoadRateMsg getLoadRateScatterMsg() {
        return loadRateScatterMsg;
    }

    public void setLoadRateScatterMsg(LoadRateMsg loadRateScatterMsg) {
        this.loadRateScatterMsg = loadRateScatterMsg;
    }

    public List<LoadRateItem> getLoadRateScatter() {
        return loadRateScatter;
    }

    public void setLoadRateScatter(List<LoadRateItem> loadRateScatter) {
        this.loadRateScatter = loadRateScatter;
    }

    /**
     * Builds one multi-value, non-line data set whose entries are keyed by x label. It works on a
     * copy, so the removal and reversal leave the stored list unchanged, and the copy must hold at
     * least one item for the removal to succeed. With items [A, B, C] and labels [last term,
     * current period], dropping the last item gives [A, B] and reversing gives [B, A], so B goes
     * under last term and A under current period.
     */
    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xDataList) {
        List<ChartDataSet> dataList = new ArrayList<>();
        if (loadRateScatter != null) {
            List<LoadRateItem> list = new ArrayList<>(loadRateScatter);
            list.remove(list.size() - 1);
            Collections.reverse(list);
            ChartDataSet data = new ChartDataSet();

            data.isLine = false;
            data.isMutiValues = true;

            // Colours match the four values of each entry by index: light, normal, heavy,
            // over-limit.
            data.colors = new int[]{
                    R.color.colorStateBlue,R.color.colorStateGreen,
                    R.color.colorStateYellow, R.color.colorStateRed
            };
            HashMap<String, ChartEntry> dataMap = new HashMap<>();
            data.dataMap = dataMap;
            for (int i = 0; i < list.size(); i++) {
                LoadRateItem value = list.get(i);
                // Items beyond the number of x labels are dropped.
                if (i >= xDataList.size()) break;
                String date = xDataList.get(i);
                ChartEntry entry = new ChartEntry();
                // Each value string is turned into a float by Utils.getFloat, in the same order as
                // the colours above and the header columns.
                entry.values = new float[]{
                        Utils.getFloat(value.getLightLoad().getValue()),
                        Utils.getFloat(value.getNormalLoad().getValue()),
                        Utils.getFloat(value.getHeavyLoad().getValue()),
                        Utils.getFloat(value.getSupervolumeLoad().getValue())
                };
                // Entries are keyed by label, so a repeated label keeps only the later item.
                dataMap.put(date, entry);
            }

            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Previous term comes before current period, which matches the reversed item order in
     * makeChartDataList.
     */
    @Override
    public List<String> makeChartXDataList() {
        ArrayList<String> strings = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            strings.add(Utils.getString(R.string.last_term_en));
            strings.add(Utils.getString(R.string.curr_period_en));
        } else {
            strings.add(Utils.getString(R.string.last_term));
            strings.add(Utils.getString(R.string.curr_period));
        }
        return strings;
    }

    /**
     * Builds rows only when exactly three items are present and otherwise returns an empty list.
     * Item 0 fills the current-period row and item 1 the previous-term row. Each cell is the
     * status value followed by the day unit, or a dash when the value is empty.
     */
    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        List<List<EasyTable.Item>> items = new ArrayList<>();
        if (loadRateScatter != null && loadRateScatter.size() == 3) {
            List<EasyTable.Item> curItems = new ArrayList<>();
            LoadRateItem curData = loadRateScatter.get(0);
            // Set in the language branch for the current row and reused for the previous row, so
            // that branch must run first.
            String unit;
            if (LanguageManager.isEnglish()) {
                curItems.add(new EasyTable.Item(Utils.getString(R.string.curr_period_en)));
                unit = Utils.getString(R.string.day_en);
            } else {
                curItems.add(new EasyTable.Item(Utils.getString(R.string.curr_period)));
                unit = Utils.getString(R.string.day);
            }
            curItems.add(new EasyTable.Item(Utils.isStrEmpty(curData.getLightLoad().getValue()) ? "-" : curData.getLightLoad().getValue() + unit));
            curItems.add(new EasyTable.Item(Utils.isStrEmpty(curData.getNormalLoad().getValue()) ? "-" : curData.getNormalLoad().getValue() + unit));
            curItems.add(new EasyTable.Item(Utils.isStrEmpty(curData.getHeavyLoad().getValue()) ? "-" : curData.getHeavyLoad().getValue() + unit));
            curItems.add(new EasyTable.Item(Utils.isStrEmpty(curData.getSupervolumeLoad().getValue()) ? "-" : curData.getSupervolumeLoad().getValue() + unit));
            items.add(curItems);


            List<EasyTable.Item> preItems = new ArrayList<>();
            LoadRateItem preData = loadRateScatter.get(1);
            if (LanguageManager.isEnglish()) {
                preItems.add(new EasyTable.Item(Utils.getString(R.string.last_term_en)));
            } else {
                preItems.add(new EasyTable.Item(Utils.getString(R.string.last_term)));
            }
            preItems.add(new EasyTable.Item(Utils.isStrEmpty(preData.getLightLoad().getValue()) ? "-" : preData.getLightLoad().getValue() + unit));
            preItems.add(new EasyTable.Item(Utils.isStrEmpty(preData.getNormalLoad().getValue()) ? "-" : preData.getNormalLoad().getValue() + unit));
            preItems.add(new EasyTable.Item(Utils.isStrEmpty(preData.getHeavyLoad().getValue()) ? "-" : preData.getHeavyLoad().getValue() + unit));
            preItems.add(new EasyTable.Item(Utils.isStrEmpty(preData.getSupervolumeLoad().getValue()) ? "-" : preData.getSupervolumeLoad().getValue() + unit));
            items.add(preItems);
        }
        return items;
    }

    /**
     * The first header labels the row-name column. Each load header gets mode 1 and a state value
     * from 0 to 3, in the same left-to-right order as the table cells.
     */
    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        String state;
        String light;
        String normal;
        String heavy;
        String supervolume;
        if (LanguageManager.isEnglish()) {
            state = Utils.getString(R.string.state_en);
            light = Utils.getString(R.string.load_light_en);
            normal = Utils.getString(R.string.load_normal_en);
            heavy = Utils.getString(R.string.load_heavy_en);
            supervolume = Utils.getString(R.string.load_overlimit_en);
        } else {
            state = Utils.getString(R.string.state);
            light = Utils.getString(R.string.load_light);
            normal = Utils.getString(R.string.load_normal);
            heavy = Utils.getString(R.string.load_heavy);
            supervolume = Utils.getString(R.string.load_overlimit);
        }
        return new EasyTable.Item[]{
                new EasyTable.Item(state),
                new EasyTable.Item(light).setMode(1).setStateValue(0),
                new EasyTable.Item(normal).setMode(1).setStateValue(1),
                new EasyTable.Item(heavy).setMode(1).setStateValue(2),
                new EasyTable.Item(supervolume).setMode(1).setStateValue(3)
        };
    }

    /**
     * One row-label column plus the four load columns.
     */
    @Override
    public int getColCount() {
        return 5;
    }

    /**
     * No second title row: this array is empty and hasSecondTitle returns false.
     */
    @Override
    public String[] getEasyTableSecondTitles() {
        return new String[0];
    }

    /**
     * Three, one more than the two data rows getTableItemList builds.
     */
    @Override
    public int getRowCount() {
        return 3;
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
    }
}
