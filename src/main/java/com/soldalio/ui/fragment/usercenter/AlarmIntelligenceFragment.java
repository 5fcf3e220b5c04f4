/*
 * Shows a paged list of intelligent alarms, filtered by an organization picked from a tree, a
 * confirm state, a signal type and a start/end date, and lets the user confirm alarms one by one
 * or all at once. Loading is a chain of callbacks. initView calls getOrganizationData, and its
 * tree feeds setOrgListResponse, which requests the confirm-state dictionary. That handler
 * requests the signal-type dictionary, whose handler starts the first page through
 * requestDataWhileParamChanged. Every load ends in loadDataWithPage and refreshAlarmListData;
 * these share currPage and append into currFinalData, the list the adapter renders. A filter
 * change resets currPage to 1 and reloads; single confirms and the detail screen's result patch
 * rows in place, while confirm-all reloads from page 1.
 */
package com.soldalio.ui.fragment.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmIntelligenceResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.activity.AlarmIntelligenceDetailActivity;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmIntelligenceFragment extends BaseFragment<IAlarmCenterView, AlarmCenterPresenter>
        implements IAlarmCenterView, TimePickViewHelper.TimePickerCallback {

    /**
     * Pull-to-refresh container. Its refresh and load-more callbacks set in initListener are, with
     * requestDataWhileParamChanged, the routes into loadDataWithPage, and refreshAlarmListData
     * closes the indicator again.
     */
    @BindView(R.id.swipe_refresh)
	SmartRefreshLayout layoutRefresh;

    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;

    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    // 选择条件
	@BindView(R.id.layout_top_warp)
	ViewGroup layoutTopSelectSwitch;
	@BindView(R.id.tv_select_desc)
	TextView tvTopSelectDesc;
	@BindView(R.id.tv_curr_select)
	TextView tvTopCurrSelectOrg;
	@BindView(R.id.iv_select_icon)
	ImageView ivSelectIcon;
	@BindView(R.id.iv_triangle)
	ImageView ivTopTriangle;

	@BindView(R.id.layout_first_select)
	ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.tv_first_title)
	TextView tvFirstTitle;
    @BindView(R.id.tv_first_value)
	TextView tvFirstValue;

	@BindView(R.id.layout_second_select)
	ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.tv_second_title)
	TextView tvSecondTitle;
    @BindView(R.id.tv_second_value)
	TextView tvSecondValue;

    @BindView(R.id.layout_third_select)
	ViewGroup layoutThirdSelectSwitch;

    @BindView(R.id.iv_first_triangle)
	ImageView ivFirstTriangle;
    @BindView(R.id.iv_second_triangle)
	ImageView ivSecondTriangle;

	@BindView(R.id.recycler_alarm_list)
	RecyclerView recyclerAlarmList;
	@BindView(R.id.bt_confirm_all)
	AppCompatButton bt_confirm_all;
	@BindView(R.id.layout_confirm_all)
	ConstraintLayout layoutConfirmAll;

    /**
     * Organization dropdown. Its current selection's id seeds the organization id lists of the
     * list request and of the confirm-all bodies.
     */
    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialog_org;
    /**
     * Confirm-state dropdown, filled from T_DIC_ALARMDEALSTATE. The second dropdown below is
     * filled from T_INTELLIGENT_ALARM_SIGNAL_TYPE or from the time types, and the current codes of
     * both go into the list request.
     */
    @BindView(R.id.select_dialog_first)
	SelectDialogInPage selectDialog_first;
    @BindView(R.id.select_dialog_second)
	SelectDialogInPage selectDialog_second;

    /**
     * Parent whose constraints resetAlarmTypeSelectLayout rewrites, moving the second selector
     * between one row and two.
     */
    @BindView(R.id.layout_param_select)
    ConstraintLayout layoutParamSelect;

    /**
     * Created once on the first list result and bound to currFinalData; later results only notify
     * it.
     */
    private BaseQuickAdapter mAlarmListAdapter;

    private TimePickViewHelper mTimePickViewHelper;
	public List<AlarmLevel> mAlarmLevelList = new ArrayList<>();
	/**
	 * Raw organization tree from the last successful fetch, kept for subtree lookups; being
	 * static, it is shared by every instance of this fragment.
	 */
	private static List<TreeModel> departmentList; //全量根结构
    /**
     * Tree as prepared by NetUtils.initTreeInThread and handed to the organization dropdown.
     * setOrgListResponse replaces the field with that same list, so an index reported by the
     * dropdown can be used with get(index) here.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();

    private int pageFrom = -1;
    /**
     * Organization to preselect. It is read in initTimePicker, setOrgListResponse and
     * setConfirmStateTypeListResponse, and cleared by the first loadDataWithPage, so it only
     * shapes the initial load.
     */
    private String initOrgId;//组织机构id

    /**
     * Page number sent to the server, starting at 1. onLoadMore raises it before loading, and
     * refreshAlarmListData lowers it again when a load-more returns nothing.
     */
    private int currPage = 1;
    private int currAlarmPageType = 0;
    /**
     * Accumulated records of all pages loaded since the last page-1 load. The adapter holds this
     * exact list, so it has to be changed in place rather than reassigned.
     */
    private List<AlarmIntelligenceResponse.AlarmInfo> currFinalData = new ArrayList<>();
    private final int REQUEST_CODE_ALARM_INFO = 101;

    /**
     * Row last opened in the detail screen; onActivityResult writes the returned confirm state
     * back to this position.
     */
    private int byebyePos;
    /**
     * The page type controls which type-list responses are used. Only 0, 1 and 3 load data, and
     * only 3 accepts time types. It is kept in the arguments too, so a recreated fragment has it
     * again.
     */
    public AlarmIntelligenceFragment(int currAlarmPageType){
        this.currAlarmPageType = currAlarmPageType;
        Bundle args = new Bundle();
        // The key "type" is the one initView reads back.
        args.putInt("type", currAlarmPageType);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the fragment; initView then takes the type back from the
     * arguments.
     */
    public AlarmIntelligenceFragment() {
    }

    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alarm_limit;
    }
    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Becomes true at the first list response; until then initData starts no load.
     */
    boolean isFirstLoaded = false;
    @Override
    protected void initView() {
        L.debug("AlarmIntelligenceFragment--initView");
        currAlarmPageType = getArguments().getInt("type");
        tvTopSelectDesc.setVisibility(View.GONE);
        layoutThirdSelectSwitch.setVisibility(View.GONE);

        // Day precision: the year, month and day columns are shown and the time-of-day columns are
        // hidden.
        boolean timeArr[] = new boolean[]{true, true, true, false, false, false};
        initTimePicker(timeArr);

        initListener();

        initSelectDialog();

        // Runs after initSelectDialog and initTimePicker because the chain it starts writes into
        // the dropdowns and reads the picker's dates.
        loadData();
    }

    /**
     * Shows the progress dialog that refreshAlarmListData dismisses, or that the failure paths in
     * setOrgListResponse and paramDataRequestFailed dismiss.
     */
    private void loadData() {
        Utils.showProgressDialog(getActivity());
        getOrganizationData();
    }


	/**
	 * Fetches the organization tree. On a SUCCESS code the raw tree is kept in departmentList and
	 * converted by NetUtils.initTreeInThread, whose list then goes to setOrgListResponse; a
	 * conversion failure goes to paramDataRequestFailed. Any other code calls
	 * setOrgListResponse(null), which shows the empty state and stops the chain.
	 */
	public void getOrganizationData() {
		Single<BaseResponse<List<TreeModel>>> observable = ApiManager.getRequest().getNormalTreeData();
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseResponse<List<TreeModel>> response) {
						if ("SUCCESS".equals(response.getCode())) {
							if (response.getData().size() == 0) {
								Utils.dimissProgressDialog();
							}
							departmentList = response.getData();
							// 获取树状结构数据
							NetUtils.initTreeInThread(response.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {

								@Override
								public void onSuccess(LinkedList<TreeModel> list, Map<String, Integer> idMap) {
									// Copied into the field first; setOrgListResponse later swaps
									// the field for the same list object.
									mTreeLinkedList.clear();
									mTreeLinkedList.addAll(list);
									L.debug("checkPreData----dealDepartmentData---size:" + mTreeLinkedList.size());
									setOrgListResponse(list);
								}

								@Override
								public void failed() {
									paramDataRequestFailed();
								}
							});
						} else {
							setOrgListResponse(null);
						}
					}

					@Override
					public void onError(Throwable error) {
                        // A transport error takes the same path as a non-SUCCESS code.
                        setOrgListResponse(null);
					}
				});
	}

	/**
	 * Loads one dictionary and routes it by name. The confirm-state list goes to
	 * setConfirmStateTypeListResponse and the signal-type list to setSignalTypeListResponse, each
	 * after a copy gets an "all" entry prepended by addAllStateData. A SUCCESS for any other name
	 * does nothing, and a non-SUCCESS code or an error ends in paramDataRequestFailed.
	 */
	private void getTypeList(final String type) {
		Single<DicTypeResponse> typeObservable = ApiManager.getRequest().getDicType(type);
		typeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<DicTypeResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(DicTypeResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            if ("T_DIC_ALARMDEALSTATE".equals(type)) {
                                // A new list receives the entries, so prepending the "all" entry
                                // leaves the response's own list unchanged.
                                List<DicTypeResponse.DicType> tempList = new ArrayList();
                                tempList.clear();
                                tempList.addAll(response.getData());
                                addAllStateData(tempList);
                                setConfirmStateTypeListResponse(tempList);
                            } else if ("T_INTELLIGENT_ALARM_SIGNAL_TYPE".equals(type)) {
                                List<DicTypeResponse.DicType> tempList = new ArrayList();
                                tempList.addAll(response.getData());
                                addAllStateData(tempList);
                                setSignalTypeListResponse(tempList);
                            }
                        } else {
                            paramDataRequestFailed();
                        }
					}

					@Override
					public void onError(Throwable error) {
						paramDataRequestFailed();
					}
				});
	}

	/**
	 * Prepends a localized "all" entry (R.string.all or R.string.all_en) with an empty code unless
	 * an entry with exactly that name already exists; a null or empty list stays as it is.
	 * Example: [A, B] becomes [all, A, B], and a second call on the result adds nothing because
	 * the name now matches.
	 */
	private void addAllStateData(List<DicTypeResponse.DicType> tempList) {
        if(tempList == null || tempList.size() == 0) return;
        String allStr = "";
        if(LanguageManager.isEnglish()){
            allStr = App.context.getString(R.string.all_en);
        }else{
            allStr = App.context.getString(R.string.all);
        }
        boolean isExistAll = false;
        for(DicTypeResponse.DicType dicType : tempList){
            if(allStr.equals(dicType.getDictName())){
                isExistAll = true;
                break;
            }
        }
        if(!isExistAll){
            DicTypeResponse.DicType dicType = new DicTypeResponse.DicType();
            dicType.setDictName(allStr);
            dicType.setDictCode("");
            tempList.add(0, dicType);
        }
    }


    /**
     * Applies the language-dependent labels each time it runs. After the first list response it
     * also restarts from page 1, so the list follows the current filters.
     */
    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()){
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tvFirstTitle.setText(App.context.getString(R.string.process_state_en));
            tvSecondTitle.setText(App.context.getString(R.string.signalType2_en));
            bt_confirm_all.setText(App.context.getString(R.string.confirm_all_en));
        }else{
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tvFirstTitle.setText(App.context.getString(R.string.process_state));
            tvSecondTitle.setText(App.context.getString(R.string.signalType2));
            bt_confirm_all.setText(App.context.getString(R.string.confirm_all));
        }
        System.out.println("AlarmIntelligenceFragment--initData");
        if(isFirstLoaded){
            currPage = 1;
            requestDataWhileParamChanged();
        }
    }

    /**
     * Wires the three dropdowns to their trigger views and texts. Opening any one hides the other
     * two, so at most one is expanded. A selection resets currPage to 1 and reloads, and a null
     * selection only shows a failure toast.
     */
    private void initSelectDialog() {
        selectDialog_org.setClickView(layoutTopSelectSwitch)
                .setIconView(ivSelectIcon)
                .setTextView(tvTopCurrSelectOrg)
                .setTriangleView(ivTopTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel itemModel, int index) {
                      if(itemModel != null){
						  // The index is looked up in mTreeLinkedList, the same list the dropdown
						  // was given; a permission flag of "0" stops the reload and shows a toast
						  // instead.
						  if("0".equals(mTreeLinkedList.get(index).getPermissionFlag())){
						  	if(LanguageManager.isEnglish()){
								ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
							}else{
								ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
							}
						  	return;
						  }
                          // Selecting a permitted organization starts over at page 1.
                          currPage = 1;
                          requestDataWhileParamChanged();
                      }else{
                          if(LanguageManager.isEnglish()){
                              ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                          }else{
                              ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                          }
                      }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if(isVisiable){
                            selectDialog_first.hide();
                            selectDialog_second.hide();
                        }
                    }
                });

        selectDialog_first.setClickView(layoutFirstSelectSwitch)
                .setTextView(tvFirstValue)
                .setTriangleView(ivFirstTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData itemModel, int index) {
                        if(itemModel != null){
                            currPage = 1;
                            requestDataWhileParamChanged();
                            // Re-lays out the second selector for the width of its current text.
                            resetAlarmTypeSelectLayout();
                        }else{
                            if(LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if(isVisiable){
                            selectDialog_org.hide();
							selectDialog_second.hide();
						}
                    }
                });

        selectDialog_second.setClickView(layoutSecondSelectSwitch)
                .setTextView(tvSecondValue)
                .setTriangleView(ivSecondTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData itemModel, int index) {
                        if(itemModel != null){
                            currPage = 1;
                            requestDataWhileParamChanged();
                            resetAlarmTypeSelectLayout();
                        }else{
                            if(LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if(isVisiable){
                            selectDialog_org.hide();
                            selectDialog_first.hide();
                        }
                    }
                });
    }


	/**
	 * Refresh starts over at page 1 and scrolls to the top, and load-more asks for the next page.
	 * Both go through paramDataAllReadly.
	 */
	private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					System.out.println("onRefresh 下拉刷新");
                    // Scrolling to the top first puts the view at the start of the list that page
                    // 1 will replace.
                    recyclerAlarmList.scrollToPosition(0);
					currPage = 1;
                    paramDataAllReadly();
				}

				@Override
				public void onLoadMore(RefreshLayout refreshLayout) {
					System.out.println("onLoadMore 上拉加载更多");
					currPage++;
                    paramDataAllReadly();
				}
			});

	}

	/**
	 * Configures the date range picker. When an initial organization is set and isFromHomeMore is
	 * true, the helper gets an initial interval reaching back to the first day of the current
	 * month: on the 15th, (15 - 1) * 86,400,000 ms = 1,209,600,000 ms, or 14 days. Otherwise the
	 * dates start empty. Both flags only count if their setters ran before initView.
	 */
	private void initTimePicker(boolean[] showType) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        mTimePickViewHelper.setCheckDateInterval(false);
        if (!TextUtils.isEmpty(initOrgId) && isFromHomeMore) {
            // 从本月第一天开始
            Calendar c = Calendar.getInstance();
            int currDate = c.get(Calendar.DAY_OF_MONTH);
            // The int part, days * 86,400, is at most 2,592,000 and is widened to long by the
            // final 1000L, so the millisecond value stays in range for any day of the month.
            long timeInterval = (currDate - 1) * 24 * 60 * 60 * 1000L;
            mTimePickViewHelper.setInitInterval(timeInterval);
        } else {
            mTimePickViewHelper.setNullInitDate();
        }

        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView();
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);

        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);

        mTimePickViewHelper.initTimePicker(showType);
    }

	/**
	 * 选择时间回调
	 */
	@Override
	public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // Callbacks whose range fails the interval check do not trigger a reload.
        if(intervalValid == false) return;

        // Closes any running refresh indicator before starting the reload for the new dates.
        if(layoutRefresh.isRefreshing()) layoutRefresh.finishRefresh();

        currPage = 1;
        requestDataWhileParamChanged();
	}

    /**
     * Moves the second selector to its own row when its text is wider than half the screen, and
     * back beside the first selector otherwise. Example: on a 1080 px screen a 600 px label
     * exceeds 540 px, so the selector is anchored under the first one with a 12 dp start margin,
     * loses its top padding, and divide_line4 is hidden.
     */
    private void resetAlarmTypeSelectLayout(){
        // With no signal type shown there is no text to measure, so the layout is left as it is.
        if(TextUtils.isEmpty(tvSecondValue.getText().toString())) return;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutParamSelect);
        int[] wh = Utils.getTextWidthAndHeight(tvSecondValue, tvSecondValue.getText().toString());
        if(wh[0] > (Constants.screenWidth/2)){
            L.debug("resetEndTimeLayout---1");
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AutoSizeUtils.dp2px(App.context, 12));
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, R.id.layout_first_select, ConstraintSet.BOTTOM, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.applyTo(layoutParamSelect);
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), 0, layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.GONE);
        }else{
            L.debug("resetEndTimeLayout---2");
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.START, R.id.layout_first_select, ConstraintSet.END, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.connect(R.id.layout_second_select, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AutoSizeUtils.dp2px(App.context, 0));
            constraintSet.applyTo(layoutParamSelect);
            // Side by side, the top padding is set equal to the bottom padding, while the two-row
            // case sets it to zero.
            layoutSecondSelectSwitch.setPadding(layoutSecondSelectSwitch.getPaddingStart(), layoutSecondSelectSwitch.getPaddingBottom(), layoutSecondSelectSwitch.getPaddingEnd(), layoutSecondSelectSwitch.getPaddingBottom());
            mRootView.findViewById(R.id.divide_line4).setVisibility(View.VISIBLE);

        }
    }
	/**
	 * 参数变化后重新加载数据
	 */
	private void requestDataWhileParamChanged() {
            // If the layout is already refreshing or loading, the load runs directly with the
            // current page. Otherwise autoRefresh (no delay, 200 ms animation, drag rate 1, not
            // animation-only) shows the indicator and fires onRefresh, which resets to page 1 and
            // loads.
            if(layoutRefresh.isRefreshing() || layoutRefresh.isLoading()){
                paramDataAllReadly();
            }else{
				layoutRefresh.autoRefresh(0, 200, 1f, false);
            }
    }

	/**
	 * Toggles the empty-state tips and the list's visibility, and creates the adapter only once.
	 * Later calls just notify, which works because callers always pass currFinalData, the list the
	 * adapter was built with.
	 */
	private void setAlarmListAdapter(List<AlarmIntelligenceResponse.AlarmInfo> list) {
		if (list == null || list.size() == 0) {
			showNoDataTips(true);
			recyclerAlarmList.setVisibility(View.GONE);
		} else {
			showNoDataTips(false);
			recyclerAlarmList.setVisibility(View.VISIBLE);
		}
        if (mAlarmListAdapter == null) {
    		mAlarmListAdapter = getAdapter(list);
    		recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
    		recyclerAlarmList.setAdapter(mAlarmListAdapter);
        } else {
            mAlarmListAdapter.notifyDataSetChanged();
        }
	}

	/**
	 * Builds the row adapter. Each row shows the device and organization name, the signal and its
	 * status, the cause, a colored signal-type badge, the alarm time and a confirm button. Tapping
	 * a row opens the detail screen for a result, and tapping the button confirms that alarm
	 * directly.
	 */
	private BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder> getAdapter(
        List<AlarmIntelligenceResponse.AlarmInfo> list) {

		BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<AlarmIntelligenceResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_center_device, list) {

            @Override
            protected void convert(BaseViewHolder helper, AlarmIntelligenceResponse.AlarmInfo item) {
                helper.setText(R.id.tv_device_name, Utils.addBracket(item.getDeviceName(), item.getOrgName()));

                String signalStatusName  = item.getSignalName() + ": " + item.getSignalStatusStr();
                helper.setText(R.id.tv_alarm_content, signalStatusName);

                String statusName  = item.getDisplacementCauseStr();
                helper.setText(R.id.tv_alarm_duration, statusName);

                TextView tv_switch_state = (TextView) helper.getView(R.id.tv_switch_state);
                tv_switch_state.setText(item.getSignalTypeName());
                int state_bg_resid = App.context.getResources().getColor(R.color.colorTextGreen);
                int bg_resid = R.drawable.shape_item_text_green_bg;
                // Badge colors by signal type code: "02" green, "06" red, "05" yellow, and
                // anything else, null included, gray.
                if("02".equals(item.getSignalType())){
                    state_bg_resid = App.context.getResources().getColor(R.color.colorTextGreen);
                    bg_resid = R.drawable.shape_item_text_green_bg;
                }else if("06".equals(item.getSignalType())){
                    state_bg_resid = App.context.getResources().getColor(R.color.colorTextRed);
                    bg_resid = R.drawable.shape_item_text_red_bg;
                }else if("05".equals(item.getSignalType())){
                    state_bg_resid = App.context.getResources().getColor(R.color.colorYellow);
                    bg_resid = R.drawable.shape_item_text_yellow_bg;
                }else{
                    state_bg_resid = App.context.getResources().getColor(R.color.colorTextSecond);
                    bg_resid = R.drawable.shape_item_text_gray_bg;
                }
                tv_switch_state.setTextColor(state_bg_resid);
                tv_switch_state.setBackground(App.context.getDrawable(bg_resid));


                ((TextView) helper.getView(R.id.tv_online_state)).setVisibility(View.GONE);

                helper.setText(R.id.tv_time, item.getAlarmDateStr());

                // Registers the button so that onItemChildClick below receives its taps.
                helper.addOnClickListener(R.id.bt_confirm_alarm);
                Button bt_confirm_alarm = (Button) helper.getView(R.id.bt_confirm_alarm);
                // Only the string "1" counts as confirmed: it disables the button and shows the
                // already-confirmed label, and any other value keeps the button active.
                if ("1".equals(item.getConfirm())) {
                    bt_confirm_alarm.setEnabled(false);
                    if(LanguageManager.isEnglish()){
                        bt_confirm_alarm.setText(App.context.getString(R.string.already_confirm_en));
                    }else{
                        bt_confirm_alarm.setText(App.context.getString(R.string.already_confirm));
                    }
                } else {
                    bt_confirm_alarm.setEnabled(true);
                    if(LanguageManager.isEnglish()){
                        bt_confirm_alarm.setText(App.context.getString(R.string.confirm_en));
                    }else{
                        bt_confirm_alarm.setText(App.context.getString(R.string.confirm));
                    }
                }
            }
        };

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position past the loaded data; otherwise it remembers the position in
                // byebyePos and passes the row's fields as extras.
                if(currFinalData != null && currFinalData.size() > position){
                    byebyePos = position;
                    System.out.println("进入智能告警详情--");
                    Intent intent = new Intent(getActivity(), AlarmIntelligenceDetailActivity.class);
                    intent.putExtra("alarmId", currFinalData.get(position).getId());
                    intent.putExtra("deviceName", currFinalData.get(position).getDeviceName());
                    intent.putExtra("signalName", currFinalData.get(position).getSignalName());
                    intent.putExtra("orgName", currFinalData.get(position).getOrgName());
                    intent.putExtra("signalType", currFinalData.get(position).getSignalType());
                    intent.putExtra("signalTypeName", currFinalData.get(position).getSignalTypeName());
                    intent.putExtra("signalStatusStr", currFinalData.get(position).getSignalStatusStr());
                    intent.putExtra("displacementCauseStr", currFinalData.get(position).getDisplacementCauseStr());
                    intent.putExtra("alarmDateStr", currFinalData.get(position).getAlarmDateStr());
                    intent.putExtra("confirm", currFinalData.get(position).getConfirm());

                    // The detail screen's answer comes back in onActivityResult under
                    // REQUEST_CODE_ALARM_INFO.
                    startActivityForResult(intent, REQUEST_CODE_ALARM_INFO);
                }
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 if(view.getId() == R.id.bt_confirm_alarm){
                     // 确认告警
                     System.out.println("告警中心-智能告警-确认告警，不需要原因");
                     // Both outcomes of confirmAlarmById dismiss the progress dialog shown here.
                     String confirmAlarmId = currFinalData.get(position).getId();
                     Utils.showProgressDialog(getActivity());
                     confirmAlarmById(confirmAlarmId, position);
                 }
            }
        });
        return baseQuickAdapter;
	}

	/**
	 * Posts {"id": id} as JSON to confirm one alarm. On SUCCESS the row at the captured position
	 * is marked "1" in currFinalData and the list is redrawn without a reload; on any other code
	 * the server message is toasted if there is one. On an error Utils.showHttpErrorMessage gets
	 * the first chance, and the generic request-failed toast shows only when it returns null.
	 */
	private void confirmAlarmById(String id, int position) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        String rawJson = GsonUtils.toJson(param);
        RequestBody body = RequestBody.Companion.create(rawJson, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().confirmOneIntelligenceAlarm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            // The row object is changed in place, so the adapter shows the change
                            // on redraw without new data.
                            currFinalData.get(position).setConfirm("1");
                            mAlarmListAdapter.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Utils.dimissProgressDialog();
                        if (Utils.showHttpErrorMessage(t) != null) return;
                        if(LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                        }else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });
    }

	@Override
	public void setAlarmLevelListResponse(List<AlarmLevel> list) {

	}

	/**
	 * Second step of the chain. Null or empty input ends it with the empty state. Otherwise the
	 * tree goes to the organization dropdown, preselecting initOrgId when it is set, and the
	 * confirm-state dictionary is requested. If the current selection has permission flag "0", the
	 * empty state is shown, but the dictionary request still follows.
	 */
	@Override
	public void setOrgListResponse(LinkedList<TreeModel> list) {
		if (list == null || list.size() <= 0) {
            Utils.dimissProgressDialog();
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTips(true);
			return;
		}

		// The field now refers to the list the dropdown will index into.
		mTreeLinkedList = list;
        if(mTreeLinkedList.size() == 0){
            return;
        }
        if(TextUtils.isEmpty(initOrgId)){
            selectDialog_org.setListData(mTreeLinkedList);
        }else{
            selectDialog_org.setInitId(initOrgId).setListData(mTreeLinkedList);
        }
        // Checked after setListData, so the selection that call made is the one tested.
        if("0".equals(selectDialog_org.getCurrSelectData().getPermissionFlag())){
          Utils.finishRefreshLoadMoreState(layoutRefresh, false);
          showNoDataTips(true);
        }
        getTypeList("T_DIC_ALARMDEALSTATE");
	}

    /**
     * A filled list goes into the first dropdown, and then the signal-type dictionary is
     * requested; an empty list ends the chain with the empty state. With an initOrgId and
     * isFromHomeMore false, the item with code "0" is preselected.
     */
    @Override
    public void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> list){
        if(currAlarmPageType == 0 || currAlarmPageType == 1 || currAlarmPageType == 3) {
            if (list != null && list.size() > 0) {
                selectDialog_first.setDataList(list);
                getTypeList("T_INTELLIGENT_ALARM_SIGNAL_TYPE");
                if (!TextUtils.isEmpty(initOrgId) && !isFromHomeMore) {
                    selectDialog_first.setInitSelectCodeItem("0");
                }
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
            }
        }
    }

	@Override
	public void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> list) {}

    /**
     * Last step of the chain: fills the second dropdown and starts page 1 through
     * requestDataWhileParamChanged. This is the only step of the chain that requests the list
     * itself.
     */
    public void setSignalTypeListResponse(List<DicTypeResponse.DicType> list) {
        selectDialog_second.setDataList(list);
        currPage = 1;
        requestDataWhileParamChanged();
    }

    @Override
    public void setTimeTypeListResponse(List<DicTypeResponse.DicType> list){
        if(currAlarmPageType == 3) {
            if (list != null && list.size() > 0) {
                selectDialog_second.setDataList(list);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoDataTips(true);
            }
        }
    }

	@Override
	public void setAlarmTypeListResponse(List<DicTypeResponse.DicType> list) {

	}

	@Override
	public void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> list) {

	}

    @Override
	public void paramDataAllReadly() {
        loadDataWithPage(currPage);
	}

    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> list, int totalElements) {

	}

    @Override
    public void paramDataRequestFailed(){
        Utils.dimissProgressDialog();
        showNoDataTips(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }

    /**
     * Builds and sends one page request, and stops quietly, closing the indicator, while any
     * dropdown is still empty. initOrgId and pageFrom are cleared here, so the initial
     * preselection is not applied again. The organization list is posted as JSON together with the
     * dropdown codes, the picker's start and end dates and the page number. Each result, and each
     * error while the view exists, ends in refreshAlarmListData.
     */
    public void loadDataWithPage(int currPage) {
        if (selectDialog_org.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        initOrgId = "";
        pageFrom = -1;

        AlarmCenterRequest request = new AlarmCenterRequest();
        List<String> list = new ArrayList<>();
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // The selected id goes first because the subtree expansion below reads it back from index
        // 0 as its root.
        list.add(selectDialog_org.getCurrSelectId());
        String confirmState = selectDialog_first.getCurrSelectCode();
        String signalType = selectDialog_second.getCurrSelectCode();
        AlarmCenterRequest.RequestParam param = new AlarmCenterRequest.RequestParam(list, "", confirmState,
            signalType, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr());
        request.setQueryParam(param);
        request.getPage().setCurrent(currPage);

        // 需要添加上组织机构id对应的组织机构下面的所有子组织机构id
        String currOrgId = request.getQueryParam().getOrgIdList().get(0);
        // If the tree is not loaded or the id is not found, the list stays as just the selected
        // id.
        setAllChildOrgList(request.getQueryParam().getOrgIdList(), currOrgId, departmentList);
        Gson gson = new Gson();
        String rawJson = gson.toJson(request);
        RequestBody body = RequestBody.Companion.create(rawJson, MediaType.parse("application/json; charset=utf-8"));

        L.debug("11111111lrequestJson----->"+rawJson);

        Single<AlarmIntelligenceResponse> observable = ApiManager.getRequest().alarmIntelligencePageRequest(body);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<AlarmIntelligenceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(AlarmIntelligenceResponse response) {
                // A missing data block is handled as a failed load.
                if (response.getData() == null) {
                    refreshAlarmListData(null, 0);
                    return;
                }
                // The total count decides, in refreshAlarmListData, whether more pages remain.
                Integer totalElements = Integer.valueOf(response.getData().getTotal());
                refreshAlarmListData(response.getData().getRecords(), totalElements);
            }
            @Override
            public void onError(Throwable t) {
                // An error that arrives after the view is gone is dropped, since
                // refreshAlarmListData touches views.
                if (getView() == null) { return; }
                refreshAlarmListData(null, 0);
            }
        });

	}

    /**
     * Replaces orgList with parentId plus the ids of its descendants in the tree; nothing changes
     * when the tree is null or empty or the id is not found. The found parent is added as is, and
     * descendants whose flag reads "0" are left out while their own children are still visited.
     * Example: A with children B (flag 1, with child D flag 0) and C (flag 0) gives [A, B].
     */
    private void setAllChildOrgList(List<String> orgList, String parentId, List<TreeModel> mCreateOrgData){
        if(mCreateOrgData == null || mCreateOrgData.size() == 0) return;
        List<String> allOrgList = new ArrayList<>();
        TreeModel targetDepartment = getTargetDepartment(parentId, mCreateOrgData);
        L.debug("setAllChildOrgList----parentOrgId::"+parentId);
        L.debug("setAllChildOrgList----targetDepartment::"+targetDepartment);
        if(targetDepartment == null) return;
        allOrgList.add(targetDepartment.getId());
        fillAllOrgList(allOrgList, targetDepartment.getChildren());
        L.debug("setAllChildOrgList----"+allOrgList);
        orgList.clear();
        orgList.addAll(allOrgList);
    }

    private void fillAllOrgList(List<String> result, List<TreeModel> children) {
        if(children == null || children.size() == 0) return;
        for(TreeModel dept : children){
            if(!"0".equals(String.valueOf(dept.getFlag()))) {
                result.add(dept.getId());
            }
            fillAllOrgList(result, dept.getChildren());
        }
    }

    /**
     * 根据id 在树结构 list中 查找并返回节点
     */
    private TreeModel getTargetDepartment(String id, List<TreeModel> list) {
        // Searches depth-first, each node before its children, and returns the first match in that
        // order, or null when there is none.
        if (list != null && list.size() > 0) {
            for (TreeModel department : list) {
                if (id.equals(department.getId())) {
                    return department;
                }
                TreeModel result = getTargetDepartment(id, department.getChildren());
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Closes every list load. A non-null result replaces currFinalData on page 1 and is appended
     * on later pages, and the confirm-all bar follows the first record's oneClickConfirm. The last
     * argument to finishRefreshLoadMoreState becomes true once the accumulated size reaches the
     * total: with a total of 25 and pages of 10, 10 and 5, that happens on page 3. A null result
     * clears the list only on page 1.
     */
    private void refreshAlarmListData(List<AlarmIntelligenceResponse.AlarmInfo> listData, int totalElements){
        // Set here, so initData reloads only after a first response of any kind.
        isFirstLoaded = true;
        Utils.dimissProgressDialog();
        if (listData != null) {
            if (currPage == 1) {
                currFinalData.clear();
            }
            currFinalData.addAll(listData);
            setAlarmListAdapter(currFinalData);
            if(listData.size() > 0){
                AlarmIntelligenceResponse.AlarmInfo alarmInfo = listData.get(0);
                // oneClickConfirm is parsed as an integer, and only 1 shows the confirm-all bar.
                int oneClickConfirm = Integer.parseInt(alarmInfo.getOneClickConfirm());
                layoutConfirmAll.setVisibility(oneClickConfirm == 1 ? View.VISIBLE : View.GONE);
            }else{
                layoutConfirmAll.setVisibility(View.GONE);
            }
            if(currFinalData.size() >= totalElements){
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            }else{
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            if (currPage == 1) {
                currFinalData.clear();
                setAlarmListAdapter(currFinalData);
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTips(true);
            }
            // isLoading tells a failed load-more from a failed refresh. The load-more moves
            // currPage back one, never below 1, so the next pull asks for the same page again; a
            // failed refresh keeps page 1.
            if(layoutRefresh.isLoading()){
                currPage--;
                if(currPage <= 0){
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Applies a confirm result; nothing happens on failure or when there are no rows. item -1
     * marks a confirm-all: the bar is hidden, and when the first dropdown's code is "0" the rows
     * are cleared and the empty state is shown; otherwise each row is marked "1". Any other item
     * only redraws the list.
     */
    @Override
    public void setConfirmResult(boolean isSuccess, int item) {
        L.debug("---setConfirmResult---setData---convert---item-->"+ item);
        if(currFinalData == null || currFinalData.size() == 0) return;
        if(isSuccess == false) return;
        if(item == -1){
            layoutConfirmAll.setVisibility(View.GONE);
            if("0".equals(selectDialog_first.getCurrSelectCode())){
                currFinalData.clear();
                showNoDataTips(true);
            }else{
                for(AlarmIntelligenceResponse.AlarmInfo alarmInfo : currFinalData){
                    alarmInfo.setConfirm("1");
                }
            }
            mAlarmListAdapter.notifyDataSetChanged();
        }else{
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only bt_confirm_all has a branch in the switch.
     */
    @OnClick({R.id.bt_confirm_all, R.id.layout_top_warp, R.id.layout_first_select, R.id.layout_second_select, R.id.layout_third_select})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.bt_confirm_all: confirmAllClick();break;
        }
    }

    /**
     * limitAlarmConfirmAll's request callbacks dismiss the progress dialog shown here.
     */
    private void confirmAllClick() {
        System.out.println("智能告警列表确认全部--confirmAllClick");
        Utils.showProgressDialog(getActivity());
        limitAlarmConfirmAll();
    }

    /**
     * Confirms all alarms that match the current filters. The organization list is widened to the
     * selected subtree as in loadDataWithPage. The alarm type is every code in the second dropdown
     * joined by commas. The body nests orgIds, an empty deviceId, the dates and that type under
     * deviceAlarmDTO. Success reloads from page 1, and failures toast as in confirmAlarmById.
     */
    private void limitAlarmConfirmAll() {
        List<String> list = new ArrayList<>();
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Index 0 is the root for the subtree expansion on the next line.
        list.add(selectDialog_org.getCurrSelectId());
        setAllChildOrgList(list, list.get(0), departmentList);
        System.out.println("orgList====="+list);

        // 所有信号类型编码以逗号拼接
        String signalType = "";
        // Example: the codes "", "02" and "05" give "02,05". The empty code of the prepended "all"
        // entry leaves the string empty, so "02" starts it without a leading comma.
        for(int i=0;i<selectDialog_second.getDataList().size();i++){
            DicTypeResponse.DicType dicType = (DicTypeResponse.DicType) selectDialog_second.getDataList().get(i);
            if(signalType.length() == 0){
                signalType = dicType.getDictCode();
            }else{
                signalType = signalType + "," + dicType.getDictCode();
            }
        }

        HashMap<String, Object> alarmBase = new HashMap<>();
        alarmBase.put("orgIds", list);
        alarmBase.put("deviceId", "");
        alarmBase.put("startDate", mTimePickViewHelper.getStartDateStr());
        alarmBase.put("endDate", mTimePickViewHelper.getEndDateStr());
        alarmBase.put("alarmType", signalType);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("deviceAlarmDTO", alarmBase);

       String rawJson = GsonUtils.toJson(map2);

        RequestBody body = RequestBody.Companion.create(rawJson, MediaType.parse("application/json; charset=utf-8"));
        Single<BaseResponse> observable = ApiManager.getRequest().confirmAllAlarm(body);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {}
                @Override
                public void onSuccess(BaseResponse response) {
                    Utils.dimissProgressDialog();
                    if ("SUCCESS".equals(response.getCode())) {
                        currPage = 1;
                        requestDataWhileParamChanged();
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showCustomToast(response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Utils.dimissProgressDialog();
                    if (Utils.showHttpErrorMessage(t) != null) return;
                    if(LanguageManager.isEnglish()){
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                    }else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                }
            });
    }

    /**
     * Another confirm-all body, nested under queryParam and posted to intelligenceConfirmAllAlarm.
     * It carries only the selected organization id, with no subtree, plus the dates, the current
     * confirm code and the current signal code. Results are handled as in limitAlarmConfirmAll.
     */
    private void intelligenceAlarmConfirmAll() {
        List<String> list = new ArrayList<>();
        if (selectDialog_first.isNullData() || selectDialog_second.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }

        list.add(selectDialog_org.getCurrSelectId());
        String confirmState = selectDialog_first.getCurrSelectCode();
        String signalType = selectDialog_second.getCurrSelectCode();

        HashMap<String, Object> queryParam = new HashMap<>();
        queryParam.put("orgIdList", list);
        queryParam.put("alarmStartTime", mTimePickViewHelper.getStartDateStr());
        queryParam.put("alarmEndTime", mTimePickViewHelper.getEndDateStr());
        queryParam.put("confirm", confirmState);
        queryParam.put("signalType", signalType);
        queryParam.put("deviceId", "");

        HashMap<String, Object> param = new HashMap<>();
        param.put("queryParam", queryParam);
        String rawJson = GsonUtils.toJson(param);
        RequestBody body = RequestBody.Companion.create(rawJson, MediaType.parse("application/json; charset=utf-8"));
        Single<BaseResponse> observable = ApiManager.getRequest().intelligenceConfirmAllAlarm(body);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Utils.dimissProgressDialog();
                        if (Utils.showHttpErrorMessage(t) != null) return;
                        if(LanguageManager.isEnglish()){
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                        }else {
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                        }
                    }
                });
    }

    /**
     * Set it before initView so that it preselects the organization and takes part in
     * initTimePicker; loadDataWithPage clears it.
     */
    public void setInitOrgId(String orgId) {
        this.initOrgId = orgId;
    }

    /**
     * 根据时间类型切换时间控件内容
     */
    private void switchTimeType(String type) {
        // Each known type shows the columns down to its unit, so MONTH shows year and month; any
        // other string leaves the picker as it is.
        switch (type) {
            /**
             * 参数控件索引 0-5代表 年 月 日 时 分 秒
             */
            case "YEAR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{
                    true, false, false, false, false, false
                });
                break;
            case "MONTH":
                mTimePickViewHelper.resetTimePicker(new boolean[]{
                    true, true, false, false, false, false
                });
                break;
            case "DAY":
                mTimePickViewHelper.resetTimePicker(new boolean[]{
                    true, true, true, false, false, false
                });
                break;
            case "HOUR":
                mTimePickViewHelper.resetTimePicker(new boolean[]{
                    true, true, true, true, false, false
                });
                break;
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

    /**
     * Handles only REQUEST_CODE_ALARM_INFO with RESULT_OK. The returned isConfirmed, false by
     * default, becomes "1" or "0" on the row at byebyePos, and only that row is redrawn. The
     * bounds check covers a list that shrank while the detail screen was open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ALARM_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the result from the returned Intent
                    boolean isConfirmed = data.getBooleanExtra("isConfirmed", false);
                    if(byebyePos >= 0 && currFinalData.size() > byebyePos){
                        currFinalData.get(byebyePos).setConfirm(isConfirmed ? "1" : "0");
                        mAlarmListAdapter.notifyItemChanged(byebyePos);
                    }
                }
                break;
        }
        // The base class still receives every result after the handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * Read by initTimePicker and setConfirmStateTypeListResponse, so it has to be set before
     * initView.
     */
    private boolean isFromHomeMore;

    public void setFromHomeMore(boolean isFromHomeMore) {
        this.isFromHomeMore = isFromHomeMore;
    }
}
