/*
 * Carries a health analysis payload in two parts: a health monitor keyed by the JSON names 01, 02
 * and 03, and a run monitor list of identified name, value and ratio entries. Only the 01 group
 * has a typed element class; the other two are left untyped. ConsumPieData, an inner class of
 * RunMonitorDTO, turns the run monitor entries into pie chart slices, picking one entry per
 * identification and mapping each identification to a color resource.
 */
package com.soldalio.model.home;

import com.google.gson.annotations.SerializedName;
import com.soldalio.R;
import com.soldalio.base.BaseResponse;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The payload type is this same class, so healthMonitor and runMonitor are read from the payload
 * object.
 */
public class HealthAnalysisResponse extends BaseResponse<HealthAnalysisResponse> {

    /**
     * Null when the JSON has no healthMonitor object; the getter returns it with no default.
     */
    private HealthMonitorDTO healthMonitor;

    private RunMonitorDTO runMonitor;

    public HealthMonitorDTO getHealthMonitor() {
        return healthMonitor;
    }

    public void setHealthMonitor(HealthMonitorDTO healthMonitor) {
        this.healthMonitor = healthMonitor;
    }

    public RunMonitorDTO getRunMonitor() {
        return runMonitor;
    }

    public void setRunMonitor(RunMonitorDTO runMonitor) {
        this.runMonitor = runMonitor;
    }

    public static class HealthMonitorDTO {
        /**
         * SerializedName maps the JSON key 01 onto items01, since a Java field name cannot start
         * with a digit; 02 and 03 are mapped the same way below.
         */
        @SerializedName("01")
        private List<_$01DTO> items01;

        @SerializedName("02")
        private List<?> items02;

        @SerializedName("03")
        private List<?> items03;

        /**
         * Accessor names keep the _$ prefix and the JSON key; Gson works on the annotated fields,
         * not on these methods.
         */
        public List<_$01DTO> get_$01() {
            return items01;
        }

        public void set_$01(List<_$01DTO> items01) {
            this.items01 = items01;
        }

        public List<?> get_$02() {
            return items02;
        }

        public void set_$02(List<?> items02) {
            this.items02 = items02;
        }

        public List<?> get_$03() {
            return items03;
        }

        public void set_$03(List<?> items03) {
            this.items03 = items03;
        }

        /**
         * Element of the 01 group; every field is a String except healthDegree, a boxed Integer
         * that stays null when the JSON omits it.
         */
        public static class _$01DTO {
            private String id;
            private String deviceName;
            private String classification;
            private String deviceFirstLevel;
            private String secondLevelName;
            private String deviceSecondLevel;
            private String monitoringTime;
            private String runningStatus;
            private String healthStatus;
            private Integer healthDegree;
            private String status;
            //健康等级名字
            private String healthStatusName;

            public String getDeviceFirstLevel() {
                return deviceFirstLevel;
            }

            public void setDeviceFirstLevel(String deviceFirstLevel) {
                this.deviceFirstLevel = deviceFirstLevel;
            }

            public String getMonitoringTime() {
                return monitoringTime;
            }

            public void setMonitoringTime(String monitoringTime) {
                this.monitoringTime = monitoringTime;
            }

            public String getSecondLevelName() {
                return secondLevelName;
            }

            public void setSecondLevelName(String secondLevelName) {
                this.secondLevelName = secondLevelName;
            }

            public String getHealthStatus() {
                return healthStatus;
            }

            public void setHealthStatus(String healthStatus) {
                this.healthStatus = healthStatus;
            }

            public String getRunningStatus() {
                return runningStatus;
            }

            public void setRunningStatus(String runningStatus) {
                this.runningStatus = runningStatus;
            }

            public String getDeviceSecondLevel() {
                return deviceSecondLevel;
            }

            public void setDeviceSecondLevel(String deviceSecondLevel) {
                this.deviceSecondLevel = deviceSecondLevel;
            }

            public Integer getHealthDegree() {
                return healthDegree;
            }

