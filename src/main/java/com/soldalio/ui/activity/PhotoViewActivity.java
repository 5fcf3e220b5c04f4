/*
 * Shows one image full screen with pinch and double-tap zoom, and offers to save it as a PNG. The
 * intent gives either a local resource id or a remote URL, and initData also sets picName, which
 * saveBitmap uses later as the file name. A single tap closes the screen. Saving checks that the
 * displayed drawable is a bitmap, then checks the storage permission. After one denial, stored in
 * SPStaticUtils, the screen only shows a toast and never asks again. Files are written to the
 * app's external "pic" directory.
 */
package com.soldalio.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt marks the activity for AutoSize to skip screen-size adaptation.
 */
public class PhotoViewActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.photoview)
    PhotoView photoView;
    @BindView(R.id.tv_save)
    public
    TextView tvSave;

    private boolean isLocalImage;
    private int localImageId;
    private String picUrl;
    /**
     * For a local image this is a timestamp; for a URL it is the part from the last "/" onward,
     * leading slash included; it stays null when neither applies.
     */
    private String picName;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is hidden before super.onCreate builds the screen.
        BarUtils.setStatusBarVisibility(this, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The page title is null and the toolbar is hidden, so the image fills the screen.
        showToolbarLayout(false);

        photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                // Zooms to the maximum scale at the tap point and, once at the maximum, goes back
                // to the minimum; for example, with scale 1.0 and a maximum of 3.0, a double tap
                // zooms to 3.0 around the finger.
                if(photoView.getScale()<photoView.getMaximumScale()){
                    photoView.setScale(photoView.getMaximumScale(),x,y,true);
                }else {
                    photoView.setScale(photoView.getMinimumScale(),x,y,true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Returning false leaves the individual events of the double tap to other
                // handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()){
            tvSave.setText(R.string.save_en);
        }else{
            tvSave.setText(R.string.save);
        }

        isLocalImage = getIntent().getBooleanExtra("isLocalImage",false);
        // Defaults to 0 when the extra is absent.
        localImageId = getIntent().getIntExtra("localImageId",0);
        picUrl = getIntent().getStringExtra("picUrl");

        System.out.println("isLocalImage"+isLocalImage);
        System.out.println("isLocalImage"+localImageId);

        if(isLocalImage){
            ImageUtils.loadImageView(App.context,"",photoView, localImageId);
            // The "hh" pattern is a 12-hour clock, and the name has no file extension.
            picName = TimeUtils.getNowString(new SimpleDateFormat("yyMMddhhmmss"));
        }else{
            // An empty URL shows a load-failed toast and leaves the view empty, so the save check
            // later finds no bitmap.
            if(TextUtils.isEmpty(picUrl)){
                if(LanguageManager.isEnglish()){
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_load_faild_en));
                }else{
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_load_faild));
                }
                return;
            }else if(picUrl.contains("/")){
                // For ".../img/a.png" this gives "/a.png"; new File(dir, "/a.png") still places
                // the file inside dir, and a URL without "/" leaves picName null, which the next
                // check catches.
                picName = picUrl.substring(picUrl.lastIndexOf("/"));
            }

            if(TextUtils.isEmpty(picName)){
                if(LanguageManager.isEnglish()){
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_load_faild_en));
                }else{
                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_load_faild));
                }
                return;
            }
            ImageUtils.loadImageView(App.context,picUrl,photoView);
        }

    }

    @OnClick({R.id.tv_save})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_save:
                // Checked before asking for permission so that no prompt appears when there is
                // nothing to save; savePic checks again because it may run later, after the grant.
                if(photoView.getDrawable() == null || !(photoView.getDrawable() instanceof BitmapDrawable)){
                    if(LanguageManager.isEnglish()){
                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_faild_en));
                    }else{
                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_faild));
                    }
                    return;
                }
                requestPermissionAndSave();
                break;
        }
    }

    private void savePic() {
        if(photoView.getDrawable() == null || !(photoView.getDrawable() instanceof BitmapDrawable)){
            if(LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_faild_en));
            }else{
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_faild));
            }

        }else{
            BitmapDrawable bitmapDrawable = (BitmapDrawable)photoView.getDrawable();
            Bitmap bitmap = (bitmapDrawable).getBitmap();
            saveBitmap(bitmap);
        }
    }

    private void requestPermissionAndSave() {
        boolean granted = PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"));
        L.debug("AppPermission---PhotoViewActivity---granted\uff1a"+granted);
        if (granted) {
            savePic();
        }else{
            // Once a denial has been recorded as "1", the request is never shown again and only a
            // long toast tells the user.
            if("1".equals(SPStaticUtils.getString("hasDeniedStorage","0"))){
                if(LanguageManager.isEnglish()){
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage_en));
                }else{
                    ToastUtils.showCustomToastLong(Utils.getString(R.string.tips_no_granted_permission_storage));
                }
                return;
            }
            PermissionUtils.permission(PermissionConstants.getPermissions("STORAGE"))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Posted to the view's queue so the save runs on the UI thread after
                            // the permission flow returns.
                            photoView.post(() -> savePic());
                        }

                        @Override
                        public void onDenied() {
                            SPStaticUtils.put("hasDeniedStorage","1");
                        }
                    })
                    .request();
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        TimeUtils.getNowString(new SimpleDateFormat("yyMMddhhmmss"));

        File fileDir = App.context.getExternalFilesDir("pic");
        File file = new File(fileDir, picName);
        // An existing file with the same name is deleted first, so saving the same image again
        // overwrites it.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            if(LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_success_en));
            }else{
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_save_pic_success));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
