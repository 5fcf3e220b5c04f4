/*
 * Declares the app's HTTP calls to its backend services as a Retrofit service interface. Each
 * method pairs a verb and a path with query, path, body or multipart arguments, and returns an
 * RxJava 3 Single, or an Observable for the upload methods, of a model that a JSON converter
 * fills. Retrofit turns the interface into a client at runtime, so nothing here runs until a
 * returned Single is subscribed; every subscription sends a fresh request, and a non-2xx status
 * arrives as an error rather than a value. Paths that start with "/" resolve against the host
 * root, while the others extend the base URL's path, so the two styles can reach different
 * services. Replies come either wrapped in BaseResponse<T> or as dedicated response classes or
 * bare lists, depending on the JSON shape each endpoint returns.
 */
package com.soldalio.net;

import com.google.gson.JsonObject;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.Org;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DepartmentResponse;
import com.soldalio.model.device.DeviceAlarmInfoResponse;
import com.soldalio.model.device.DeviceBaseInfoResponse;
import com.soldalio.model.device.DeviceHealthHistoryResponse;
import com.soldalio.model.device.DeviceHistoryChartItem;
import com.soldalio.model.device.DeviceHistoryData;
import com.soldalio.model.device.DeviceHistoryImpDataResponese;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DeviceStandBookResponse;
import com.soldalio.model.device.DeviceTimeDataResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.ForecastReportListResponse;
import com.soldalio.model.device.HealthBaseInfoResponse;
import com.soldalio.model.device.HealthDeviceData;
import com.soldalio.model.device.KeyDeviceInfoResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.MeterReadData;
import com.soldalio.model.device.MeterReadDataResponse;
import com.soldalio.model.device.PCScanResponse;
import com.soldalio.model.device.PhysicalDeviceInfoResponse;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.model.device.ReportColumnData;
import com.soldalio.model.device.ReportData;
import com.soldalio.model.device.ReportDataItem;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.model.energyunit.AlarmCountResponse;
import com.soldalio.model.energyunit.CalculateCostInfoResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.EconomicAnalysisHomeResponse;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.EnergyHomeResponse;
import com.soldalio.model.energyunit.OperateRuleResponse;
import com.soldalio.model.energyunit.OrderConsumptionResponse;
import com.soldalio.model.energyunit.OrderMaterialResponse;
import com.soldalio.model.energyunit.ProcessConsumptionResponse;
import com.soldalio.model.energyunit.RunBodyResponse;
import com.soldalio.model.energyunit.ShareResultResponse;
import com.soldalio.model.energyunit.efficacy.BasicCostLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityDayLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityDeclarationProposal;
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityNeedsAdvice;
import com.soldalio.model.energyunit.efficacy.CostReductionPotential;
import com.soldalio.model.energyunit.efficacy.CostReductionPotentialTableData;
import com.soldalio.model.energyunit.efficacy.EfficacyMain;
import com.soldalio.model.energyunit.efficacy.FeeAndConsumption;
import com.soldalio.model.energyunit.efficacy.FeeDetail;
import com.soldalio.model.energyunit.efficacy.FeeDetailTableData;
import com.soldalio.model.energyunit.efficacy.LoadDetail;
import com.soldalio.model.energyunit.efficacy.LoadRate;
import com.soldalio.model.energyunit.efficacy.LossAnalysisData;
import com.soldalio.model.energyunit.efficacy.PFData;
import com.soldalio.model.energyunit.efficacy.SingleMonthBasicCostModel;
import com.soldalio.model.energyunit.efficacy.TimeCostReductionPotential;
import com.soldalio.model.energyunit.efficacy.TimeJFPGConsum;
import com.soldalio.model.energyunit.efficacy.TimeMonthConsum;
import com.soldalio.model.energyunit.efficacy.TimeMonthFeeRateDivision;
import com.soldalio.model.energyunit.efficacy.TimeRangeConsum;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisBasicResponse;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisPowerFactorResponse;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisTimeResponse;
import com.soldalio.model.energyunit.execute.ChartInfo;
import com.soldalio.model.energyunit.execute.Plan;
import com.soldalio.model.energyunit.execute.report.DemandData;
import com.soldalio.model.energyunit.execute.report.EfficiencyAssessData;
import com.soldalio.model.energyunit.execute.report.EnergyData;
import com.soldalio.model.energyunit.execute.report.LoadRateData;
import com.soldalio.model.energyunit.execute.report.LossData;
import com.soldalio.model.energyunit.execute.report.RunData;
import com.soldalio.model.energyunit.execute.report.TimeAnalysisData;
import com.soldalio.model.energyunit.statistic.OperationChartData;
import com.soldalio.model.energyunit.statistic.SharingChartData;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;
import com.soldalio.model.energyunit.version.EventLogResponse;
import com.soldalio.model.energyunit.workordermanagement.ManualFillHistoryResponse;
import com.soldalio.model.energyunit.workordermanagement.ManualFillReportResponse;
import com.soldalio.model.energyunit.workordermanagement.WorkOrderListResponse;
import com.soldalio.model.energyunit.workordermanagement.WorkOrderReportListResponse;
import com.soldalio.model.home.ChannelInfoResponse;
import com.soldalio.model.home.DeviceInfoResponse;
import com.soldalio.model.home.HealthAnalysisResponse;
import com.soldalio.model.home.HomeMenuResponse;
import com.soldalio.model.home.HomeRealTimeResponse;
import com.soldalio.model.home.HomeResponse;
import com.soldalio.model.home.LiveAlarmResponse;
import com.soldalio.model.home.OverLimitAlarmResponse;
import com.soldalio.model.home.SmartAlarmResponse;
import com.soldalio.model.kpmcfg.DeviceInfo;
import com.soldalio.model.kpmcfg.DicConfig;
import com.soldalio.model.login.DictModel;
import com.soldalio.model.login.LoginResponse;
import com.soldalio.model.login.SystemResponse;
import com.soldalio.model.login.TrialAreasResponse;
import com.soldalio.model.login.TrialFieldsResponse;
import com.soldalio.model.login.TrialIndustryResponse;
import com.soldalio.model.login.UserInfoResponse;
import com.soldalio.model.login.UserLangResponse;
import com.soldalio.model.login.UserMenuResponse;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareResponse;
import com.soldalio.model.patrol.AuditorResponse;
import com.soldalio.model.patrol.DefectPlan;
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.model.patrol.ExperimentPlan;
import com.soldalio.model.patrol.FaultDetailData;
import com.soldalio.model.patrol.FaultDeviceData;
import com.soldalio.model.patrol.MaintenancePlan;
import com.soldalio.model.patrol.PatrolDeviceResponse;
import com.soldalio.model.patrol.PatrolInfoResponse;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.PatrolPreviewHomeResponse;
import com.soldalio.model.patrol.SecondLevelInfo;
import com.soldalio.model.patrol.UnFinishPatrolPlanResponse;
import com.soldalio.model.patrol.UnFinishedWorkListResponse;
import com.soldalio.model.patrol.WorkTextInfoResponse;
import com.soldalio.model.pay.ALiPayOrderResult;
import com.soldalio.model.pay.ConsumptionTrend;
import com.soldalio.model.pay.DayCost;
import com.soldalio.model.pay.MonthCost;
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayBillInfo;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.model.pay.PayInfo;
import com.soldalio.model.pay.PaystackOrderResult;
import com.soldalio.model.pay.WeixinPayResult;
import com.soldalio.model.pay.WompiOrderResult;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmIntelligenceResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.AlarmLimit;
import com.soldalio.model.usercenter.AlarmLimitResponse;
import com.soldalio.model.usercenter.AlarmOffLineResponse;
import com.soldalio.model.usercenter.MessageResponse;
import com.soldalio.model.usercenter.MsgCount;
import com.soldalio.model.usercenter.NormalData;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiRequest {

    @FormUrlEncoded
    @POST("user/...")
    Single<BaseResponse> getTestData(String params);

    /**
     * Queries the app-version reminder, sending the app type and bundle identifier as query keys.
     * The path has no leading slash, so Retrofit appends it to the base URL's path. The reply is
     * read straight into UpdateRespnnse with no BaseResponse envelope, so that class has to match
     * the top-level JSON. A null argument leaves its key off the URL instead of sending the text
     * "null".
     */
    @GET("interface/appVersionRemind")
    Single<UpdateRespnnse> checkUpdate(@Query("appType") String appType,@Query("bundleIdentifier") String bundleIdentifier);

    //获取系统列表
    @GET("api/t-base-orgs/list?treeType=1")
    Single<BaseResponse<List<TreeModel>>> getEfficacyTreeData();
    //获取组织
    @GET("api/t-base-orgs/list?type=0&treeType=1")
    Single<DepartmentResponse> getTreeData();

    /**
     * Returns the same DepartmentResponse shape as getTreeData, so callers can parse either result
     * with the same code. Unlike getTreeData, it sends no query keys at all; getTreeData adds a
     * fixed type=0 and treeType=1 in its path.
     */
    @GET("api/current-first-org-authority")
    Single<DepartmentResponse> getFirstStageTreeData();

    //获取组织（普通）
    @GET("api/t-base-orgs/list?type=0&treeType=1")
    Single<BaseResponse<List<TreeModel>>> getNormalTreeData();

    //获取组织设备树
    @GET("api/t-base-orgs/device/list")
    Single<BaseResponse<List<TreeModel>>> getDeviceTreeList(@Query("treeType") String treeType,
                                                            @Query("deviceType") String deviceType,
                                                            @Query("ele") String ele,
                                                            @Query("type") String type);

    //请求验证码
    @GET("/api/sms/code")
    Single<BaseResponse<Boolean>> sendVerifyCode(@Query("phone") String phone);

    //修改密码
    @POST("/api/account/wx/reset-password")
    Single<BaseResponse<Boolean>> modifyPsw(@Body RequestBody body);

    //验证码确认
    @GET("/api/sms/validate/code")
    Single<BaseResponse<Boolean>> confirmVerifyCode(@Query("phone") String phone, @Query("code") String code);

    //登录
    @POST("/api/authenticate")
    Single<BaseResponse> login(@Body RequestBody body);

    //登录获取设备信息
    @GET("interface/device/info/{code}")
    Single<BaseResponse<DeviceInfo>> queryKpmCfgInfoByCode(@Path("code") String code);

    //设置提交
    @PUT("interface/device")
    Single<BaseResponse> kpmcfgSubmit(@Body RequestBody body);

    //获取后台配置
    @GET("interface/applet/config")
    Single<List<DicConfig>> queryKpmDicConfig();

    /**
     * Checks a scanned QR code by sending it under the code query key. Because of the leading
     * slash, Retrofit resolves this path from the host root and ignores any path segments on the
     * base URL, unlike the relative "api/..." paths elsewhere here. For that reason
     * "/api/authenticate" in login and "api/authenticate" in flowableLogin can point to different
     * URLs. The reply is a bare PCScanResponse, not a BaseResponse.
     */
    @GET("/api/authorize/qrcode/check")
    Single<PCScanResponse> qrcodeCheck(@Query("code") String code);

    /**
     * Posts a caller-built RequestBody to the QR-code authorisation path. Retrofit sends a
     * RequestBody as given, without conversion, so the caller sets its media type and content. A
     * null body throws before any request is made. Because the return type is the raw
     * BaseResponse, any payload it carries has no concrete type for the converter to target.
     */
    @POST("/api/authorize/qrcode")
    Single<BaseResponse> qrcodeLogin(@Body RequestBody body);

    //=======================app==============================app===========================================app======================================================================================================

    //app登入
    @POST("api/authenticate")
    Single<LoginResponse> flowableLogin(@Body RequestBody body);

    //获取树形结构菜单
    @GET("/energy-service-ucenter/webservice/getAppMenusByUserAccount")
    Single<UserMenuResponse> getAppMenus();

    //获取树形结构组织机构
    @GET("api/t-base-orgs/list?treeType=0")
    Single<BaseResponse<List<TreeModel>>> getPatrolTreeData();


    //======================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================巡检===================================

    //获取巡检首页统计数据
    @GET("/energy-service-maintenance/webservice/app-home-maintenance-statistics")
    Single<BaseResponse<PatrolPreviewHomeResponse>> getPatrolPreview();

    //获取巡检设备
    @GET("/energy-service-maintenance/webservice/getPatrolWorkText/")
    Single<PatrolDeviceResponse> queryPatrolDeviceInfo(@QueryMap Map<String, String> param);

    //巡检缺陷列表
    @POST("/energy-service-maintenance/webservice/patrolDefectPageList")
    Single<BaseResponse<DefectsListResponse>> queryDefectList(@Body RequestBody params);

    //巡检缺陷详情
    @GET("/energy-service-maintenance/webservice/patrolDefectInfo")
    Single<BaseResponse<DefectsListResponse.Record>> getPatrolEffectsInfoById(@Query("id") String id);

    //巡检获取设备检测信息==
    @GET("webservice/findBasicInfoById")
    Single<DeviceBaseInfoResponse> getDeviceBasicInfo(@Query("id") String id);

    //巡检工单详情
    @GET("/energy-service-maintenance/webservice/getWorkOrderDetailsInfo")
    Single<WorkTextInfoResponse> getWorkOrderDetailsInfo(@Query("id") String id);


    //巡检计划===
    @GET("/energy-service-maintenance/api/experiment-plan-info/id")
    Single<BaseResponse<ExperimentPlan>> queryExperimentPlan(@Query("id") String id);

    /**
     * Fetches one maintenance plan by id. Like queryExperimentPlan above and queryDefectPlan
     * below, it sends a single id query key to an absolute maintenance-service path and unwraps
     * the plan from BaseResponse, so callers can handle the three replies in the same way.
     */
    @GET("/energy-service-maintenance/api/recondition/plan/by/only/id")
    Single<BaseResponse<MaintenancePlan>> queryMaintenancePlan(@Query("id") String id);

    /**
     * Fetches one defect plan by id from the maintenance service. A null id drops the key
     * completely, so the server gets a request with no id rather than the literal text "null".
     */
    @GET("/energy-service-maintenance/api/patrol/defect/by/only/id")
    Single<BaseResponse<DefectPlan>> queryDefectPlan(@Query("id") String id);


    //点击完成获取检查结果
    @GET("/energy-service-maintenance/webservice/getPatrolPlanInfoById/")
    Single<PatrolInfoResponse> getPatrolPlanInfoById(@Query("id") String id);

    /**
     * Reads device data items using query keys the caller builds. The reply is a bare JSON array
     * mapped straight to List<MeterDataItem>, with no BaseResponse envelope, so a 2xx body that is
     * not an array fails in conversion instead of arriving as a coded response. Retrofit rejects a
     * null map, key or value, so callers must leave out absent keys rather than store null under
     * them.
     */
    @GET("/energy-service-front/api/deviceDataItems/device")
    Single<List<MeterDataItem>> meterItemData(@QueryMap Map<String, String> param);

    /**
     * Has the same contract as meterItemData, but against the physical-model data-item path: a
     * bare list in the reply, non-null map entries, and keys and values URL-encoded by Retrofit
     * before they are appended.
     */
    @GET("/energy-service-front/api/deviceDataItems/phymod/device/dataitem")
    Single<List<MeterDataItem>> phymodItemData(@QueryMap Map<String, String> param);

    //上传照片

    @Multipart
    @POST("/energy-service-maintenance/webservice/uploadFile/")
    Observable<BaseResponse<List<String>>> uploadFile(@Part List<MultipartBody.Part> part );

    //上传照片
    @Multipart
    @POST("/energy-service-maintenance/webservice/uploadSkipFile")
    Observable<BaseResponse<List<String>>> uploadPatrolPic(@Part List<MultipartBody.Part> part);


    //待巡检的工单列表
    @GET("/energy-service-maintenance/webservice/getImplementWorkOrderList/")
    Single<UnFinishedWorkListResponse> queryUnfinishedWorkOrderList(@Query("current") String current,@Query("size") String size);


    //完成工单
    @GET("/energy-service-maintenance/webservice/completeDeviceByPlanId/")
    Single<BaseResponse<Boolean>> completeDeviceByPlanId(@Query("id") String id);

    //跳过
    @POST("/energy-service-maintenance/webservice/patrol/skip")
    Single<BaseResponse<Object>> patrolSkip(@Body RequestBody params);



    //提交工单检查结果
    @POST("/energy-service-maintenance/webservice/patrolResultRegister/")
    Single<BaseResponse<Boolean>> patrolResultRegister(@Body RequestBody param);

    //更改工单的状态
    @PUT("/energy-service-maintenance/webservice/workOrder/updateWorkOrderStatus/")
    Single<BaseResponse<Boolean>> changeWorkOrderState(@Body RequestBody param);

    //更改计划的状态
    @PUT("/energy-service-maintenance/webservice/patrol/plan/status/id/")
    Single<BaseResponse<Boolean>> changePlanState(@Body RequestBody param);

    //记录作业结果
    @POST("/energy-service-maintenance/webservice/addWorkOrderResult/")
    Single<BaseResponse<Boolean>> workResultRegister(@Body RequestBody param);



    /*巡检列表*/
    @POST("/energy-service-maintenance/webservice/getPatrolPlanList")
    Single<UnFinishPatrolPlanResponse> requestPatrolPlanList(@Body RequestBody params);

    /*巡检计划分页列表*/
    @POST("/energy-service-maintenance/webservice/getPatrolPlanPageList")
    Single<UnFinishPatrolPlanResponse> otherPatrolPlanList(@Body RequestBody params);


    /*巡检流程提交===============================================================================================================================*/
    //启动流程提交
    @POST("/energy-service-maintenance/webservice/start-patrol/defect-flowable-process")
    Single<BaseResponse> startAuditorProcess(@Body RequestBody params);

    //通过/拒绝
    @POST("/energy-service-maintenance/webservice/start-patrol/defect-process")
    Single<BaseResponse<Boolean>> submitDefectAudit(@Body RequestBody params);

    //审核人列表
    @GET("api/aduitUsers")
    Single<BaseResponse<AuditorResponse>> getAuditorListData(@Query("orgId") String orgId, @Query("searchText") String searchText,
                                                             @Query("current") int current, @Query("size") int size);

    //审核组织
    @GET("api/t-base-orgs/list")
    Single<BaseResponse<List<Org>>> getAuditOrgList();

    //增加巡检缺陷
    @POST("/energy-service-maintenance/webservice/addPatrolDefect/")
    Single<BaseResponse<Boolean>> addPatrolDefect(@Body RequestBody params);



    //增加巡检设备信息
    @POST("/energy-service-maintenance/webservice/addPatrolWorkText/")
    Single<BaseResponse<Boolean>> addPatrolWorkText(@Body RequestBody params);

    /**
     * Deletes a defect by id through a GET request. The trailing slash is part of the path and is
     * sent as written. The Boolean inside BaseResponse carries the server's answer.
     */
    @GET("/energy-service-maintenance/webservice/deleteDefect/")
    Single<BaseResponse<Boolean>> deleteDefectById(@Query("id") String id);

    //待巡检计划列表
    @POST("/energy-service-maintenance/webservice/getImplementWorkOrderList")
    Single<UnFinishedWorkListResponse> queryToDoPatrolPlanList(@Body RequestBody params);

    //已巡检计划列表
    @POST("/energy-service-maintenance/webservice/getWorkOrderPageList")
    Single<UnFinishedWorkListResponse> queryFinishPatrolPlanList(@Body RequestBody params);

    //设备故障列表
    @POST("/energy-service-maintenance/webservice/faultDevicePageList")
    Single<BaseResponse<FaultDeviceData>> faultDeviceList(@Body RequestBody params);

    //设备故障二级分类统计
    @POST("/energy-service-maintenance/webservice/faultDeviceSecondLevel")
    Single<BaseResponse<List<SecondLevelInfo>>> faultDeviceSecondLevel(@Body RequestBody params);

    //设备故障详情
    @GET("/energy-service-maintenance/webservice/faultDeviceInfo")
    Single<BaseResponse<FaultDetailData>> getFaultDetail(@Query("id") String id);

    //提交故障处理结果
    @POST("/energy-service-maintenance/webservice/faultResultRegister/")
    Single<BaseResponse<Boolean>> faultResultRegister(@Body RequestBody param);

    //用户的运维组织
    @GET("/energy-service-maintenance/webservice/userPushOrg")
    Single<BaseResponse<List<String>>> userPushOrg();


    @GET("flowable/processDefinition/renderedStartForm")
    @Headers("BusinessSystem:Bearer energy")
    Single<BaseResponse<HashMap<String,String>>> queryFlowableAuditorState(@Query("processDefinitionId") String processDefinitionId);


    //===========巡检分类===========================巡检分类===========================巡检分类===========================巡检分类===========================巡检分类===========================巡检分类===========================巡检分类===========================巡检分类
    @GET("/energy-service-ucenter/api/dictchildlist")
    Single<BaseResponse<List<PatrolLabelType>>> queryLabelsListByDicCode(@Query("root") String root);

    /**
     * 首页功能权限列表
     */
    @GET("api/app/btn/permission")
    Single<BaseResponse<HashSet<String>>> queryFunPermission(@Query("path")String path);

    //=======================================中心========================================中心================================中心========================================中心

    //获取设备告警信息
    @POST("webservice/deviceAlarmInfoByUser")
    Single<AlarmCenterResponse> getDeviceAlarmInfo(@Body RequestBody params);

    //获取能源单元告警信息
    @POST("api/energyUnit/phrAlarm/findListByPage")
    Single<AlarmCenterResponse> getEnergyAlarmInfo(@Body RequestBody params);

    //按类型获取组织设备列表
    @POST("webservice/org-device-page-list")
    Single<DeviceListResponse> getDeviceListByType(@Body RequestBody params);

    //校验NFC是否已关联设备
    @GET("webservice/device-nfc-check")
    Single<BaseResponse> checkNFC(@Query("nfc") String nfc);

    //重点设备关联/解除关联NFC
    @POST("webservice/device-nfc-bind")
    Single<BaseResponse> keyDeviceBindNFC(@Body RequestBody params);

    //获取用户信息
    @GET("webservice/getUserInfoByUserAccount")
    Single<UserInfoResponse> queryUserInfo();

    /**
     * Counts out-of-limit device alarms for one organisation. The service prefix starts with a
     * slash, so it resolves from the host root rather than under the base URL's path, and a null
     * orgId leaves the key off the URL.
     */
    @GET("/energy-service-ucenter/webservice/device-out-limit-statistics")
    Single<OverLimitAlarmResponse> getHomeLimitAlarm(@Query("orgId") String orgId);

    @GET("/energy-service-ucenter/api/org-device-alarm-monitor-info-chart/{modelId}")
    Single<SmartAlarmResponse> getHomeIntelligenceAlarm(@Path("modelId") String orgId);

    //首页数据
    @GET("webservice/getHomeData")
    Single<HomeResponse> getHomeData(@Query("orgId")String orgId);

    /**
     * 首页实时告警
     */
    @GET("/energy-service-ucenter/webservice/device-alarm-count")
    Single<LiveAlarmResponse> getRealTimeAlarms(@Query("orgId") String orgId);

    /**
     * app首页菜单栏
     */
    @GET("/energy-service-ucenter/api/app/home/menus")
    Single<BaseResponse<HomeMenuResponse>> getHomeMenuList(@Query("orgId") String orgId);

    /**
     * 保存app首页菜单栏
     */
    @POST("/energy-service-ucenter/api/app/home/menu/sort")
    Single<BaseResponse<Object>> saveHomeMenuList(@Body RequestBody body);

    /**
     * The model id fills one segment and is followed by a fixed "6" segment. For example, a model
     * id of "42" requests "/energy-service-ucenter/api/org-device-healthy-run-monitor-info/42/6"
     * from the host root.
     */
    @GET("/energy-service-ucenter/api/org-device-healthy-run-monitor-info/{modelId}/6")
    Single<HealthAnalysisResponse> getHealthAnalysis(@Path("modelId") String orgId);

    /**
     * 设备详情：探测器等型号信息
     */
    @GET("/energy-service-ucenter/api/org-device-info/{modelId}")
    Single<DeviceInfoResponse> getDeviceDetails(@Path("modelId") String orgId);

    /**
     * 监测通道详情：探测器等型号信息
     */
    @GET("/energy-service-ucenter/api/org-channel-info/{modelId}")
    Single<ChannelInfoResponse> getChannelDetails(@Path("modelId") String orgId);

    //首页实时数据
    @GET("api/energy/home/realtime/{modelId}")
    Single<HomeRealTimeResponse> getHomeRealTimeData(@Path("modelId") String modelId);

    /*告警越线*/
    @POST("api/alarm-off-line-list")
    Single<AlarmCenterResponse> getChannelAlarmInfo(@Body RequestBody params);

    /*智能告警列表*/
    @POST("/energy-service-vibration/api/device-alarm-intelligence-page-list")
    Single<AlarmIntelligenceResponse> alarmIntelligencePageRequest(@Body RequestBody params);

    /*设备告警列表*/
    @POST("/energy-service-ucenter/api/device-alarm-page")
    Single<AlarmLimitResponse> alarmPageRequest(@Body RequestBody params);

    /*设备告警详情*/
    @GET("api/device-alarm-info")
    Single<BaseResponse<AlarmLimit>> getAlarmLimitDetail(@Query("id") String id);

    /*确认全部告警*/
    @PUT("api/device-alarm-confirm-all")
    Single<BaseResponse> confirmAllAlarm(@Body RequestBody params);
    /*确认能源单元告警*/
    @POST("api/energyUnit/phrAlarm/confirm/")
    Single<BaseResponse> confirmEnergyAlarm(@Body RequestBody params);

    /*设备通断开关*/
    @GET("api/break/device/{deviceId}/{isOpen}")
    Single<BaseResponse> deviceOnOffSwitch(@Path("deviceId")String deviceId,@Path("isOpen")String isOpen);


    /*查询告警信息*/
    @GET("webservice/getAlarmInfoById/")
    Single<AlarmCenterResponse> queryAlarmInfo(@QueryMap Map<String, String> param);

    //重点设备台账
    @GET("api/importdevice/standbook")
    Single<DeviceStandBookResponse> getDeviceStandbookInfo(@Query("id") String id,@Query("selectType") String selectType, @Query("standingBookTemplate")String standingBookTemplate);

    //重点设备详情
    @GET("api/importdevice/detail")
    Single<KeyDeviceInfoResponse> keyDeviceInfo(@Query("id") String id);

    //物理设备详情
    @GET("api/physicalDevices/info/{deviceId}")
    Single<PhysicalDeviceInfoResponse> otherDeviceInfo(@Path("deviceId") String deviceId);

    /**
     * The two int paging arguments are primitives, so they are always in the URL, for example
     * current=1&size=20. Only focusType can be left out, by passing null. The reply has the same
     * DeviceListResponse shape as getDeviceListByType and collectDeviceList, so one list adapter
     * can take all three.
     */
    @GET("webservice/getMyCollectionByUserId")
    Single<DeviceListResponse> getMyCollection(@Query("focusType")String focusType,@Query("current")int current,@Query("size")int size);

    //设备实时数据
    @GET("webservice/realTimeData")
    Single<RealTimeDataResponse> getDeviceRealTimeData(@QueryMap Map<String, Object> params);

    //设备历史数据
    @GET("webservice/dataItem")
    Single<RealTimeDataResponse> getDeviceHistoryData(@QueryMap Map<String, Object> params);


    //设备类型
    @GET("webservice/org-device-type")
    Single<BaseResponse<List<DeviceType>>> queryDeviceTypeSecondLevelListByUser(@Query("deviceKind") String deviceKind);

    //顶级设备类型
    @GET("webservice/org-device-kind")
    Single<BaseResponse<List<DeviceTopType>>> getDeviceTypeTopLevelListByUser();

    //字典子项
    @GET("api/dictchildlist")
    Single<DicTypeResponse> getDicType(@Query("root") String root);

    //设备类型字典二级子项
    @GET("api/dictchildlist?root=T_DIC_DEVICETYPE")
    Single<DicTypeResponse> getDicSecondType(@Query("le1") String le1);

    /*设备收藏*/
    @POST("webservice/deviceCollectionPageList")
    Single<DeviceListResponse> collectDeviceList(@Body RequestBody param);


    /*账单列表*/
    @GET("/energy-service-market/api/pay/bill")
    Single<BaseResponse<List<PayBill>>> queryPayBillList(@Query("time") String time);

    /*电价组成信息*/
    @GET("/energy-service-market/api/pay/bill/one")
    Single<BaseResponse<PayBillInfo>> getBillDevice(@Query("deviceId") String deviceId,@Query("time") String time);

    //获取充电支付设备列表
    @GET("/energy-service-market/api/app/pay/device/list")
    Single<BaseResponse<List<PayDevice>>> getPayDeviceList(@Query("deviceName") String deviceName);

    //获取充电支付记录列表
    @GET("/energy-service-market/api/app/pay/cost/list")
    Single<BaseResponse<JsonObject>> getPayRecordList(@Query("deviceId") String deviceId, @Query("year") String year);

    //获取电费信息
    @GET("/energy-service-market/api/app/pay/device/one")
    Single<BaseResponse<PayInfo>> getDevicePayInfo(@Query("id")String id);

    /*收藏*/
    @GET("webservice/deviceCollection/")
    Single<BaseResponse<Boolean>> deviceCollect(@QueryMap Map<String,Object> params);

    //获取支付宝订单
    @GET("/energy-service-market/wszfb/zfb/pay")
    Single<BaseResponse<ALiPayOrderResult>> getAliOrderInfo(@QueryMap Map<String, String> param);

    //支付宝支付结果确认
    @GET("/energy-service-market/wszfb/zfb/pay/status/{outTradeNo}")
    Single<BaseResponse<String>> queryALiOrderResult(@Path("outTradeNo") String outTradeNo);

    //获取微信订单,app端
    @GET("/energy-service-market/wswx/wx/pay")
    Single<BaseResponse<WeixinPayResult>> getWeixinOrderInfo(@QueryMap Map<String, String> param);

    //微信支付结果确认
    @GET("/energy-service-market/wswx/wx/pay/status/{outTradeNo}")
    Single<BaseResponse<String>> queryWXOrderResult(@Path("outTradeNo") String outTradeNo);

    //PayPal支付
    @GET("/energy-service-market/paypal/pay")
    Single<BaseResponse<ALiPayOrderResult>> getPaypalOrderInfo(@QueryMap Map<String, String> param);

    /**
     * Confirms a PayPal payment by filling three path segments. They are bound by annotation name,
     * so the Java argument order only has to follow this declaration. None may be null, and each
     * one is percent-encoded as a single segment. The other status-check methods here return a
     * String payload; this one returns a Boolean.
     */
    @GET("/energy-service-market/paypal/pay/status/{outTradeNo}/{captureId}/{deviceId}")
    Single<BaseResponse<Boolean>> queryPaypalPayResult(@Path("outTradeNo")String outTradeNo,
                                                       @Path("captureId")String captureId,
                                                       @Path("deviceId")String deviceId);

    //paystack支付
    @GET("/energy-service-market/paystack/pay")
    Single<BaseResponse<PaystackOrderResult>> getPaystackSign(@QueryMap Map<String, String> param);

    /*
    * 土耳其支付查询
    * */
    @GET("/energy-service-market/longson/check_pay/{orderNo}")
    Single<BaseResponse<String>> turkeyCheckOrder(@Path("orderNo") String orderNo);

    /*
    * 土耳其支付签名
    * */
    @GET("/energy-service-market/longson/pay")
    Single<BaseResponse<Map<String,String>>> turkeyPay(@QueryMap Map<String, String> param);

    /**
     * Looks up a Paystack payment by trade number, placed in a single encoded path segment. The
     * status comes back as a String inside BaseResponse. The signing request, getPaystackSign, is
     * a separate GET that sends its options as query-map keys.
     */
    @GET("/energy-service-market/paystack/pay/status/{outTradeNo}")
    Single<BaseResponse<String>> checkPaystackStatus(@Path("outTradeNo") String outTradeNo);

    /**
     * The other payment-order requests here are GETs driven by a query map, but the Wompi order is
     * a POST. Its parameters travel in a RequestBody the caller builds, and the reply is read as
     * WompiOrderResult inside BaseResponse.
     */
    @POST("/energy-service-market/wompi/pay")
    Single<BaseResponse<WompiOrderResult>> getWompiSign(@Body RequestBody param);

    /**
     * Looks up a Wompi payment by trade number in one encoded path segment. The status arrives as
     * a String inside BaseResponse, the same shape as the Alipay, WeChat, Paystack and Turkish
     * order checks.
     */
    @GET("/energy-service-market/wompi/pay/status/{outTradeNo}")
    Single<BaseResponse<String>> checkWompiStatus(@Path("outTradeNo") String outTradeNo);

    /*历史数据曲线图*/
    @GET("api/history-rteq-chart-data")
    Single<BaseResponse<List<DeviceHistoryChartItem>>> queryDeviceHistoryChartData(@Query("deviceId") String deviceId,
                                                                                   @Query("collectionType") String collectionType,
                                                                                   @Query("dataItem") String dataItem,
                                                                                   @Query("startTime") String startTime,
                                                                                   @Query("endTime") String endTime,
                                                                                   @Query("app") int app,
                                                                                   @Query("size") int size,
                                                                                   @Query("deviceType") String deviceType,
                                                                                   @Query("collectWay") String collectWay);

    /*历史数据分页*/
    @GET("api/history-rteq-page-data")
    Single<BaseResponse<DeviceHistoryData>> queryDeviceHistoryData(@Query("deviceId") String deviceId,
                                                                   @Query("collectionType") String collectionType,
                                                                   @Query("dataItem") String dataItem,
                                                                   @Query("startTime") String startTime,
                                                                   @Query("endTime") String endTime,
                                                                   @Query("app") int app,
                                                                   @Query("size") int size,
                                                                   @Query("deviceType") String deviceType,
                                                                   @Query("collectWay") String collectWay);


    /**
     * This GET and the POST in submitDeviceManualDeclare share the path
     * "api/manual/report/device", and the verb alone decides between reading and writing. This
     * method reads the device manual-report list through query keys that must not be null.
     */
    @GET("api/manual/report/device")
    Single<BaseResponse<ManualDeclareResponse>> getDeviceManualDeclareList(@QueryMap Map<String, String> param);

    /**
     * Submits device manual reports as a caller-built body to the same path that
     * getDeviceManualDeclareList reads. The reply carries a Boolean payload in BaseResponse.
     */
    @POST("api/manual/report/device")
    Single<BaseResponse<Boolean>> submitDeviceManualDeclare(@Body RequestBody param);

    /**
     * Loads the data-item list for one device. The device id is a single encoded path segment, and
     * null throws before sending.
     */
    @GET("api/manual/report/device/data/item/{deviceId}")
    Single<BaseResponse<List<DeviceDeclareDataItem>>> getDeviceManualDeclareDataItem(@Path("deviceId") String deviceId);



    /**
     * Reads regular-date manual reports for an energy unit through query keys. It shares its path
     * with the POST in submitEnergyManualRegularDate, and uses the same ManualDeclareResponse and
     * Boolean reply shapes as the device pair above.
     */
    @GET("api/manual/report/energy/unit")
    Single<BaseResponse<ManualDeclareResponse>> getEnergyManualRegularDateList(@QueryMap Map<String, String> param);

    /**
     * Writes regular-date manual reports by POSTing a caller-built body to the same path that
     * getEnergyManualRegularDateList reads.
     */
    @POST("api/manual/report/energy/unit")
    Single<BaseResponse<Boolean>> submitEnergyManualRegularDate(@Body RequestBody param);

    /**
     * Operation reports are read from "api/manual/report/energy/run", while
     * submitEnergyManualOperation posts to "api/manual/report/run". The device and regular-date
     * pairs share one path for reading and writing, but this pair uses two different paths.
     */
    @GET("api/manual/report/energy/run")
    Single<BaseResponse<ManualDeclareResponse>> getEnergyManualOperationList(@QueryMap Map<String, String> param);

    /**
     * Posts operation reports in a caller-built body. The path differs from the one
     * getEnergyManualOperationList reads, so a change to either path affects only its own method.
     */
    @POST("api/manual/report/run")
    Single<BaseResponse<Boolean>> submitEnergyManualOperation(@Body RequestBody param);

    /**
     * Lists the manual-report data units of one energy unit. The path sits under "webservice/"
     * rather than "api/manual/report/", and the list arrives inside BaseResponse.
     */
    @GET("webservice/energy/unit/data/manual/report")
    Single<BaseResponse<List<EnergyDeclareDataUnit>>> getEnergyManualDeclareDataItem(@Query("energyUnitId") String energyUnitId);

    //反馈类型
    @GET("pull/feedbackType")
    Single<BaseResponse<List<DicTypeResponse.DicType>>> getFeedbackTypeList();

    //投诉意见反馈
    @POST("push/feedback")
    Single<BaseResponse<Boolean>> submitFeedback(@Body RequestBody param);

    //投诉意见反馈附件
    @Multipart
    @POST("push/img")
    Observable<BaseResponse<String>> uploadFeedbackPic(@Part List<MultipartBody.Part> part);

    //投诉意见反馈邮箱
    @GET("api/feedbackemail")
    Single<BaseResponse<HashMap<String,String>>> queryFeedbackEmail();

    //通知
    @GET("pull/consult")
    Single<DicTypeResponse> queryConsultList();

    @PUT("webservice/historyMessage/{msgId}")
    Single<BaseResponse> updateMsgState(@Path("msgId") String msgId);

    /**
     * "webservice/historyMessage/count" sits under the same relative prefix as queryMessage,
     * updateMsgState and deleteMsg, so moving that resource means changing all four paths.
     */
    @GET("webservice/historyMessage/count")
    Single<BaseResponse<MsgCount>> queryMsgCount();

    /**
     * Message types come from a service path that begins with a slash, so it resolves from the
     * host root while its neighbours resolve under the base URL. The result is a list of
     * NormalData in BaseResponse.
     */
    @GET("/energy-service-inter/api/inter/messtype/tuji")
    Single<BaseResponse<List<NormalData>>> queryMsgType();

    /**
     * Pages through history messages. current and size are ints and always sent, while a null
     * readState leaves that filter off. For example, arguments (1, 20, null) request
     * "webservice/historyMessage?current=1&size=20".
     */
    @GET("webservice/historyMessage")
    Single<MessageResponse> queryMessage(@Query("current") int current, @Query("size") int size, @Query("readState") String readState);

    @HTTP(hasBody = true, method = "DELETE", path = "webservice/historyMessage")
    Single<BaseResponse<Boolean>> deleteMsg(@Body RequestBody body);

    /*
    *更改语言
    * */
    @GET("webservice/app-user-lang")
    Single<UserLangResponse> updateUserLanguage();

    /*
     *设备的所有的项目
     * */
    @POST("/energy-service-front/api/deviceDataItems/key-device-data-item")
    Single<BaseResponse<List<TrendDataTableResponse>>> getHealthDataTables(@Body RequestBody body);
    /*
     *健康度历史数据
     * */
    @POST("/energy-service-ucenter/api/key-device-healthy-analysis-history-data")
    Single<BaseResponse<TrendDataResponse>> getHealthData(@Body RequestBody body);


    /*
     *波形日期列表
     * keyDeviceId  deviceId
     * */
    @GET("/energy-service-vibration/api/waveform-search-date-list")
    Single<BaseResponse<DeviceTimeDataResponse>> getImpDeviceDateList(@Query("deviceId") String keyDeviceId,
                                                                      @Query("size")int size,
                                                                      @Query("current")int current);

    /*
     *波形首页基本信息
     * deviceId:关键设备id
     * keyDeviceId:监测设备id
     * */
    @GET("/energy-service-vibration/api/health-analysis-key-device-history-base-info")
    Single<BaseResponse<HealthBaseInfoResponse>> getHealthBaseInfo(@QueryMap Map<String,Object> param);

    /*
     *波形首页历史
     * deviceId:关键设备id
     * keyDeviceId:监测设备id
     * */
    @GET("/energy-service-vibration/api/health-analysis-key-device-history-base-info-monitoring-time")
    Single<BaseResponse<HealthBaseInfoResponse>> getHistoryHealthBaseInfo(@QueryMap Map<String,Object> param);
    /*
     *波形首页页面基本信息
     * healthId 健康度Id
     * orgId 组织id
     * */
    @GET("/energy-service-vibration/api/health-analysis-key-device-history-page-list")
    Single<BaseResponse<DeviceHealthHistoryResponse>> getImpDeviceHealthList(@QueryMap Map<String,Object> param);

    /*
     *波形首页点击下钻设备列表
     * */
    @GET("/energy-service-vibration/api/health-analysis-key-device-link-device")
    Single<BaseResponse<List<HealthDeviceData>>> getHealthDeviceList(@Query("keyDeviceId") String deviceId,
                                                                     @Query("levelType") String currentPosition);



    //获取设备预测数据项
    @GET("/energy-service-front/api/deviceDataItems/device-data-item-forecast")
    Single<BaseResponse<List<TrendDataTableResponse>>> getTrendDataTables(@QueryMap Map<String,String> param);

    /*
     * 波形历史数据原数据
     * */
    @GET("/energy-service-vibration/api/waveform-search-data-list")
    Single<BaseResponse<DeviceHistoryImpDataResponese>> getWaveDataList(@Query("deviceId")String deviceId,
                                                                         @Query("dateId")String dataId,
                                                                         @Query("style")String type);
    /*
     * 按设备类型获取数据项
     * */
    @POST("/energy-service-front/api/deviceDataItems/device-type-data-item")
    Single<BaseResponse<List<MeterDataItem>>> historyItemData(@Body RequestBody body);

    /*
     * 获取物理模型设备的属性
     * */
    @GET("api/energy/phymod/property/device")
    Single<BaseResponse<List<SimpleDevice>>> queryDeviceOfAttribute(@Query("energyId")String energyUnitId,
                                                                     @Query("modelId")String modelId);

    //获取设备的健康预测列表
    @GET("/energy-service-vibration/api/device-forecast-report")
    Single<BaseResponse<ForecastReportListResponse>> getForecastReportList(@Query("orgId") String orgId,
                                                                          @Query("size") int size,
                                                                          @Query("current") int current);

    /**
     * Confirms one alarm with a PUT whose body the caller builds. The path has no leading slash,
     * so it resolves under the base URL, unlike alarmPageRequest's absolute ucenter path.
     */
    @PUT("api/device-alarm-confirm")
    Single<BaseResponse> confirmOneIntelligenceAlarm(@Body RequestBody body);

    /**
     * Confirms intelligence alarms in bulk with a POST, while confirmAllAlarm uses a PUT on
     * "api/device-alarm-confirm-all". Each method's verb has to match what its endpoint accepts,
     * so the two cannot share one declaration.
     */
    @POST("api/device-alarm-intelligence-confirm-all")
    Single<BaseResponse> intelligenceConfirmAllAlarm(@Body RequestBody body);

    /**
     * Saves an alarm reason from a caller-built body. The raw BaseResponse result carries no typed
     * payload, so callers can rely only on its envelope.
     */
    @POST("api/device-alarm-save-reason")
    Single<BaseResponse> deviceAlarmSaveReason(@Body RequestBody body);

    /*
    * 首页健康度预测
    * */
    @GET("/energy-service-vibration/api/device-trend-forecast-data-charts")
    Single<BaseResponse<TrendDataResponse>> getTrendForecastChart(@QueryMap Map<String,Object> param);

    //flowable流程状态
    @GET("flowable/processDefinition/modelorg?current=1&size=999&active=true&tenantId=energy&processDefiState=true&latestVersion=true&processDefinitionCategory=ENERGY_DEFECT")
    @Headers("BusinessSystem:Bearer energy")
    Single<BaseResponse<Map<String,String>>> queryFlowableAuditor(@Query("orgIds") String orgIds);

    /*
    费用分摊获取分摊结果
    * */
    @GET("webservice/ecomsa-shareresult/")
    Single<ShareResultResponse> queryShareResultData(@QueryMap Map<String,String> param);

    /*
    * 能源首页
    * */
    @GET("webservice/getEnergyUnitHome/")
    Single<EnergyHomeResponse> queryEnergyHomeData(@Query("energyUnitId") String energyUnitId);

    /*
    * 获取经济性分析主页数据
    * */
    @GET("/energy-service-ucenter/api/energyUnitEvaluate")
    Single<BaseResponse<EfficacyMain>> getEfficacyMain(@Query("energyUnitId") String energyUnitId,
                                                       @Query("type") String type,
                                                       @Query("costRuleId") String costRuleId,
                                                       @Query("orderDate") String orderDate);

    /**
     * 获取当前年月的能效性实时电费能耗信息： Map<String, Object>
     * @param energyUnitId //能源单元id
     * @param costRuleId   //费用量纲
     * @param type  //01：电
     * @param orderDate //yyyy-MM
     * @return
     */
    @GET("/energy-service-ucenter/webservice/consumption-cost")
    Single<BaseResponse<FeeAndConsumption>> getFeeAndConsum(@Query("energyUnitId") String energyUnitId,
                                                            @Query("costRuleId") String costRuleId,
                                                            @Query("type") String type,
                                                            @Query("orderDate") String orderDate);

    /**
     * 费用详单：FeeDetail
     * @param energyUnitId //能源单元id
     * @param costRuleId   //费用量纲
     * @param type  //01：电
     * @param orderDate //yyyy-MM
     * @return
     */
    @GET("/energy-service-ucenter/webservice/cost-details")
    Single<BaseResponse<FeeDetail>> getFeeDetail(
            @Query("energyUnitId") String energyUnitId,
            @Query("costRuleId") String costRuleId,
            @Query("type") String type,
            @Query("orderDate") String orderDate);

    /**
     * 费用详单表格
     * @param startDate
     * @param endDate
     * @param energyUnitId //能源单元id
     * @param costRuleId   //费用量纲
     * @param type  //
     * @return
     */
    @GET("/energy-service-ucenter/api/ecomsadata-page/?current=1&size=40")
    Single<BaseResponse<FeeDetailTableData>> getFeeDetailTableData(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("energyUnitId") String energyUnitId,
            @Query("costRuleId") String costRuleId,
            @Query("type") String type);

    //基本电费折线图
    @GET("/energy-service-ucenter/api/basic-cost/line-chart")
    Single<BaseResponse<BasicCostLineChart>> basicCostChart(@QueryMap Map<String,Object> param);

    //获取基本电费
    @GET("/energy-service-ucenter/api/basic-cost/single-month")
    Single<BaseResponse<SingleMonthBasicCostModel>> queryBasicCostSingleMonth(@QueryMap Map<String,Object> param);

    //需量分析日线型图
    @GET("/energy-service-ucenter/api/demand-analysis/day-line-chart")
    Single<BaseResponse<CapacityDayLineChart>> dayLineChart(@QueryMap Map<String,Object> param);

    //需量分析月线型图
    @GET("/energy-service-ucenter/api/demand-analysis/month-line-chart")
    Single<BaseResponse<CapacityMonthLineChart>> monthLineChart(@QueryMap Map<String,Object> param);

    //需量分析需量申报建议
    @GET("/energy-service-ucenter/api/demand-analysis/declaration-proposal")
    Single<BaseResponse<CapacityDeclarationProposal>> declarationProposal(@QueryMap Map<String,Object> param);

    //容量需量建议
    @GET("/energy-service-ucenter/api/getCapacityNeedsAdvice")
    Single<BaseResponse<CapacityNeedsAdvice>> getCapacityNeedsAdvice(@QueryMap Map<String,Object> param);

    /*
    *告警告警中心能源单元统计
    * */
    @GET("webservice/getAlarmInfo/")
    Single<AlarmCountResponse> queryAlarmCount(@Query("energyUnitId")String id);

    /*
    *告警告警等级
    * */
    @GET("api/alarm-device-level-id")
    Single<BaseResponse<List<AlarmLevel>>> queryAlarmLevel(@QueryMap Map<String, String> param);

    /**
     * Confirms one alarm with a GET that carries the id and a version key. A null version drops
     * that key, so the server then sees only the id.
     */
    @GET("webservice/confirmAlarmById")
    Single<BaseResponse<Boolean>> confirmAlarmById(@Query("id") String id, @Query("version") String version);

    /**
     * Confirms alarms in bulk through query-map keys, which must all be non-null. It is a GET,
     * while the two alarm-centre confirmations below send their parameters in a POST body.
     */
    @GET("webservice/confirmAlarm")
    Single<BaseResponse<Boolean>> confirmAllAlarmDeviceInfo(@QueryMap Map<String, String> param);

    /**
     * Confirms device alarms in the alarm centre. Parameters travel in the body, and a Boolean
     * payload comes back in BaseResponse, the same shape as confirmAllEnergyUnitAlarmCenter.
     */
    @POST("webservice/confirmDeviceAlarmInfoByUser")
    Single<BaseResponse<Boolean>> confirmAllDeviceAlarmCenter(@Body RequestBody params);

    /**
     * Energy-unit counterpart of confirmAllDeviceAlarmCenter: it has the same body-in, Boolean-out
     * contract and differs only in path.
     */
    @POST("webservice/energyUnitConfirmAlarm")
    Single<BaseResponse<Boolean>> confirmAllEnergyUnitAlarmCenter(@Body RequestBody params);

    /*
     *自定义列字段保存
     * */
    @POST("api/column")
    Single<BaseResponse> updateCheckColumnRequest(@Body RequestBody param);

    /*
     *获取自定义列请求
     * */
    @GET("api/column/{columnKey}")
    Single<BaseResponse<ReportColumnData>> getCheckColumn(@Path("columnKey") String columnKey);

    //设备报表
    @GET("/energy-service-report/api/device-report")
    Single<BaseResponse<ReportData>> queryDeviceReport(@QueryMap Map<String, String> params);

    //能源单元报表
    @GET("/energy-service-report/api/energy-unit-reports/multi-select")
    Single<BaseResponse<ReportData>> queryEnergyReport(@QueryMap Map<String, String> params);

    //能源单元报表数据项
    @GET("api/energyUnitData/getDataUnitBy0rgId")
    Single<BaseResponse<List<ReportDataItem>>> queryEnergyItem(@QueryMap Map<String, String> params);

    //抄表数据
    @GET("api/meter-read-data")
    Single<BaseResponse<MeterReadData>> queryMeterTable(@QueryMap Map<String, String> params);

    /**
     * Reads meter-reading data with an Object-valued query map. By default Retrofit turns each
     * value into text with toString, so an Integer 1 is sent as "1". A null value still throws.
     * The reply is a bare MeterReadDataResponse, unlike queryMeterTable's
     * BaseResponse<MeterReadData>.
     */
    @GET("webservice/meterReadingData/")
    Single<MeterReadDataResponse> getmeterReadingData(@QueryMap Map<String,Object> params);

    //获取能源单元运行规则
    @GET("api/getRunRulesByEnergyUnitid")
    Single<OperateRuleResponse> queryOperationRule(@Query("energyUnitId") String orgItem);

    //按规则获取运行体
    @GET("api/getRunBodysByRuleId")
    Single<RunBodyResponse> queryRunBody(@Query("ruleId") String ruleId);

    /**
     * The query key is the lowercase "orgid" and is sent exactly as written. Query keys are
     * case-sensitive text, so it differs from the "orgId" used by most other methods here. The
     * Java argument is named id.
     */
    @GET("api/energy/energy_unit/skin/app")
    Single<BaseResponse<List<EnergyFun>>> queryEnergeUnitConfig(@Query("orgid") String id);

    /**
     * Lists energy-unit alarms with query keys the caller builds, and the trailing slash is part
     * of the path. The reply is read into DeviceAlarmInfoResponse without a BaseResponse envelope.
     */
    @GET("webservice/energy-unit-alarm-list/")
    Single<DeviceAlarmInfoResponse> queryEnergyAlarmInfo(@QueryMap Map<String, String> params);

    //获取告警越线通道数
    @POST("/energy-service-ucenter/api/alarm-off-line-list")
    Single<AlarmOffLineResponse> offLinePageRequest(@Body RequestBody body);

    @GET("webservice/energy-unit-data/economics?dateType=MONTH")
    Single<BaseResponse<EnergyEconomicResponse>> queryEnergyEconomic(@Query("orgId") String energyUnitId,
                                                                    @Query("startDate") String startTime,
                                                                    @Query("endDate") String endTime);

    /**
     * Follows the same key mapping and fixed monthly date type as queryEnergyEconomic, against the
     * run-body path, and unwraps an EnergyOperateResponse.
     */
    @GET("webservice/energy-unit-data/run-body?dateType=MONTH")
    Single<BaseResponse<EnergyOperateResponse>> queryEnergyOperate(@Query("orgId") String energyUnitId,
                                                                @Query("startDate") String startTime,
                                                                @Query("endDate") String endTime);
    /**
     * Statistics counterpart of queryEnergyEconomic. It sends the same orgId, startDate and
     * endDate keys and keeps its date type fixed in the path.
     */
    @GET("webservice/energy-unit-data/statistics?&dateType=MONTH")
    Single<BaseResponse<EnergyStatisticResponse>> queryEnergyStatistic(@Query("orgId") String energyUnitId,
                                                                @Query("startDate") String startTime,
                                                                @Query("endDate") String endTime);

    /**
     * The three energy-unit-data queries above send the time range as startDate and endDate, but
     * this ranking query sends it as startTime and endTime. Alongside them it sends dataCode and
     * dataCodeUnit, which are filled from the Java arguments dataItemCode and unitCode.
     */
    @GET("webservice/ranking-energy-unit-next?dateType=MONTH")
    Single<BaseResponse<EnergyRankResponse>> queryRankData(@Query("orgId") String energyUnitId,
                                                                @Query("dataCode") String dataItemCode,
                                                                @Query("dataCodeUnit") String unitCode,
                                                                @Query("startTime") String startTime,
                                                                @Query("endTime") String endTime);

    //排名数据项列表
    @GET("webservice/energy-data-item/orgId")
    Single<BaseResponse<List<DataUnit>>> queryRankItemList(@Query("orgId") String energyUnitId);

    /**
     * Asks for recent events of one energy unit. The int argument named size is sent under the key
     * num, and as a primitive it is always present.
     */
    @GET("api/energy/event/realtime")
    Single<BaseResponse<List<EventItem>>> queryRecentEventLog(@Query("energyId") String energyUnitId,
                                                    @Query("num") int size);

    /**
     * The path segment "hostory" is sent exactly as written, and queryEnergyAttrHistory uses the
     * same spelling. The range goes out as startTime and endTime, with int paging keys that are
     * always present.
     */
    @GET("api/energy/event/hostory")
    Single<BaseResponse<EventLogResponse>> queryHistoryEventLog(@Query("energyId") String energyUnitId,
                                                                @Query("startTime") String startTime,
                                                                @Query("endTime") String endTime,
                                                                @Query("current") int current,
                                                                @Query("size") int size);

    //负荷数据项列表
    @GET("api/load-data-code/app/")
    Single<BaseResponse<List<DataUnit>>> queryLoadDataItemList(@Query("orgId") String energyUnitId);

    /**
     * Several Java names differ from the keys they fill: energyUnitId goes out as orgId, dataCode
     * as dataCodes and time as startTime. Here dateType comes from the caller rather than being
     * fixed in the path, as it is in the energy-unit-data queries.
     */
    @GET("api/load-analysisV2/")
    Single<BaseResponse<LoadDetail>> queryLoadDetail(@Query("orgId") String energyUnitId,
                                                     @Query("dateType") String dateType,
                                                     @Query("dataCodes") String dataCode,
                                                     @Query("startTime") String time,
                                                     @Query("endTime") String endTime);

    //负荷特征
    @GET("api/loadRate-scatter/")
    Single<BaseResponse<LoadRate>> queryLoadRate(@Query("selectId") String energyUnitId,
                                                 @Query("orderDate") String orderDate);

    /**
     * Event statistics for one energy unit, sent under energyId, the same key that
     * queryRecentEventLog and queryHistoryEventLog use.
     */
    @GET("api/energy/event/statistics")
    Single<BaseResponse<EnergyEventChartResponse>> queryEventChartData(@Query("energyId") String energyUnitId);

    /**
     * Keeps sf=3 fixed in the path and appends eight keys. current and size are ints and always
     * sent, while null strings for modelId, deviceId or propertyType leave those filters out. The
     * Java argument time becomes startTime.
     */
    @GET("api/energy/health/hostory?sf=3")
    Single<BaseResponse<AttributeResponse>> queryEnergyAttrHistory(@Query("energyId") String energyUnitId,
                                                                   @Query("modelId") String modelId,
                                                                   @Query("deviceId") String deviceId,
                                                                   @Query("propertyType") String propertyType,
                                                                   @Query("startTime") String time,
                                                                   @Query("endTime") String endTime,
                                                                  @Query("current") int current,
                                                                  @Query("size") int size);

    /**
     * Combines a path segment with a body: the energy unit id fills {energyId}, and the
     * caller-built RequestBody carries the rest. If either is null, Retrofit throws before
     * sending.
     */
    @POST("api/energy/health/realtime/{energyId}")
    Single<BaseResponse<List<EnergyAttributeData>>> queryEnergyHealth(@Path("energyId") String energyUnitId,
                                                                      @Body RequestBody param);

    //treeType=0 patrol 1 efficacy
    //电能质量分析 基础数据详细（表格）
    @GET("webservice/ecomsa-basiccost/")
    Single<EletricAnalysisBasicResponse> queryElectricCostBasicData(@QueryMap Map<String, String> params);

    //电能分析--分时电费
    @GET("webservice/ecomsa-timecost/")
    Single<EletricAnalysisTimeResponse> queryElectricCostByTimeData(@QueryMap Map<String, String> params);

    /**
     * Reads power-factor data with a string query map into a bare
     * EletricAnalysisPowerFactorResponse. queryPFAnalysis below reaches a separate absolute power
     * path with a fixed type=01 and named keys, and its reply is wrapped in BaseResponse.
     */
    @GET("webservice/ecomsa-power/")
    Single<EletricAnalysisPowerFactorResponse> queryPowerFactorData(@QueryMap Map<String, String> params);

    //电能分析--功率因数分析
    @GET("/energy-service-ucenter/api/ecomsa-power/?type=01")
    Single<BaseResponse<PFData>> queryPFAnalysis(@Query("energyUnitId") String energyUnitId,
                                                                         @Query("startDate") String startDate,
                                                                         @Query("endDate") String endDate,
                                                                        @Query("orderDate") String orderDate);

    /**
     * Fetches energy-unit data. The Java id is sent as energyUnitId and type as dataType, and the
     * reply is read straight into DataItemResponse with no envelope.
     */
    @GET("webservice/getEnergyUnitData/")
    Single<DataItemResponse> queryDataItem(@Query("energyUnitId") String id,@Query("dataType") String type);

    /* START:分时数据 */
    //获取定值分组规则
    @GET("/energy-service-ucenter/api/energyunit/recursive/statisticalrule/")
    Single<BaseResponse<TimeConfigRule>> getTimeConfigRule(@Query("energyUnitId") String energyUnitId);

    //获取指定分时段的数据包含尖峰平谷
    @GET("/energy-service-ucenter/api/ecomsa-timecost?type=01")
    Single<BaseResponse<TimeRangeConsum>> getTimeSegmentByTime(@Query("energyUnitId") String energyUnitId,
                                                               @Query("startDate") String startDate,
                                                               @Query("endDate") String endDate);

    //当前年月内各月的尖峰平谷数据
    @GET("/energy-service-ucenter/api/month-consumption?type=01")
    Single<BaseResponse<TimeMonthConsum>> getCurrMonthConsumPieData(@Query("energyUnitId") String energyUnitId,
                                                                    @Query("orderDate") String orderDate);

    //获取指定时间内的当前年月内各月的尖峰平谷数据
    @GET("/energy-service-ucenter/api/month-consumption-count?type=01")
    Single<BaseResponse<TimeJFPGConsum>> getConsumDataByElecType(@Query("energyUnitId") String energyUnitId,
                                                                 @Query("multiRateType") String multiRateType,
                                                                 @Query("orderDate") String orderDate);

    //获取指定时间和能源内的当前年月内各月里的尖峰平谷分时度电成本数据
    @GET("/energy-service-ucenter/api/eu-analysis/time-sharing/month-fee-rate-division")
    Single<BaseResponse<List<TimeMonthFeeRateDivision>>> getCurrMonthFeeRateDivision(@QueryMap Map<String, Object> param);
    /* END */

    /* START:损耗分析  下拉菜单*/
    @GET("webservice/damage-analysis/?type=01")
    Single<BaseResponse<LossAnalysisData>> getLossData(@Query("energyUnitId") String energyUnitId,@Query("orderDate") String orderDate);
    /* END */

    //能效分析-经济性分析 电力降费潜力对比
    @GET("/energy-service-ucenter/api/getCostReductionPotential?code=00")
    Single<BaseResponse<CostReductionPotential>> getCostReductionPotential(@Query("startDate") String startDate,
                                                                          @Query("endDate") String endDate,
                                                                          @Query("energyUnitId") String energyUnitId,
                                                                           @Query("costRuleId") String costRuleId);

    /*
     * 经济性参数配置
     * */
    @GET("/energy-service-ucenter/api/costrule-energyunit")
    Single<EconomicCostRuleResponse> getCostRule(@Query("energyUnitId") String energyUnitId);

    /*
     * 经济性分析按设备
     * */
    @GET("webservice/ecomsadata-page/")
    Single<EconomicAnalysisHomeResponse> queryEconomicHomeData(@QueryMap Map<String, String> params);

    /*
     * 电费变化趋势
     * */
    @GET("/energy-service-market/api/pay/consumption/trend")
    Single<BaseResponse<ConsumptionTrend>> queryConsumptionTrendData(@Query("deviceId") String deviceId,@Query("type") String type);

    /*
     * 用电优化报告数据
     * */
    @GET("/energy-service-ucenter/api/elecOptimizeReport")
    Single<BaseResponse<ElecOptimizeReport>> getElecOptimizeReportList(@Query("orgId") String orgId, @Query("beginTime") String beginTime, @Query("endTime") String endTime, @Query("current") int current, @Query("size") int size);

    /*
     * 月电费
     * */
    @GET("/energy-service-market/api/pay/month/consumption")
    Single<BaseResponse<MonthCost>> queryMonthCostInfo(@Query("deviceId") String deviceId,@Query("time") String time);

    /*
     * 日电费
     * */
    @GET("/energy-service-market/api/pay/day/consumption")
    Single<BaseResponse<DayCost>> queryDayCostInfo(@Query("deviceId") String deviceId,@Query("type") String type);

    /*
     * 指发自动计算规则
     * */
    @GET("/energy-service-ucenter/webservice/calculateCost")
    Single<CalculateCostInfoResponse> queryCalculateCost(@Query("id") String id);

    /*
     * 获取图表信息
     * */
    @POST("api/energy/manageExecute/findChartInfo")
    Single<BaseResponse<ChartInfo>> findChartInfo(@Body RequestBody params);

    /*
     * 获取方案信息
     * */
    @POST("api/energy/manageExecute/findPlanDropList")
    Single<BaseResponse<List<Plan>>> queryExecutePlan(@Body RequestBody params);

    /*
     * 获取指定数据项数据列表
     * */
    @POST("api/energy/manageExecute/findUnitDataList")
    Single<BaseResponse<List<DataItem>>> queryExecuteDataItem(@Body RequestBody params);

    /*
     * 获取运行数据分析结果
     * */
    @POST("api/energy/manageExecute/findRunInfo")
    Single<BaseResponse<RunData>> findRunInfo(@Body RequestBody params);

    /*
     * 获取分时电费分析  main
     * */
    @POST("api/energy/manageExecute/findTimeCostInfo")
    Single<BaseResponse<TimeAnalysisData>> findTimeCostInfo(@Body RequestBody params);

    /*
     * 需量分析  main
     * */
    @POST("/energy-service-ucenter/api/energy/manageExecute/findDemandInfo")
    Single<BaseResponse<DemandData>> findDemandInfo(@Body RequestBody params);

    /*
     * 负荷率
     * */
    @POST("api/energy/manageExecute/findLoadRateInfo")
    Single<BaseResponse<LoadRateData>> findLoadRateInfo(@Body RequestBody params);

    /*
     * 效率评估
     * */
    @POST("api/energy/manageExecute/findEfficientAssessInfo")
    Single<BaseResponse<EfficiencyAssessData>> findEfficientAssessInfo(@Body RequestBody params);

    /*
     * 损耗分析
     * */
    @POST("api/energy/manageExecute/findDamageInfo")
    Single<BaseResponse<LossData>> findDamageInfo(@Body RequestBody params);

    /*
     * 报告分析
     * */
    @POST("api/energy/manageExecute/findReportInfo")
    Single<BaseResponse<EnergyData>> findReportInfo(@Body RequestBody params);

    /* START:时间区间折线图*/
    //分时--当前年月指定时间(点)内尖峰平谷数据展示
    @GET("/energy-service-ucenter/api/eu-analysis/time-sharing/cost-reduction-potential?type=01")
    Single<BaseResponse<TimeCostReductionPotential>> getCostReductionPotential(@Query("energyUnitId") String energyUnitId,
                                                                               @Query("startDate") String startDate,
                                                                               @Query("endDate") String endDate);
    /* END */

    //能效分析-经济性分析 电力降费潜力表格数据
    @GET("/energy-service-ucenter/api/getCostReductionPotential")
    Single<BaseResponse<CostReductionPotentialTableData>> getTableCostReductionPotential(@Query("code") String code,
                                                                               @Query("startDate") String startDate,
                                                                               @Query("endDate") String endDate,
                                                                               @Query("energyUnitId") String energyUnitId,
                                                                               @Query("costRuleId") String costRuleId);

    /* START:时间区间折线图*/
    //电力降费潜力对比-电力降费潜力图表数据
    @GET("/energy-service-ucenter/api/getCostReductionPotentialDataItem")
    Single<BaseResponse<List<DictModel>>> getDataItemCostReductionPotential(@Query("orgId") String orgId);
    /* END */

    /* 分摊分析*/
    //分摊下组织配置列表
    @POST("/energy-service-ucenter/api/ecshare/analyse/chart")
    Single<BaseResponse<SharingChartData>> sharingAnalysisChart(@Body RequestBody requestBody);

    //统计分析折线图
    @GET("api/energyUnitData/getEnergyStatisticsOfLine/")
    Single<BaseResponse<StatisticChartData>> queryStatisLineChartData(@Query("dateType") String type,
                                                                      @Query("startTime") String startTime,
                                                                      @Query("endTime") String endTime,
                                                                      @Query("orgId") String orgId,
                                                                      @Query("dataItem") String dataItem,
                                                                      @Query("dataIds") String dataIds);
    //统计分析柱状图
    @GET("api/energyUnitData/getEnergyStatisticsV2/")
    Single<BaseResponse<StatisticChartData>> queryStatisBarChartData(@Query("dateType") String type,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime,
                                                                     @Query("orgId") String orgId,
                                                                     @Query("dataItem") String dataItem,
                                                                     @Query("dataIds") String dataIds);

    //能效分析运行分析图表信息
    @POST("api/runAnalysis")
    Single<BaseResponse<OperationChartData>> queryOperationAnalysis(@Body RequestBody requestBody);

    //工单上报配置api/systemParamSet/getConfigOfStartAndEndWayInOrderWorkProcessByOrgId
    @GET("/energy-service-order/api/systemParamSet/getConfigOfStartAndEndWayInOrderWorkProcessByOrgId")
    Single<BaseResponse> getWorkOrderReportConfigure(@QueryMap Map<String,Object> params);
    //工单列表
    @GET("/energy-service-order/api/order/workorder")
    Single<WorkOrderListResponse> getWorkOrderManagement(@QueryMap Map<String, Object> params);

    //完成上报
    @POST("/energy-service-order/api/order/workorder/operation/end")
    Single<BaseResponse> workOrderReportEnd(@Body RequestBody requestBody);

    //开始上报
    @POST("/energy-service-order/api/order/workorder/operation/start")
    Single<BaseResponse> workOrderReportStart(@Body RequestBody requestBody);

    //提交修改时间
    @POST("/energy-service-order/api/order/workorder/operation/changeTime")
    Single<BaseResponse> workOrderReportChangeTime(@Body RequestBody requestBody);

    //工序上报列表
    @GET("/energy-service-order/api/order/workorder/operation")
    Single<WorkOrderReportListResponse> getWorkOrderReport(@QueryMap Map<String, Object> params);

    //手动填报历史查询
    @POST("/energy-service-order/api/order/workorder/manual/history")
    Single<ManualFillHistoryResponse> workOrderManualHistory(@Body RequestBody requestBody);

    //手动填报记录查询详情
    @GET("/energy-service-order/api/order/workorder/manual/detail")
    Single<ManualFillReportResponse> workOrderManualDetail(@QueryMap Map<String, Object> params);

    //手动填报
    @POST("/energy-service-order/api/order/workorder/manual/report")
    Single<BaseResponse> submitWorkOrderManualFill(@Body RequestBody requestBody);

    //组织订单能耗
    @GET("/energy-service-order/api/getOrderEnergyConsumptionByOrgId")
    Single<OrderConsumptionResponse> queryOrderEnergyConsumptionByOrgId(@QueryMap Map<String, Object> params);

    //订单物料能耗
    @GET("/energy-service-order/api/getOrderMaterialConsumption")
    Single<OrderMaterialResponse> queryOrderMaterialConsumption(@QueryMap Map<String, Object> params);

    //物料工单工序能耗
    @GET("/energy-service-order/api/getMaterialWorkOrderProcessConsumption")
    Single<OrderMaterialResponse> queryMaterialWorkOrderProcessConsumption(@QueryMap Map<String, Object> params);

    //工序能耗
    @GET("/energy-service-order/api/getProcessConsumption")
    Single<ProcessConsumptionResponse> queryProcessConsumption(@QueryMap Map<String, Object> params);

    //获取地区列表
    @GET("/energy-service-ucenter/api/trial/dict/areas")
    Single<TrialAreasResponse> trialAreas(@QueryMap Map<String,Object> params);

    //获取行业列表
    @GET("/energy-service-ucenter/api/trial/dict/industries")
    Single<TrialIndustryResponse> trialIndustries(@QueryMap Map<String,Object> params);

    //获取领域列表
    @GET("/energy-service-ucenter/api/trial/dict/fields")
    Single<TrialFieldsResponse> trialFields();

    //获取系统列表
    @GET("/energy-service-ucenter/api/trial/systems")
    Single<SystemResponse> trialSystems();

    //试用申请提交
    @POST("/energy-service-ucenter/api/trial/apply")
    Single<BaseResponse> trialApply(@Body RequestBody requestBody);
}
