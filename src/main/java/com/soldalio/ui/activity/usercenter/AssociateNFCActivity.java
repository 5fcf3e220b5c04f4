/*
 * Shows a device-browsing screen organised by category and organisation, and passes the ID of any
 * NFC tag held to the phone to the device list currently on screen. A presenter call fills the
 * screen in stages. A category response builds three things: one DeviceNFCListFragment per
 * second-level category in a ViewPager2, indicator tabs for the top-level categories, and a
 * horizontal row of second-level labels. The label row and the pager stay in step through
 * onPageSelected. While the activity is resumed, NFC foreground dispatch sends tag intents back to
 * onNewIntent. The organisation tree dialog pushes the chosen node into the visible fragment. QR
 * scan results are handed to one of two services.
 */
package com.soldalio.ui.activity.usercenter;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.presenter.deviceinfo.DevicePresenter;
import com.soldalio.service.PCScanService;
import com.soldalio.service.QRCodeScanService;
import com.soldalio.ui.activity.SearchDeviceNFCActivity;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.fragment.DeviceNFCListFragment;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.SVGImageUtils;
import com.soldalio.utils.ToHexStringUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The activity is also the presenter's IDeviceView, so presenter results arrive here and are then
 * pushed into the child fragments.
 */
public class AssociateNFCActivity extends BaseActivity<IDeviceView, DevicePresenter> implements IDeviceView {

    /**
     * Organisation tree picker placed inside the page. Its callback hands the chosen TreeModel to
     * the fragment of the visible page.
     */
    SelectTreeDialogInPageNew selectDialogInPage;
    RecyclerView rv_device_two_level;
    RelativeLayout layout_top;
    TextView tv_select_desc;
    TextView tv_curr_select_num;
    ImageView ivSelectIcon;
    ImageView ivTriangle;
    LinearLayout associate_order_linearLayout;
    TextView tv_associate_order;
    MagicIndicator magicIndicator;
    ViewPager2 viewPager;
    MyIndicatorAdapter myIndicatorAdapter;

    private List<String> mIndicatorTitleList = new ArrayList<>();

    /**
     * Index into mDeviceTopTypeList and into the indicator tabs. It is set from a category
     * response's currIndex or from a tab click.
     */
    private int selectTopLabelPosition = 0;//一级设备分类选择项

    /**
     * Index of the visible pager page. It is also the index of the selected second-level label and
     * of the fragment in mFragmentList, and NFC tag IDs go to the fragment at this index.
     */
    private int currDeviceViewPagerIndex = 0;

    /**
     * Request code shared by the scanner launches and onActivityResult; the two must match for
     * results to be handled.
     */
    private int REQUEST_CODE_QR = 11;

    /**
     * Holds one fragment per second-level category, in label order. The pager adapter is built on
     * this same list, so changes to it must be followed by a notify or a new adapter.
     */
    private List<DeviceNFCListFragment> mFragmentList = new ArrayList<>();//设备列表fragment集合

    /**
     * Fragment of the visible page. It is assigned in onPageSelected and after a category
     * response, and the associate toggle, label clicks and isPageShow all use it.
     */
    private DeviceNFCListFragment mCurrFragment;//当前展示的设备列表fragment

    private List<DeviceTopType> mDeviceTopTypeList = new ArrayList<>();//一级分类数据(二级分类是按照一个已选的一级分类去请求获取的)

    private MyFragmentPagerAdapter mFragmentAdapter;

    /**
     * 默认二级分类展示
     */
    BaseQuickAdapter<DeviceType, BaseViewHolder> deviceTypeLabelAdapter;

    /**
     * Skips the "before" and "after" debug logging on the first page selection that reaches a
     * fragment.
     */
    private boolean isFirstInto = true;

    private NormalEnsureCancelDialog cameraTipDialog;

    /**
     * Organisation id of the last tree node chosen. updateTreeData passes it to
     * selectInitDepartment so that the same department is selected again after the tree reloads.
     */
    private String initOrgId;
    private String initFirstTitleCode;

