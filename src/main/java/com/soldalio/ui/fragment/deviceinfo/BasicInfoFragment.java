/*
 * Shows a device's basic information in two lists: a device attribute list built here from the
 * presenter's load results, and a ledger list that the presenter supplies as ready-made rows.
 * initData gives DeviceBaseInfoPresenter the device id and collect way and starts either the
 * key-device or the other-device load. The IDeviceBaseInfoView callbacks turn each result into
 * StandBook rows and pass them to a BaseQuickAdapter that is kept and reused for later results.
 * Rows of type "01" show text and rows of type "02" show an image that opens PhotoViewActivity
 * when tapped; in the ledger list, "03" rows show a file name that opens its link in another app.
 * The scroll view stays hidden until a callback receives data.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DeviceStandBookResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.KeyDeviceInfoResponse;
import com.soldalio.model.device.PhysicalDeviceInfoResponse;
import com.soldalio.presenter.deviceinfo.DeviceBaseInfoPresenter;
import com.soldalio.ui.activity.PhotoViewActivity;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceBaseInfoView;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备基本信息
 */
public class BasicInfoFragment extends BaseDeviceFragment<IDeviceBaseInfoView, DeviceBaseInfoPresenter> implements IDeviceBaseInfoView {

    /**
     * ButterKnife fills these views from the layout returned by getLayout; they stay null until
     * that binding has run.
     */
    @BindView(R.id.rootScrollView)
    NestedScrollView rootScrollView;
    @BindView(R.id.tv_taizhang)
    TextView tv_taizhang;
    @BindView(R.id.recyclerview_taizhang)
    RecyclerView recyclerViewTaiZhang;
    @BindView(R.id.recyclerview_device_attribute)
    RecyclerView recyclerview_device_attribute;
    @BindView(R.id.tv_nodata_in_taizhang)
    TextView tvNodataInTaizhang;
    @BindView(R.id.tv_device_attribute)
    TextView tv_device_attribute;

    /**
     * Each adapter is kept so that later results replace the rows of the existing adapter instead
     * of building a new one. Each setter clears its field when its RecyclerView has no adapter
     * attached.
     */
    private BaseQuickAdapter mTaiZhangAdapter;
    private BaseQuickAdapter deviceAttributeAdapter;

    /**
     * Used by the system to recreate the fragment.
     */
    public BasicInfoFragment() {
    }

    /**
     * Stores the device in the base class field mDevice, which initData reads. The no-argument
     * constructor leaves that field unset, and when it is still null at initData nothing is
     * loaded.
     */
    public BasicInfoFragment(DeviceListResponse.Device device) {
        super(device);
    }


    @Override
    protected DeviceBaseInfoPresenter createPresenter() {
        // Each fragment gets its own presenter. setKeyDeviceBaseInfo later reads this presenter's
        // dictionary responses directly, and setOtherDeviceBaseInfo reads its collect way.
        return new DeviceBaseInfoPresenter();
    }

    @Override
    protected void initView() {
        // The content stays hidden until setKeyDeviceBaseInfo or setOtherDeviceBaseInfo receives
        // data, so a half-empty page is not shown while loading or after a failed load.
        rootScrollView.setVisibility(View.GONE);

        // The titles are set before any data arrives and do not depend on the device.
        trimTitle();
        initListener();
    }

    private void trimTitle() {
        // The English resource ids are used when LanguageManager reports English and the Chinese
        // ones otherwise. The attribute title instead passes both ids to Utils.getStrByLanguage.
        if (LanguageManager.isEnglish()) {
            tv_taizhang.setText(R.string.deviceinfo_taizhangxiang_en);
            tvNodataInTaizhang.setText(R.string.no_data_en);
        } else {
            tv_taizhang.setText(R.string.deviceinfo_taizhangxiang);
            tvNodataInTaizhang.setText(R.string.no_data);
        }

        tv_device_attribute.setText(Utils.getStrByLanguage(R.string.device_attr, R.string.device_attr_en));
    }

