/*
 * Shows a bottom-anchored dialog that collects a reason, an optional free-text description and up
 * to three photos, then hands them to the caller as a PatrolReasonRequest. Reason labels appear in
 * a single-choice list, and picking one stores its dictionary code in mSelectType; code "99"
 * reveals the text box. Photos are kept in imagePathList, whose last entry is a "Camera"
 * placeholder drawn as the add-photo tile. Camera and album actions check permissions first and
 * are launched from the owner activity. The ensure button validates the input and copies it into
 * one request object, and only after that calls DialogClickListener.onEnsure.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.presenter.patrol.PatrolReasonRequest;
import com.soldalio.ui.activity.PhotoViewActivity;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatrolChooseReasonDialog extends Dialog {
    private TextView tvTitle;
    private String title = "";
    private RecyclerView mRvReason;
    private AppCompatEditText mEtOtherReason;
    private BaseQuickAdapter<PatrolLabelType, BaseViewHolder> patrolTypeLabelAdapter;
    private int currPatrolReasonSelectIndex;
    private DialogClickListener mDialogClickListener;
    private String ensureText = "";
    private boolean canceledOnTouchOutside = true;
    private List<PatrolLabelType> labelTypes;
    /**
     * Dictionary code of the chosen label. It stays empty until a row is tapped, and the value
     * "99" turns on both the free-text field and the check that it is filled in.
     */
    private String mSelectType = "";

    private String deviceId = "";
    private String planId = "";
    /**
     * Paths of the chosen photos, followed by the literal "Camera" placeholder that the flow
     * layout draws as the add-photo tile. initImageList adds the placeholder, and camera photos
     * are inserted in front of it so it stays last.
     */
    private List<String> imagePathList = new ArrayList<>();

    private Button btEnsure;
    TagFlowLayout flowLayoutImageList;

    /**
     * Returns the field itself, so callers see the same entries the flow layout draws, including
     * the "Camera" placeholder until checkAndSaveData removes it.
     */
    public List<String> getImagePathList() {
        return imagePathList;
    }

    /**
     * Index where the next camera photo is inserted. It is set from the camera tile's position,
     * which is the last index at the moment of the tap.
     */
    private int currImageChoosePos = 0;
    /**
     * Request codes passed to the owner activity's startActivityForResult, so the camera result
     * (10) and the album result (11) are delivered to that activity's onActivityResult, not to
     * this dialog.
     */
    private final int REQUEST_CODE_CAMERA = 10;
    private final int REQUEST_CODE_STORAGE = 11;
    /**
     * One request per dialog; each successful ensure overwrites its fields.
     */
    private PatrolReasonRequest patrolReasonRequest = new PatrolReasonRequest();

    public PatrolChooseReasonDialog(@NonNull Context context) {
        super(context);
    }

    public PatrolChooseReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PatrolChooseReasonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * With this constructor the labels must be supplied through setReasonList before show, because
     * onCreate iterates labelTypes.
     */
    public PatrolChooseReasonDialog(@NonNull Context context, String deviceId, String planId, DialogClickListener cb) {
        super(context);
        L.d("dialog==============init");
        this.deviceId = deviceId;
        this.planId = planId;
        mDialogClickListener = cb;
    }

    /**
     * deviceId and planId stay as empty strings, so the request built on ensure carries empty ids.
     */
    public PatrolChooseReasonDialog(@NonNull Context context, List<PatrolLabelType> labelTypes, DialogClickListener cb) {
        super(context);
        this.labelTypes = labelTypes;
        mDialogClickListener = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("dialog==============create");
        setContentView(R.layout.dialog_patrol_choose_reason);
        // Configures the window as a full-width sheet pinned to the bottom, with height following
        // its content and a light 0.3 dim behind it. The transparent background lets the layout's
        // own background show through.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The views must be looked up first, because initPatrolLevelRecycleView, initImageList and
        // setPatrolLabels all use these fields.
        tvTitle = findViewById(R.id.tv_title);
        mRvReason = findViewById(R.id.rv_reason);
        mEtOtherReason = findViewById(R.id.et_other_reason);
        btEnsure = findViewById(R.id.bt_ensure);
        flowLayoutImageList = findViewById(R.id.flowlayout_imagelist);
        initPatrolLevelRecycleView();
        initImageList();

        // Index -1 matches no row, so each creation clears every label's selected flag.
        // mSelectType keeps its previous value, which is empty on first show.
        setPatrolLabels(labelTypes, -1);

        tvTitle.setText(Utils.getStrByLanguage(R.string.please_select_reason, R.string.please_select_reason_en));
        mEtOtherReason.setHint(Utils.getStrByLanguage(R.string.other_reason_please_input_desc, R.string.other_reason_please_input_desc_en));
        btEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        mEtOtherReason.setVisibility(mSelectType.equals("99") ? View.VISIBLE : View.GONE);

        // Without a listener the tap does nothing. With one, onEnsure fires only when validation
        // passes, and the dialog is not dismissed here.
        btEnsure.setOnClickListener(v -> {
            if (mDialogClickListener != null) {
                if (checkAndSaveData()) {
                    mDialogClickListener.onEnsure(patrolReasonRequest);
                }
            }
        });
        findViewById(R.id.layout_root);
        // The value comes from setCanceledTouchOutside, so that setter only has an effect if it is
        // called before the dialog is first created.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Returns false after a toast when no reason is chosen, or when reason "99" has empty text.
     * Otherwise it fills patrolReasonRequest and returns true.
     */
    private boolean checkAndSaveData() {
        if (Utils.isStrEmpty(mSelectType)) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_select_reason, R.string.please_select_reason_en));
            return false;
        }
        if (mSelectType.equals("99") && Utils.isStrEmpty(mEtOtherReason.getText().toString())) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_input_desc, R.string.please_input_desc_en));
            return false;
        }
        // The text is copied for every reason type, so for codes other than "99" it is whatever is
        // left in the hidden field.
        patrolReasonRequest.setSkipReason(mEtOtherReason.getText().toString());
        patrolReasonRequest.setPlanId(planId);
        patrolReasonRequest.setDeviceId(deviceId);
        // 清除最后的相机占位图
        if (imagePathList.size() >= 1 && "Camera".equals(imagePathList.get(imagePathList.size() - 1))) {
            // Removes the placeholder from imagePathList itself, so [a, b, "Camera"] becomes [a,
            // b]. The flow layout reads this same list object.
            imagePathList.remove(imagePathList.size() - 1);
        }
        patrolReasonRequest.setImages(imagePathList);
        patrolReasonRequest.setSkipType(mSelectType);
        return true;
    }

    /**
     * Must be called before show, because onCreate hands this list to setPatrolLabels, which sets
     * each item's flag and gives the list to the adapter.
     */
    public PatrolChooseReasonDialog setReasonList(List<PatrolLabelType> typeList) {
        labelTypes = typeList;
        return this;
    }

    /**
     * The listener is read only when ensure is tapped, so it can be replaced at any time.
     */
    public PatrolChooseReasonDialog setmDialogClickListener(DialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
        return this;
    }

    public PatrolChooseReasonDialog setCanceledTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Each row shows the label's dictName, and the operate icon reflects the label's selected
     * flag. A row tap reruns setPatrolLabels with the adapter's current data and the tapped index,
     * which gives single-choice behaviour.
     */
    private void initPatrolLevelRecycleView() {
        patrolTypeLabelAdapter = new
                BaseQuickAdapter<PatrolLabelType, BaseViewHolder>(R.layout.item_reason_select) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, PatrolLabelType item) {
                        ImageView ivOperate = helper.getView(R.id.iv_operate);
                        TextView tvDesc = helper.getView(R.id.tv_item_content);
                        tvDesc.setText(Utils.getStr(item.getDictName()));
                        ivOperate.setSelected(item.isSelected());
                    }
                };
        LinearLayoutManager layoutManagerChoose = new LinearLayoutManager(getContext());
        mRvReason.setLayoutManager(layoutManagerChoose);
        mRvReason.setAdapter(patrolTypeLabelAdapter);
        patrolTypeLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<PatrolLabelType> chooseTypeList = patrolTypeLabelAdapter.getData();
            setPatrolLabels(chooseTypeList, position);
        });
    }

    /**
     * Marks only the row at selectPosition and records its code as mSelectType; for example,
     * tapping index 2 of three labels clears rows 0 and 1 and selects row 2. With -1 no row is
     * selected and mSelectType is left unchanged. patrolLabels must be non-null.
     */
    private void setPatrolLabels(List<PatrolLabelType> patrolLabels, int selectPosition) {
        currPatrolReasonSelectIndex = selectPosition;
        for (int i = 0; i < patrolLabels.size(); i++) {
            PatrolLabelType labelType = patrolLabels.get(i);
            boolean selected = i == selectPosition;
            if (selected) {
                mSelectType = labelType.getDictCode();
            }
            labelType.setSelected(selected);
        }
        // The same list object becomes the adapter's data, so the adapter and labelTypes share the
        // items and their updated flags.
        patrolTypeLabelAdapter.setNewData(patrolLabels);
        // 检查是否需要显示输入框
        mEtOtherReason.setVisibility(mSelectType.equals("99") ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化照片列表
     */
    private void initImageList() {
        // Resets the list to just the placeholder, so the only tile drawn is the add-photo tile.
        imagePathList.clear();
        imagePathList.add("Camera");
        setImageFlowAdapter(imagePathList);
    }

    /**
     * Builds a new TagAdapter over the given list on each call. Both callers pass the
     * imagePathList field, which this parameter shadows inside the method.
     */
    public void setImageFlowAdapter(List<String> imagePathList) {
        TagAdapter adapterImagesFlow = new TagAdapter<String>(imagePathList) {
            @Override
            public View getView(FlowLayout flowlayout, int position, String o) {
                ConstraintLayout layoutImagePic = (ConstraintLayout) LayoutInflater.from(App.context)
                        .inflate(R.layout.item_flowlayout_images, flowLayoutImageList, false);
                ImageView ivPic = layoutImagePic.findViewById(R.id.iv_pic);
                ImageButton btDelete = layoutImagePic.findViewById(R.id.ibt_delete);
                // The last position is the placeholder tile; every other position is a photo
                // loaded from its local path.
                if (position == imagePathList.size() - 1) {
                    ImageView ivCamera = layoutImagePic.findViewById(R.id.ibt_camera);
                    // Size 4 means three photos plus the placeholder, so the tile is blanked to
                    // stop further additions. For example, [a, b, c, "Camera"] shows three photos
                    // and an empty last tile.
                    if (imagePathList.size() >= 4) {
                        btDelete.setVisibility(View.GONE);
                        ivPic.setVisibility(View.GONE);
                        ivCamera.setVisibility(View.GONE);
                        return layoutImagePic;
                    }
                    // INVISIBLE keeps the tile's space while hiding the photo and delete button,
                    // leaving only the camera icon.
                    btDelete.setVisibility(View.INVISIBLE);
                    ivPic.setVisibility(View.INVISIBLE);
                    ivCamera.setVisibility(View.VISIBLE);
                    ivCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rechecks the three-photo limit at tap time and shows a toast instead
                            // of opening the chooser.
                            if (imagePathList.size() >= 4) {
                                if (LanguageManager.isEnglish()) {
                                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_3_en));
                                } else {
                                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_3));
                                }
                                return;
                            }
                            // Records the placeholder's index so openCamera inserts in front of
                            // it. For example, with [a, "Camera"] the position is 1, and the list
                            // becomes [a, new, "Camera"].
                            currImageChoosePos = position;
                            showNormalSelectDialog(false, -1);
                        }
                    });
                } else {
                    L.debug("imagePathList.get(position):" + imagePathList.get(position));
                    ImageUtils.loadLocalPic(App.context, imagePathList.get(position), ivPic);
                }
                // Every tile gets this handler. The chooser opens in delete mode for this
                // position, and the index comes back as data with type -1.
                btDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNormalSelectDialog(true, position);
                    }
                });
                return layoutImagePic;
            }

            @Override
            public int getCount() {
                // The count includes the placeholder, so with no photos one tile is still shown.
                return imagePathList.size();
            }
        };
        flowLayoutImageList.setAdapter(adapterImagesFlow);
        flowLayoutImageList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                L.debug("onTagClick---pos:" + position);
                // A tap on the placeholder tile is not consumed. A photo tile opens
                // PhotoViewActivity with its path under "picUrl".
                if (position == imagePathList.size() - 1) {
                    return false;
                }
                String filePath = imagePathList.get(position);
                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                intent.putExtra("picUrl", filePath);
                getContext().startActivity(intent);
                return true;
            }
        });
    }

    /**
     * With showTagData true, the chooser opens in delete mode for the tile at position; with
     * false, it lists the two sources, shooting a picture or picking from the album. selectPos
     * maps type -1 to removal, 0 to the camera and 1 to the album, and ignores any other type.
     */
    private void showNormalSelectDialog(boolean showTagData, int position) {
        NormalBottomSelectDialog dialog = new NormalBottomSelectDialog(getContext(), R.style.BottomDialog);
        dialog.setCallback(new INormalSelectCallback() {
            @Override
            public void selectPos(int type, Object data) {
                L.i("INormalSelectCallback---selectPos:" + type);
                switch (type) {
                    case -1:
                        if (data != null) {
                            // The index to remove comes from data, not from position. The adapter
                            // is then rebuilt so the remaining tiles are redrawn at their new
                            // positions.
                            int finalPosition = (int) data;
                            imagePathList.remove(finalPosition);
                            setImageFlowAdapter(imagePathList);
                        }
                        break;
                    case 0:
                        chooseCamera();
                        break;
                    case 1:
                        chooseFromAlbum();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void cancel() {
                L.i("INormalSelectCallback---cancel");
            }
        });
        if (showTagData) {
            dialog.setShowTagData(position);
            dialog.setDeleteMode(true);
        } else {
            ArrayList<String> tagData = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                tagData.add(App.context.getString(R.string.shoot_pic_en));
                tagData.add(App.context.getString(R.string.pick_from_album_en));
            } else {
                tagData.add(App.context.getString(R.string.shoot_pic));
                tagData.add(App.context.getString(R.string.pick_from_album));
            }
            dialog.setSeleListData(tagData);
        }
        dialog.show();
    }

    /**
     * 选择拍照
     */
    private void chooseCamera() {
        // Opens the camera if permission is granted. Otherwise, once "hasDeniedCamera" is "1" only
        // a toast is shown and no new request is made; the flag defaults to "0".
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
            openCamera();
        } else {
            if ("1".equals(SPStaticUtils.getString("hasDeniedCamera", "0"))) {
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_granted_permission_camera, R.string.tips_no_granted_permission_camera_en));
            } else {
                requestCameraPermissionAndGo();
            }
        }
    }

    /**
     * 选择文件夹
     */
    private void chooseFromAlbum() {
        // Same flow as chooseCamera, using the "hasDeniedStorage" flag and the storage permission.
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"))) {
            openAlbum();
        } else {
            if ("1".equals(SPStaticUtils.getString("hasDeniedStorage", "0"))) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage_en));
                } else {
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage));
                }
            } else {
                requestStoragePermissionAndGo();
            }
        }
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermissionAndGo() {
        // On grant the camera opens immediately. On denial the flag is stored, so later taps only
        // show the toast.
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
                }).request();
    }

    /**
     * 申请文件读写权限
     */
    private void requestStoragePermissionAndGo() {
        // On grant the album opens immediately. On denial "hasDeniedStorage" is stored, so later
        // taps stop asking.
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
                }).request();
    }

    /**
     * 用于从图库获取照片
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        getOwnerActivity().startActivityForResult(intent, REQUEST_CODE_STORAGE);
    }

    /**
     * 用于相机拍照，兼容7.0
     */
    private void openCamera() {
        // The target file goes in the app's external cache directory and is named with timestamp
        // digits from the year down to the seconds, plus ".jpg".
        String result= getContext().getExternalCacheDir().getPath();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        String time = simpleDateFormat.format(new Date());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(time);
        stringBuilder.append(".jpg");
        time = stringBuilder.toString();
        String filePath = result + '/' + time;
        // The path enters the list at currImageChoosePos before the capture intent is even
        // launched.
        imagePathList.add(currImageChoosePos, filePath);
        File imgFile = new File(filePath);
        Uri imgUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果大于7.0，就使用provider方式获取文件uri
            imgUri = FileProvider.getUriForFile(getContext(), "com.soldalio.provider", imgFile);
        } else {
            imgUri = Uri.fromFile(imgFile);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full-size image to imgUri, the file whose
        // path was just added.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        getOwnerActivity().startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Callback to whoever created the dialog; onEnsure receives the filled request only after
     * checkAndSaveData succeeds.
     */
    public interface DialogClickListener {

        void onEnsure(PatrolReasonRequest patrolReasonRequest);

        void onCancel();
    }
}
