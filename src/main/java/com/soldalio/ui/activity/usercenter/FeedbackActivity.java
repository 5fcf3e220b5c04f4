/*
 * Runs a feedback form where the user picks one feedback type from a tag row the presenter loads,
 * enters contact details, and then writes text with up to six pictures or, for one type, ticks
 * consult options. Pictures come from a camera capture or a multi-select gallery pick.
 * imagePathList holds local paths and is kept ending with a "Camera" placeholder, which the tag
 * adapter draws as the add button. Submit checks the fields in a fixed order, drops the
 * placeholder, and passes a FeedbackRequest to the presenter, which reports back through the
 * IFeedbackView callbacks. Each text is picked from English or default resources through
 * LanguageManager.
 */
package com.soldalio.ui.activity.usercenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.CheckData;
import com.soldalio.model.usercenter.FeedbackRequest;
import com.soldalio.presenter.usercenter.FeedbackPresenter;
import com.soldalio.ui.activity.PhotoViewActivity;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.PhoneInputFilter;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.ui.viewinterface.usercenter.IFeedbackView;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * desc:意见反馈
 */
public class FeedbackActivity extends BaseActivity<IFeedbackView, FeedbackPresenter> implements IFeedbackView {

    @BindView(R.id.tv_feedback_type)
    TextView tv_feedback_type;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_contract_email)
    TextView tv_contract_email;
    @BindView(R.id.tv_want_know)
    TextView tv_want_know;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.flowlayout_feedback_type)
    TagFlowLayout flowLayoutType;
    @BindView(R.id.flowlayout_imagelist)
    TagFlowLayout flowLayoutImageList;
    @BindView(R.id.recycler_consult)
    RecyclerView recyclerConsult;
    @BindView(R.id.layout_consult)
    ViewGroup layoutConsult;
    @BindView(R.id.layout_text_pic)
    ViewGroup layoutContent;
    /**
     * Feedback types built by the presenter; a checkState of 1 marks the chosen entry, and the tag
     * click handler allows at most one such entry. Stays null until a successful type response
     * arrives.
     */
    private List<CheckData> feedbackTypeList;
    /**
     * Consult options from the presenter, kept here and shown only once the type with dict code
     * "03" is chosen.
     */
    private List<DicTypeResponse.DicType> mConsultList;
    /**
     * Dict codes of the ticked consult checkboxes; the set has no duplicates, and it is cleared
     * each time the consult grid is rebuilt.
     */
    private Set<String> consultSelectSet = new HashSet<>();

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()){
            return App.context.getString(R.string.feedback_en);
        }
        return App.context.getString(R.string.feedback);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Seeds the image list with its placeholder tile before any picture exists, so the add button
     * shows from the start.
     */
    @Override
    protected void initView() {
        getIbtToobarRight().setVisibility(View.GONE);
        InputFilter[] filters = {new PhoneInputFilter()};
        etPhone.setFilters(filters);
        initImageList();
    }

    /**
     * Labels and hints are set per language before the two presenter queries start; the type tags
     * appear only when setFeedbackTypeResponse delivers a list.
     */
    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()){
            tv_feedback_type.setText(R.string.feedback_type_en);
            tv_contact_name.setText(R.string.contact_name_en);
            etName.setHint(R.string.please_input_en);
            tv_contact_phone.setText(R.string.contact_phone_en);
            etPhone.setHint(R.string.please_input_en);
            tv_contract_email.setText(R.string.contract_email_en);
            etEmail.setHint(R.string.please_input_en);
            etFeedback.setHint(R.string.please_input_feedback1_en);
            tv_want_know.setText(R.string.want_know_en);
            btSubmit.setText(R.string.submit_en);
        }else{
            tv_feedback_type.setText(R.string.feedback_type);
            tv_contact_name.setText(R.string.contact_name);
            etName.setHint(R.string.please_input);
            tv_contact_phone.setText(R.string.contact_phone);
            etPhone.setHint(R.string.please_input);
            tv_contract_email.setText(R.string.contract_email);
            etEmail.setHint(R.string.please_input);
            etFeedback.setHint(R.string.please_input_feedback1);
            tv_want_know.setText(R.string.want_know);
            btSubmit.setText(R.string.submit);
        }
        Utils.showProgressDialog(this);
        mPresenter.queryFeedbackEmail();
        mPresenter.getFeedbackTypeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles both the toolbar back arrow and submit, and does nothing when Utils.oneClickCheck()
     * returns false. The back arrow goes through onBackPressed, so the unsaved-data confirmation
     * also applies there.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.bt_submit})
    public void onViewClick(View v) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibt_toolbar_left:
                this.onBackPressed();
                break;
            case R.id.bt_submit:
                // While a submission is in flight, a second tap only shows the progress dialog
                // again instead of sending twice; setFeedbackSubmitResult clears the flag.
                if (isUploading) {
                    Utils.showProgressDialog(FeedbackActivity.this);
                    return;
                }
                // Checks run in this order and the first failure toasts and stops: type list
                // loaded, a type chosen, phone given, email well formed, text present, consult
                // ticked.
                if (feedbackTypeList == null || feedbackTypeList.size() == 0) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_feedback_type_en));
                    }else{
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_feedback_type));
                    }

                    return;
                }
                // Takes the dict code of the first entry whose checkState is 1; an empty code
                // means no type is chosen.
                String dictCode = "";
                for (CheckData typeData : feedbackTypeList) {
                    if (typeData.getCheckState() == 1) {
                        dictCode = typeData.getDictCode();
                        break;
                    }
                }
                if (TextUtils.isEmpty(dictCode)) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_feedback_type_en));
                    }else{
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_feedback_type));
                    }
                    return;
                }
                String feedbackPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(feedbackPhone)) {
                    if (LanguageManager.isEnglish()){
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_phone_en));
                    }else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_phone));
                    }
                    return;
                }
                String feedbackEmail = etEmail.getText().toString().trim();
                // Email is optional, so only a non-empty value has to pass RegexUtils.isEmail.
                if (!TextUtils.isEmpty(feedbackEmail) && !RegexUtils.isEmail(feedbackEmail)) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_correct_email_en));
                    }else{
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_correct_email));
                    }
                    return;
                }
                String feedbackContent = etFeedback.getText().toString().trim();
                // Text is required only while the text-and-picture section is visible, which is
                // the case for every type except the "03" one.
                if (layoutContent.getVisibility() == View.VISIBLE && TextUtils.isEmpty(feedbackContent)) {
                    if (LanguageManager.isEnglish()){
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_feedback_en));
                    }else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_input_feedback));
                    }
                    return;
                }
                // Likewise, at least one consult tick is required only while the consult grid is
                // shown.
                if (layoutConsult.getVisibility() == View.VISIBLE && consultSelectSet.size() == 0) {
                    if (LanguageManager.isEnglish()){
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_consult_en));
                    }else{
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_choose_consult));
                    }
                    return;
                }
                String userName = SPStaticUtils.getString("userName");
                FeedbackRequest request = new FeedbackRequest(feedbackContent, dictCode, userName, feedbackPhone, feedbackEmail);
                // Consults and contact name are attached only when present, so empty values are
                // left unset on the request.
                if (consultSelectSet.size()>0){
                    request.setConsults(consultSelectSet);
                }
                String contacts = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(contacts)){
                    request.setContacts(contacts);
                }
                // Works on a copy so the live list keeps its placeholder; for example [a.jpg,
                // b.jpg, "Camera"] becomes [a.jpg, b.jpg] for upload, and a list holding only the
                // placeholder becomes empty.
                List<String> submitPicList = new ArrayList<>(imagePathList);
                if (submitPicList.size()>=1){
                    submitPicList.remove(submitPicList.size()-1);
                }
                request.setImageList(submitPicList);
                mPresenter.uploadPicAndSubmit(request);
                isUploading = true;
                break;
        }
    }

    /**
     * True from the moment a request is handed to the presenter until setFeedbackSubmitResult
     * runs.
     */
    private boolean isUploading=false;

    /**
     * On success the raw types are turned into checkable entries and the tag row is rebuilt; on
     * failure the list stays as it was, so submit keeps asking for a type.
     */
    @Override
    public void setFeedbackTypeResponse(List<DicTypeResponse.DicType> response, boolean isSuccess) {
        if (isSuccess && response != null) {
            feedbackTypeList = mPresenter.getCheckDataList(response);
            setFeedbackTypeFlowAdapter(feedbackTypeList);
        }
    }

    /**
     * Only stores the list; the grid is built later when the "03" type is tapped, so a response
     * that arrives after that tap is not shown until the type is tapped again.
     */
    @Override
    public void setConsultTypeResponse(List<DicTypeResponse.DicType> response, boolean isSuccess) {
        if (isSuccess && response != null) {
            mConsultList = response;
        }
    }

    /**
     * Clears the in-flight flag either way. On success, submit is made unclickable, a thanks toast
     * appears, and the page finishes after 1000 ms posted on etPhone, which leaves time for the
     * toast. On failure, a single-button dialog names a contact email.
     */
    @Override
    public void setFeedbackSubmitResult(boolean isSuccess) {
        isUploading = false;
        if (isSuccess) {
            btSubmit.setClickable(false);
            if (LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_thanks_feedback_en));
            }else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_thanks_feedback));
            }
            etPhone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            // Uses the email stored under "feedbackEmail" when present, otherwise a built-in
            // default address.
            String feedbackEmail = SPStaticUtils.getString("feedbackEmail");
            String emailAdress = "";
            if (TextUtils.isEmpty(feedbackEmail)) {
                emailAdress = "service@company.example";
            } else {
                emailAdress = feedbackEmail;
            }

            String tipFailedContact = "";
            if (LanguageManager.isEnglish()) {
                tipFailedContact = App.context.getString(R.string.tips_failed_please_contract_email_en);
            } else {
                tipFailedContact = App.context.getString(R.string.tips_failed_please_contract_email);
            }

            // The tip string is a format pattern that receives the chosen address.
            new NormalEnsureCancelDialog(FeedbackActivity.this)
                    .setMessage(String.format(tipFailedContact, emailAdress))
                    .setTextCenterEnable(true)
                    .onlyEnsure().show();
        }
    }

    /**
     * Builds a fresh TagAdapter on every call; the click listener changes the check states and
     * then calls this method again to redraw the row. An empty or null list leaves the row
     * untouched.
     */
    private void setFeedbackTypeFlowAdapter(final List<CheckData> feedbackTypeList) {
        if (feedbackTypeList == null || feedbackTypeList.size() == 0) {
            return;
        }

        TagAdapter adapter = new TagAdapter<CheckData>(feedbackTypeList) {

            @Override
            public View getView(FlowLayout parent, int position, CheckData bean) {
                RadioButton rb = (RadioButton) LayoutInflater.from(App.context).inflate(R.layout.item_normal_radiobutton_check, flowLayoutType, false);
                rb.setText(bean.getContent());
                // States 0 and -1 both draw as unchecked, and only 1 draws as checked.
                switch (bean.getCheckState()) {
                    case 0:
                    case -1:
                        rb.setChecked(false);
                        break;
                    case 1:
                        rb.setChecked(true);
                        break;
                }

                return rb;
            }

            @Override
            public int getCount() {
                return feedbackTypeList.size();
            }
        };

        // Tapping an unchosen tag clears every entry and then checks that one, which gives single
        // choice. Tapping the chosen tag unchecks it and leaves the section visibility as it was.
        flowLayoutType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                CheckData checkData = FeedbackActivity.this.feedbackTypeList.get(position);
                if (checkData.getCheckState() != 1) {
                    for (CheckData checkData1 : FeedbackActivity.this.feedbackTypeList) {
                        checkData1.setCheckState(0);
                    }
                    checkData.setCheckState(1);
                    // The "03" type swaps the sections, showing the consult grid and hiding text
                    // and pictures, and it rebuilds the grid, which drops earlier ticks. Any other
                    // type restores the text section.
                    if ("03".equals(checkData.getDictCode())) {
                        layoutConsult.setVisibility(View.VISIBLE);
                        layoutContent.setVisibility(View.GONE);
                        setCousultAdapter(mConsultList);
                    } else {
                        layoutConsult.setVisibility(View.GONE);
                        layoutContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkData.setCheckState(0);
                }
                setFeedbackTypeFlowAdapter(FeedbackActivity.this.feedbackTypeList);
                return false;
            }
        });
        flowLayoutType.setAdapter(adapter);
    }

    /**
     * Returns without touching the selection when no consult list has arrived. Otherwise it resets
     * the ticks and shows the options in a two-column grid.
     */
    private void setCousultAdapter(final List<DicTypeResponse.DicType> consultList) {
        if (consultList == null) {
            return;
        }
        consultSelectSet.clear();

        BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder> adapter
                = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_normal_rect_check, consultList) {
            @Override
            protected void convert(BaseViewHolder helper, DicTypeResponse.DicType consult) {
                int pos = helper.getLayoutPosition();

                CheckBox itemView = helper.getView(R.id.rb);
                itemView.setText(consult.getDictName());
                // The listener is detached before setChecked so that, on a recycled view, the old
                // listener does not add or remove another item's code while the state is being
                // restored.
                itemView.setOnCheckedChangeListener(null);
                // Each box takes its state from the set rather than from the view, so ticks
                // survive scrolling.
                itemView.setChecked(consultSelectSet.contains(consult.getDictCode()));
                itemView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            consultSelectSet.add(consult.getDictCode());
                        } else {
                            consultSelectSet.remove(consult.getDictCode());
                        }

                    }
                });
            }
        };

        recyclerConsult.setLayoutManager(new GridLayoutManager(App.context, 2));
        recyclerConsult.setAdapter(adapter);
    }

    private List<String> imagePathList = new ArrayList<>();
    /**
     * Index at which the next camera shot's path is inserted; it is set to the placeholder tile's
     * position when the add button is tapped.
     */
    private int currImageChoosePos = 0;

    /**
     * Starts the list with the placeholder only, so the row shows just the add button.
     */
    private void initImageList() {
        imagePathList.clear();
        imagePathList.add("Camera");
        setImageFlowAdapter(imagePathList);
    }

    /**
     * The last position is always drawn as the placeholder tile. At 7 entries (six pictures plus
     * the placeholder) it is hidden entirely, so no more can be added. Other positions load their
     * local picture, and each delete button opens the chooser dialog in delete mode for its
     * position.
     */
    private void setImageFlowAdapter(final List<String> imagePathList) {
        TagAdapter adapter = new TagAdapter<String>(imagePathList) {

            @Override
            public View getView(FlowLayout parent, final int position, String pathUrl) {
                final ConstraintLayout viewItem = (ConstraintLayout) LayoutInflater.from(App.context).inflate(R.layout.item_flowlayout_images, flowLayoutImageList, false);
                ImageView iv_pic = viewItem.findViewById(R.id.iv_pic);
                ImageButton ibt_delete = viewItem.findViewById(R.id.ibt_delete);

                // Treats the final entry as the placeholder rather than a picture path.
                if (position == imagePathList.size() - 1) {
                    ImageView ibt_camera = viewItem.findViewById(R.id.ibt_camera);
                    if (imagePathList.size() >= 7) {
                        ibt_camera.setVisibility(View.GONE);
                        ibt_delete.setVisibility(View.GONE);
                        iv_pic.setVisibility(View.GONE);
                        return viewItem;
                    } else {
                        ibt_camera.setVisibility(View.VISIBLE);
                        ibt_delete.setVisibility(View.INVISIBLE);
                        iv_pic.setVisibility(View.INVISIBLE);

                        ibt_camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Repeats the size check at tap time, because the list can change
                                // after the view was built.
                                if (imagePathList.size() >= 7) {
                                    if (LanguageManager.isEnglish()){
                                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_3_en));
                                    }else{
                                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_3));
                                    }
                                } else {
                                    currImageChoosePos = position;
                                    showNormalSelectDialog(false, -1);
                                }

                            }
                        });
                    }
                } else {
                    L.debug("imagePathList.get(position):" + imagePathList.get(position));
                    ImageUtils.loadLocalPic(App.context, imagePathList.get(position), iv_pic);
                }

                ibt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNormalSelectDialog(true, position);
                    }
                });
                return viewItem;
            }

            @Override
            public int getCount() {
                return imagePathList.size();
            }
        };

        flowLayoutImageList.setAdapter(adapter);
        // A tap on the placeholder is ignored here, since its camera button has its own listener;
        // a tap on a picture opens it full screen with its path in the "picUrl" extra.
        flowLayoutImageList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                L.debug("onTagClick---pos:" + position);
                if (position == imagePathList.size() - 1) {
                    return false;
                } else {
                    String picUrl = imagePathList.get(position);
                    Intent intent = new Intent(FeedbackActivity.this, PhotoViewActivity.class);
                    intent.putExtra("picUrl", picUrl);
                    startActivity(intent);
                }
                return true;
            }
        });

    }

    /**
     * Works in two modes. In choose mode the dialog lists two options, where index 0 is shoot and
     * index 1 is album, matching the switch below. In delete mode the tile position is passed as
     * tag data, and the callback treats a selectedPos of -1 with that non-null data as the delete
     * choice.
     */
    private void showNormalSelectDialog(final boolean deleteMode, final int position) {
        NormalBottomSelectDialog dialog = new NormalBottomSelectDialog(FeedbackActivity.this, R.style.BottomDialog);
        dialog.setCallback(new INormalSelectCallback() {
            @Override
            public void selectPos(int selectedPos, Object pramData) {
                L.i("INormalSelectCallback---selectPos:" + selectedPos);
                if (selectedPos!=-1){
                    switch (selectedPos){
                        case 0:
                            //camera
                            chooseCamera();
                            break;
                        case 1:
                            //album
                            chooseFromAlbum();
                            break;
                    }
                }else{
                    if (pramData!=null){
                        // Unboxes the position given to setShowTagData and removes that entry
                        // before redrawing the row.
                        int pos = (int) pramData;
                        imagePathList.remove(pos);
                        setImageFlowAdapter(imagePathList);
                    }
                }
            }

            @Override
            public void cancel() {
                L.i("INormalSelectCallback---cancel");
            }
        });
        if (deleteMode) {
            dialog.setShowTagData(position);
            dialog.setDeleteMode(true);
        } else {
            ArrayList<String> data = new ArrayList<>();
            if (LanguageManager.isEnglish()){
                data.add(App.context.getString(R.string.shoot_pic_en));
                data.add(App.context.getString(R.string.pick_from_album_en));
            }else{
                data.add(App.context.getString(R.string.shoot_pic));
                data.add(App.context.getString(R.string.pick_from_album));
            }


            dialog.setSeleListData(data);
        }
        dialog.show();
    }

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CAMERA = 10;
    private final int REQUEST_CODE_STORAGE = 11;

    /**
     * When the camera permission is granted, the camera opens straight away. Otherwise, if an
     * earlier request was denied (flag "1"), the system prompt is skipped and only a toast and the
     * tip dialog show. On a first try, the permission is requested and the tip dialog is shown as
     * well.
     */
    private void chooseCamera(){
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))){
            if ("1".equals(SPStaticUtils.getString("hasDeniedCamera", "0"))){
                //拒绝过权限申请，提示跳转
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_granted_permission_camera,R.string.tips_no_granted_permission_camera_en));
                showCameraDialog();
            }else{
                requestCameraPermissionAndGo();
                showCameraDialog();
            }
        }else{
            openCamera();
        }
    }

    /**
     * Created once and reused, so its message is fixed by the language at first creation.
     */
    private NormalEnsureCancelDialog cameraTipDialog;

    /**
     * On confirm, the permission is checked again: if it is now granted the camera opens,
     * otherwise the app details settings page opens through a "package:" URI so the user can grant
     * it there.
     */
    private void showCameraDialog() {

        String tipCamera = Utils.getStrByLanguage(R.string.tips_no_camera_permission,R.string.tips_no_camera_permission_en);
        if (cameraTipDialog == null) {
            cameraTipDialog = new NormalEnsureCancelDialog(FeedbackActivity.this, tipCamera,
                    new NormalEnsureCancelDialog.DialogClickListener() {
                        @Override
                        public void onEnsure() {
                            if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))){
                                openCamera();
                            }else{
                                Intent intentSetting = new Intent();
                                intentSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intentSetting.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intentSetting);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
        cameraTipDialog.show();
    }

    private NormalEnsureCancelDialog saveTipDialog;

    /**
     * Works like the camera tip dialog but for storage, and opens the gallery when the permission
     * is held.
     */
    private void showSaveDialog() {
        String tipSave = Utils.getStrByLanguage(R.string.tips_no_save_permission,R.string.tips_no_save_permission_en);
        if (saveTipDialog == null) {
            saveTipDialog = new NormalEnsureCancelDialog(FeedbackActivity.this, tipSave,
                    new NormalEnsureCancelDialog.DialogClickListener() {
                        @Override
                        public void onEnsure() {
                            if (PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"))){
                                openAlbum();
                            }else{
                                Intent intentSetting = new Intent();
                                intentSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intentSetting.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intentSetting);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        saveTipDialog.show();
    }

    /**
     * Follows the same flow as chooseCamera for the storage permission, using its own
     * "hasDeniedStorage" flag.
     */
    private void chooseFromAlbum(){
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"))){
            if ("1".equals(SPStaticUtils.getString("hasDeniedStorage", "0"))){
                //拒绝过权限申请，提示跳转
                if (LanguageManager.isEnglish()){
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage_en));
                }else{
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage));
                }

                showSaveDialog();
            } else {
                showSaveDialog();
                requestStoragePermissionAndGo();
            }
        }else{
            openAlbum();
        }
    }
    /**
     * A grant opens the camera at once. A denial stores "hasDeniedCamera" as "1", so later
     * attempts skip the system prompt and point to settings.
     */
    private void requestCameraPermissionAndGo(){

        PermissionUtils.permission(PermissionConstants.getPermissions("CAMERA"))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {
                        SPStaticUtils.put("hasDeniedCamera", "1");
                    }
                })
                .request();
    }

    /**
     * Same pattern for storage: a grant opens the gallery and a denial stores the flag that
     * chooseFromAlbum checks.
     */
    private void requestStoragePermissionAndGo(){

        PermissionUtils.permission(PermissionConstants.getPermissions("STORAGE"))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        openAlbum();
                    }

                    @Override
                    public void onDenied() {
                        SPStaticUtils.put("hasDeniedStorage", "1");
                    }
                })
                .request();
    }

    /**
     * Closes the storage tip dialog if it was shown, then asks any image picker for one or more
     * images; the result comes back under REQUEST_CODE_STORAGE.
     */
    private void openAlbum(){
        if (saveTipDialog != null) {
            saveTipDialog.dismiss();
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_STORAGE);
    }

    /**
     * The new path is inserted into imagePathList before the camera app starts, so the placeholder
     * shifts right. For example, [a.jpg, "Camera"] with index 1 becomes [a.jpg, <new>.jpg,
     * "Camera"], and onActivityResult either keeps it or removes it.
     */
    private void openCamera(){
        if (cameraTipDialog != null) {
            cameraTipDialog.dismiss();
        }
        // The target file lives in the app's external cache directory and is named from the
        // current time plus ".jpg".
        String path = getExternalCacheDir().getPath();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");    //获取时间
        Date date = new Date();
        String dateStr = sdf.format(date);    //将时间转化为字符串
        String picFileName = dateStr + ".jpg";
        String imageScanPath = path+"/" + picFileName;
        imagePathList.add(currImageChoosePos,imageScanPath);
        File imageFile = new File(imageScanPath);
        Uri fileUri;
        // From Android N on, the capture target must be shared as a content URI through the
        // FileProvider authority; older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //根据API的不同选择不同的Uri
            fileUri = FileProvider.getUriForFile(this, "com.soldalio.provider", imageFile);
        } else {
            fileUri = Uri.fromFile(imageFile);
        }

        Intent intentCamera = new Intent();
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the picture to the prepared file, so no data
        // comes back in the result intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
    }

    /**
     * A successful capture only needs a redraw, since the path was inserted in advance. A
     * cancelled or failed capture removes that pre-inserted entry when the index still exists. A
     * gallery result is handled only when it returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    setImageFlowAdapter(imagePathList);
                } else {
                    if (imagePathList.size() > currImageChoosePos) {
                        imagePathList.remove(currImageChoosePos);
                    }

                }

                break;
            case REQUEST_CODE_STORAGE:
                // 判断手机系统版本号
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        // 4.4及以上系统使用这个方法处理图片
                        handleImageOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single pick arrives in getData() and a multiple pick in ClipData. Each URI is resolved to
     * a file path, paths that come back empty are skipped, and the result is merged into the list.
     * A result with neither returns without changes.
     */
    private void handleImageOnKitKat(Intent data) {
        Uri singlePicUri = data.getData();
        L.i("FeedbackActivity---singlePicUri::" + singlePicUri);

        List<String> multiImagePath = new ArrayList<>();
        if (singlePicUri != null) {
            String imagePath = Utils.getImagePathOnKitKat(singlePicUri);
            if (!TextUtils.isEmpty(imagePath)) {
                multiImagePath.add(imagePath);
            }
            mergeImageList(multiImagePath, imagePathList);
        } else {
            ClipData clipData = data.getClipData();
            L.debug("FeedbackActivity---clipData::" + clipData);
            if (clipData==null||clipData.getItemCount()==0) {
                return;
            }else{
                L.debug("FeedbackActivity---clipData---muti pic");
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    String imagePath = Utils.getImagePathOnKitKat(uri);
                    if (!TextUtils.isEmpty(imagePath)) {
                        multiImagePath.add(imagePath);
                    }
                }
                mergeImageList(multiImagePath, imagePathList);
            }
        }

    }

    /**
     * Reads only ClipData and adds every resolved path without an emptiness check.
     */
    private void handleImageBeforeKitKat(Intent data) {

        ClipData clipData = data.getClipData();
        if (clipData==null||clipData.getItemCount()==0) {
            return;
        }else{
            List<String> multiImagePath = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                String imagePath = Utils.getImagePath(uri, null);
                multiImagePath.add(imagePath);
            }
            mergeImageList(multiImagePath, imagePathList);
        }
    }


    /**
     * Merging removes the placeholder, appends the new paths, trims to six, puts the placeholder
     * back and redraws. For example, 4 pictures plus the placeholder with 5 new paths gives 9
     * after appending, so overStep is 3. Trimming drops the last three new paths, which leaves 6,
     * and the placeholder makes 7, at which size the adapter hides the add tile. An empty new list
     * or a null list leaves everything as it was.
     */
    private void mergeImageList(List<String> newImagePath,List<String> existImagePath) {
        if (newImagePath == null || newImagePath.size() == 0) {
            return;
        }
        if (existImagePath == null){
            return;
        }

        if (existImagePath.size()>=1) {
            existImagePath.remove(existImagePath.size()-1);
        }

        existImagePath.addAll(newImagePath);
        if (existImagePath.size()>6){
            if (LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_6_en));
            }else{
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_6));
            }

            // Trims from the end, so the newest additions are the ones dropped.
            int overStep = existImagePath.size()-6;
            for (int i=0;i<overStep;i++){
                existImagePath.remove(existImagePath.size()-1);
            }
        }
        existImagePath.add("Camera");
        setImageFlowAdapter(existImagePath);

        L.i("getPic---handleImageOnKitKat---newImagePath:" + newImagePath.toString());
        L.debug("getPic---handleImageOnKitKat---existImagePath:" + existImagePath.toString());
    }

    /**
     * Shows Utils.showEnsureDialog instead of leaving whenever checkDataEdited reports input.
     */
    @Override
    public void onBackPressed() {
        if (checkDataEdited()) {
            Utils.showEnsureDialog(FeedbackActivity.this);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Counts as edited when a type is chosen, the phone or feedback text is non-empty (untrimmed,
     * so spaces count), or the list holds at least one picture besides the placeholder. Name,
     * email and consult ticks are not considered.
     */
    private boolean checkDataEdited() {
        if (feedbackTypeList != null) {
            for (CheckData typeData : feedbackTypeList) {
                if (typeData.getCheckState() == 1) {
                    return true;
                }
            }
        }

        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(etFeedback.getText().toString())) {
            return true;
        }

        if (imagePathList != null && imagePathList.size() > 1) {
            return true;
        }


        return false;
    }

}