    @Override
    protected void initData() {
        // Without a device there is no id to query, so loading is skipped and no progress dialog
        // is shown.
        if (mDevice==null)return;
        Utils.showProgressDialog(getActivity());
        // Both values go to the presenter before the load starts. setOtherDeviceBaseInfo later
        // reads the collect way back to fill the manual declaration row.
        mPresenter.setDeviceId(mDevice.getId());
        mPresenter.setCollectWay(mDevice.getCollectWay());
        // Collect way "04" selects the key-device load; any other value, null included, selects
        // the other-device load. Putting the literal first keeps a null collect way from throwing.
        if ("04".equals(mDevice.getCollectWay())) {
            //  重点设备
            mPresenter.loadKeyDeviceInfo();
        } else {
            //  非重点设备
            mPresenter.loadOtherDeviceInfo();
        }
    }


    @OnClick({R.id.iv_send})
    public void onViewClick(View view) {
        // Only iv_send is wired to this handler, and its case takes no action.
        switch (view.getId()) {
            case R.id.iv_send:
                break;
        }
    }

    /**
     * Replaces the device that initData reads. It affects loading only when it is set before
     * initData runs.
     */
    public void setDevice(DeviceListResponse.Device device) {
        this.mDevice=device;
    }

    @Override
    public void setKeyDeviceBaseInfo(KeyDeviceInfoResponse.Data data) {
        // A null result shows the no-data tip and leaves the scroll view hidden.
        if (data == null) {
            //无数据
            showNoDataTips(true);
            return;
        }
        rootScrollView.setVisibility(View.VISIBLE);
        showNoDataTips(false);

        // Rows are added in display order. Every text row here uses type "01", which the attribute
        // adapter shows as plain text; image rows use "02".
        List<DeviceStandBookResponse.StandBook> standBookList = new ArrayList<>();
        //  能源单元
        DeviceStandBookResponse.StandBook orgPName = new DeviceStandBookResponse.StandBook();
        orgPName.setStandBookType("01");
        orgPName.setStandBookName(Utils.getStrByLanguage(R.string.energy_unit,R.string.energy_unit_en));
        orgPName.setStandBookContent(data.getOrgPName());
        standBookList.add(orgPName);
        //  台账模板
        DeviceStandBookResponse.StandBook templateName = new DeviceStandBookResponse.StandBook();
        templateName.setStandBookType("01");
        templateName.setStandBookName(Utils.getStrByLanguage(R.string.taizhang_template,R.string.taizhang_template_en));
        templateName.setStandBookContent(data.getStandingBookTemplateName());
        standBookList.add(templateName);
        //  一级分类
        DeviceStandBookResponse.StandBook firstLevelName = new DeviceStandBookResponse.StandBook();
        firstLevelName.setStandBookType("01");
        firstLevelName.setStandBookName(Utils.getStrByLanguage(R.string.first_classify,R.string.first_classify_en));
        String str = "";
        // Dictionary lookup: scans the presenter's first-level list for the first entry whose code
        // equals the device's first-level code and shows that entry's name. For example, codes
        // [01, 02] and level 02 give the second entry's name. A missing or empty list, or a code
        // that matches nothing, leaves the row empty.
        if (mPresenter.deviceFirstTypeResponse != null && mPresenter.deviceFirstTypeResponse.getData() != null && mPresenter.deviceFirstTypeResponse.getData().size() > 0) {
            for (int i = 0; i < mPresenter.deviceFirstTypeResponse.getData().size(); i++) {
                DicTypeResponse.DicType dicType = mPresenter.deviceFirstTypeResponse.getData().get(i);
                if (Utils.getStr(dicType.getDictCode(),"").equals(data.getDeviceFirstLevel())) {
                    str = Utils.getStr(dicType.getDictName(),"");
                    break;
                }
            }
        }
        firstLevelName.setStandBookContent(str);
        standBookList.add(firstLevelName);
        //  二级分类
        DeviceStandBookResponse.StandBook secondLevelName = new DeviceStandBookResponse.StandBook();
        secondLevelName.setStandBookType("01");
        secondLevelName.setStandBookName(Utils.getStrByLanguage(R.string.second_classify,R.string.second_classify_en));
        String str1 = "";
        // Same lookup as above, run against the second-level dictionary with the device's
        // second-level code.
        if (mPresenter.deviceSecondTypeResponse != null && mPresenter.deviceSecondTypeResponse.getData() != null && mPresenter.deviceSecondTypeResponse.getData().size() > 0) {
            for (int i = 0; i < mPresenter.deviceSecondTypeResponse.getData().size(); i++) {
                DicTypeResponse.DicType dicType = mPresenter.deviceSecondTypeResponse.getData().get(i);
                if (Utils.getStr(dicType.getDictCode(),"").equals(data.getDeviceSecondLevel())) {
                    str1 = Utils.getStr(dicType.getDictName(),"");
                    break;
                }
            }
        }
        secondLevelName.setStandBookContent(str1);
        standBookList.add(secondLevelName);
        //  设备编码
        DeviceStandBookResponse.StandBook deviceCode = new DeviceStandBookResponse.StandBook();
        deviceCode.setStandBookType("01");
        deviceCode.setStandBookName(Utils.getStrByLanguage(R.string.device_num,R.string.device_num_en));
        deviceCode.setStandBookContent(data.getDeviceCode());
        standBookList.add(deviceCode);
        //  是否展示能流
        DeviceStandBookResponse.StandBook orgDisplay = new DeviceStandBookResponse.StandBook();
        orgDisplay.setStandBookType("01");
        orgDisplay.setStandBookName(Utils.getStrByLanguage(R.string.is_show_energy_flow,R.string.is_show_energy_flow_en));
        String str2 = "";
        // Same lookup as above, run against the energy-flow display dictionary with the device's
        // orgDisplay value.
        if (mPresenter.orgDisplayResponse != null && mPresenter.orgDisplayResponse.getData() != null && mPresenter.orgDisplayResponse.getData().size() > 0) {
            for (int i = 0; i < mPresenter.orgDisplayResponse.getData().size(); i++) {
                DicTypeResponse.DicType dicType = mPresenter.orgDisplayResponse.getData().get(i);
                if (Utils.getStr(dicType.getDictCode(),"").equals(data.getOrgDisplay())) {
                    str2 = Utils.getStr(dicType.getDictName(),"");
                    break;
                }
            }
        }
        orgDisplay.setStandBookContent(str2);
        standBookList.add(orgDisplay);
        //  展示顺序
        DeviceStandBookResponse.StandBook orgOrder = new DeviceStandBookResponse.StandBook();
        orgOrder.setStandBookType("01");
        orgOrder.setStandBookName(Utils.getStrByLanguage(R.string.display_order,R.string.display_order_en));
        orgOrder.setStandBookContent(data.getOrgOrder());
        standBookList.add(orgOrder);
        //  状态
        DeviceStandBookResponse.StandBook status = new DeviceStandBookResponse.StandBook();
        status.setStandBookType("01");
        status.setStandBookName(Utils.getStrByLanguage(R.string.state,R.string.state_en));
        String str3 = "";
        // Same lookup as above, run against the status dictionary with the device's status code.
        if (mPresenter.deviceStatusResponse != null && mPresenter.deviceStatusResponse.getData() != null && mPresenter.deviceStatusResponse.getData().size() > 0) {
            for (int i = 0; i < mPresenter.deviceStatusResponse.getData().size(); i++) {
                DicTypeResponse.DicType dicType = mPresenter.deviceStatusResponse.getData().get(i);
                if (Utils.getStr(dicType.getDictCode(),"").equals(data.getStatus())) {
                    str3 = Utils.getStr(dicType.getDictName(),"");
                    break;
                }
            }
        }
        status.setStandBookContent(str3);
        standBookList.add(status);
        // Second level "02" gets a rated power row, with KW passed to Utils.addBracket. Every
        // other level gets a rated voltage row with V. Level "01" also gets the two transformer
        // rows below, so the list has 13 rows for "01" and 11 rows for any other level.
        if ("02".equals(data.getDeviceSecondLevel())) {
            //  额定功率
            DeviceStandBookResponse.StandBook ratedP = new DeviceStandBookResponse.StandBook();
            ratedP.setStandBookType("01");
            ratedP.setStandBookName(Utils.getStrByLanguage(R.string.rated_power,R.string.rated_power_en));
            ratedP.setStandBookContent(Utils.addBracket(data.getRatedP(),"KW"));
            standBookList.add(ratedP);
        } else {
            //  额定电压
            DeviceStandBookResponse.StandBook ratedU = new DeviceStandBookResponse.StandBook();
            ratedU.setStandBookType("01");
            ratedU.setStandBookName(Utils.getStrByLanguage(R.string.rated_voltage,R.string.rated_voltage_en));
            ratedU.setStandBookContent(Utils.addBracket(data.getRatedU(),"V"));
            standBookList.add(ratedU);
        }
        //  如果是变压器
        if ("01".equals(data.getDeviceSecondLevel())) {
            //  变压器型号
            DeviceStandBookResponse.StandBook transformerModel = new DeviceStandBookResponse.StandBook();
            transformerModel.setStandBookType("01");
            transformerModel.setStandBookName(Utils.getStrByLanguage(R.string.transformer_model,R.string.transformer_model_en));
            transformerModel.setStandBookContent(data.getTransformerModel());
            standBookList.add(transformerModel);
            //  额定容量
            DeviceStandBookResponse.StandBook nominalCapacity = new DeviceStandBookResponse.StandBook();
            nominalCapacity.setStandBookType("01");
            nominalCapacity.setStandBookName(Utils.getStrByLanguage(R.string.rate_capacity,R.string.rate_capacity_en));
            nominalCapacity.setStandBookContent(data.getNominalCapacity());
            standBookList.add(nominalCapacity);
        }
        //  缩略图
        DeviceStandBookResponse.StandBook thumbnail = new DeviceStandBookResponse.StandBook();
        thumbnail.setStandBookType("02");
        thumbnail.setStandBookName(Utils.getStrByLanguage(R.string.thumbnail,R.string.thumbnail_en));
        // Without an org icon, the row is flagged as a local image and carries the default org
        // icon resource, and its link is left unset. The adapter then passes that resource id to
        // the image loader.
        if (Utils.getStr(data.getOrgIcon(), "").length() == 0) {
            thumbnail.setLocalImage(true);
            thumbnail.setLocalImageId(R.mipmap.icon_org_default);
        } else {
            thumbnail.setLocalImage(false);
            thumbnail.setPicLink(data.getOrgIcon());
        }
        standBookList.add(thumbnail);
        //  二维码
        DeviceStandBookResponse.StandBook codePath = new DeviceStandBookResponse.StandBook();
        // The QR code row is always added, even when the code path is null or empty.
        codePath.setStandBookType("02");
        codePath.setStandBookName(Utils.getStrByLanguage(R.string.qr_code, R.string.qr_code_en));
        codePath.setPicLink(data.getCodePath());
        standBookList.add(codePath);

        // Only the attribute list is filled here; the ledger list is filled separately through
        // setStandBookInfo.
        setDeviceAttributeAdapter(standBookList);
    }

