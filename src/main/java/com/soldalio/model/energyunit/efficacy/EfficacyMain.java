/*
 * Groups the parts of an efficiency evaluation result into one object: advice text, per-user
 * feature switches, a score, fee figures and a cost reduction potential. Each part is a static
 * nested class with its own getters and setters, filled separately and attached through the
 * matching setter. The outer object does no computation. Unset parts stay null, and unset
 * FunConfig switches stay false.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * @desc 能效评价整合实体类
 */
public class EfficacyMain {
    /**
     * 建议信息
     */
    private Advice jymap;
    /**
     * 用户的功能配置信息
     */
    private FunConfig ysmap;
    /**
     * 得分信息
     */
    private Score pjmap;
    /**
     * 费用信息
     */
    private ConsumFee fymap;
    /**
     * 降费潜力
     */
    private FeeDecreasePotential feeDecreasePotentialMap;

    /**
     * The outer field names jymap, ysmap, pjmap and fymap differ from their type names. Bean-style
     * tools take property names from these accessors, so renaming a getter changes the name they
     * see.
     */
    public Advice getJymap() {
        return jymap;
    }

    public void setJymap(Advice jymap) {
        this.jymap = jymap;
    }

    public FunConfig getYsmap() {
        return ysmap;
    }

    public void setYsmap(FunConfig ysmap) {
        this.ysmap = ysmap;
    }

    public Score getPjmap() {
        return pjmap;
    }

    public void setPjmap(Score pjmap) {
        this.pjmap = pjmap;
    }

    public ConsumFee getFymap() {
        return fymap;
    }

    public void setFymap(ConsumFee fymap) {
        this.fymap = fymap;
    }

    /**
     * A null here means no cost reduction potential part was attached.
     */
    public FeeDecreasePotential getFeeDecreasePotentialMap() {
        return feeDecreasePotentialMap;
    }

    public void setFeeDecreasePotentialMap(FeeDecreasePotential feeDecreasePotentialMap) {
        this.feeDecreasePotentialMap = feeDecreasePotentialMap;
    }

    /**
     * 建议信息
     */
    static public class Advice {
        /**
         * 建议等级
         */
        private String level_msg;
        /**
         * 建议信息
         */
        private String advise_msg;
        /**
         * 建议能效评分颜色标识
         */
        private String colour_status;

        /**
         * The accessor names keep the underscores of the fields, so bean-style readers expose
         * colour_status, level_msg and advise_msg. The colour status is a plain String whose
         * values are not checked here.
         */
        public String getColour_status() {
            return colour_status;
        }

        public void setColour_status(String colour_status) {
            this.colour_status = colour_status;
        }

        public String getLevel_msg() {
            return level_msg;
        }

        public void setLevel_msg(String level_msg) {
            this.level_msg = level_msg;
        }

        public String getAdvise_msg() {
            return advise_msg;
        }

        public void setAdvise_msg(String advise_msg) {
            this.advise_msg = advise_msg;
        }
    }

    /**
     * 用户的功能配置信息
     */
    static public class FunConfig {
        /**
         * 峰平谷
         */
        private boolean fsfx;
        /**
         * 综合分析
         */
        private boolean bsfx;
        /**
         * 容需量
         */
        private boolean rxfx;
        /**
         * 费用详情
         */
        private boolean fyxq;
        /**
         * 负荷摊销
         */
        private boolean fhtx;
        /**
         * 两途分析
         */
        private boolean ltfx;

        /**
         * Each switch is a primitive boolean, so it can never be null; a FunConfig built without
         * setter calls has every feature off.
         */
        public boolean isLtfx() {
            return ltfx;
        }

        public void setLtfx(boolean ltfx) {
            this.ltfx = ltfx;
        }

        public boolean isFhtx() {
            return fhtx;
        }

        public void setFhtx(boolean fhtx) {
            this.fhtx = fhtx;
        }

        public boolean isFyxq() {
            return fyxq;
        }

        public void setFyxq(boolean fyxq) {
            this.fyxq = fyxq;
        }

        public boolean isRxfx() {
            return rxfx;
        }

        public void setRxfx(boolean rxfx) {
            this.rxfx = rxfx;
        }

        public boolean isBsfx() {
            return bsfx;
        }

        public void setBsfx(boolean bsfx) {
            this.bsfx = bsfx;
        }

        public boolean isFsfx() {
            return fsfx;
        }

        public void setFsfx(boolean fsfx) {
            this.fsfx = fsfx;
        }
    }


    /**
     * 评分信息
     */
    static public class Score {
        /**
         * 能效评分
         */
        private String pf;
        /**
         * 能效提升空间
         */
        private String pj;
        /**
         * 日期
         */
        private String month;
        /**
         * 能效详情
         */
        private List<String> showContent;

