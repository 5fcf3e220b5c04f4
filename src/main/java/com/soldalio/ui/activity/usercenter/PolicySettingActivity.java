/*
 * Privacy-permission settings screen for notification, camera, storage (photo) and location.
 * initData sets the descriptive labels once, in English or the other language. onResume re-checks
 * each grant state whenever the screen comes to the front, so returning from system settings shows
 * the new state. Each state label shows "allowed" in the secondary text color, or "go to setting"
 * in the highlight color. Tapping a state label opens the system details page for this app;
 * tapping a rule label opens PermissionRuleActivity with the matching code. Every click first
 * passes Utils.oneClickCheck.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

public class PolicySettingActivity extends BaseActivity {
    /**
     * These four state labels are rewritten on every onResume and are also clickable, leading to
     * system settings.
     */
    @BindView(R.id.tv_location_state)
    TextView tvLocationState;
    @BindView(R.id.tv_camera_state)
    TextView tvCameraState;
    @BindView(R.id.tv_storage_state)
    TextView tvStorageState;
    @BindView(R.id.tv_notification_state)
    TextView tvNotificationState;
    /**
     * Static captions whose text depends only on the language chosen in initData.
     */
    @BindView(R.id.tv_allow_notification_permission)
    TextView tv_allow_notification_permission;
    @BindView(R.id.tv_allow_photo_permission)
    TextView tv_allow_photo_permission;
    @BindView(R.id.tv_allow_camera_permission)
    TextView tv_allow_camera_permission;
    @BindView(R.id.tv_allow_location_permission)
    TextView tv_allow_location_permission;
    /**
     * Rule links that open PermissionRuleActivity; tv_location_desc below serves as the location
     * rule link as well.
     */
    @BindView(R.id.tv_check_notification_rule)
    TextView tv_check_notification_rule;
    @BindView(R.id.tv_check_photo_rule)
    TextView tv_check_photo_rule;
    @BindView(R.id.tv_check_camera_rule)
    TextView tv_check_camera_rule;
    @BindView(R.id.tv_location_desc)
    TextView tv_location_desc;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_policy_setting;
    }

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.privacy_permission_settings_en);
        } else {
            return App.context.getString(R.string.privacy_permission_settings);
        }
    }

    /**
     * Nothing to set up here; the label texts are filled in initData.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tv_allow_notification_permission.setText(R.string.allow_notification_permission_en);
            tv_allow_camera_permission.setText(R.string.allow_camera_permission_en);
            tv_allow_photo_permission.setText(R.string.allow_photo_permission_en);
            tv_allow_location_permission.setText(R.string.allow_location_permission_en);
            tv_check_notification_rule.setText(R.string.check_permission_notification_en);
            tv_check_camera_rule.setText(R.string.check_permission_camera_en);
            tv_check_photo_rule.setText(R.string.check_permission_photo_en);
            tv_location_desc.setText(R.string.check_permission_location_en);
        } else {
            tv_allow_notification_permission.setText(R.string.allow_notification_permission);
            tv_allow_camera_permission.setText(R.string.allow_camera_permission);
            tv_allow_photo_permission.setText(R.string.allow_photo_permission);
            tv_allow_location_permission.setText(R.string.allow_location_permission);
            tv_check_notification_rule.setText(R.string.check_permission_notification);
            tv_check_camera_rule.setText(R.string.check_permission_camera);
            tv_check_photo_rule.setText(R.string.check_permission_photo);
            tv_location_desc.setText(R.string.check_permission_location);
        }

    }

    /**
     * Grant states are read here rather than in initData so that changes made in system settings
     * appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // PermissionConstants.getPermissions expands the group name into its permission strings,
        // and PermissionUtils.isGranted is true only when all of them are granted.
        boolean isCameraPermissionGranted = PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"));
        boolean isPhotoPermissionGranted = PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"));
        // Both location permissions must be granted; with only coarse location granted, the label
        // shows "go to setting".
        boolean isLocationGranted = PermissionUtils.isGranted(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        );
        // Each of the four blocks below repeats this pattern: language-specific text first, then a
        // color that marks granted versus not granted.
        if (isLocationGranted) {
            if (LanguageManager.isEnglish()) {
                tvLocationState.setText(App.context.getString(R.string.has_allowed_en));
            } else {
                tvLocationState.setText(App.context.getString(R.string.has_allowed));
            }
            tvLocationState.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
        } else {
            if (LanguageManager.isEnglish()) {
                tvLocationState.setText(App.context.getString(R.string.goto_setting_en));
            } else {
                tvLocationState.setText(App.context.getString(R.string.goto_setting));
            }
            tvLocationState.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }
        if (isCameraPermissionGranted) {
            if (LanguageManager.isEnglish()) {
                tvCameraState.setText(App.context.getString(R.string.has_allowed_en));
            } else {
                tvCameraState.setText(App.context.getString(R.string.has_allowed));
            }
            tvCameraState.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
        } else {
            if (LanguageManager.isEnglish()) {
                tvCameraState.setText(App.context.getString(R.string.goto_setting_en));
            } else {
                tvCameraState.setText(App.context.getString(R.string.goto_setting));
            }
            tvCameraState.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }
        if (isPhotoPermissionGranted) {
            if (LanguageManager.isEnglish()) {
                tvStorageState.setText(App.context.getString(R.string.has_allowed_en));
            } else {
                tvStorageState.setText(App.context.getString(R.string.has_allowed));
            }
            tvStorageState.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
        } else {
            if (LanguageManager.isEnglish()) {
                tvStorageState.setText(App.context.getString(R.string.goto_setting_en));
            } else {
                tvStorageState.setText(App.context.getString(R.string.goto_setting));
            }
            tvStorageState.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }

        // Notifications are checked through the app-level switch reported by
        // NotificationManagerCompat, not through a runtime permission check.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (isNotificationEnabled) {
            if (LanguageManager.isEnglish()) {
                tvNotificationState.setText(App.context.getString(R.string.has_allowed_en));
            } else {
                tvNotificationState.setText(App.context.getString(R.string.has_allowed));
            }
            tvNotificationState.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
        } else {
            if (LanguageManager.isEnglish()) {
                tvNotificationState.setText(App.context.getString(R.string.goto_setting_en));
            } else {
                tvNotificationState.setText(App.context.getString(R.string.goto_setting));
            }
            tvNotificationState.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        }
    }

    /**
     * Three raw numeric ids are bound alongside the named ones; a view whose id matches no case
     * below reaches default and nothing happens.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.tv_notification_state, R.id.tv_camera_state,
            R.id.tv_storage_state, R.id.tv_location_state, R.id.tv_check_notification_rule
            , R.id.tv_check_photo_rule,R.id.tv_check_camera_rule,R.id.tv_location_desc,
            2131297343, 2131297259, 2131297357})
    public void onViewClick(View v) {
        // When oneClickCheck returns false, the whole click is dropped, including the back button.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;


            case R.id.tv_notification_state:
            case R.id.tv_camera_state:
            case R.id.tv_storage_state:
            case R.id.tv_location_state:
                // All four state labels open the same system page; any change the user makes there
                // is picked up by onResume on return.
                Intent appIntent = new Intent();
                appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package:" URI with this app's own package name makes the details page show
                // this app.
                appIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(appIntent);
                break;
            case R.id.tv_check_notification_rule:
                // The codes passed to PermissionRuleActivity must match its switch: 0
                // notification, 1 camera, 2 photo, 3 location. The cases here are not in code
                // order, so photo passes 2 and camera passes 1.
                Intent notificationruleIntent = new Intent(this, PermissionRuleActivity.class);
                notificationruleIntent.putExtra("permissionRule", 0);
                startActivity(notificationruleIntent);
                break;
            case R.id.tv_check_photo_rule:
                Intent photoruleIntent = new Intent(this, PermissionRuleActivity.class);
                photoruleIntent.putExtra("permissionRule", 2);
                startActivity(photoruleIntent);
                break;
            case R.id.tv_check_camera_rule:
                Intent cameraruleIntent = new Intent(this, PermissionRuleActivity.class);
                cameraruleIntent.putExtra("permissionRule", 1);
                startActivity(cameraruleIntent);
                break;
            case R.id.tv_location_desc:
                Intent locationruleIntent = new Intent(this, PermissionRuleActivity.class);
                locationruleIntent.putExtra("permissionRule", 3);
                startActivity(locationruleIntent);
                break;

            default:
                break;
        }
    }
}
