/*
 * Connects an ExpenseBillInfoActivity to its views. The constructor looks up each view by resource
 * id, stores it in the activity's fields and wires two clickable views to the activity's
 * onViewClick; unbind reverses all of it. Lookups go through ButterKnife's Utils, so a missing
 * view, or one of the wrong type, fails at bind time with the field or method name in the message.
 * The base binding is built first and released last. The two clickable views are kept here only so
 * unbind can detach their listeners.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExpenseBillInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private ExpenseBillInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View bottonToolbarRightView;
    private View layoutGotoCostView;

    public ExpenseBillInfoActivity_ViewBinding(ExpenseBillInfoActivity target) {
        // Uses the window's decor view as the search root, so any view anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ExpenseBillInfoActivity_ViewBinding(final ExpenseBillInfoActivity target, View source) {
        // The base binding runs first, so the base class's views are bound before this class's
        // ones.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class, so the layout and the field types must stay in step.
        target.tv_fast_check_consumption_info = Utils.findRequiredViewAsType(source, R.id.tv_fast_check_consumption_info, "field 'tv_fast_check_consumption_info'", TextView.class);
        target.tv_consumption_cost = Utils.findRequiredViewAsType(source, R.id.tv_consumption_cost, "field 'tv_consumption_cost'", TextView.class);
        target.tv_third_grade_desc = Utils.findRequiredViewAsType(source, R.id.tv_third_grade_desc, "field 'tv_third_grade_desc'", TextView.class);
        target.tv_second_grade_desc = Utils.findRequiredViewAsType(source, R.id.tv_second_grade_desc, "field 'tv_second_grade_desc'", TextView.class);
        target.tv_first_grade_desc = Utils.findRequiredViewAsType(source, R.id.tv_first_grade_desc, "field 'tv_first_grade_desc'", TextView.class);
        target.tv_usage_desc = Utils.findRequiredViewAsType(source, R.id.tv_usage_desc, "field 'tv_usage_desc'", TextView.class);
        target.tv_billing_cycle_date = Utils.findRequiredViewAsType(source, R.id.tv_billing_cycle_date, "field 'tv_billing_cycle_date'", TextView.class);
        target.tv_device_num1 = Utils.findRequiredViewAsType(source, R.id.tv_device_num1, "field 'tv_device_num1'", TextView.class);

        target.layoutYearClick = Utils.findRequiredViewAsType(source, R.id.layout_year_click, "field 'layoutYearClick'", ViewGroup.class);
        target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);

        target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
        target.tvAmountDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_desc, "field 'tvAmountDesc'", TextView.class);
        target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
        target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmountValue'", TextView.class);
        // The field name differs from the id here: tvMeterReadDate is bound to R.id.tv_date, so
        // renaming either side means changing this line.
        target.tvMeterReadDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvMeterReadDate'", TextView.class);
        target.tvLastYearValue = Utils.findRequiredViewAsType(source, R.id.tv_last_year_value, "field 'tvLastYearValue'", TextView.class);
        target.tvCompareLastYear = Utils.findRequiredViewAsType(source, R.id.tv_compare_last_year, "field 'tvCompareLastYear'", TextView.class);
        target.recyclerGrade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recyclerGrade'", RecyclerView.class);
        target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);

        target.recyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'recyclerMonth'", RecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layoutScrollView'", NestedScrollView.class);

        View view;
        // The description string is used only in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.botton_toolbar_right, "method 'onViewClick'");
        bottonToolbarRightView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        // Routes to the same onViewClick as the toolbar button; the activity tells the two apart
        // by the clicked view passed in.
        view = Utils.findRequiredView(source, R.id.layout_goto_cost, "method 'onViewClick'");
        layoutGotoCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExpenseBillInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, which marks the binding as released for the check above.
        this.target = null;

        target.tv_fast_check_consumption_info = null;
        target.tv_consumption_cost = null;
        target.tv_third_grade_desc = null;
        target.tv_second_grade_desc = null;
        target.tv_first_grade_desc = null;
        target.tv_usage_desc = null;
        target.tv_billing_cycle_date = null;
        target.tv_device_num1 = null;

        target.layoutYearClick = null;
        target.ivTriangle = null;
        target.tvYear = null;
        target.tvDeviceCode = null;
        target.tvUserName = null;

        target.tvMoneyDesc = null;
        target.tvAmountDesc = null;
        target.tvMoneyValue = null;
        target.tvAmountValue = null;
        target.tvMeterReadDate = null;
        target.tvLastYearValue = null;
        target.tvCompareLastYear = null;
        target.recyclerGrade = null;
        target.recyclerType = null;

        target.recyclerMonth = null;
        target.layoutRefresh = null;
        target.layoutScrollView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture target.
        bottonToolbarRightView.setOnClickListener(null);
        bottonToolbarRightView = null;
        layoutGotoCostView.setOnClickListener(null);
        layoutGotoCostView = null;

        // Base bindings are released last, the reverse of the constructor order.
        super.unbind();
    }
}