    /**
     * Associate mode flag. true shows the "associate" caption and false shows "recover"; every
     * toggle forwards the new value to the current fragment.
     */
    public boolean isAssociateOrder = true;


    @Override
    protected int getLayout() {
        return R.layout.activity_associate_nfc;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.associate_nfc, R.string.associate_nfc_en);
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    /**
     * Order matters here. initListener finds viewPager before initFragment sets its adapter, and
     * layout_top, tv_select_desc, tv_curr_select_num and ivTriangle must be found before
     * initSelectDialog hands them to the dialog.
     */
    @Override
    protected void initView() {
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_search);
        getIbtToobarRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolBarRightClick();
            }
        });
        tv_select_desc = findViewById(R.id.tv_select_desc);
        tv_curr_select_num = findViewById(R.id.tv_curr_select_num);
        ivTriangle = findViewById(R.id.iv_triangle);
        associate_order_linearLayout = findViewById(R.id.associate_order_linearLayout);
        associate_order_linearLayout.setOnClickListener(view -> associateOrderClick());
        // The button stays hidden until a fragment calls showTvTitleAssociate(true).
        associate_order_linearLayout.setVisibility(View.GONE);
        tv_associate_order = findViewById(R.id.tv_associate_order);
        tv_associate_order.setText(Utils.getStrByLanguage(R.string.associate, R.string.associate_en));
        //设置SVG图片
        ImageView imageMain = findViewById(R.id.ic_associate_order);
        SVGImageUtils.setImage(this, R.raw.associate_sort, imageMain, Utils.dip2px(15), Utils.dip2px(15));

        layout_top = findViewById(R.id.layout_top);
        magicIndicator = findViewById(R.id.magic_indicator);

        initListener();
        initSelectDialog();
        initFragment();

        initDeviceLevelRecycleView();
    }

    /**
     * oneClickCheck drops rapid repeat taps. Otherwise the mode flips, the caption changes to
     * match, and the new mode is forwarded to the visible fragment.
     */
    private void associateOrderClick(){
        if (!Utils.oneClickCheck()) {
            return;
        }
        isAssociateOrder = !isAssociateOrder;
        if (isAssociateOrder){
            tv_associate_order.setText(Utils.getStrByLanguage(R.string.associate, R.string.associate_en));
        }else {
            tv_associate_order.setText(Utils.getStrByLanguage(R.string.recover, R.string.recover_en));
        }
        mCurrFragment.associateOrder(isAssociateOrder);
    }

    /**
     * Returns false and shows a long toast when the device has no NFC adapter or NFC is switched
     * off. onResume uses this to skip foreground dispatch in either case.
     */
    public boolean isEnableNFC() {
        // 判断设备是否支持NFC功能
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null) {
            // 设备不支持NFC功能
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(
                    R.string.not_support_nfc, R.string.not_support_nfc_en));
            return false;
        }
        if (!mNfcAdapter.isEnabled()) {
            // 未开启NFC功能
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(
                    R.string.please_enable_nfc, R.string.please_enable_nfc_en));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isEnableNFC()) return;
        // The PendingIntent targets this same activity with SINGLE_TOP, so a discovered tag is
        // delivered to onNewIntent of the running instance instead of starting a new copy. It is
        // mutable so the system can add the tag extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
        );
        IntentFilter nfcIntentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Each inner array is one alternative tech list, and a tag matches if it supports every
        // tech in any one array. With one tech per array, a tag with any of these nine
        // technologies is dispatched here.
        mNfcAdapter.enableForegroundDispatch(this, pendingIntent,
                new IntentFilter[]{nfcIntentFilter}, new String[][]{
                        {NfcA.class.getName()}, {NfcB.class.getName()}, {NfcF.class.getName()},
                        {NfcV.class.getName()}, {Ndef.class.getName()}, {IsoDep.class.getName()},
                        {MifareClassic.class.getName()},{MifareUltralight.class.getName()},
                        {NdefFormatable.class.getName()}
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeats the adapter checks without a toast, so pausing never calls
        // disableForegroundDispatch on a missing or disabled adapter.
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null) {
            return;
        }
        if (!mNfcAdapter.isEnabled()) {
            return;
        }
        mNfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.xylDebug("str==" + intent.getAction());
        // Only tech-discovered intents are handled. The tag's raw ID bytes are turned into a hex
        // string and given to the fragment at currDeviceViewPagerIndex.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            String idInfo = ToHexStringUtils.byteArrayToHexString(tag.getId());
            L.xylDebug("idInfo==" + idInfo);

            mFragmentList.get(currDeviceViewPagerIndex).onNewIntentData(idInfo);
        }
    }

    private void toolBarRightClick() {
        startActivity(new Intent(this, SearchDeviceNFCActivity.class));
    }


    private void initListener() {
        viewPager = findViewById(R.id.viewpager);
        viewPager.setSaveEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                L.debug("---onPageSelected---position-->" + position);
                currDeviceViewPagerIndex = position;

                // Re-marks the label row so that the label at the new page index is the only one
                // selected.
                setDeviceLabels(deviceTypeLabelAdapter.getData(), currDeviceViewPagerIndex);

                //保证列表fragment存在
                if (mFragmentList.size() > position) {
                    mCurrFragment = mFragmentList.get(position);
                    // Clears the old list before the categories are re-set, so the previous
                    // category's devices do not stay visible while the new request runs.
                    mCurrFragment.clearData();

                    DeviceTopType mDeviceTopType = mCurrFragment.getCurrentDeviceTopType();
                    DeviceType mDeviceType = mCurrFragment.getCurrDeviceType();
                    int selectPosition = mCurrFragment.getSelectLabelPosition();
                    if (!isFirstInto) {
                        L.d("切换到第" + (position + 1) + "个fragment," + mCurrFragment + "\n presenter:" + mCurrFragment.getPresenter()
                                + "\n 一级分类:" + mDeviceTopType.getDictCode()
                                + mDeviceTopType.getDictName()
                                + "\n 二级分类" + mDeviceType.getDictCode()
                                + mDeviceType.getDictName() + "\n 当前选中的二级设备分类索引" + selectPosition);
                    }


                    // The fragment receives the top-level type at selectTopLabelPosition and the
                    // second-level type at the page index. onLabelSelect then requests that
                    // category's devices. Either step is skipped, with an error log, if its data
                    // has not arrived.
                    if (mDeviceTopTypeList != null && mDeviceTopTypeList.size() > selectTopLabelPosition) {
                        DeviceTopType topType = mDeviceTopTypeList.get(selectTopLabelPosition);
                        mCurrFragment.setDeviceTopType(topType);
                    } else {
                        L.e("还未获取到一级设备分类数据");
                    }

                    if (deviceTypeLabelAdapter.getData() != null && deviceTypeLabelAdapter.getData().size() > currDeviceViewPagerIndex) {
                        DeviceType currDeviceType = deviceTypeLabelAdapter.getData().get(currDeviceViewPagerIndex);
                        mCurrFragment.setDeviceType(currDeviceType);
                    } else {
                        L.e("还未获取到二级设备分类数据");
                    }

                    //切换底部列表fragment相关数据(根据不同的二级分类，使用不同的参数向服务器请求数据)
                    mCurrFragment.onLabelSelect(currDeviceViewPagerIndex);

                    if (isFirstInto) {
                        isFirstInto = false;
                    } else {
                        mDeviceTopType = mCurrFragment.getCurrentDeviceTopType();
                        mDeviceType = mCurrFragment.getCurrDeviceType();
                        selectPosition = mCurrFragment.getSelectLabelPosition();
                        L.d("更新第" + (position + 1) + "个fragment中的数据," + mCurrFragment + "\n 一级分类:" + mDeviceTopType.getDictCode()
                                + mDeviceTopType.getDictName()
                                + "\n 二级分类" + mDeviceType.getDictCode()
                                + mDeviceType.getDictName() + "\n 当前选中的二级设备分类索引" + selectPosition);
                    }
                }
                // Switching pages closes the tree dialog if it is open.
                if (selectDialogInPage.isShow()) {
                    selectDialogInPage.hide();
                }
            }
        });

    }

    private void initSelectDialog() {
        // 监听弹窗 左侧的数据改变
        selectDialogInPage = findViewById(R.id.select_dialog_in_page);
        ivSelectIcon = findViewById(R.id.iv_select_icon);
        selectDialogInPage.setClickView(layout_top)
                .setIconView(ivSelectIcon)
                .setTextView(tv_select_desc)
                .setSecondTextView(tv_curr_select_num)
                .setTriangleView(ivTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel model, int position) {
                        if (model != null) {

                            DeviceNFCListFragment currentFragment = mFragmentList.get(currDeviceViewPagerIndex);
                            // A fragment without a presenter only triggers a diagnostic log here;
                            // the tree node is still passed on below.
                            if (currentFragment.getPresenter() == null) {
                                DeviceTopType mDeviceTopType = currentFragment.getCurrentDeviceTopType();
                                DeviceType mDeviceType = currentFragment.getCurrDeviceType();
                                int selectPosition = currentFragment.getSelectLabelPosition();
                                L.d("第" + (currDeviceViewPagerIndex + 1) + "个fragment出现异常,空指针" + currentFragment + "\n 一级分类:" + mDeviceTopType.getDictCode()
                                        + mDeviceTopType.getDictName()
                                        + "\n 二级分类" + mDeviceType.getDictCode()
                                        + mDeviceType.getDictName() + "\n 当前选中的二级设备分类索引" + selectPosition);
                            }
                            currentFragment.setNewTreeBean(model);
                            // Remembered so that updateTreeData can reselect this department when
                            // the tree is reloaded.
                            initOrgId = model.getOrgId();
                        } else {
                            // A null node shows the "operation failed" toast in the current app
                            // language.
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));

                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }

                    }

                    @Override
                    public void onVisiableChanged(boolean isShow) {

                    }
                });
    }

    /**
     * Starts with one placeholder fragment, so the pager has a page and notFindDeviceData and
     * updateTreeData have a fragment at index 0 before any categories arrive.
     */
    private void initFragment() {
        mFragmentList.clear();
        DeviceNFCListFragment treeListFragment = new DeviceNFCListFragment();
        treeListFragment.setParentActivity(this);
        mFragmentList.add(treeListFragment);
        mFragmentAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);

    }

    private void initDeviceLevelRecycleView() {
        rv_device_two_level = findViewById(R.id.rv_device_two_level);
        // Each label reads its selected state and bold text from the DeviceType's selected flag,
        // which setDeviceLabels sets.
        deviceTypeLabelAdapter = new BaseQuickAdapter<DeviceType, BaseViewHolder>(R.layout.item_device_label) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceType item) {
                TextView textView = helper.getView(R.id.tv_item);
                textView.setText(Utils.getStr(item.getDictName()));
                textView.setSelected(item.isSelected());
                if (item.isSelected()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        };
        rv_device_two_level.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        rv_device_two_level.setAdapter(deviceTypeLabelAdapter);
        deviceTypeLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Tapping label N moves the pager to page N, and onPageSelected then updates the
               // labels and the fragment. After that the current fragment is told its category
               // data is ready.
               viewPager.setCurrentItem(position);
               mCurrFragment.deviceTypeAllReady();
            }
        });
    }

    @Override
    protected void initData() {
        // Only prints the two initial values that callers set through the setters.
        System.out.println("initOrgId===="+initOrgId);
        System.out.println("initFirstTitleCode===="+initFirstTitleCode);
    }

    /**
     * Empties the cache so that isTypeAllReadyNew reports false until the top-level query's
     * response refills it.
     */
    public void requestDeviceTypeNew() {
        mDeviceTopTypeList.clear();
        if (mDeviceTopTypeList.size() == 0) {
            //多一级分类获取
            mPresenter.queryDeviceTypeTopLevelList();
        }
    }

    /**
     * True once a category response has been cached in mDeviceTopTypeList.
     */
    public boolean isTypeAllReadyNew() {
        if (mDeviceTopTypeList != null && mDeviceTopTypeList.size() > 0) {
            return true;
        }
        return false;
    }

    public void updateTreeData(LinkedList<TreeModel> treeModels, Map<String, Integer> map) {
        // A non-null tree is loaded, the remembered department is selected again, and the device
        // counts per node are updated from map. A null tree shows the no-data tip on the first
        // fragment instead.
        if (treeModels != null) {
            selectDialogInPage.setListData(treeModels);
            selectDialogInPage.selectInitDepartment(initOrgId);
            selectDialogInPage.updateDeviceCount(map);
        } else {
            if (mFragmentList.size() > 0) {
                mFragmentList.get(0).showNoDataTips(true);
            }
        }
    }

    public TreeModel getTreeBean() {
        return selectDialogInPage.getCurrSelectData();
    }

    /**
     * The dialog is built once and then reused. On confirm it opens the QR scanner if camera
     * permission is granted, and otherwise opens this app's system settings page so the user can
     * grant it.
     */
    private void showCameraDialog() {
        //判断有无拒绝权限，给出相应提示
        String txt = Utils.getStrByLanguage(R.string.tips_no_camera_permission, R.string.tips_no_camera_permission_en);

        if (cameraTipDialog == null) {
            cameraTipDialog = new NormalEnsureCancelDialog(this, txt, new NormalEnsureCancelDialog.DialogClickListener() {
                @Override
                public void onEnsure() {

                    if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
                        Intent intent = new Intent(AssociateNFCActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_QR);
                    } else {
                        //进入到原生设置页
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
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
     * Asks for camera permission. When it is granted for REQUEST_CODE_QR, the tip dialog is closed
     * and the scanner is launched. A denial stores "hasDeniedCamera" = "1" in shared preferences.
     */
    private void requestCameraPermissionAndGo(int code) {
        PermissionUtils
                .permission(PermissionConstants.getPermissions("CAMERA"))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (code == REQUEST_CODE_QR) {
                            if (cameraTipDialog != null) {
                                cameraTipDialog.dismiss();
                            }

                            Intent intent = new Intent(AssociateNFCActivity.this, CaptureActivity.class);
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
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QR) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // A result_type of 1 carries the decoded text and 2 means decoding failed. Text
                // containing "kp1004" (for example "x-kp1004-y") goes to PCScanService with
                // qrCodeType 2. Any other text, including null, goes to QRCodeScanService with
                // qrCodeType 1.
                if (bundle.getInt("result_type") == 1) {
                    String RawResult = bundle.getString("result_string");
                    L.debug("QRscan" + "---result:" + RawResult);

                    if (RawResult != null && RawResult.contains("kp1004")) {
                        Intent intentService = new Intent(this, PCScanService.class);
                        intentService.putExtra("qrCodeType", 2);
                        intentService.putExtra("qrCodeContent", RawResult);
                        startService(intentService);
                    } else {
                        Intent intentService = new Intent(this, QRCodeScanService.class);
                        intentService.putExtra("qrCodeType", 1);
                        intentService.putExtra("qrCodeContent", RawResult);
                        startService(intentService);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    L.debug("QRscan" + "---analysis failed!!");
                }
            }
        }
    }


    @Override
    public void setDeviceListResponse(DeviceType type, List<DeviceListResponse.Device> deviceList, int pageNum) {

    }

    /**
     * currIndex picks the top-level category whose second-level types drive the page. If it has no
     * types, the no-data state is shown and nothing is rebuilt. Otherwise the fragments, tabs and
     * labels are rebuilt, the top-level list is cached, and the pager returns to page 0.
     */
    @Override
    public void setDeviceTypeListTwoLevelResponse(
            List<DeviceTopType> topLevelList,
            int currIndex) {
        if (topLevelList != null && topLevelList.size() > 0) {
            List<DeviceType> secondsLevelList = topLevelList.get(currIndex).getDeviceTypes();
            selectTopLabelPosition = currIndex;
            // Reset before building, so that the first label is the one marked selected.
            currDeviceViewPagerIndex = 0;
            DeviceTopType selectDeviceTopType = topLevelList.get(currIndex);
            if (secondsLevelList == null || secondsLevelList.isEmpty()) {
                notFindDeviceData();
                return;
            }

            //生成与Label数目相同的自定义Fragment集合
            setFragmentListDataNew(topLevelList, secondsLevelList);

            setIndicatorDataNew(topLevelList);

            setDeviceLabels(secondsLevelList, currDeviceViewPagerIndex);

            //缓存一级分类数据
            mDeviceTopTypeList.clear();
            mDeviceTopTypeList.addAll(topLevelList);

            //再初始化子Fragment,初始现实viewPager首页
            currDeviceViewPagerIndex = 0;
            mCurrFragment = mFragmentList.get(currDeviceViewPagerIndex);
            viewPager.setCurrentItem(currDeviceViewPagerIndex);//此方法会触发pageSelect走切换一些策略
            // Called after setCurrentItem so the fragment starts its work once its categories have
            // been set.
            mCurrFragment.deviceTypeAllReady();
        }else {
            notFindDeviceData();
        }
    }

    /**
     * Only the first fragment shows the no-data tip and is told there is no device type; any other
     * fragments are left as they are.
     */
    private void notFindDeviceData() {
        if (mFragmentList.size() > 0) {
            mFragmentList.get(0).showNoDataTips(true);
            mFragmentList.get(0).setNoDeviceType();
        }
    }

    /**
     * Marks exactly the label at currPosition as selected, changing the passed objects in place.
     * With three labels and position 1 the flags become false, true, false. A position outside the
     * list leaves none selected.
     */
    private void setDeviceLabels(List<DeviceType> deviceTypeList, int currPosition) {

        for (int i = 0; i < deviceTypeList.size(); i++) {
            if (i == currPosition) {
                deviceTypeList.get(i).setSelected(true);
            } else {
                deviceTypeList.get(i).setSelected(false);
            }
        }
        deviceTypeLabelAdapter.setNewData(deviceTypeList);
        rv_device_two_level.scrollToPosition(currPosition);

    }

    /**
     * Reuses existing fragments and then grows or shrinks the list to match the number of types.
     * With 1 fragment and 4 types, fragment 0 is reconfigured and 3 new ones are added. With 5
     * fragments and 2 types, fragments 0 and 1 are reconfigured and indices 4, 3 and 2 are
     * removed.
     */
    private void setFragmentListDataNew(List<DeviceTopType> mTree, List<DeviceType> mValues) {
        if (mValues == null) {
            return;
        }
        DeviceTopType mTopType = mTree.get(selectTopLabelPosition);
        if (mFragmentList.size() <= mValues.size()) {
            int countSzie = mFragmentList.size();
            for (int i = 0; i < countSzie; i++) {
                DeviceNFCListFragment fragment = mFragmentList.get(i);
                DeviceType mValueType = mValues.get(i);
                fragment.setDeviceTopType(mTopType);
                fragment.setDeviceType(mValueType);
                fragment.setParentActivity(this);
                mFragmentList.set(i, fragment);
            }
            for (int i = countSzie; i < mValues.size(); i++) {
                DeviceType mValueType = mValues.get(i);
                DeviceNFCListFragment fragment = new DeviceNFCListFragment(mTopType, mValueType);
                fragment.setParentActivity(this);
                mFragmentList.add(fragment);
            }
        } else {
            int countSzie = mValues.size();
            for (int i = 0; i < countSzie; i++) {
                DeviceNFCListFragment fragment = mFragmentList.get(i);
                DeviceType mValueType = mValues.get(i);
                fragment.setDeviceTopType(mTopType);
                fragment.setDeviceType(mValueType);
                fragment.setParentActivity(this);
                mFragmentList.set(i, fragment);
            }
            // Removal runs from the end so the indices still to be removed keep pointing at the
            // right items.
            for (int i = mFragmentList.size() - 1; i > countSzie - 1; i--) {
                mFragmentList.remove(i);
            }
        }
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
            viewPager.setAdapter(mFragmentAdapter);
        } else {
            mFragmentAdapter.notifyDataSetChanged();
        }
        // Sets the offscreen limit to the page count so every category's fragment stays alive
        // while the user swipes between pages.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        // Debug log only: prints each fragment's assigned categories and label index.
        for (int i = 0; i < mFragmentList.size(); i++) {
            DeviceNFCListFragment fragment = mFragmentList.get(i);
            DeviceTopType mDeviceTopType = fragment.getCurrentDeviceTopType();
            DeviceType mDeviceType = fragment.getCurrDeviceType();
            int selectPosition = fragment.getSelectLabelPosition();
            L.d("第" + (i + 1) + "个fragment," + fragment + "\n 一级分类:" + mDeviceTopType.getDictCode()
                    + mDeviceTopType.getDictName()
                    + "\n 二级分类" + mDeviceType.getDictCode()
                    + mDeviceType.getDictName() + "\n 当前选中的二级设备分类索引" + selectPosition);
        }
    }

    /**
     * Tab titles are the top-level dictName values, in list order.
     */
    private void setIndicatorDataNew(List<DeviceTopType> mTree) {
        if (mTree == null) {
            return;
        }
        mIndicatorTitleList.clear();
        for (DeviceTopType type : mTree) {
            mIndicatorTitleList.add(type.getDictName());
        }

        setIndicatorAdapterNew(mIndicatorTitleList);
    }

    @Override
    public void setTreeDataResponse(LinkedList<TreeModel> treeModels, Map<String, Integer> map) {

    }



    /**
     * Builds a new navigator and adapter each time it is called. Clicking a tab selects it and
     * queries that category's second-level types, passing both the tab index and its dictCode.
     */
    private void setIndicatorAdapterNew(List<String> mIndicatorTitleList) {
        L.debug("---mIndicatorTitleList.size-->" + mIndicatorTitleList.size());
        if (mIndicatorTitleList == null) {
            return;
        }

        CommonNavigator mCommonNavigator = new CommonNavigator(App.context);
        magicIndicator.setNavigator(mCommonNavigator);
        myIndicatorAdapter = new MyIndicatorAdapter(mIndicatorTitleList);
        mCommonNavigator.setAdapter(myIndicatorAdapter);
        magicIndicator.onPageSelected(selectTopLabelPosition);
        myIndicatorAdapter.notifyDataSetChanged();
        myIndicatorAdapter.setListener(position -> {
            selectTopLabelPosition = position;
            magicIndicator.onPageSelected(selectTopLabelPosition);
            myIndicatorAdapter.notifyDataSetChanged();

            // Skips the query when no top-level categories have been cached yet.
            if (mDeviceTopTypeList != null && !mDeviceTopTypeList.isEmpty()) {
                DeviceTopType topType = mDeviceTopTypeList.get(selectTopLabelPosition);
                mPresenter.queryDeviceTypeSecondLevelList(selectTopLabelPosition, topType.getDictCode());
            }
            
        });
    }

    /**
     * Identity check that lets a fragment find out whether it is the visible page.
     */
    public boolean isPageShow(DeviceNFCListFragment deviceListFragment) {
        return deviceListFragment == mCurrFragment;
    }

    public String getInitOrgId() {
        return initOrgId;
    }

    public void setInitOrgId(String initOrgId) {
        this.initOrgId = initOrgId;
    }

    /**
     * Only stored through the setter; within this class it is read only by the print in initData.
     */
    public String getInitFirstTitleCode() {
        return initFirstTitleCode;
    }

    public void setInitFirstTitleCode(String initFirstTitleCode) {
        this.initFirstTitleCode = initFirstTitleCode;
    }

    /**
     * Lets fragments show or hide the associate button, which starts hidden in initView.
     */
    public void showTvTitleAssociate(boolean isShow) {
        if(isShow){
            associate_order_linearLayout.setVisibility(View.VISIBLE);
        }else{
            associate_order_linearLayout.setVisibility(View.GONE);
        }
    }
}
