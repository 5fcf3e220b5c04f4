/*
 * Shows a progress dialog that downloads a file through DownloadService and then installs it. The
 * url must come from the (Context, String) constructor. onCreate checks the url and sets up the
 * window. It registers a dismiss listener that unbinds the service, then binds DownloadService
 * with the url, the app's external "apk" directory and the name newversion.apk. Once connected, it
 * hands the service a listener whose callbacks drive the progress bar and text. On finish the
 * listener dismisses and installs the file; on failure it shows a toast and dismisses. Every way
 * of closing (cancel button, finish, failure, disconnect) goes through dismiss, which unbinds only
 * if binding succeeded.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.service.DownloadService;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.File;

public class DownloadDialog extends Dialog{

    @BindView(R.id.tv_curr)
    TextView tvCurr;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    private Context mContext;
    /**
     * Only the (Context, String) constructor sets this, so a dialog built any other way closes
     * itself in onCreate.
     */
    private String url;
    /**
     * Holds the return value of bindService and is cleared on disconnect. The dismiss listener
     * unbinds only while this is true.
     */
    private boolean isServiceBinded;

    public DownloadDialog(Context context, String url) {
        super(context);
        mContext = context;
        this.url = url;
    }

    public DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty url shows a language-chosen toast and returns before setContentView, so
        // the views are never bound and no service is started.
        if(TextUtils.isEmpty(url)){
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_null_url,R.string.tips_null_url_en));
            dismiss();
            return;
        }
        setContentView(R.layout.dialog_normal_progress);
        // Must follow setContentView because the generated binding searches the window's decor
        // view for tv_curr, progress and bt_cancel.
        ButterKnife.bind(this);
        // Dims what lies behind to 0.3, stretches the dialog to full width and clears the window
        // background so only the layout's own drawing shows.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //点击空白处不关闭弹窗
        setCanceledOnTouchOutside(false);
        //防止点击返回键关闭弹窗
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK by returning true keeps the download dialog open. Only
                // the cancel button or a download event can close it.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }else
                    return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(isServiceBinded)
                    mContext.unbindService(mServiceConnection);
            }
        });

        //开始下载
        L.i("DownloadDialog---url:"+url);
        Intent intent = new Intent(mContext,DownloadService.class);
        intent.putExtra("webviewUrl",url);
        String path = App.context.getExternalFilesDir("apk").getAbsolutePath();
        intent.putExtra("filePath",path);
        intent.putExtra("fileName","newversion.apk");
        // BIND_AUTO_CREATE creates the service if it is not running. A false result leaves
        // isServiceBinded false, so dismiss will not try to unbind.
        isServiceBinded = getContext().bindService(intent,mServiceConnection,Context.BIND_AUTO_CREATE);
    }


    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            L.i("DownloadDialog---onServiceConnected");
            if(service!=null){
                // The cast requires the binder to be a DownloadService.MyBinder, which holds only
                // when the service runs in this process and returns that binder.
                DownloadService downloadService = ((DownloadService.MyBinder)service).getService();
                downloadService.setListener(new DownloadService.IDownloadListener() {
                    @Override
                    public void onStartDownload() {
                        progressBar.setProgress(0);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressBar.setProgress(progress);
                        // The text shows the bare progress number with no unit, such as "42" for
                        // progress 42.
                        tvCurr.setText(String.valueOf(progress));
                    }

                    @Override
                    public void onFinishDownload(File file) {
                        // Dismissing first unbinds the service before the install screen is
                        // launched with the downloaded file.
                        dismiss();
                        AppUtils.installApp(file);
                    }

                    @Override
                    public void onDownloadFailed(Throwable e) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_download_failed));
                        dismiss();
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            L.i("DownloadDialog---onServiceDisconnected");
            // The flag is cleared before dismiss so the dismiss listener does not unbind a
            // connection that is already lost.
            isServiceBinded = false;
            dismiss();
        }
    };


    @OnClick(R.id.bt_cancel)
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.bt_cancel:
                // Closing here also unbinds through the dismiss listener.
                dismiss();
                break;
        }
    }

}
