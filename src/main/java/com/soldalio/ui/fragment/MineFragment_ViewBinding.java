/*
 * Binds MineFragment's view fields to views found under a root view, and sends clicks on nine of
 * those views to the fragment's onViewClick. The constructor looks up each view by id and casts it
 * to its field's type. For each clickable view, it keeps a reference in a private field and
 * installs a debouncing listener that forwards the click. The object must be built with the
 * fragment and its root view before use, and unbind may then run once. unbind clears the
 * fragment's fields, detaches every listener and drops the kept references.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private MineFragment target;

    /**
     * This and the eight view fields below exist only so unbind can remove the click listeners the
     * constructor installed; the constructor assigns all nine.
     */
    private View view2e74;

    private View view2e73;

    private View view1736;

    private View view13ef;

    private View view1031;

    private View view12cf;

    private View view1394;

    private View view134f;

    private View view1122;

    /**
     * Every lookup here is a required one and fails with an exception naming the quoted field or
     * method when the id is missing from source, so the layout must contain all these ids.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each view that needs a kept reference: those bound to both a field and the
        // click method, and those bound only to the click method.
        View view;
        target.tv_org_desc = Utils.findRequiredViewAsType(source, R.id.tv_org_desc, "field 'tv_org_desc'", TextView.class);
        target.tv_messageTitle = Utils.findRequiredViewAsType(source, R.id.tv_messageTitle, "field 'tv_messageTitle'", TextView.class);
        target.tv_my_collection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'tv_my_collection'", TextView.class);
        target.tv_alarm_center = Utils.findRequiredViewAsType(source, R.id.tv_alarm_center, "field 'tv_alarm_center'", TextView.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
        target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
        // The log-out button is looked up once untyped, so the same instance can be cast into the
        // fragment field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.bt_log_out, "field 'logOutButton' and method 'onViewClick'");
        target.logOutButton = Utils.castView(view, R.id.bt_log_out, "field 'logOutButton'", Button.class);
        view2e74 = view;
        // The listener passes the clicked view on, so onViewClick must tell its nine sources apart
        // by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvRealName'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_message_count, "field 'tvMessageCount' and method 'onViewClick'");
        target.tvMessageCount = Utils.castView(view, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        view2e73 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_collection, "field 'layoutCollection' and method 'onViewClick'");
        target.layoutCollection = Utils.castView(view, R.id.layout_my_collection, "field 'layoutCollection'", ViewGroup.class);
        view1736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_alarm, "field 'layoutAlarm' and method 'onViewClick'");
        target.layoutAlarm = Utils.castView(view, R.id.layout_alarm, "field 'layoutAlarm'", ViewGroup.class);
        view13ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This view and the four after it get only a click listener; the fragment has no field for
        // them, so unbind has nothing to clear on the target for these.
        view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'onViewClick'");
        view1031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onViewClick'");
        view12cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClick'");
        view1394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClick'");
        view134f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClick'");
        view1122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled before anything else, so a second unbind fails
        // at the check rather than clearing things twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views after its view hierarchy is
        // gone.
        target.tv_org_desc = null;
        target.tv_messageTitle = null;
        target.tv_my_collection = null;
        target.tv_alarm_center = null;
        target.tv_setting = null;
        target.tv_about_us = null;
        target.tv_feedback = null;
        target.logOutButton = null;
        target.ivPhoto = null;
        target.tvRealName = null;
        target.tvOrg = null;
        target.tvMessageCount = null;
        target.layoutCollection = null;
        target.layoutAlarm = null;

        // Each listener is removed before its reference is dropped; none of these fields can be
        // null here, because the constructor either set all of them or threw.
        view2e74.setOnClickListener(null);
        view2e74 = null;
        view2e73.setOnClickListener(null);
        view2e73 = null;
        view1736.setOnClickListener(null);
        view1736 = null;
        view13ef.setOnClickListener(null);
        view13ef = null;
        view1031.setOnClickListener(null);
        view1031 = null;
        view12cf.setOnClickListener(null);
        view12cf = null;
        view1394.setOnClickListener(null);
        view1394 = null;
        view134f.setOnClickListener(null);
        view134f = null;
        view1122.setOnClickListener(null);
        view1122 = null;
    }
}
