/*
 * Binds KPMcfgScanActivity's views and clicks in the ButterKnife style. The constructor looks up
 * each required view in the given root, assigns the activity's fields, and routes clicks on the
 * search, delete and scan views to onViewClick through debouncing listeners. unbind reverses this
 * by nulling the fields and removing the listeners, and it may run only once.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class KPMcfgScanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private KPMcfgScanActivity target;

    /**
     * These references are kept only so unbind can detach the click listeners; the scan view has
     * no activity field of its own.
     */
    private View btSearchView;
    private View btDelView;
    private View btScanView;

    public KPMcfgScanActivity_ViewBinding(KPMcfgScanActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public KPMcfgScanActivity_ViewBinding(final KPMcfgScanActivity target, View source) {
        // The superclass binding runs first, so its bindings exist before this class adds its own.
        super(target, source);

        this.target = target;

        target.tv_little_tips = Utils.findRequiredViewAsType(source, R.id.tv_little_tips, "field 'tv_little_tips'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_search_title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tv_search_title'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // A required lookup fails with this description string if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClick'");
        target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
        btSearchView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap produces a single onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_del, "field 'btDel' and method 'onViewClick'");
        target.btDel = Utils.castView(view, R.id.ibt_del, "field 'btDel'", ImageButton.class);
        btDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_scan, "method 'onViewClick'");
        btScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KPMcfgScanActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_little_tips = null;
        target.tv_tips = null;
        target.tv_search_title = null;
        target.etInput = null;
        target.btSearch = null;
        target.btDel = null;

        btSearchView.setOnClickListener(null);
        btSearchView = null;
        btDelView.setOnClickListener(null);
        btDelView = null;
        btScanView.setOnClickListener(null);
        btScanView = null;

        // The superclass is unbound last, after this class's own references have been released.
        super.unbind();
    }
}
