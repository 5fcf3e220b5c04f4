/*
 * Binds SettingActivity's seven view fields and sends clicks on six views to its onViewClick. The
 * constructor looks up each view under the root, fails if one is absent, and keeps every clickable
 * view here with a DebouncingOnClickListener. unbind may run once: it nulls the activity's fields,
 * detaches every listener and then calls the base class's unbind.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Nulled by unbind; a later unbind sees null and throws.
     */
    private SettingActivity target;

    /**
     * These two views are also the activity's layoutLaunguage and layoutModifyPsw fields, whose
     * visibility initView sets.
     */
    private View view7f09042c;
    private View view7f090439;

    /**
     * Click-only views that the activity holds no field for; unbind reaches them only through
     * these.
     */
    private View view7f090333;
    private View view7f090450;
    private View view7f090451;
    private View view7f0903d3;

    /**
     * The decor view root needs the content view to be set already, or the required lookups throw.
     */
    public SettingActivity_ViewBinding(SettingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // These five text views are bound by type and get no listener.
        target.tv_platform_overview = Utils.findRequiredViewAsType(source, R.id.tv_platform_overview, "field 'tv_platform_overview'", TextView.class);
        target.tv_multi_language = Utils.findRequiredViewAsType(source, R.id.tv_multi_language, "field 'tv_multi_language'", TextView.class);
        target.tv_privacy_permission_settings = Utils.findRequiredViewAsType(source, R.id.tv_privacy_permission_settings, "field 'tv_privacy_permission_settings'", TextView.class);
        target.tv_modify_psw = Utils.findRequiredViewAsType(source, R.id.tv_modify_psw, "field 'tv_modify_psw'", TextView.class);
        target.tv_account_log_off = Utils.findRequiredViewAsType(source, R.id.tv_account_log_off, "field 'tv_account_log_off'", TextView.class);
        // findRequiredView returns a plain View, which matches the View type of the activity
        // field, so no cast is made.
        view = Utils.findRequiredView(source, R.id.layout_launguage, "field 'layoutLaunguage' and method 'onViewClick'");
        target.layoutLaunguage = view;
        view7f09042c = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_modify_psw, "field 'layoutModifyPsw' and method 'onViewClick'");
        target.layoutModifyPsw = view;
        view7f090439 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.layout_platform_overview, "method 'onViewClick'");
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        // onViewClick opens PolicySettingActivity for this id.
        view = Utils.findRequiredView(source, R.id.layout_policy, "method 'onViewClick'");
        view7f090451 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        // onViewClick shows the log-off confirmation dialog for this id.
        view = Utils.findRequiredView(source, R.id.layout_account_log_off, "method 'onViewClick'");
        view7f0903d3 = view;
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
     * A repeated call throws because target is already null.
     */
    @Override
    public void unbind()
    {
        SettingActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tv_platform_overview = null;
        target.tv_multi_language = null;
        target.tv_privacy_permission_settings = null;
        target.tv_modify_psw = null;
        target.tv_account_log_off = null;
        target.layoutLaunguage = null;
        target.layoutModifyPsw = null;

        // Each listener still references the activity through its captured parameter, so detaching
        // it matters even after target is nulled.
        this.view7f09042c.setOnClickListener(null);
        this.view7f09042c = null;

        this.view7f090439.setOnClickListener(null);
        this.view7f090439 = null;

        this.view7f090333.setOnClickListener(null);
        this.view7f090333 = null;

        this.view7f090450.setOnClickListener(null);
        this.view7f090450 = null;

        this.view7f090451.setOnClickListener(null);
        this.view7f090451 = null;

        this.view7f0903d3.setOnClickListener(null);
        this.view7f0903d3 = null;

        super.unbind();
    }
}
