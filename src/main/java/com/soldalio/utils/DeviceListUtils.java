/*
 * Binds one device list row. fillDeviceStateByType first hides every optional status widget, then
 * shows and styles only those that fit the device kind. For kinds 02 and 03 it also draws a
 * battery gauge through setBatteryLevel, which clamps the level to 0–100 and sizes and colours the
 * fill from it. It also wires a power switch that sends the on/off request on an IO thread and
 * shows a progress dialog until the result returns on the main thread. A failed request puts the
 * switch back. Because rows are reused, each call must set or reset every widget it touches.
 */
package com.soldalio.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.net.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DeviceListUtils {
    /**
     * 设置显示电量化的图标
     */
    public static void setBatteryLevel(TextView levelView, ConstraintLayout layout, LinearLayout innerLayout, int level){
        // Clamping keeps the width fraction between 0 and 1; for example 130 becomes 100 and -5
        // becomes 0.
        if (level > 100) level = 100;
        if (level < 0) level = 0;

        levelView.setText(Utils.getStr(level + "%"));
        ViewGroup.LayoutParams layoutParams = innerLayout.getLayoutParams();
        // The fill width is the level's share of 9dp; for example level 50 gives half of
        // dip2px(9), and the int cast truncates it to whole pixels.
        layoutParams.width = (int)(Utils.dip2px(9.0f) * (level/100f));
        innerLayout.setLayoutParams(layoutParams);

        // Bands are 0–20 red with the low icon, 21–40 yellow with the middle icon, and 41–100 blue
        // with the high icon; the text, frame and fill share one colour per band.
        if(level <= 20){
            levelView.setTextColor(App.context.getResources().getColor(R.color.colorRedTips));
            layout.setBackgroundResource(R.mipmap.ic_low_power);
            innerLayout.setBackgroundColor(App.context.getResources().getColor(R.color.colorRedTips));
        }else if(level <= 40){
            levelView.setTextColor(App.context.getResources().getColor(R.color.colorYellowF7A301));
            layout.setBackgroundResource(R.mipmap.ic_middle_power);
            innerLayout.setBackgroundColor(App.context.getResources().getColor(R.color.colorYellowF7A301));
        }else {
            levelView.setTextColor(App.context.getResources().getColor(R.color.font_blue_016ef4));
            layout.setBackgroundResource(R.mipmap.ic_high_power);
            innerLayout.setBackgroundColor(App.context.getResources().getColor(R.color.font_blue_016ef4));
        }
    }

    /**
     * Fills a row from a Device. activity hosts the progress dialog while a switch request runs,
     * and isUpdateDevice decides whether the switch may appear at all; it is unboxed below, so it
     * must not be null.
     */
    public static void fillDeviceStateByType(BaseViewHolder holder, DeviceListResponse.Device item, Boolean isUpdateDevice, Activity activity) {
        ImageView ivDeviceIcon = (ImageView) holder.getView(R.id.iv_device_icon);
        ImageUtils.loadImageView(App.context, Utils.getPicUrl(item.getIcon()), ivDeviceIcon, R.mipmap.ic_default_device);
        TextView tvDeviceName = (TextView) holder.getView(R.id.tv_device_name);
        tvDeviceName.setText(Utils.getStr(item.getDeviceName(), ""));
        TextView tvOrgName = (TextView) holder.getView(R.id.tv_org_name);
        tvOrgName.setText(Utils.getStr(item.getOrgName(), ""));
        TextView tvOnlineState = (TextView) holder.getView(R.id.tv_online_state);
        TextView tvDeviceHealthState = (TextView) holder.getView(R.id.tv_health_state);
        LinearLayout llBatteryInfo = (LinearLayout) holder.getView(R.id.ll_battery_info);
        TextView tvDeviceTime = (TextView) holder.getView(R.id.tv_device_time);
        // Everything optional starts hidden so a reused row holding another device's state shows
        // nothing stale; each case below turns back on only what it uses.
        tvOnlineState.setVisibility(View.GONE);
        tvDeviceHealthState.setVisibility(View.GONE);
        llBatteryInfo.setVisibility(View.GONE);
        tvDeviceTime.setVisibility(View.GONE);
        Switch uSwitch = (Switch) holder.getView(R.id.switch_update);
        TextView onOoffState = (TextView) holder.getView(R.id.tv_onOffState);
        uSwitch.setVisibility(View.GONE);
        onOoffState.setVisibility(View.GONE);


        // The kind picks one of three layouts, and any value not listed, including "01", takes the
        // last branch.
        String kind = Utils.getStr(item.getDeviceKind(), "");
        switch (kind) {
            case "04":  //输变电，01-运行,02-退运,03-检修,04-备用,05-故障,06-停电,07-事故
                String healthState = Utils.getStr(item.getRunningStatus());
                String healthStateName = Utils.getStr(item.getRunningStatusName());
                tvOnlineState.setVisibility(View.VISIBLE);
                tvOnlineState.setText(healthStateName);
                // Only codes 01, 02 and 05–07 set a colour and background here; for 03, 04 or any
                // other code these two properties are left as the reused view had them.
                if ("01".equals(healthState)) {
                    tvOnlineState.setTextColor(Utils.getColor(R.color.colorTextGreen));
                    tvOnlineState.setBackground(Utils.getDrawable(R.drawable.shape_item_text_green_bg));
                } else if ("02".equals(healthState)) {
                    tvOnlineState.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    tvOnlineState.setBackground(Utils.getDrawable(R.drawable.selector_enable_text_bg_blue_gray));
                } else if ("05".equals(healthState) || "06".equals(healthState) || "07".equals(healthState)) {
                    tvOnlineState.setTextColor(Utils.getColor(R.color.colorTextRed));
                    tvOnlineState.setBackground(Utils.getDrawable(R.drawable.shape_item_text_red_bg));
                }

                tvDeviceHealthState.setVisibility(View.VISIBLE);
                // The text is the score followed by a suffix resource that depends on the
                // language.
                tvDeviceHealthState.setText(Utils.getStr(item.getScore()) + Utils.getStrByLanguage(R.string.score_1, R.string.score_1_en));
                //01,良好02,注意03,异常04,故障，缺陷
                String status = item.getHealthStatus();
                // Status 01 is green, 02 red and 03 yellow; any other value hides the score. A
                // String switch cannot take null, so getHealthStatus must return a value.
                switch (status) {
                    case "01":
                        tvDeviceHealthState.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                        break;
                    case "02":
                        tvDeviceHealthState.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                        break;
                    case "03":
                        tvDeviceHealthState.setTextColor(App.context.getResources().getColor(R.color.colorTextYellow));
                        break;
                    default:
                        tvDeviceHealthState.setVisibility(View.GONE);
                        break;
                }

                // Transmission devices show a fault time in the time slot and never show the
                // battery gauge.
                llBatteryInfo.setVisibility(View.GONE);
                tvDeviceTime.setVisibility(View.VISIBLE);
                tvDeviceTime.setText(Utils.getStr(item.getFaultTime(), "-"));
                break;
            // Matches kind 02 or 03, and the combined kind string.
            case "02":
            case "03":
            case "02,03":  //环境感知
                tvOnlineState.setVisibility(View.VISIBLE);
                tvOnlineState.setText(Utils.getStr(item.getOnlineStateName(), "-"));
                String onlineState = item.getOnlineState();//01在线 02离线 03休眠
                // Online codes 01, 02 and 03 get green, red and gray styling; an unknown code
                // hides the label even though its text was set just above. This value must not be
                // null for the switch.
                switch (onlineState) {
                    case "01"://在线
                        tvOnlineState.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                        tvOnlineState.setBackground(App.context.getDrawable(R.drawable.shape_item_text_green_bg));
                        break;
                    case "02"://离线
                        tvOnlineState.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                        tvOnlineState.setBackground(App.context.getDrawable(R.drawable.shape_item_text_red_bg));
                        break;
                    case "03"://休眠
                        tvOnlineState.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                        tvOnlineState.setBackground(App.context.getDrawable(R.drawable.shape_item_text_gray_bg));
                        break;
                    default:
                        tvOnlineState.setVisibility(View.GONE);
                        break;
                }
                // A fresh listener is set on each bind, replacing the previous device's one, so
                // the item and activity captured here always match the row now shown. It is set
                // before the setChecked calls below, and the isPressed guard keeps those calls
                // from sending a request.
                uSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked fires this listener too, both when binding and when reverting
                        // in the callbacks; isPressed is true only for a user touch, so those
                        // calls return here without sending anything.
                        if (!buttonView.isPressed()){
                            return;
                        }
                        System.out.println("onCheckedChanged==" + isChecked);
                        Utils.showProgressDialog(activity);
                        // The request uses "1" for on and "0" for off, the same codes
                        // getOnOffState reports below.
                        String onOffState = "0";
                        if (isChecked){
                            onOffState = "1";
                        }
                        // The request runs on the IO scheduler and its result is observed on the
                        // main thread, so the callbacks may touch the dialog and the switch.
                        ApiManager.getRequest().deviceOnOffSwitch(item.getId(),onOffState)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        // The dialog is closed first on both success and failure
                                        // paths.
                                        Utils.dimissProgressDialog();
                                        // On any other code the dialog closes with no message and
                                        // the switch goes back; the data is treated as a String.
                                        if ("SUCCESS".equals(response.getCode())){
                                            ToastUtils.showCustomToast((String) response.getData());
                                        } else {
                                            buttonView.setChecked(!isChecked);
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        Utils.dimissProgressDialog();
                                        // A network or conversion error also returns the switch to
                                        // its state before the tap and shows the exception
                                        // message.
                                        buttonView.setChecked(!isChecked);
                                        ToastUtils.showCustomToast(e.getMessage());
                                    }
                                });
                    }
                });
                // The state name is shown beside the switch only for codes "1" and "0"; "2" and
                // unknown codes hide both the name and the switch.
                onOoffState.setText(item.getOnOffStateName());
                //1开机  0关机 2不支持的
                switch (item.getOnOffState()){
                    case "1":
                        uSwitch.setVisibility(View.VISIBLE);
                        onOoffState.setVisibility(View.VISIBLE);
                        uSwitch.setChecked(true);
                        break;
                    case "0":
                        uSwitch.setVisibility(View.VISIBLE);
                        onOoffState.setVisibility(View.VISIBLE);
                        uSwitch.setChecked(false);
                        break;
                    case "2"://不支持没有开关
                        uSwitch.setVisibility(View.GONE);
                        onOoffState.setVisibility(View.GONE);
                        break;
                    default:
                        uSwitch.setVisibility(View.GONE);
                        onOoffState.setVisibility(View.GONE);
                        break;
                }

                // This check runs after the state switch and overrides it, so the switch stays
                // hidden for every row where isUpdateDevice is false.
                if (!isUpdateDevice){
                    uSwitch.setVisibility(View.GONE);
                    onOoffState.setVisibility(View.GONE);
                }

                // For these kinds the battery gauge takes the place of the health score.
                tvDeviceHealthState.setVisibility(View.GONE);
                llBatteryInfo.setVisibility(View.VISIBLE);//show
                String batLevel = Utils.getStr(item.getBatP(), "-");
                LinearLayout llLevel = (LinearLayout) holder.getView(R.id.ll_battery_level);
                TextView tvBatteryLevel = (TextView) holder.getView(R.id.tv_battery_level);
                ConstraintLayout clPower = (ConstraintLayout) holder.getView(R.id.cl_battery);
                // "-" marks a missing battery value and hides the gauge. Otherwise getBatP must
                // parse as an integer: "85" draws a blue gauge, and a non-numeric string throws
                // NumberFormatException.
                if ("-".equals(batLevel)) {
                    clPower.setVisibility(View.GONE);
                    tvBatteryLevel.setVisibility(View.GONE);
                } else {
                    setBatteryLevel(tvBatteryLevel,clPower,llLevel,Integer.parseInt(item.getBatP()));
                    clPower.setVisibility(View.VISIBLE);
                    tvBatteryLevel.setVisibility(View.VISIBLE);
                }

                tvDeviceTime.setVisibility(View.VISIBLE);
                tvDeviceTime.setText(Utils.getStr(item.getTime(), "-"));
                break;
            // Robots and unknown kinds repeat the hide-all reset, leaving only the icon, name and
            // organisation visible.
            case "01":  //机器人
            default:
                tvOnlineState.setVisibility(View.GONE);
                tvDeviceHealthState.setVisibility(View.GONE);
                llBatteryInfo.setVisibility(View.GONE);
                tvDeviceTime.setVisibility(View.GONE);
                uSwitch.setVisibility(View.GONE);
                onOoffState.setVisibility(View.GONE);
                break;
        }
    }
}