            public void setHealthDegree(Integer healthDegree) {
                this.healthDegree = healthDegree;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHealthStatusName() {
                return healthStatusName;
            }

            public void setHealthStatusName(String healthStatusName) {
                this.healthStatusName = healthStatusName;
            }

            public String getClassification() {
                return classification;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    public static class RunMonitorDTO {

        /**
         * Entries that ConsumPieData selects by their identification field.
         */
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * One run monitor entry; its identification decides its slice and color in ConsumPieData,
         * and its name becomes the slice description.
         */
        public static class DataDTO {
            private String identification;
            private String name;
            private String value;
            /**
             * Kept as text; ConsumPieData appends a percent sign to it before handing it to
             * Utils.getFloat.
             */
            private String ratio;

            public String getIdentification() {
                return identification;
            }

            public void setIdentification(String identification) {
                this.identification = identification;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }
        }

        /**
         * Non-static inner class, so it must be created from a RunMonitorDTO instance, as
         * runMonitor.new ConsumPieData(), and it reads that instance's current data list.
         */
        public class ConsumPieData implements IChartData
        {
            @Override
            public List<ChartDataSet> makeChartDataList(List<String> daysList) {
                List<ChartDataSet> chartDataSetList = new ArrayList<>();

                DataDTO data01 = null;
                DataDTO data02 = null;
                DataDTO data03 = null;

                // The null check sits in the loop condition, so a null list yields no iterations.
                for(int i = 0; RunMonitorDTO.this.data != null && i < RunMonitorDTO.this.data.size(); i++) {
                    DataDTO itemDsto = RunMonitorDTO.this.data.get(i);
                    String identification = itemDsto.getIdentification();
                    // Identifications are compared with constant.equals, so a null identification
                    // matches nothing and is skipped.
                    if("01".equals(identification)) {
                        data01 = itemDsto;
                    } else if("03".equals(identification)) {
                        data03 = itemDsto;
                    } else if("02".equals(identification)) {
                        data02 = itemDsto;
                    }
                }

                if(data01 != null) {
                    String identification = data01.getIdentification();
                    String ratio = data01.getRatio();
                    String nameStr = Utils.getStr(data01.getName());
                    String valueStr = Utils.getStr(data01.getValue());

                    ChartDataSet chartDataSet = new ChartDataSet();
                    chartDataSet.colors = getChartColor(identification);
                    chartDataSet.desc = nameStr;
                    // A null ratio becomes the text null% here, since string concatenation turns
                    // null into the word null.
                    chartDataSet.value = Utils.getFloat(ratio + "%");
                    // The unparsed value text is stored next to the ratio-derived value.
                    chartDataSet.secondValueStr = valueStr;
                    chartDataSetList.add(chartDataSet);
                }

                // Handled before 02 so that the slice order is 01, 03, 02.
                if(data03 != null) {
                    String identification = data03.getIdentification();
                    String ratio = data03.getRatio();
                    String nameStr = Utils.getStr(data03.getName());
                    String valueStr = Utils.getStr(data03.getValue());

                    ChartDataSet chartDataSet = new ChartDataSet();
                    chartDataSet.colors = getChartColor(identification);
                    chartDataSet.desc = nameStr;
                    chartDataSet.value = Utils.getFloat(ratio + "%");
                    chartDataSet.secondValueStr = valueStr;
                    chartDataSetList.add(chartDataSet);
                }

                if(data02 != null) {
                    String identification = data02.getIdentification();
                    String ratio = data02.getRatio();
                    String nameStr = Utils.getStr(data02.getName());
                    String valueStr = Utils.getStr(data02.getValue());

                    ChartDataSet chartDataSet = new ChartDataSet();
                    chartDataSet.colors = getChartColor(identification);
                    chartDataSet.desc = nameStr;
                    chartDataSet.value = Utils.getFloat(ratio + "%");
                    chartDataSet.secondValueStr = valueStr;
                    chartDataSetList.add(chartDataSet);
                }

                return chartDataSetList;
            }

            /**
             * Returns a one-element array holding an R.color resource id, not a packed color
             * value, so it has to be resolved through resources to get the actual color.
             */
            private int[] getChartColor(String identification) {
                int[] colors = new int[1];

                // Switching on a String throws NullPointerException for null; makeChartDataList
                // only passes 01, 02 or 03, so from there the white default is never reached.
                switch (identification) {
                    case "01":
                        colors[0] = R.color.colorHealthGreen;
                        break;
                    case "03":
                        colors[0] = R.color.colorHealthOrange;
                        break;
                    case "02":
                        colors[0] = R.color.colorHealthRed;
                        break;
                    default:
                        colors[0] = R.color.color_white;
                        break;
                }

                return colors;
            }

            @Override
            public List<String> makeChartXDataList() {
                return null;
            }
        }
    }
}