    @Override
    public void setOtherDeviceBaseInfo(PhysicalDeviceInfoResponse response) {
        // Only a response that NetUtils.isRequestSuccess accepts is shown. Any other response
        // shows the no-data tip, and the scroll view is left as it was.
        if (NetUtils.isRequestSuccess(response)) {
            PhysicalDeviceInfoResponse.Data data = response.getData();
            rootScrollView.setVisibility(View.VISIBLE);
            showNoDataTips(false);

            // Unlike the key-device path, the names here come straight from the response with no
            // dictionary lookup, and there are no rating, transformer or thumbnail rows.
            List<DeviceStandBookResponse.StandBook> standBookList = new ArrayList<>();
            //  能源单元
            DeviceStandBookResponse.StandBook orgName = new DeviceStandBookResponse.StandBook();
            orgName.setStandBookType("01");
            orgName.setStandBookName(Utils.getStrByLanguage(R.string.energy_unit,R.string.energy_unit_en));
            orgName.setStandBookContent(data.getOrgName());
            standBookList.add(orgName);
            //  台账模板
            DeviceStandBookResponse.StandBook templateName = new DeviceStandBookResponse.StandBook();
            templateName.setStandBookType("01");
            templateName.setStandBookName(Utils.getStrByLanguage(R.string.taizhang_template,R.string.taizhang_template_en));
            templateName.setStandBookContent(data.getTemplateName());
            standBookList.add(templateName);
            //  一级分类
            DeviceStandBookResponse.StandBook firstLevelName = new DeviceStandBookResponse.StandBook();
            firstLevelName.setStandBookType("01");
            firstLevelName.setStandBookName(Utils.getStrByLanguage(R.string.first_classify,R.string.first_classify_en));
            firstLevelName.setStandBookContent(data.getFirstLevelName());
            standBookList.add(firstLevelName);
            //  二级分类
            DeviceStandBookResponse.StandBook secondLevelName = new DeviceStandBookResponse.StandBook();
            secondLevelName.setStandBookType("01");
            secondLevelName.setStandBookName(Utils.getStrByLanguage(R.string.second_classify,R.string.second_classify_en));
            secondLevelName.setStandBookContent(data.getSecondLevelName());
            standBookList.add(secondLevelName);
            //  设备编码
            DeviceStandBookResponse.StandBook deviceCode = new DeviceStandBookResponse.StandBook();
            deviceCode.setStandBookType("01");
            deviceCode.setStandBookName(Utils.getStrByLanguage(R.string.device_num,R.string.device_num_en));
            deviceCode.setStandBookContent(data.getDeviceCode());
            standBookList.add(deviceCode);
            //  是否人工申报
            DeviceStandBookResponse.StandBook isManualDeclare = new DeviceStandBookResponse.StandBook();
            isManualDeclare.setStandBookType("01");
            isManualDeclare.setStandBookName(Utils.getStrByLanguage(R.string.is_manual_declare,R.string.is_manual_declare_en));
            // The manual declaration row is derived from the collect way that initData stored, not
            // from the response: "01" shows yes and any other value shows no.
            isManualDeclare.setStandBookContent("01".equals(mPresenter.getCollectWay())? Utils.getStrByLanguage(R.string.yes,R.string.yes_en):Utils.getStrByLanguage(R.string.no,R.string.no_en));
            standBookList.add(isManualDeclare);
            //  通道
            DeviceStandBookResponse.StandBook channelName = new DeviceStandBookResponse.StandBook();
            channelName.setStandBookType("01");
            channelName.setStandBookName(Utils.getStrByLanguage(R.string.channel, R.string.channel_en));
            channelName.setStandBookContent(data.getChannelName());
            standBookList.add(channelName);

            // The QR row appears only when the device code is non-empty, so the list has 7 rows
            // without a code and 8 rows with one.
            if (!TextUtils.isEmpty(data.getDeviceCode())) {
                //  二维码
                DeviceStandBookResponse.StandBook codePath = new DeviceStandBookResponse.StandBook();
                codePath.setStandBookType("02");
                codePath.setStandBookName(Utils.getStrByLanguage(R.string.qr_code, R.string.qr_code_en));
                codePath.setPicLink(data.getCodePath());
                standBookList.add(codePath);
            }

            setDeviceAttributeAdapter(standBookList);
        } else {
            //无数据
            showNoDataTips(true);
        }
    }

