/*
 * Shows the device monitoring page. It has a row of top-level category tabs, a horizontal row of
 * second-level type labels, and a ViewPager2 that holds one DeviceListFragment per second-level
 * type. It also holds an in-page organization tree picker and toolbar actions for search and QR
 * scanning. DevicePresenter fetches category data, and setDeviceTypeListTwoLevelResponse uses it
 * to rebuild the pages, tab titles and labels. Tapping a tab, or receiving an
 * UpdateDeviceTypeEvent, asks the presenter for that tab's second-level list. Swiping pages or
 * tapping labels keeps selectTopLabelPosition, currDeviceViewPagerIndex and mCurrFragment in step,
 * and pushes the current categories and tree selection into the visible page fragment.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.event.UpdateDeviceTypeEvent;
import com.soldalio.presenter.deviceinfo.DevicePresenter;
import com.soldalio.service.PCScanService;
import com.soldalio.service.QRCodeScanService;
import com.soldalio.ui.activity.SearchActivity;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page i of the pager always shows the second-level type at label index i of the selected
 * top-level category, so label clicks and page changes can share one index.
 */
public class DeviceFragment
        extends BaseMainFragment<IDeviceView, DevicePresenter>
        implements IDeviceView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.layout_top)
    RelativeLayout layout_top;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_desc)
    TextView tv_select_desc;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.layout_top_warp)
    View selectDialogClickView;
    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialogInPage;
    @BindView(R.id.tv_curr_select_num)
    TextView tv_curr_select_num;
    @BindView(R.id.rv_device_two_level)
    RecyclerView rv_device_two_level;

    /**
     * Created on first need and then reused, so its message text is fixed when it is first built.
     */
    private NormalEnsureCancelDialog cameraTipDialog;

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getResources().getString(R.string.devices_monitoring_en);
        } else {
            return App.context.getResources().getString(R.string.devices_monitoring);
        }
    }

    /**
     * Tab titles in the same order as mDeviceTopTypeList, so tab i stands for top-level type i.
     */
    private List<String> mIndicatorTitleList = new ArrayList<>();
    private LinkedList<TreeModel> mOrgList = new LinkedList<>();
    /**
     * Index into mDeviceTopTypeList of the highlighted tab; it is also passed to the presenter
     * with each second-level query.
     */
    private int selectTopLabelPosition = 0;
    /**
     * Index of the visible pager page, which is also the index of the highlighted second-level
     * label.
     */
    private int currDeviceViewPagerIndex = 0;
    private int REQUEST_CODE_QR = 11;
    /**
     * One page fragment per second-level type. It starts with a single placeholder from
     * initFragment, and later fragments are reused or trimmed rather than recreated.
     */
    private List<DeviceListFragment> mFragmentList = new ArrayList<>();
    private List<DeviceType> mDeviceTypeList = new ArrayList<>();
    private List<DeviceTopType> mDeviceTopTypeList = new ArrayList<>();
    private MyFragmentPagerAdapter mFragmentAdapter;
    MyIndicatorAdapter myIndicatorAdapter;

    /**
     * Organization id given to the tree picker as its preselected department; it is replaced
     * whenever the user picks a new tree node.
     */
    private String initOrgId;
    /**
     * Dict code of the top-level category to select when an UpdateDeviceTypeEvent arrives.
     */
    private String initFirstTitleCode;
    /**
     * Fragment of the visible page; set by the page callback and by
     * setDeviceTypeListTwoLevelResponse.
     */
    private DeviceListFragment mCurrFragment;
    /**
     * True until the first page selection, which skips the detailed category logs.
     */
    private boolean isFirstInto = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
        // Turns off the pager's own state saving, so pages are always rebuilt from mFragmentList
        // and not restored by the pager.
        viewPager.setSaveEnabled(false);
        // Registration lets EventBus deliver UpdateDeviceTypeEvent to updateDeviceSelectPage on
        // the main thread.
        EventBus.getDefault().register(this);
        initListener();
        initSelectDialog();
        initFragment();
        initDeviceLevelRecycleView();
    }

    /**
     * Adapter for the second-level label row; each item's selected flag drives the selected state
     * of its text.
     */
    BaseQuickAdapter<DeviceType, BaseViewHolder> deviceTypeLabelAdapter;

    private void initDeviceLevelRecycleView() {
        deviceTypeLabelAdapter = new BaseQuickAdapter<DeviceType, BaseViewHolder>(R.layout.item_device_label) {
            @Override
            protected void convert(BaseViewHolder holder, DeviceType item) {
                TextView textView = holder.getView(R.id.tv_item);
                textView.setText(Utils.getStr(item.getDictName()));
                textView.setSelected(item.isSelected());
            }
        };
        // Labels scroll horizontally so any number of second-level types fit in one row.
        rv_device_two_level.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        rv_device_two_level.setAdapter(deviceTypeLabelAdapter);
        deviceTypeLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A label's position equals its page index, so tapping label 2 shows page 2.
                viewPager.setCurrentItem(position);
                // Tells the current page fragment that its category data is ready.
                mCurrFragment.deviceTypeAllReady();
            }
        });

    }

    @Override
    protected void initData() {
        // Only logs the ids that outside callers may have set before the view was built.
        System.out.println("initOrgId====" + initOrgId);
        System.out.println("initFirstTitleCode====" + initFirstTitleCode);
    }

    /**
     * Clears the cached top-level list first, so isTypeAllReadyNew reports false until a fresh
     * list is stored, then asks the presenter for the top-level categories.
     */
    public void requestDeviceTypeNew() {
        mDeviceTopTypeList.clear();
        if (mDeviceTopTypeList.size() == 0) {
            mPresenter.queryDeviceTypeTopLevelList();
        }
    }

    /**
     * True once second-level types have been cached in mDeviceTypeList.
     */
    public boolean isTypeAllReady() {
        return mDeviceTypeList != null && mDeviceTypeList.size() > 0;
    }

    /**
     * True once a top-level list has been stored by setDeviceTypeListTwoLevelResponse.
     */
    public boolean isTypeAllReadyNew() {
        return mDeviceTopTypeList != null && mDeviceTopTypeList.size() > 0;
    }

    /**
     * A non-null tree is handed to the picker, initOrgId is preselected, and per-key device counts
     * are shown. A null tree instead shows the no-data tip on the first page.
     */
    public void updateTreeData(LinkedList<TreeModel> list, Map<String, Integer> responseData) {
        if (list != null) {
            selectDialogInPage.setListData(list);
            selectDialogInPage.selectInitDepartment(initOrgId);
            selectDialogInPage.updateDeviceCount(responseData);
        } else {
            if (mFragmentList.size() > 0) {
                mFragmentList.get(0).showNoDataTips(true);
            }
        }
    }

    /**
     * Current node of the tree picker, read by the page fragments.
     */
    public TreeModel getTreeBean() {
        return selectDialogInPage.getCurrSelectData();
    }


    /**
     * Binds the picker to the top bar views it opens from and updates. Its callback pushes each
     * newly picked node into the visible page fragment.
     */
    private void initSelectDialog() {
        selectDialogInPage
                .setClickView(layout_top)
                .setIconView(ivSelectIcon)
                .setTextView(tv_select_desc)
                .setSecondTextView(tv_curr_select_num)
                .setTriangleView(ivTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {

                    @Override
                    public void notifyNewData(TreeModel treeBean, int position) {
                        if (treeBean != null) {
                            DeviceListFragment currFragment = mFragmentList.get(currDeviceViewPagerIndex);
                            // A page fragment without a presenter is logged with its categories
                            // and label index; the node is still passed to it below.
                            if (currFragment.getPresenter() == null) {
                                //说明有一个fragment是空的
                                DeviceTopType currentDeviceTopType = currFragment.getCurrentDeviceTopType();
                                DeviceType currDeviceType = currFragment.getCurrDeviceType();
                                int selectLabelPosition = currFragment.getSelectLabelPosition();
                                L.d("第" + (currDeviceViewPagerIndex + 1) + "个fragment出现异常,空指针" +
                                        currFragment +
                                        "\n 一级分类:" + currentDeviceTopType.getDictCode() +
                                        currentDeviceTopType.getDictName() +
                                        "\n 二级分类" + currDeviceType.getDictCode() +
                                        currDeviceType.getDictName() +
                                        "\n 当前选中的二级设备分类索引" + selectLabelPosition);
                            }
                            // The visible page reloads for the new node; other pages get it only
                            // through their own reads.
                            currFragment.setNewTreeBean(treeBean);
                            // Remembered so a later updateTreeData preselects the same department.
                            initOrgId = treeBean.getOrgId();
                        } else {
                            // A null node means the pick could not be resolved, so only a failure
                            // toast is shown in the current language.
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }

                    }

                    @Override
                    public void onVisiableChanged(boolean visible) {

                    }


                });

    }

    @Override
    protected void initToobar() {
        // The right button starts scanning and the left button opens search.
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_search);
        getIbtToobarRight().setImageResource(R.mipmap.ic_scan);
    }

    @Override
    public void onToolbarLeftClick() {
        //点击搜索事件
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onToolbarRightClick() {
        //点击扫码事件
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
            // "0" is the default until onDenied in requestCameraPermissionAndGo stores "1".
            String notGranted = SPStaticUtils.getString("hasDeniedCamera", "0");
            if ("1".equals(notGranted)) {
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_granted_permission_camera, R.string.tips_no_granted_permission_camera_en));
                showCameraDialog();
            } else {
                requestCameraPermissionAndGo(REQUEST_CODE_QR);
                showCameraDialog();
            }
        } else {
            // With permission already granted, the scanner opens directly and its result returns
            // to onActivityResult.
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QR);
        }

    }

    /**
     * Builds the camera explanation dialog on first use and shows it again on later calls.
     */
    private void showCameraDialog() {
        String tips = Utils.getStrByLanguage(R.string.tips_no_camera_permission, R.string.tips_no_camera_permission_en);
        if (cameraTipDialog == null) {
            cameraTipDialog = new NormalEnsureCancelDialog(getActivity(), tips
                    , new NormalEnsureCancelDialog.DialogClickListener() {
                @Override
                public void onEnsure() {
                    // On confirm, the scanner opens if permission was granted meanwhile; otherwise
                    // this app's details page in system settings opens so the user can grant it.
                    if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_QR);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings page at this app.
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        cameraTipDialog.show();
    }

    /**
     * Sets up a single placeholder page, so the pager has a page 0 that can show no-data tips
     * before any categories arrive.
     */
    private void initFragment() {
        //本地的第一次是要创建的fragment
        mFragmentList.clear();
        DeviceListFragment pcFragment = new DeviceListFragment();
        pcFragment.setParentFragment(this);
        mFragmentList.add(pcFragment);
        // Without attachment the pager adapter is not created; the placeholder stays in
        // mFragmentList and setFragmentListDataNew creates the adapter later.
        if (!isAdded()) {
            return;
        }
        mFragmentAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
    }

    /**
     * Lets a page fragment check whether it is the visible one.
     */
    public boolean isPageShow(DeviceListFragment fragment) {
        return fragment == mCurrFragment;
    }


    private void initListener() {
        // Each page change moves the label highlight and refreshes the newly shown fragment with
        // the current top-level and second-level types.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                L.debug("---onPageSelected---position-->" + position);
                currDeviceViewPagerIndex = position;
                // Remarks the labels so the highlight follows swipes as well as taps.
                setDeviceLabels(deviceTypeLabelAdapter.getData(), currDeviceViewPagerIndex);
                if (mFragmentList.size() > position) {
                    mCurrFragment = mFragmentList.get(position);
                    // Old rows are cleared before the fragment gets its categories and reloads.
                    mCurrFragment.clearData();
                    DeviceTopType currentDeviceTopType = mCurrFragment.getCurrentDeviceTopType();
                    DeviceType currDeviceType = mCurrFragment.getCurrDeviceType();
                    int selectLabelPosition = mCurrFragment.getSelectLabelPosition();
                    if (!isFirstInto) {
                        L.d("切换到第" + (position + 1) + "个fragment," +
                                mCurrFragment +
                                "\n presenter:" + mCurrFragment.getPresenter() +
                                "\n 一级分类:" + currentDeviceTopType.getDictCode() +
                                currentDeviceTopType.getDictName() +
                                "\n 二级分类" + currDeviceType.getDictCode() +
                                currDeviceType.getDictName() +
                                "\n 当前选中的二级设备分类索引" + selectLabelPosition);
                    }

                    // The fragment gets the top-level type of the highlighted tab, if that list
                    // has been received.
                    if (mDeviceTopTypeList != null && mDeviceTopTypeList.size() > selectTopLabelPosition) {
                        mCurrFragment.setDeviceTopType(mDeviceTopTypeList.get(selectTopLabelPosition));
                    } else {
                        L.e("还未获取到一级设备分类数据");
                    }
                    // The second-level type at the page index is pushed only if the label data
                    // covers that index.
                    if (deviceTypeLabelAdapter.getData() != null && deviceTypeLabelAdapter.getData().size() > currDeviceViewPagerIndex) {
                        DeviceType deviceType = deviceTypeLabelAdapter.getData().get(currDeviceViewPagerIndex);
                        mCurrFragment.setDeviceType(deviceType);
                    } else {
                        L.e("还未获取到二级设备分类数据");
                    }
                    // The fragment is told which label index it now represents.
                    mCurrFragment.onLabelSelect(currDeviceViewPagerIndex);
                    // The first selection only clears the flag; later selections log the updated
                    // categories.
                    if (isFirstInto) {
                        isFirstInto = false;
                    } else {
                        DeviceTopType currentDeviceTopType2 = mCurrFragment.getCurrentDeviceTopType();
                        DeviceType currDeviceType2 = mCurrFragment.getCurrDeviceType();
                        int selectLabelPosition2 = mCurrFragment.getSelectLabelPosition();
                        L.d("更新第" + (position + 1) + "个fragment中的数据," +
                                mCurrFragment +
                                "\n 一级分类:" + currentDeviceTopType2.getDictCode() +
                                currentDeviceTopType2.getDictName() +
                                "\n 二级分类" + currDeviceType2.getDictCode() +
                                currDeviceType2.getDictName() +
                                "\n 当前选中的二级设备分类索引" + selectLabelPosition2);
                    }
                }
                // Changing pages closes an open tree picker.
                if (selectDialogInPage.isShow()) {
                    selectDialogInPage.hide();
                }
            }
        });
    }

    /**
     * Asks for the camera permission through PermissionUtils. If it is granted, the explanation
     * dialog closes and the scanner opens. If it is denied, "1" is stored, so later taps skip the
     * request.
     */
    private void requestCameraPermissionAndGo(int requestCode) {
        PermissionUtils.permission(PermissionConstants.getPermissions("CAMERA")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Only the QR request code leads to the scanner; this fragment uses no other code.
                if (requestCode == REQUEST_CODE_QR) {
                    if (cameraTipDialog != null)
                        cameraTipDialog.dismiss();
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_QR);
                }
            }

            @Override
            public void onDenied() {
                SPStaticUtils.put("hasDeniedCamera", "1");
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner results carry result_type 1 with result_string on success, or result_type 2 when
        // decoding failed.
        if (requestCode == REQUEST_CODE_QR) {
            // Returning without extras, for example when the scanner is closed, does nothing.
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                L.debug("QRscan---result:" + result);
                // Results containing "kp1004" go to PCScanService with qrCodeType 2; any other
                // result goes to QRCodeScanService with qrCodeType 1.
                if (result != null && result.contains("kp1004")) {
                    Intent intent = new Intent(getActivity(), PCScanService.class);
                    intent.putExtra("qrCodeType", 2);
                    intent.putExtra("qrCodeContent", result);
                    getActivity().startService(intent);
                } else {
                    Intent intent = new Intent(getActivity(), QRCodeScanService.class);
                    intent.putExtra("qrCodeType", 1);
                    intent.putExtra("qrCodeContent", result);
                    getActivity().startService(intent);
                }
            } else if (bundle.getInt("result_type") == 2) {
                L.debug("QRscan---analysis failed!!");
            }
        }
    }

    // MagicIndicator adapter
    private void setIndicatorAdapter(List<String> mIndicatorTitleList) {
        L.debug("---mIndicatorTitleList.size-->" + mIndicatorTitleList.size());
        if (mIndicatorTitleList == null) {
            return;
        }
        // A new navigator is built on each call, and MyViewPagerHelper ties tab selection to pager
        // paging.
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        magicIndicator.setNavigator(commonNavigator);
        MyIndicatorAdapter myIndicatorAdapter = new MyIndicatorAdapter(mIndicatorTitleList, viewPager);
        myIndicatorAdapter.setTablePadding(2);
        commonNavigator.setAdapter(myIndicatorAdapter);
        MyViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds tabs that are not bound to the pager. The highlight is set by hand from
     * selectTopLabelPosition, because pages belong to second-level types and not to tabs.
     */
    private void setIndicatorAdapterNew(List<String> mIndicatorTitleList) {
        L.debug("---mIndicatorTitleList.size-->" + mIndicatorTitleList.size());
        if (mIndicatorTitleList == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        magicIndicator.setNavigator(commonNavigator);
        myIndicatorAdapter = new MyIndicatorAdapter(mIndicatorTitleList);
        commonNavigator.setAdapter(myIndicatorAdapter);
        // Restores the highlight on the new navigator, so a rebuild keeps the current tab marked.
        magicIndicator.onPageSelected(selectTopLabelPosition);
        myIndicatorAdapter.notifyDataSetChanged();
        // A tab tap highlights it at once and requests that category's second-level list. The
        // pages are rebuilt only when setDeviceTypeListTwoLevelResponse receives the answer.
        myIndicatorAdapter.setListener(position -> {
            selectTopLabelPosition = position;
            magicIndicator.onPageSelected(selectTopLabelPosition);
            myIndicatorAdapter.notifyDataSetChanged();
            // Before the top-level list is cached, a tap only moves the highlight.
            if (mDeviceTopTypeList == null || mDeviceTopTypeList.isEmpty()) {
                return;
            }
            DeviceTopType deviceTopType = mDeviceTopTypeList.get(selectTopLabelPosition);
            mPresenter.queryDeviceTypeSecondLevelList(selectTopLabelPosition, deviceTopType.getDictCode());
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page closes an open tree picker.
        if (selectDialogInPage.isShow()) {
            selectDialogInPage.hide();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // IDeviceView

    @Override
    public void setDeviceTypeListTwoLevelResponse(List<DeviceTopType> deviceTopTypes, int position) {

        // Rebuilds the page for the top-level type at position, using its second-level types.
        // Example: 3 top types, with position 1 holding 4 device types, gives 4 pages, 3 tabs with
        // tab 1 highlighted, and label 0 selected on page 0.
        if (deviceTopTypes != null && deviceTopTypes.size() > 0) {
            //更新二级分类变量和图表数据
            selectTopLabelPosition = position;
            // A new category always starts at its first second-level type.
            currDeviceViewPagerIndex = 0;
            List<DeviceType> deviceTypeList = deviceTopTypes.get(position).getDeviceTypes();
            // A category with no second-level types shows the no-data state and leaves pages, tabs
            // and the cache unchanged.
            if (deviceTypeList == null || deviceTypeList.isEmpty()) {
                notFindDeviceData();
                return;
            }
            setFragmentListDataNew(deviceTopTypes, deviceTypeList);
            setIndicatorDataNew(deviceTopTypes);
            setDeviceLabels(deviceTypeList, currDeviceViewPagerIndex);


            // The cache is replaced only after the pages and tabs are built from the incoming
            // list.
            mDeviceTopTypeList.clear();
            mDeviceTopTypeList.addAll(deviceTopTypes);
            currDeviceViewPagerIndex = 0;
            // Page 0 is made current directly and is then told that its categories are ready, so
            // it loads for the new category.
            mCurrFragment = mFragmentList.get(0);
            viewPager.setCurrentItem(currDeviceViewPagerIndex);
            mCurrFragment.deviceTypeAllReady();
        } else {
            notFindDeviceData();
        }
    }

    /**
     * Shows the no-data tip on the first page and marks it as having no device type; an empty page
     * list is left alone.
     */
    private void notFindDeviceData() {
        if (mFragmentList.size() > 0) {
            mFragmentList.get(0).showNoDataTips(true);
            mFragmentList.get(0).setNoDeviceType();
        }
    }

    /**
     * Marks only the label at position as selected, swaps the list into the adapter, and scrolls
     * it into view. Example: for position 2 of 5 labels, items 0, 1, 3 and 4 are unselected.
     */
    private void setDeviceLabels(List<DeviceType> deviceTypeList, int position) {
        for (int i = 0; i < deviceTypeList.size(); i++) {
            DeviceType deviceType = deviceTypeList.get(i);
            if (i == position) {
                deviceType.setSelected(true);
            } else {
                deviceType.setSelected(false);
            }
        }
        deviceTypeLabelAdapter.setNewData(deviceTypeList);
        rv_device_two_level.scrollToPosition(position);
    }

    /**
     * Fits mFragmentList to the second-level types by reusing existing fragments at matching
     * indexes, then adding or removing the rest. Example: 3 fragments and 5 types reuse pages 0 to
     * 2 and create pages 3 and 4; 6 fragments and 2 types reuse pages 0 and 1 and remove pages 5
     * down to 2.
     */
    private void setFragmentListDataNew(List<DeviceTopType> deviceTopTypes, List<DeviceType> deviceTypeList) {
        if (deviceTypeList == null) {
            return;
        }
        // Every page gets the top-level type of the highlighted tab, so selectTopLabelPosition
        // must be set before this call.
        DeviceTopType deviceTopType = deviceTopTypes.get(selectTopLabelPosition);

        int size = mFragmentList.size();
        if (size <= deviceTypeList.size()) {
            int size2 = mFragmentList.size();
            for (int i = 0; i < size2; i++) {
                DeviceListFragment deviceListFragment = mFragmentList.get(i);
                deviceListFragment.setDeviceTopType(deviceTopType);
                deviceListFragment.setDeviceType(deviceTypeList.get(i));
                deviceListFragment.setParentFragment(this);
                mFragmentList.set(i, deviceListFragment);
            }
            for (int i = size2; i < deviceTypeList.size(); i++) {
                DeviceType deviceType = deviceTypeList.get(i);
                DeviceListFragment deviceListFragment = new DeviceListFragment(deviceTopType, deviceType);
                deviceListFragment.setParentFragment(this);
                mFragmentList.add(deviceListFragment);
            }
        } else {
            int size2 = deviceTypeList.size();
            for (int i = 0; i < size2; i++) {
                DeviceListFragment deviceListFragment = mFragmentList.get(i);
                deviceListFragment.setDeviceTopType(deviceTopType);
                deviceListFragment.setDeviceType(deviceTypeList.get(i));
                deviceListFragment.setParentFragment(this);
                mFragmentList.set(i, deviceListFragment);
            }
            // Removal runs from the end, so the indexes still to be removed do not shift.
            for (int i = mFragmentList.size() - 1; i > size2 - 1; i--) {
                mFragmentList.remove(i);
            }
        }
        //防止fragment销毁后仍然调用了getChildFragmentManager()
        if (!isAdded()) {
            return;
        }
        // The adapter is created on the first call made while attached; after that it is only
        // notified of the changed list.
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
            viewPager.setAdapter(mFragmentAdapter);
        } else {
            mFragmentAdapter.notifyDataSetChanged();
        }
        //设置viewpager的预加载
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Logs the categories and label index now held by each page.
        int i = 0;
        while (i < mFragmentList.size()) {
            DeviceListFragment deviceListFragment = mFragmentList.get(i);
            DeviceTopType deviceTopType2 = deviceListFragment.getCurrentDeviceTopType();
            DeviceType currDeviceType = deviceListFragment.getCurrDeviceType();
            int selectLabelPosition = deviceListFragment.getSelectLabelPosition();
            i++;
            L.d("第" + i + "个fragment," +
                    deviceListFragment +
                    "\n 一级分类:" + deviceTopType2.getDictCode() +
                    deviceTopType2.getDictName() +
                    "\n 二级分类" + currDeviceType.getDictCode() +
                    currDeviceType.getDictName() +
                    "\n 当前选中的二级设备分类索引" + selectLabelPosition);
        }
    }

    /**
     * Builds tab titles from each top-level type's dict name in list order, then rebuilds the
     * tabs.
     */
    private void setIndicatorDataNew(List<DeviceTopType> deviceTopTypes) {
        if (deviceTopTypes == null) {
            return;
        }
        mIndicatorTitleList.clear();
        for (DeviceTopType deviceTopType : deviceTopTypes) {
            mIndicatorTitleList.add(deviceTopType.getDictName());
        }
        setIndicatorAdapterNew(mIndicatorTitleList);
    }

    @Override
    public void setDeviceListResponse(DeviceType deviceType, List<DeviceListResponse.Device> deviceList, int position) {
    }

    @Override
    public void setTreeDataResponse(LinkedList<TreeModel> list, Map<String, Integer> responseData) {
    }

    public String getInitOrgId() {
        return initOrgId;
    }

    /**
     * Set before data arrives, so updateTreeData preselects this department.
     */
    public void setInitOrgId(String initOrgId) {
        this.initOrgId = initOrgId;
    }

    public String getInitFirstTitleCode() {
        return initFirstTitleCode;
    }

    /**
     * Read by updateDeviceSelectPage to choose the starting tab.
     */
    public void setInitFirstTitleCode(String initFirstTitleCode) {
        this.initFirstTitleCode = initFirstTitleCode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceSelectPage(UpdateDeviceTypeEvent mUpdateDeviceTypeEvent) {
        if (mDeviceTopTypeList != null) {
            selectTopLabelPosition = 0;
            if (mDeviceTopTypeList != null && !mDeviceTopTypeList.isEmpty()) {
                for (int i = 0; i < mDeviceTopTypeList.size(); i++) {
                    DeviceTopType deviceTopType = mDeviceTopTypeList.get(i);
                    if (initFirstTitleCode.equals(deviceTopType.getDictCode())) {
                        selectTopLabelPosition = i;
                        break;
                    }
                }
            }
            // The tabs exist only after setIndicatorAdapterNew has run, so the highlight update is
            // skipped before that.
            if (magicIndicator != null && myIndicatorAdapter != null) {
                magicIndicator.onPageSelected(selectTopLabelPosition);
                myIndicatorAdapter.notifyDataSetChanged();
            }
            // With no cached top-level list, no query is made and the page stays as it is.
            if (mDeviceTopTypeList != null && !mDeviceTopTypeList.isEmpty()) {
                DeviceTopType deviceTopType = mDeviceTopTypeList.get(selectTopLabelPosition);
                mPresenter.queryDeviceTypeSecondLevelList(selectTopLabelPosition, deviceTopType.getDictCode());
            }
        }

    }

}