        /**
         * The detail list is stored and returned by reference, while pf, pj and month are single
         * Strings set independently of it.
         */
        public List<String> getShowContent() {
            return showContent;
        }

        public void setShowContent(List<String> showContent) {
            this.showContent = showContent;
        }

        public String getPf() {
            return pf;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public String getPj() {
            return pj;
        }

        public void setPj(String pj) {
            this.pj = pj;
        }

        /**
         * This month is separate from ConsumFee.month; setting one does not change the other.
         */
        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * 费用信息
     */
    static public class ConsumFee {
        /**
         * 费用
         */
        private List<String> fyList;
        /**
         * 日期
         */
        private List<String> dateList;

        /**
         * These accessors sit above the field declarations, which Java allows. The fee and energy
         * unit labels are plain Strings, and no conversion happens here.
         */
        public String getFy_unit() {
            return fy_unit;
        }

        public void setFy_unit(String fy_unit) {
            this.fy_unit = fy_unit;
        }

        public String getYl_unit() {
            return yl_unit;
        }

        public void setYl_unit(String yl_unit) {
            this.yl_unit = yl_unit;
        }

        /**
         * 费用单位
         */
        private String fy_unit;
        /**
         * 电量单位
         */
        private String yl_unit;
        /**
         * 月份 yyyyMM
         */
        private String month;
        /**
         * 同比
         */
        private String tb;
        /**
         * 环比
         */
        private String hb;

        /**
         * 总电量
         */
        private String zyl;
        /**
         * 总费用
         */
        private String zfy;
        /**
         * 单位成本
         */
        private String unitCost;

        /**
         * 同比状态
         * 0 显示箭头
         * 1 隐藏箭头
         */
        private String tb_ud_status;
        /**
         * 环比状态
         * 0 显示箭头
         * 1 隐藏箭头
         */
        private String hb_ud_status;

        /**
         * The status is a String, not a boolean. Only "0" and "1" are described for it, and this
         * class accepts any other value as given.
         */
        public String getTb_ud_status() {
            return tb_ud_status;
        }

        public void setTb_ud_status(String tb_ud_status) {
            this.tb_ud_status = tb_ud_status;
        }

        public String getHb_ud_status() {
            return hb_ud_status;
        }

        public void setHb_ud_status(String hb_ud_status) {
            this.hb_ud_status = hb_ud_status;
        }

        /**
         * fyList and dateList are set separately and are not checked for equal length; code that
         * pairs fees with dates by index must keep them aligned.
         */
        public List<String> getFyList() {
            return fyList;
        }

        public void setFyList(List<String> fyList) {
            this.fyList = fyList;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public void setDateList(List<String> dateList) {
            this.dateList = dateList;
        }

        /**
         * The month text is stored as given; the class does not check that it has the yyyyMM form.
         */
        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        /**
         * unitCost is not computed from zfy and zyl here. It holds whatever the producer set, so
         * it can disagree with them if they change.
         */
        public String getUnitCost() {
            return unitCost;
        }

        public void setUnitCost(String unitCost) {
            this.unitCost = unitCost;
        }

        /**
         * tb and hb are kept as Strings, with tb_ud_status and hb_ud_status set separately;
         * updating a ratio does not update its status.
         */
        public String getTb() {
            return tb;
        }

        public void setTb(String tb) {
            this.tb = tb;
        }

        public String getHb() {
            return hb;
        }

        public void setHb(String hb) {
            this.hb = hb;
        }

        public String getZyl() {
            return zyl;
        }

        public void setZyl(String zyl) {
            this.zyl = zyl;
        }

        public String getZfy() {
            return zfy;
        }

        public void setZfy(String zfy) {
            this.zfy = zfy;
        }
    }

    /**
     * 降费潜力
     */
    static public class FeeDecreasePotential {
        /**
         * 降费潜力值
         */
        private String feeDecreasePotentialValue;
         /**
         * 降费后成本
         */
        private String costAfterCut;
         /**
         * 降费后单位成本
         */
        private String unitCostAfterDecrease;

        /**
         * The three values are independent Strings. costAfterCut and unitCostAfterDecrease are not
         * derived from feeDecreasePotentialValue here, so a producer must set all three together.
         */
        public String getUnitCostAfterDecrease() {
            return unitCostAfterDecrease;
        }

        public void setUnitCostAfterDecrease(String unitCostAfterDecrease) {
            this.unitCostAfterDecrease = unitCostAfterDecrease;
        }

        public String getCostAfterCut() {
            return costAfterCut;
        }

        public void setCostAfterCut(String costAfterCut) {
            this.costAfterCut = costAfterCut;
        }

        public String getFeeDecreasePotentialValue() {
            return feeDecreasePotentialValue;
        }

        public void setFeeDecreasePotentialValue(String feeDecreasePotentialValue) {
            this.feeDecreasePotentialValue = feeDecreasePotentialValue;
        }
    }
}
