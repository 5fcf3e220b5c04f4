/*
 * Base screen that wraps each subclass layout inside a shared layout holding a toolbar, a divider
 * and a no-data text. onCreate makes the status bar transparent, replaces the content root with
 * layout_base, inflates the subclass layout into its container and binds views. It then pads the
 * toolbar below the status bar and creates and attaches the presenter before calling initView and
 * initData. The static currActivity is set on each resume, so the static helpers and dialogs start
 * from the last resumed screen. Fragments reach the toolbar and the no-data text through the
 * public methods.
 */
package com.soldalio.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.ui.dialog.LogoutDialog;
import com.soldalio.ui.dialog.UpdateDialog;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    @BindView(R.id.toolbar_layout)
    ViewGroup toolbarLayout;
    /*底部分割线*/
    @BindView(R.id.divide_line)
    protected View bottom_divide_line;
    /*标题*/
    @BindView(R.id.tv_toolbar_title)
    protected TextView tvToolbarTitle;
    /*标题右侧信息*/
    @BindView(R.id.tv_toolbar_right)
    protected TextView tvToolbarRight;
    /*toolbar左侧图标*/
    @BindView(R.id.ibt_toolbar_left)
    protected ImageButton ibtToolbarLeft;
    /*toolbar右侧图标*/
    @BindView(R.id.ibt_toolbar_right)
    protected ImageButton ibtToobarRight;
    @BindView(R.id.tv_nodata)
    protected TextView tv_nodata;
    protected ViewGroup parentLayout;
    protected P mPresenter;
    public static BaseActivity currActivity;

    /**
     * Does nothing below KitKat. From Lollipop up, the layout is drawn under a fully transparent
     * bar, and from M up the bar icons are dark. KitKat gets only the translucent flag.
     */
    protected void transparentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上版本使用android原生的方式,完全透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int  uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            //Android6.0 以上方案
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // The new flags are ORed into the decor view's current visibility, so flags that are
            // already set are kept.
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= uiFlags;
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {//4.4版本使用半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transparentStatusBar();
        super.onCreate(savedInstanceState);
        L.i("BaseActivity---onCreate");
        // Must run before setContentView, because the overrides below add views to parentLayout,
        // which is still null until this call.
        initContentView();
        setContentView(getLayout());
        // Binding happens after both layouts are inflated, so ids from layout_base and from the
        // subclass layout are all found.
        ButterKnife.bind(this);

        if(toolbarLayout != null) {
            // The layout now draws under the transparent status bar, so the toolbar's top padding
            // pushes its content below the bar.
            toolbarLayout.setPadding(0, Constants.statusBarHeight, 0, 0);
        }
        // The default left button goes back. BaseMainFragment replaces this listener while its
        // fragments are shown.
        getIbtToolbarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setPageTitle(getPageTitle());
        // Created after binding, so initView can use both views and presenter. A null presenter is
        // allowed, because bindPresenter skips it.
        mPresenter = createPresenter();
        bindPresenter();
        initView();
        initData();
    }

    private void initContentView() {
        ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
        // Clears the content root so the base layout is its only child.
        contentLayout.removeAllViews();
        // With attachToRoot true, inflate returns the root it was given, so baseLayout is
        // contentLayout and the container lookup searches it.
        ViewGroup baseLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_base, contentLayout, true);
        parentLayout = (ViewGroup) baseLayout.findViewById(R.id.layout_container);
    }

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater.from(this).inflate(layoutResId, parentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        parentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        parentLayout.addView(view, params);
    }

    /**
     * Subclasses call this and unregisterEventBus themselves, in matching pairs.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Static and set on every resume; cleared in onDestroy only if it still points here, so it
        // can still point to a paused activity.
        currActivity = this;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // For example, if A resumes and then B resumes, and A is destroyed afterwards,
        // currActivity stays B.
        if (currActivity == this) {
            currActivity = null;
        }
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract String getPageTitle();

    protected void bindPresenter() {
        if (mPresenter != null) {
            mPresenter.setView(this);
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayout();

    /**
     * Picks the English or default string by LanguageManager, read through App.context.
     */
    public void showNoDataTip(boolean isShow) {
        if(LanguageManager.isEnglish()){
            tv_nodata.setText(App.context.getString(R.string.no_data_en));
        }else {
            tv_nodata.setText(App.context.getString(R.string.no_data));
        }
        tv_nodata.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void showNoDataTip(String text, boolean isShow) {
        tv_nodata.setText(text);
        tv_nodata.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void showToolbarLayout(boolean isShow) {
        toolbarLayout.setVisibility(isShow ? View.VISIBLE:View.GONE);
    }

    public void showBottomLine(boolean isShow) {
        bottom_divide_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getToolbarLayout() {
        return toolbarLayout;
    }

    public ImageButton getIbtToolbarLeft() {
        return ibtToolbarLeft;
    }

    public ImageButton getIbtToobarRight() {
        return ibtToobarRight;
    }

    protected void setPageTitle(String pageTitle) {
        if (TextUtils.isEmpty(pageTitle)) {
            return;
        }
        tvToolbarTitle.setText(pageTitle);
    }

    /**
     * Static, so callers need no Context. Does nothing while currActivity is null.
     */
    public static void goToActivity(Class tarClass) {
        if (null != currActivity) {
            Intent intent = new Intent(currActivity, tarClass);
            currActivity.startActivity(intent);
        }
    }

    public static void goToActivity(Intent intent) {
        if (null != currActivity) {
            currActivity.startActivity(intent);
        }
    }

    /**
     * Shows only when currActivity is set, data is non-null and isForce is true. The dialog
     * belongs to currActivity, which may not be this instance.
     */
    public void showUpdateDialog(UpdateRespnnse.Data data, boolean isForce) {
        if (currActivity == null) {
            return;
        }
        if (data == null || !isForce) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog(currActivity);
        dialog.setUpdateData(data);
        dialog.show();
    }

    /**
     * Posts to currActivity's UI thread, so it can be called from any thread.
     */
    public void showLogoutDialog() {
        if (currActivity != null) {
            currActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LogoutDialog(currActivity).show();
                }
            });
        }
    }

}
