/*
 * Connects PatrolManageFragment to its inflated layout and later releases it again. The
 * constructor stores a scroll container, a refresh layout and twenty-four text views into the
 * fragment, and attaches a click listener to each of ten container views. All ten listeners call
 * the fragment's setOnClick. unbind reverses this: it nulls the fragment's view fields and removes
 * the ten listeners. The fragment's fields and clicks are therefore live only between construction
 * and the one allowed unbind call, and the target field records which of those two states the
 * binding is in.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder for one fragment instance and one layout; once unbind has run
 * this instance stays cleared, so a fresh inflation needs a fresh binding object.
 */
public class PatrolManageFragment_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and cleared at the start of unbind; a null value is how unbind
     * detects that the bindings were already released.
     */
    private PatrolManageFragment target;

    /**
     * Container views are kept only so unbind can detach their listeners; unlike the text views,
     * the fragment has no fields of its own for them.
     */
    private View clToPatrolClick;
    private View clToDoWorkOrderClick;
    private View clFinishPatrolClick;
    private View clMissedDetectionPatrolClick;
    private View clFinishWorkOrderClick;
    private View clMonthFinishPatrolClick;
    private View clMonthIncompletePatrolClick;
    private View clMonthMissedDetectionPatrolClick;
    private View clEliminatedDefectsClick;
    private View clNotEliminatedClick;

    /**
     * source is the root of the inflated layout. Every lookup here is required: ButterKnife throws
     * if an id is missing from source or the view is not of the requested class. So a layout
     * change that drops or retypes one of these views fails at bind time, not later as a null in
     * the fragment.
     */
    public PatrolManageFragment_ViewBinding(final PatrolManageFragment target, View source) {
        this.target = target;

        View view;
        // The R.id value decides which view is bound, while the quoted text only feeds the error
        // message, so a mismatch in that string does not change what gets bound.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'mNestedScrollView'", NestedScrollView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.mTvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'mTvAboutMe'", TextView.class);
        target.mTvCurrentMonthPatrol = Utils.findRequiredViewAsType(source, R.id.tv_current_month_patrol, "field 'mTvCurrentMonthPatrol'", TextView.class);
        target.mTvDefectsCount = Utils.findRequiredViewAsType(source, R.id.tv_defects_count, "field 'mTvDefectsCount'", TextView.class);
        target.mTvToPatrol = Utils.findRequiredViewAsType(source, R.id.tv_to_patrol, "field 'mTvToPatrol'", TextView.class);
        target.mTvToPatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_to_patrol_count, "field 'mTvToPatrolCount'", TextView.class);
        target.mTvToDoWorkOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_do_work_order, "field 'mTvToDoWorkOrder'", TextView.class);
        target.mTvToDoWorkOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_to_do_work_order_count, "field 'mTvToDoWorkOrderCount'", TextView.class);
        target.mTvFinishPatrol = Utils.findRequiredViewAsType(source, R.id.tv_finish_patrol, "field 'mTvFinishPatrol'", TextView.class);
        target.mTvFinishPatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_patrol_count, "field 'mTvFinishPatrolCount'", TextView.class);
        target.mTvMissedDetectionPatrol = Utils.findRequiredViewAsType(source, R.id.tv_missed_detection_patrol, "field 'mTvMissedDetectionPatrol'", TextView.class);
        target.mTvMissedDetectionPatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_missed_detection_patrol_count, "field 'mTvMissedDetectionPatrolCount'", TextView.class);
        target.mTvFinishWorkOrder = Utils.findRequiredViewAsType(source, R.id.tv_finish_work_order, "field 'mTvFinishWorkOrder'", TextView.class);
        target.mTvFinishWorkOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_work_order_count, "field 'mTvFinishWorkOrderCount'", TextView.class);
        target.mTvMonthFinishPatrol = Utils.findRequiredViewAsType(source, R.id.tv_month_finish_patrol, "field 'mTvMonthFinishPatrol'", TextView.class);
        target.mTvMonthFinishPatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_month_finish_patrol_count, "field 'mTvMonthFinishPatrolCount'", TextView.class);
        target.mTvMonthIncompletePatrol = Utils.findRequiredViewAsType(source, R.id.tv_month_incomplete_patrol, "field 'mTvMonthIncompletePatrol'", TextView.class);
        target.mTvMonthIncompletePatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_month_incomplete_patrol_count, "field 'mTvMonthIncompletePatrolCount'", TextView.class);
        target.mTvMonthMissedDetectionPatrol = Utils.findRequiredViewAsType(source, R.id.tv_month_missed_detection_patrol, "field 'mTvMonthMissedDetectionPatrol'", TextView.class);
        target.mTvMonthMissedDetectionPatrolCount = Utils.findRequiredViewAsType(source, R.id.tv_month_missed_detection_patrol_count, "field 'mTvMonthMissedDetectionPatrolCount'", TextView.class);
        target.mTvEliminatedDefects = Utils.findRequiredViewAsType(source, R.id.tv_eliminated_defects, "field 'mTvEliminatedDefects'", TextView.class);
        target.mTvEliminatedDefectsCount = Utils.findRequiredViewAsType(source, R.id.tv_eliminated_defects_count, "field 'mTvEliminatedDefectsCount'", TextView.class);
        target.mTvNotEliminated = Utils.findRequiredViewAsType(source, R.id.tv_not_eliminated, "field 'mTvNotEliminated'", TextView.class);
        target.mTvNotEliminatedCount = Utils.findRequiredViewAsType(source, R.id.tv_not_eliminated_count, "field 'mTvNotEliminatedCount'", TextView.class);
        // After this lookup every view field that unbind later nulls has been assigned.
        target.tvNodataInPage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNodataInPage'", TextView.class);
        // Each container gets its own listener, but all of them forward the tapped view to the
        // same setOnClick, so telling the containers apart is left to that method. For example, a
        // tap on cl_not_eliminated arrives there as that container view.
        view = Utils.findRequiredView(source, R.id.cl_to_patrol, "method 'setOnClick'");
        clToPatrolClick = view;
        // The anonymous listener captures the final target parameter, so each view keeps the
        // fragment reachable until unbind clears the listener. The debouncing base class drops a
        // click that arrives before the main thread has run the re-enable step posted by the
        // previous accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_to_do_work_order, "method 'setOnClick'");
        clToDoWorkOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_finish_patrol, "method 'setOnClick'");
        clFinishPatrolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_missed_detection_patrol, "method 'setOnClick'");
        clMissedDetectionPatrolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_finish_work_order, "method 'setOnClick'");
        clFinishWorkOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_month_finish_patrol, "method 'setOnClick'");
        clMonthFinishPatrolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_month_incomplete_patrol, "method 'setOnClick'");
        clMonthIncompletePatrolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_month_missed_detection_patrol, "method 'setOnClick'");
        clMonthMissedDetectionPatrolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_eliminated_defects, "method 'setOnClick'");
        clEliminatedDefectsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_not_eliminated, "method 'setOnClick'");
        clNotEliminatedClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the cleanup below can still reach
        // the fragment, while a second unbind call already sees null and throws.
        PatrolManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old layout be collected even if the fragment
        // outlives it; fragment code that reads these fields after unbind gets null.
        target.mNestedScrollView = null;
        target.layoutRefresh = null;
        target.mTvAboutMe = null;
        target.mTvCurrentMonthPatrol = null;
        target.mTvDefectsCount = null;
        target.mTvToPatrol = null;
        target.mTvToPatrolCount = null;
        target.mTvToDoWorkOrder = null;
        target.mTvToDoWorkOrderCount = null;
        target.mTvFinishPatrol = null;
        target.mTvFinishPatrolCount = null;
        target.mTvMissedDetectionPatrol = null;
        target.mTvMissedDetectionPatrolCount = null;
        target.mTvFinishWorkOrder = null;
        target.mTvFinishWorkOrderCount = null;
        target.mTvMonthFinishPatrol = null;
        target.mTvMonthFinishPatrolCount = null;
        target.mTvMonthIncompletePatrol = null;
        target.mTvMonthIncompletePatrolCount = null;
        target.mTvMonthMissedDetectionPatrol = null;
        target.mTvMonthMissedDetectionPatrolCount = null;
        target.mTvEliminatedDefects = null;
        target.mTvEliminatedDefectsCount = null;
        target.mTvNotEliminated = null;
        target.mTvNotEliminatedCount = null;
        target.tvNodataInPage = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the fragment; clearing the local field afterwards means this binding holds no
        // views either.
        clToPatrolClick.setOnClickListener(null);
        clToPatrolClick = null;
        clToDoWorkOrderClick.setOnClickListener(null);
        clToDoWorkOrderClick = null;
        clFinishPatrolClick.setOnClickListener(null);
        clFinishPatrolClick = null;
        clMissedDetectionPatrolClick.setOnClickListener(null);
        clMissedDetectionPatrolClick = null;
        clFinishWorkOrderClick.setOnClickListener(null);
        clFinishWorkOrderClick = null;
        clMonthFinishPatrolClick.setOnClickListener(null);
        clMonthFinishPatrolClick = null;
        clMonthIncompletePatrolClick.setOnClickListener(null);
        clMonthIncompletePatrolClick = null;
        clMonthMissedDetectionPatrolClick.setOnClickListener(null);
        clMonthMissedDetectionPatrolClick = null;
        clEliminatedDefectsClick.setOnClickListener(null);
        clEliminatedDefectsClick = null;
        clNotEliminatedClick.setOnClickListener(null);
        clNotEliminatedClick = null;
    }
}
