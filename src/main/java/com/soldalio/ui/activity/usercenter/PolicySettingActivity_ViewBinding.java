/*
 * Binds a PolicySettingActivity's twelve text view fields and sends clicks on twelve views to the
 * activity's onViewClick. The constructor looks up every view under the given root and fails at
 * once if any is missing. It keeps each clickable view in a field of this object and attaches a
 * DebouncingOnClickListener to each one. unbind may run only once: it clears the activity's
 * fields, detaches every listener, drops the stored views and then calls the base class's unbind.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class PolicySettingActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Kept so unbind can reach the activity. unbind sets it to null, and that null is what later
     * tells it the bindings are already cleared.
     */
    private PolicySettingActivity target;

    /**
     * Each of these holds a clicked view so unbind can remove its listener. The eight in this
     * group are the same objects that are also assigned to activity fields.
     */
    private View view7f0908df;
    private View view7f0908dd;
    private View view7f0908de;
    private View view7f0909fe;
    private View view7f090a62;
    private View view7f0908c4;
    private View view7f090afd;
    private View view7f0909ff;

    /**
     * These four views get listeners but no activity field. These references are the only way
     * unbind can reach them.
     */
    private View view7f090333;
    private View view7f09043f;
    private View view7f0903eb;
    private View view7f09044d;

    /**
     * Uses the window's decor view as the search root, so it only works once the activity's
     * content view is set; otherwise the required lookups throw.
     */
    public PolicySettingActivity_ViewBinding(PolicySettingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is a required one and throws when the id is absent from source. A layout
     * missing any of these ids fails in this constructor rather than on first use. The quoted
     * strings only name the field or method for that error.
     */
    public PolicySettingActivity_ViewBinding(PolicySettingActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // The chained assignment to view lets one lookup serve three uses: the cast TextView
        // field, the listener and the reference kept for unbind.
        target.tv_check_photo_rule = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_check_photo_rule, "field 'tv_check_photo_rule' and method 'onViewClick'"), R.id.tv_check_photo_rule, "field 'tv_check_photo_rule'", TextView.class);
        view7f0908df = view;
        // Every listener in this constructor calls the same onViewClick with the clicked view, so
        // the activity must tell them apart by id. The listener captures the constructor's target
        // parameter, not this.target.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tv_check_camera_rule = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_check_camera_rule, "field 'tv_check_camera_rule' and method 'onViewClick'"), R.id.tv_check_camera_rule, "field 'tv_check_camera_rule'", TextView.class);
        view7f0908dd = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tv_check_notification_rule = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_check_notification_rule, "field 'tv_check_notification_rule' and method 'onViewClick'"), R.id.tv_check_notification_rule, "field 'tv_check_notification_rule'", TextView.class);
        view7f0908de = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        // These four text views are bound as fields only. They get no listener, so unbind only has
        // to null their fields.
        target.tv_allow_notification_permission = Utils.findRequiredViewAsType(source, R.id.tv_allow_notification_permission, "field 'tv_allow_notification_permission'", TextView.class);
        target.tv_allow_camera_permission = Utils.findRequiredViewAsType(source, R.id.tv_allow_camera_permission, "field 'tv_allow_camera_permission'", TextView.class);
        target.tv_allow_photo_permission = Utils.findRequiredViewAsType(source, R.id.tv_allow_photo_permission, "field 'tv_allow_photo_permission'", TextView.class);
        target.tv_allow_location_permission = Utils.findRequiredViewAsType(source, R.id.tv_allow_location_permission, "field 'tv_allow_location_permission'", TextView.class);
        target.tv_location_desc = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_location_desc, "field 'tv_location_desc' and method 'onViewClick'"), R.id.tv_location_desc, "field 'tv_location_desc'", TextView.class);
        view7f0909fe = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tvNotificationState = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_notification_state, "field 'tvNotificationState' and method 'onViewClick'"), R.id.tv_notification_state, "field 'tvNotificationState'", TextView.class);
        view7f090a62 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tvCameraState = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_camera_state, "field 'tvCameraState' and method 'onViewClick'"), R.id.tv_camera_state, "field 'tvCameraState'", TextView.class);
        view7f0908c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tvStorageState = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_storage_state, "field 'tvStorageState' and method 'onViewClick'"), R.id.tv_storage_state, "field 'tvStorageState'", TextView.class);
        view7f090afd = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        target.tvLocationState = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_location_state, "field 'tvLocationState' and method 'onViewClick'"), R.id.tv_location_state, "field 'tvLocationState'", TextView.class);
        view7f0909ff = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        // From here on, views are looked up only to attach a listener; the activity has no field
        // for them.
        view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
        view7f090333 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_notification, "method 'onViewClick'");
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onViewClick'");
        view7f0903eb = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_photo, "method 'onViewClick'");
        view7f09044d = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call has already nulled
     * target.
     */
    @Override
    public void unbind()
    {
        PolicySettingActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target before the remaining clean-up means a repeated call is rejected even if a
        // later step here throws.
        this.target = null;

        // Clearing these fields stops the activity from holding on to views of a layout that is
        // being torn down.
        target.tv_check_photo_rule = null;
        target.tv_check_camera_rule = null;
        target.tv_check_notification_rule = null;
        target.tv_allow_notification_permission = null;
        target.tv_allow_camera_permission = null;
        target.tv_allow_photo_permission = null;
        target.tv_allow_location_permission = null;
        target.tv_location_desc = null;
        target.tvNotificationState = null;
        target.tvCameraState = null;
        target.tvStorageState = null;
        target.tvLocationState = null;

        // Each listener still holds the activity through its captured parameter. Removing the
        // listener breaks that view-to-activity reference, which nulling this.target alone does
        // not do.
        this.view7f0908df.setOnClickListener(null);
        this.view7f0908df = null;

        this.view7f0908dd.setOnClickListener(null);
        this.view7f0908dd = null;

        this.view7f0908de.setOnClickListener(null);
        this.view7f0908de = null;

        this.view7f0909fe.setOnClickListener(null);
        this.view7f0909fe = null;

        this.view7f090a62.setOnClickListener(null);
        this.view7f090a62 = null;

        this.view7f0908c4.setOnClickListener(null);
        this.view7f0908c4 = null;

        this.view7f090afd.setOnClickListener(null);
        this.view7f090afd = null;

        this.view7f0909ff.setOnClickListener(null);
        this.view7f0909ff = null;

        this.view7f090333.setOnClickListener(null);
        this.view7f090333 = null;

        this.view7f09043f.setOnClickListener(null);
        this.view7f09043f = null;

        this.view7f0903eb.setOnClickListener(null);
        this.view7f0903eb = null;

        this.view7f09044d.setOnClickListener(null);
        this.view7f09044d = null;

        // The base class releases its own bindings last.
        super.unbind();
    }
}