    @Override
    public void setStandBookInfo(List<DeviceStandBookResponse.StandBook> standBookList) {
        // A null or empty list hides the ledger RecyclerView and shows its no-data label.
        // Otherwise the list is shown, the label is hidden and the rows go to the ledger adapter.
        if (standBookList != null && standBookList.size() > 0) {
            recyclerViewTaiZhang.setVisibility(View.VISIBLE);
            tvNodataInTaizhang.setVisibility(View.GONE);
            setTaiZhangAdapter(standBookList);
        } else {
            recyclerViewTaiZhang.setVisibility(View.GONE);
            tvNodataInTaizhang.setVisibility(View.VISIBLE);
        }
    }

    private void setDeviceAttributeAdapter(List<DeviceStandBookResponse.StandBook> standBookList) {
        // A RecyclerView with no adapter means the kept adapter is not attached to it, so the
        // field is cleared and a new adapter is built and attached. Otherwise only the data is
        // swapped.
        if (recyclerview_device_attribute.getAdapter() == null) {
            deviceAttributeAdapter = null;
        }
        if (deviceAttributeAdapter == null) {
            (deviceAttributeAdapter = new BaseQuickAdapter<DeviceStandBookResponse.StandBook, BaseViewHolder>(R.layout.item_device_taizhang, standBookList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, DeviceStandBookResponse.StandBook bean1) {
                    // The label is the English or Chinese name followed by a full-width colon. The
                    // rows built above carry only a name, already in the current language.
                    if(LanguageManager.isEnglish())
                        baseViewHolder.setText(R.id.tv_item_name, Utils.getStr(bean1.getStandBookNameEn(), bean1.getStandBookName()) + "：");
                    else
                        baseViewHolder.setText(R.id.tv_item_name, bean1.getStandBookName() + "：");

                    // Each branch sets the visibility of both views because view holders are
                    // reused between rows; otherwise an image row could keep the text view of an
                    // earlier text row. The content is cast to String, so a "01" row must carry a
                    // String or null.
                    if ("01".equals(bean1.getStandBookType())) {
                        baseViewHolder.setGone(R.id.iv_pic, false);
                        baseViewHolder.setGone(R.id.tv_item_value, true);
                        ((TextView) baseViewHolder.getView(R.id.tv_item_value)).setText((String) bean1.getStandBookContent());
                    } else if ("02".equals(bean1.getStandBookType())) {
                        baseViewHolder.setGone(R.id.iv_pic, true);
                        baseViewHolder.setGone(R.id.tv_item_value, false);
                        ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
                        // For a local image row, its resource id is passed as an extra argument to
                        // ImageUtils.loadImageView; a remote row passes only the URL built by
                        // Utils.getPicUrl.
                        if (bean1.getLocalImage()) {
                            ImageUtils.loadImageView(App.context, Utils.getPicUrl(bean1.getPicLink()), imageView, bean1.getLocalImageId());
                        } else {
                            ImageUtils.loadImageView(App.context, Utils.getPicUrl(bean1.getPicLink()), imageView);
                        }
                        // Registering the child click sends taps on the image to the
                        // OnItemChildClickListener set below.
                        baseViewHolder.addOnClickListener(R.id.iv_pic);
                    } else if ("03".equals(bean1.getStandBookType())) {
                        // Type "03" shows the original file name as clickable text. This list's
                        // click handler reacts only to the image, so a tap on that text does
                        // nothing here.
                        baseViewHolder.setGone(R.id.iv_pic, false);
                        baseViewHolder.setGone(R.id.tv_item_value, true);
                        baseViewHolder.addOnClickListener(R.id.tv_item_value);
                        ((TextView) baseViewHolder.getView(R.id.tv_item_value)).setText(bean1.getFileOriName());
                    }
                }
            }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_pic:
                            // Position indexes the adapter's current rows.
                            DeviceStandBookResponse.StandBook tzBean = (DeviceStandBookResponse.StandBook) adapter.getItem(position);
                            // The link goes through Utils.getPicUrl. For local rows the viewer
                            // also gets the resource id and the local flag.
                            String picLink = tzBean.getPicLink();
                            goToPhotoViewActivity(Utils.getPicUrl(picLink),tzBean.getLocalImage(),tzBean.getLocalImageId());
                            break;
                    }
                }
            });
            // This setup runs only when a new adapter is built, so repeated loads do not call
            // Utils.addDividerLine again on the same list.
            Utils.addDividerLine(recyclerview_device_attribute);
            recyclerview_device_attribute.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerview_device_attribute.setAdapter(deviceAttributeAdapter);
        }else{
            // The adapter's rows are replaced with the new list and redrawn.
            deviceAttributeAdapter.setNewData(standBookList);
        }
    }

    /**
     * Same reuse rule as setDeviceAttributeAdapter: when the RecyclerView has no adapter attached,
     * a new adapter is built.
     */
    private void setTaiZhangAdapter(List<DeviceStandBookResponse.StandBook> standBookList) {
        if (recyclerViewTaiZhang.getAdapter() == null) {
            mTaiZhangAdapter = null;
        }
        if (mTaiZhangAdapter == null) {
            (mTaiZhangAdapter = new BaseQuickAdapter<DeviceStandBookResponse.StandBook, BaseViewHolder>(R.layout.item_device_taizhang, standBookList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, DeviceStandBookResponse.StandBook bean1) {
                    // The English label uses getStandBookNameEn alone, with no fallback to the
                    // Chinese name as in the attribute list, so a row without an English name
                    // shows the text null before the colon.
                    if(LanguageManager.isEnglish())
                        baseViewHolder.setText(R.id.tv_item_name, bean1.getStandBookNameEn() + "：");
                    else
                        baseViewHolder.setText(R.id.tv_item_name, bean1.getStandBookName() + "：");

                    // Same per-type layout as the attribute list: "01" shows text, "02" shows an
                    // image, and "03" shows a clickable file name.
                    if ("01".equals(bean1.getStandBookType())) {
                        baseViewHolder.setGone(R.id.iv_pic, false);
                        baseViewHolder.setGone(R.id.tv_item_value, true);
                        ((TextView) baseViewHolder.getView(R.id.tv_item_value)).setText((String) bean1.getStandBookContent());
                    } else if ("02".equals(bean1.getStandBookType())) {
                        baseViewHolder.setGone(R.id.iv_pic, true);
                        baseViewHolder.setGone(R.id.tv_item_value, false);
                        ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
                        if (bean1.getLocalImage()) {
                            ImageUtils.loadImageView(App.context, Utils.getPicUrl(bean1.getPicLink()), imageView,bean1.getLocalImageId());
                        } else {
                            ImageUtils.loadImageView(App.context, Utils.getPicUrl(bean1.getPicLink()), imageView);
                        }
                        baseViewHolder.addOnClickListener(R.id.iv_pic);
                    } else if ("03".equals(bean1.getStandBookType())) {
                        baseViewHolder.setGone(R.id.iv_pic, false);
                        baseViewHolder.setGone(R.id.tv_item_value, true);
                        baseViewHolder.addOnClickListener(R.id.tv_item_value);
                        ((TextView) baseViewHolder.getView(R.id.tv_item_value)).setText(bean1.getFileOriName());
                    }
                }
            }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Image taps open the viewer in the same way as in the attribute list.
                        case R.id.iv_pic: {
                            DeviceStandBookResponse.StandBook standBook = (DeviceStandBookResponse.StandBook) adapter.getItem(position);
                            goToPhotoViewActivity(Utils.getPicUrl(standBook.getPicLink()),standBook.getLocalImage(),standBook.getLocalImageId());
                            break;
                        }
                        // Taps on the file name of a "03" row arrive here.
                        case R.id.tv_item_value: {
                            DeviceStandBookResponse.StandBook standBook = (DeviceStandBookResponse.StandBook) adapter.getItem(position);
                            System.out.println("fdfdfdfd==="+standBook.getPicLink());
                            // A row with an empty link stops here. Otherwise Utils.getPicUrl turns
                            // the link into a full address, and it goes to whichever app handles
                            // ACTION_VIEW for it.
                            if(TextUtils.isEmpty(standBook.getPicLink()))
                                return;

                            // 用外部应用打开附件
                            String pdfPath = Utils.getPicUrl(standBook.getPicLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfPath));
                            startActivity(intent);
                            break;
                        }
                    }
                }
            });
            // As in the attribute list, the divider, layout manager and adapter are set up only
            // when a new adapter is built.
            Utils.addDividerLine(recyclerViewTaiZhang);
            recyclerViewTaiZhang.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerViewTaiZhang.setAdapter(mTaiZhangAdapter);
        }else{
            // setNewData replaces the rows of the existing adapter with the new list.
            mTaiZhangAdapter.setNewData(standBookList);
        }
    }

    private void goToPhotoViewActivity(String picUrl, boolean isLocalImage, int localImageId) {
        // A null URL, or a false result from Utils.oneClickCheck, returns without opening
        // anything. The three extras carry the URL, the local flag and the resource id, and
        // PhotoViewActivity has to read them under the same keys.
        if (picUrl == null) return;
        if (!Utils.oneClickCheck()) return;
        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("isLocalImage", isLocalImage);
        intent.putExtra("localImageId", localImageId);
        startActivity(intent);
    }

    /**
     * initView calls this after the titles are set; its body is empty.
     */
    private void initListener() {

    }

    @Override
    protected int getLayout() {
        // This layout must contain every view id bound by @BindView above.
        return R.layout.fragment_basic_info;
    }

    @Override
    protected String getPageTitle() {
        // This page returns an empty title string.
        return "";
    }
}
