/*
 * Runs the main screen: a bottom bar of radio tabs swaps six fragments in and out of one frame,
 * and a floating feedback button sits over it. initView wires the tab listener, builds the
 * fragments, picks which tabs to show and checks the first tab, which makes the listener show that
 * fragment. Tab visibility comes either from a config flag or from a menu list stored in shared
 * preferences. When that list is empty or missing, the user is sent to the login screen instead.
 * Fragments are hidden and shown rather than removed, so each one keeps its state between
 * switches.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.soldalio.R;
import com.soldalio.alearn.Learn0001Activity;
import com.soldalio.alearn.Learn0002Activity;
import com.soldalio.alearn.Learn0004Activity;
import com.soldalio.alearn.Learn0005Activity;
import com.soldalio.alearn.Learn0006Activity;
import com.soldalio.alearn.Learn0007Activity;
import com.soldalio.alearn.Learn0008Activity;
import com.soldalio.alearn.Learn0009Activity;
import com.soldalio.alearn.Learn0010Activity;
import com.soldalio.alearn.Learn0011Activity;
import com.soldalio.alearn.Learn0012Activity;
import com.soldalio.alearn.Learn0013Activity;
import com.soldalio.alearn.Learn0014Activity;
import com.soldalio.alearn.Learn0015Activity;
import com.soldalio.alearn.Learn0016Activity;
import com.soldalio.alearn.Learn0017Activity;
import com.soldalio.alearn.Learn0018Activity;
import com.soldalio.alearn.Learn0019Activity;
import com.soldalio.alearn.Learn0020Activity;
import com.soldalio.alearn.Learn0021Activity;
import com.soldalio.alearn.Learn0022Activity;
import com.soldalio.alearn.Learn0023Activity;
import com.soldalio.alearn.Learn0024Activity;
import com.soldalio.alearn.Learn0025Activity;
import com.soldalio.alearn.Learn0026.Learn0026Activity;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.login.UserLangResponse;
import com.soldalio.model.login.UserMenuResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.MainPresenter;
import com.soldalio.service.UpdateService;
import com.soldalio.ui.activity.usercenter.FeedbackActivity;
import com.soldalio.ui.fragment.DeviceFragment;
import com.soldalio.ui.fragment.EnergyUnitFragment;
import com.soldalio.ui.fragment.HomeFragment;
import com.soldalio.ui.fragment.MineFragment;
import com.soldalio.ui.fragment.PatrolManageFragment;
import com.soldalio.ui.fragment.PayFragmentNew;
import com.soldalio.ui.view.AppRadioButton;
import com.soldalio.ui.viewinterface.IMainActivityView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MainActivity extends BaseActivity<IMainActivityView, MainPresenter> implements IMainActivityView {
    // Android Fragment管理器
    private            FragmentManager        mFragmentManager;
    // Android Fragment业务操作类
    private            FragmentTransaction    mFragmentTransaction;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. onBackPressed
     * compares against it to detect a second press.
     */
    private            long                   backClickTime;
    @BindView(R.id.framelayout)
                       FrameLayout            frameLayout;
    @BindView(R.id.rg_menu)
                       RadioGroup             rgMenu;
    @BindView(R.id.rbt_home)
                       RadioButton            rbtHome;
    @BindView(R.id.rbt_device)
                       RadioButton            rbtDevice;
    @BindView(R.id.rbt_energy_unit)
                       RadioButton            rbtEnergyUnit;
    @BindView(R.id.rbt_check_manage)
                       AppRadioButton         rbtCheckManage;
    @BindView(R.id.rbt_mine)
                       RadioButton            rbtMine;
    @BindView(R.id.rbt_pay)
                       RadioButton            rbtPay;

    /**
     * The fragment on screen now, or null before the first switch. showFragment hides it on the
     * next switch and skips the work when the same fragment is asked for again.
     */
    private            BaseFragment           currFragment;
    private            HomeFragment           homeFragment;            // 首页
    private            DeviceFragment         deviceFragment;          // 设备监控
    private            EnergyUnitFragment     energyUnitFragment;      // 用能单元
    private            PatrolManageFragment   patrolManageFragment;    // 巡查管理
    private            MineFragment           mineFragment;            // 我的
    private            PayFragmentNew         payFragment;             // 缴费

    /**
     * The language request is queued before super.onCreate. Because it is posted with a delay, it
     * only runs after creation has finished.
     */
    protected void onCreate(Bundle savedInstanceState) {
        this.updateUserLanguage();
        super.onCreate(savedInstanceState);
        L.i("MainActivity---onCreate---savedInstanceState::" + savedInstanceState);
        // On recreation the system restores the old fragments under their tags. initFragment then
        // makes new instances, so the restored copies are removed by the same simple-class-name
        // tags that showFragment uses when it adds them.
        if (savedInstanceState != null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            if (mFragmentManager.findFragmentByTag("HomeFragment") != null)
                mFragmentTransaction.remove(mFragmentManager.findFragmentByTag("HomeFragment"));
            if (mFragmentManager.findFragmentByTag("DeviceFragment") != null)
                mFragmentTransaction.remove(mFragmentManager.findFragmentByTag("DeviceFragment"));
            if (mFragmentManager.findFragmentByTag("EnergyUnitFragment") != null)
                mFragmentTransaction.remove(mFragmentManager.findFragmentByTag("EnergyUnitFragment"));
            if (mFragmentManager.findFragmentByTag("PatrolManageFragment") != null)
                mFragmentTransaction.remove(mFragmentManager.findFragmentByTag("PatrolManageFragment"));
            if (mFragmentManager.findFragmentByTag("MineFragment") != null)
                mFragmentTransaction.remove(mFragmentManager.findFragmentByTag("MineFragment"));
            // commitAllowingStateLoss lets this commit go through without the exception a plain
            // commit can throw after state has been saved.
            mFragmentTransaction.commitAllowingStateLoss();
        }
        this.startCheckUpdateService();
    }

    /**
     * Builds a list of intents for the learning screens, but makeActivity starts only the first
     * one in the list.
     */
    private void doSomeTest() {
        List<Intent> intentList = new ArrayList<>();
        intentList.add(new Intent(this, Learn0026Activity.class));
        intentList.add(new Intent(this, Learn0025Activity.class));
        intentList.add(new Intent(this, Learn0024Activity.class));
        intentList.add(new Intent(this, Learn0017Activity.class));
        intentList.add(new Intent(this, Learn0012Activity.class));
        intentList.add(new Intent(this, Learn0016Activity.class));
        intentList.add(new Intent(this, Learn0023Activity.class));
        intentList.add(new Intent(this, Learn0022Activity.class));
        intentList.add(new Intent(this, Learn0021Activity.class));
        intentList.add(new Intent(this, Learn0019Activity.class));
        intentList.add(new Intent(this, Learn0020Activity.class));
        intentList.add(new Intent(this, Learn0018Activity.class));
        intentList.add(new Intent(this, Learn0015Activity.class));
        intentList.add(new Intent(this, Learn0014Activity.class));
        intentList.add(new Intent(this, Learn0013Activity.class));
        intentList.add(new Intent(this, Learn0006Activity.class));
        intentList.add(new Intent(this, Learn0011Activity.class));
        intentList.add(new Intent(this, Learn0002Activity.class));
        intentList.add(new Intent(this, Learn0007Activity.class));
        intentList.add(new Intent(this, Learn0008Activity.class));
        intentList.add(new Intent(this, Learn0009Activity.class));
        intentList.add(new Intent(this, Learn0004Activity.class));
        intentList.add(new Intent(this, Learn0010Activity.class));
        intentList.add(new Intent(this, Learn0001Activity.class));
        intentList.add(new Intent(this, Learn0005Activity.class));
        this.makeActivity(intentList);
    }

    private void makeActivity(List<Intent> intentList) {
        this.startActivity(intentList.get(0));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * After 500 ms on the main thread's handler, sends the update-user-language request on an IO
     * thread and observes it on the main thread. None of the three callbacks act on the outcome,
     * so only the request itself has any effect.
     */
    private void updateUserLanguage() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ApiManager.getRequest().updateUserLanguage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserLangResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserLangResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }, 500);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * The order matters. The listener must exist before initPage checks a tab, or that first check
     * would show no fragment. The fragments must exist first too, because showFragment returns at
     * once on a null target.
     */
    @Override
    protected void initView() {
        this.initListener();
        this.initFragment();
        this.initPage();
        this.initEasyFloat();
    }

    private void initEasyFloat() {
        // The float shows only on this activity, anchored at the bottom end and raised by 200
        // pixels. After a drag it sticks to whichever horizontal side is nearer.
        EasyFloat.with(this).setSidePattern(SidePattern.RESULT_HORIZONTAL).setShowPattern(ShowPattern.CURRENT_ACTIVITY).setGravity(Gravity.END | Gravity.BOTTOM, 0, -200).setLayout(R.layout.layout_float_view, new OnInvokeView() {
            public void invoke(View view) {
                view.findViewById(R.id.bt_feedback).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Utils.oneClickCheck guards against repeated taps opening several
                        // feedback screens.
                        if (!Utils.oneClickCheck())
                            return;
                        Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
                AppCompatButton buttonClose = view.findViewById(R.id.bt_close);
                if (LanguageManager.isEnglish())
                    buttonClose.setText(R.string.close_en);
                else
                    buttonClose.setText(R.string.close);
                buttonClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Closing dismisses the float and shows a hint in the current language
                        // about where feedback can still be found.
                        EasyFloat.dismiss();
                        if (LanguageManager.isEnglish())
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_feedback_in_mine_page_en));
                        else
                            ToastUtils.showCustomToast(App.context.getString(R.string.tips_feedback_in_mine_page));
                    }
                });
            }
        }).show();
    }

    /**
     * Sets each tab label from the English or the default string set, chosen by
     * LanguageManager.isEnglish.
     */
    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            rbtHome.setText(R.string.home_page_en);
            rbtDevice.setText(R.string.devices_monitoring_simple_en);
            rbtEnergyUnit.setText(R.string.energy_unit_analysis_simple_en);
            rbtCheckManage.setText(R.string.patrol_manage_simple_en);
            rbtPay.setText(R.string.pay_en);
            rbtMine.setText(R.string.mine_en);
        } else {
            rbtHome.setText(R.string.home_page);
            rbtDevice.setText(R.string.devices_monitoring_simple);
            rbtEnergyUnit.setText(R.string.energy_unit_analysis_simple);
            rbtCheckManage.setText(R.string.patrol_manage_simple);
            rbtPay.setText(R.string.pay);
            rbtMine.setText(R.string.mine);
        }
    }

    private void initPage() {
        // With function control off, all six tabs are shown, they use the fixed-width layout, and
        // Home is selected.
        if (!Constants.Config.funControlEnable) {
            this.makeDockScroll(true);
            rbtMine.setVisibility(View.VISIBLE);
            rbtCheckManage.setVisibility(View.VISIBLE);
            rbtEnergyUnit.setVisibility(View.VISIBLE);
            rbtDevice.setVisibility(View.VISIBLE);
            rbtHome.setVisibility(View.VISIBLE);
            rbtPay.setVisibility(View.VISIBLE);
            rgMenu.check(R.id.rbt_home);
        } else {
            // The stored string is a JSON array of menu entries. Gson reads it into a list, which
            // is null when the key is missing or unreadable.
            List<UserMenuResponse.MenuModel> menuModelsList = (List)GsonUtils.fromJson(SPStaticUtils.getString("kAppMenuList"), (new TypeToken<List<UserMenuResponse.MenuModel>>() {
            }).getType());
            L.debug("beforeList==" + menuModelsList);
            if (menuModelsList != null && menuModelsList.size() != 0) {
                // Each menuUrl code from "01" to "06" makes one tab visible. Only the entry at
                // index 0 checks its tab, so the first entry is the landing tab. For example,
                // entries "02" and "05" show Device and Mine, select Device, and use the weighted
                // layout because the size, 2, is not over 5. If the first entry's code is unknown,
                // no tab is checked and no fragment is shown.
                for (int i = 0; i < menuModelsList.size(); ++i) {
                    UserMenuResponse.MenuModel menuModel = menuModelsList.get(i);
                    if ("01".equals(menuModel.getMenuUrl())) {
                        rbtHome.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_home);
                        }
                    } else if ("02".equals(menuModel.getMenuUrl())) {
                        rbtDevice.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_device);
                        }
                    } else if ("03".equals(menuModel.getMenuUrl())) {
                        rbtEnergyUnit.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_energy_unit);
                        }
                    } else if ("04".equals(menuModel.getMenuUrl())) {
                        rbtCheckManage.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_check_manage);
                        }
                    } else if ("05".equals(menuModel.getMenuUrl())) {
                        rbtMine.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_mine);
                        }
                    } else if ("06".equals(menuModel.getMenuUrl())) {
                        rbtPay.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            rgMenu.check(R.id.rbt_pay);
                        }
                    }
                }
                // More than five entries switch to fixed-width tabs; five or fewer share the bar
                // width by weight.
                if (menuModelsList.size() > 5)
                    this.makeDockScroll(true);
                else
                    this.makeDockScroll(false);
            } else {
                // An empty or missing menu list means there is nothing to show. The last-click
                // time is cleared, so the click guard does not block the next screen, and the user
                // goes to login while this activity finishes.
                Utils.clearLastClickTime();
                MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                MainActivity.this.finish();
            }
        }
    }

    /**
     * All six tabs are given the same LayoutParams object, so they always match. The scroll mode
     * gives each a fixed 68 dp width with no weight. The other mode gives width 0 and weight 1, so
     * the visible tabs split the row evenly.
     */
    private void makeDockScroll(boolean isScroll) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rbtHome.getLayoutParams();
        if (isScroll) {
            layoutParams.width = AutoSizeUtils.dp2px(App.context, 68.0F);
            layoutParams.weight = 0;
        } else {
            layoutParams.width = 0;
            layoutParams.weight = 1;
        }
        rbtHome.setLayoutParams(layoutParams);
        rbtPay.setLayoutParams(layoutParams);
        rbtDevice.setLayoutParams(layoutParams);
        rbtEnergyUnit.setLayoutParams(layoutParams);
        rbtCheckManage.setLayoutParams(layoutParams);
        rbtMine.setLayoutParams(layoutParams);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // The transaction begun here is not used for any switch. showFragment begins a new one
        // every time.
        mFragmentManager = getSupportFragmentManager();
        // 开启fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        deviceFragment = new DeviceFragment();
        energyUnitFragment = new EnergyUnitFragment();
        patrolManageFragment = new PatrolManageFragment();
        mineFragment = new MineFragment();
        payFragment = new PayFragmentNew();
    }

    /**
     * 显示fragment
     *
     * @param targetFragment 目标fragment
     * @param <F>            BaseFragment
     */
    private <F extends BaseFragment> void showFragment(F targetFragment) {
        // A null target or the fragment already on screen returns before any transaction, so the
        // float and the current fragment stay as they are.
        if (targetFragment == null || currFragment == targetFragment)
            return;
        // The floating button is hidden while the Mine tab is on screen and shown for every other
        // tab.
        if (targetFragment instanceof MineFragment) {
            EasyFloat.hide();
        } else
            EasyFloat.show();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 当前fragment,不为空的话,隐藏掉(用hide();不要用remove();)

        if (currFragment != null) {
            // onStop is called directly because hide() does not run the fragment's lifecycle
            // methods.
            currFragment.onStop();
            // hide()和show()不会重新调用其生命周期的方法
            mFragmentTransaction.hide(currFragment);
        }
        // 判断targetFragment是否已经被添加(add())过
        if (!targetFragment.isAdded()) {
            // 没有添加,则添加
            mFragmentTransaction.add(R.id.framelayout, targetFragment, targetFragment.getClass().getSimpleName());
            // The fragment is tagged with its simple class name, which is the tag onCreate looks
            // up to remove stale copies.
            mFragmentTransaction.commitAllowingStateLoss();
        } else {
            // 添加了,则显示
            mFragmentTransaction.show(targetFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
        // This is only updated after the commit is queued, so the next call knows which fragment
        // to hide.
        currFragment = targetFragment;
    }

    /**
     * Maps an index to a tab: 0 Home, 1 Device, 2 Energy Unit, 3 Check Manage, 4 Mine.
     * performClick goes through the radio group, so the listener does the switch. Other values,
     * Pay among them, do nothing.
     */
    public void showFragment(int type) {
        switch (type) {
            case 0: {
                this.rbtHome.performClick();
                break;
            }
            case 1: {
                this.rbtDevice.performClick();
                break;
            }
            case 2: {
                this.rbtEnergyUnit.performClick();
                break;
            }
            case 3: {
                this.rbtCheckManage.performClick();
                break;
            }
            case 4: {
                this.rbtMine.performClick();
                break;
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // Every tab change first turns the toolbar on. The Pay case then turns it off, so that
        // order must be kept, or Pay would show a toolbar.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            this.showToolbarLayout(true);
            switch (checkedId) {
                case R.id.rbt_home: {
                    L.debug("-----rbt_home----");
                    this.showFragment(this.homeFragment);
                    break;
                }
                case R.id.rbt_device: {
                    L.debug("-----rbt_device----");
                    this.showFragment(this.deviceFragment);
                    break;
                }
                case R.id.rbt_energy_unit: {
                    L.debug("-----rbt_energy_unit----");
                    this.showFragment(this.energyUnitFragment);
                    break;
                }
                case R.id.rbt_check_manage: {
                    L.debug("-----rbt_check_manage----");
                    this.showFragment(this.patrolManageFragment);
                    break;
                }
                case R.id.rbt_mine: {
                    L.debug("-----rbt_mine----");
                    this.showFragment(this.mineFragment);
                    break;
                }
                case R.id.rbt_pay: {
                    L.debug("-----rbt_mine----");
                    this.showToolbarLayout(false);
                    this.showFragment(this.payFragment);
                    break;
                }
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Bound to the left and right toolbar buttons through the binding class. The handler reads the
     * id but takes no action.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View view) {
        int id = view.getId();
    }

    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one only shows the hint and records
        // the time. For example, presses at 0 ms and 1500 ms finish the activity, while presses at
        // 0 ms and 2500 ms show the hint twice.
        if (System.currentTimeMillis() - this.backClickTime > 2000L) {
            if (LanguageManager.isEnglish())
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_click_again_to_exit_en));
            else
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_click_again_to_exit));
            this.backClickTime = System.currentTimeMillis();
        } else
            this.finish();
    }

    public void setPatrolManageNum(String num) {
        this.rbtCheckManage.setNumberText(num);
    }

    /**
     * The check-manage tab counts as enabled only while it is visible. With function control on,
     * that depends on a "04" entry in the menu list.
     */
    public boolean isPatroManagerEnable() {
        return this.rbtCheckManage.getVisibility() == View.VISIBLE;
    }

    /**
     * Only logs the call.
     */
    protected void onSaveInstanceState(Bundle outState) {
        L.i("MainActivity---onSaveInstanceState---");
    }

    protected void onDestroy() {
        L.i("MainActivity---onDestroy---");
        super.onDestroy();
    }

    /**
     * Starts UpdateService each time onCreate runs, recreation included.
     */
    private void startCheckUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        this.startService(intent);
    }

    /**
     * Replaces the instance the Device tab shows. Later switches to that tab use this field, so
     * the new fragment is added the first time it is selected.
     */
    public void setDeviceFragment(DeviceFragment deviceFragment) {
        this.deviceFragment = deviceFragment;
    }

    public DeviceFragment getDeviceFragment() {
        return this.deviceFragment;
    }
}
