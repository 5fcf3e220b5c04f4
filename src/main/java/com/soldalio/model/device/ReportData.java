/*
 * Serializable holder for a report: a flag, an untyped table and title mapping, a list of column
 * titles, and query choices described by ReportChooseModel entries.
 */
package com.soldalio.model.device;

import java.io.Serializable;
import java.util.List;

public class ReportData implements Serializable {

    public boolean flag;
    public Object table;// 表格列表
    public List<String> tableTitle;// 表格标题
    public Object tableTitleMapping;
    public List<ReportChooseModel> chooseArr;


    public static class ReportChooseModel implements Serializable {
        public String name;// 设置名称
        public String queryType;// 查询条件类型
        public String prpName;
        public boolean isPer;// 权限
    }
}
