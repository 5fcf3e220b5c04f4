/*
 * Shows how much material a selected order consumed, as a tree of node cards built entirely in
 * code inside a root layout rotated 90 degrees. Orders come from the intent and fill a paged
 * picker that the search box filters. Choosing an order requests the first layer. Any procedure
 * nodes in a response each fire their own request, and the tree is drawn only after all of them
 * report their hover heights and the largest is applied. Tapping an already selected type "2" card
 * on the first layer loads the second layer, and the back button either reloads the first layer or
 * finishes. Every createNode call appends one card to topConLayoutList and one hover panel to
 * hoverLayoutList, so the two lists share indexes, and click handling relies on that.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.OrderConsumptionData;
import com.soldalio.model.energyunit.OrderConsumptionResponse;
import com.soldalio.model.energyunit.OrderMaterialResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.energyunit.OrderConsumptionPresenter;
import com.soldalio.ui.viewinterface.energyunit.IOrderConsumptionView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderConsumptionLayerActivity extends BaseActivity<IOrderConsumptionView, OrderConsumptionPresenter>
        implements IOrderConsumptionView, View.OnClickListener {
    /**
     * Toggled by the iv_fullscreen click. While false, the toolbar is shown and the rotated root
     * loses a further 42dp of width.
     */
    private boolean isFullScreen = false;
    private ConstraintLayout mClRoot;
    private ConstraintLayout mRootLayout;
    private ImageButton iv_fullscreen;
    /**
     * Index into orderList. It starts at the intent's selectedIndex, and a picker click later sets
     * it to the page offset plus the position in the page.
     */
    private int selectedOrderIndex = 0;
    /**
     * Only its marketOrderId reaches the server, in both consumption requests. While it is null,
     * neither request carries an order id.
     */
    private OrderConsumptionResponse.OrderModel selectedOrder;
    /**
     * Backing list for the picker pages. It starts as a copy of the intent orders, and each search
     * edit rebuilds it from consumptionData.orderList, so models here are the same objects as in
     * the intent data.
     */
    private List<OrderConsumptionResponse.OrderModel> orderList = new ArrayList<>();
    private OrderConsumptionData consumptionData;
    private String searchText;
    private int currentPage = 1;  //初始在第几页
    private int maxPages = 1;     //初始最大页数
    private int pageSize = 6;      //一页显示多少条
    private LinearLayout mLlTimeSelectRoot;
    private RecyclerView rv_time_select_recyclerView;
    private LinearLayout ll_time_select_bottom;
    TextView tv_first_page;
    TextView tv_pre_page;
    TextView tv_current_page;
    TextView tv_next_page;
    TextView tv_last_page;
    TextView mTvTimeNodataInpage;
    private ImageView mIvTimeSelect;
    private TextView tv_illustration;
    private AppCompatButton bt_previous_layer;
    private OrderMaterialResponse.OrderMaterialInfo mOrderMaterialInfo;
    /**
     * Holds only the current page slice that refreshOrderList builds, so its click positions count
     * from the top of the page, not from the top of orderList.
     */
    private BaseQuickAdapter<OrderConsumptionResponse.OrderModel, BaseViewHolder> mTimeRecordsAdapter;
    private EditText orderNumEidtText;
    private View transparent_view;
    /**
     * Procedure ids whose per-node requests have not yet completed. The tree is drawn only when
     * this becomes empty.
     */
    private List<String> requestList = new ArrayList<>();//存放正在加载的request
    /**
     * Hover heights reported by completed procedure requests. The largest one sizes every node
     * once all requests finish.
     */
    private List<Integer> hoverHeightList = new ArrayList<>();//正在加载request层的最大高度
    /**
     * Replaced by reference with the response's type list on each refresh. Its order fixes the
     * colour index of each type in both the legend and the node bars.
     */
    private List<OrderMaterialResponse.ApportionModel> apportionTypeList = new ArrayList<>();//正在使用的分配类型列表
    /**
     * Filled for exactly one to eight types, with the first entry rounded on the left and the last
     * rounded on the right, so the bar segments join into one rounded strip.
     */
    private List<Integer> apportionResIdList = new ArrayList<>();//分配背景列表
    private List<Integer> apportionFontColorList = new ArrayList<>();//分配字体颜色列表
    /**
     * Parallel to hoverLayoutList: the card at index i owns the hover panel at index i.
     */
    private List<ConstraintLayout> topConLayoutList = new ArrayList<>();
    private List<LinearLayout> hoverLayoutList = new ArrayList<>();
    /**
     * FIRST_LAYER after the root request and SECOND_LAYER after a material drill-down. The back
     * button and the drill-down tap both branch on it.
     */
    int orderLayerIndex = 0;//当前是第几层
    private final int FIRST_LAYER = 0;
    private final int SECOND_LAYER = 1;


    @Override
    protected String getPageTitle() {
        // Utils.getStrByLanguage picks one of the two string resources for the title.
        return Utils.getStrByLanguage(R.string.order_consumption,R.string.order_consumption_en);
    }

    @Override
    protected OrderConsumptionPresenter createPresenter() {
        // BaseActivity gets its presenter from here. The consumption data in this screen is loaded
        // through ApiManager instead.
        return new OrderConsumptionPresenter();
    }

    @Override
    protected int getLayout() {
        // The layout must contain every id looked up in initView and in refreshConsumptionView,
        // such as root_layout, order_layer_constraintLayout and horizontalScrollView.
        return R.layout.activity_order_consumption_layer;
    }

    @Override
    protected void initView() {
        // The order list and the initial selection both come from the parcelable extra stored
        // under "fullScreenReportData".
        Intent intent = getIntent();
        consumptionData = intent.getParcelableExtra("fullScreenReportData");
        // An absent or empty order list leaves orderList empty, and refreshOrderList then shows
        // the no-data text instead of pages.
        if (consumptionData != null && consumptionData.orderList != null && consumptionData.orderList.size() > 0){
            orderList.addAll(consumptionData.orderList);
        }
        selectedOrderIndex = consumptionData.selectedIndex;
        // An index at or past the end of the list selects nothing, so selectedOrder stays null and
        // the first request goes out without an order id.
        if (selectedOrderIndex < orderList.size()){
            OrderConsumptionResponse.OrderModel orderModel = orderList.get(selectedOrderIndex);
            orderModel.setSelected(true);
            selectedOrder = orderModel;
        }
        //计算一页能显示的条数((屏幕宽-92dp)/每条42dp)
        pageSize = (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(this,92)) / AutoSizeUtils.dp2px(this, 42);
        // The page size computed just above uses integer division: on a 1080px-wide screen at
        // density 3, (1080 - 276) / 126 = 6 orders per page.
        showBottomLine(true);
        mClRoot = findViewById(R.id.cl_root);
        mRootLayout = findViewById(R.id.root_layout);
        // The root is rotated 90 degrees, so its width is taken from the screen height and its
        // height from the screen width. For example, a 2340px-high screen with an 80px status bar
        // at density 3 gives 2340 - 126 - 80 = 2134px of width.
        ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
        //设置为横向布局, 这里旋转了90度, 所以宽高互换计算
        layoutParams.width = ScreenUtils.getScreenHeight() - AutoSizeUtils.dp2px(App.context,42)
                - Constants.statusBarHeight;
        layoutParams.height = ScreenUtils.getScreenWidth();
        mRootLayout.setLayoutParams(layoutParams);
        mRootLayout.setRotation(90);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);

        //输入订单号
        orderNumEidtText = findViewById(R.id.orderNumEidtText);
        orderNumEidtText.setHint(Utils.getStrByLanguage(R.string.input_order_num, R.string.input_order_num_en));
        // The search key only hides the keyboard and consumes the event, whether or not text was
        // typed. Filtering already happened in the text watcher below, and other IME actions
        // return false so the default handling runs.
        orderNumEidtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String orderNo = v.getText().toString();
                    if (orderNo.length() > 0) {
                        KeyboardUtils.hideSoftInput(OrderConsumptionLayerActivity.this);
                        return true;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        // Every edit resets the picker to page 1 and rebuilds orderList from the unfiltered intent
        // list rather than narrowing the current list, so deleting characters widens the results
        // again.
        orderNumEidtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();
                L.xylDebug("searchText==" + searchText);
                // Empty text restores every intent order.
                if (searchText.length() == 0) {
                    currentPage = 1;
                    orderList.clear();
                    if (consumptionData != null && consumptionData.orderList != null && consumptionData.orderList.size() > 0) orderList.addAll(consumptionData.orderList);
                    refreshOrderList();
                } else {
                    currentPage = 1;
                    orderList.clear();
                    if (consumptionData != null && consumptionData.orderList != null && consumptionData.orderList.size() > 0) {
                        for (int j = 0; j < consumptionData.orderList.size(); j++) {
                            OrderConsumptionResponse.OrderModel orderModel = consumptionData.orderList.get(j);
                            // String.contains makes this a case-sensitive substring match: "12"
                            // matches both "A123" and "3120". Orders with a null code never match.
                            if (orderModel != null && orderModel.marketOrderCode != null && orderModel.marketOrderCode.contains(searchText)) {
                                //订单编号包含搜索文字
                                orderList.add(orderModel);
                            }
                        }

                    }
                    refreshOrderList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The order picker panel opens from iv_time_select and closes from transparent_view or
        // from choosing an order.
        mLlTimeSelectRoot = findViewById(R.id.ll_time_select_root);
        transparent_view = findViewById(R.id.transparent_view);
        transparent_view.setOnClickListener(this);
        rv_time_select_recyclerView = findViewById(R.id.rv_time_select_recyclerView);
        ll_time_select_bottom = findViewById(R.id.ll_time_select_bottom);
        // Each pager label's text comes from getStrByLanguage, and each label routes its click to
        // onClick.
        tv_first_page = findViewById(R.id.tv_first_page);
        tv_first_page.setText(Utils.getStrByLanguage(R.string.first_page, R.string.first_page_en));
        tv_first_page.setOnClickListener(this);
        tv_pre_page = findViewById(R.id.tv_pre_page);
        tv_pre_page.setText(Utils.getStrByLanguage(R.string.pre_page, R.string.pre_page_en));
        tv_pre_page.setOnClickListener(this);
        tv_next_page = findViewById(R.id.tv_next_page);
        tv_next_page.setText(Utils.getStrByLanguage(R.string.next_page, R.string.next_page_en));
        tv_next_page.setOnClickListener(this);
        tv_last_page = findViewById(R.id.tv_last_page);
        tv_last_page.setText(Utils.getStrByLanguage(R.string.last_page, R.string.last_page_en));
        tv_last_page.setOnClickListener(this);
        tv_current_page = findViewById(R.id.tv_current_page);
        //显示时间筛选页面暂无数据
        mTvTimeNodataInpage = findViewById(R.id.tv_time_nodata_inpage);
        mTvTimeNodataInpage.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        // refreshOrderList uses mTimeRecordsAdapter, so the adapter must exist before the first
        // refresh in initData or any text change.
        initTimeSelectDialog();
        mIvTimeSelect = findViewById(R.id.iv_time_select);
        mIvTimeSelect.setOnClickListener(this);
        tv_illustration = findViewById(R.id.tv_illustration);
        tv_illustration.setText(Utils.getStrByLanguage(R.string.Illustration,R.string.Illustration_en));
        bt_previous_layer = findViewById(R.id.bt_previous_layer);
        bt_previous_layer.setText(Utils.getStrByLanguage(R.string.back_previous_layer,R.string.back_previous_layer_en));
        bt_previous_layer.setOnClickListener(this);
    }

    /**
     * 时间筛选页面暂无数据
     *
     * @param hasNoData
     */
    public void showTimeNoDataTipsInPage(boolean hasNoData) {
        // With hasNoData true, the list and pager are hidden and only the no-data text shows. With
        // false, the reverse.
        rv_time_select_recyclerView.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        ll_time_select_bottom.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        mTvTimeNodataInpage.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
    }

    private void initTimeSelectDialog() {
        // The adapter starts bound to orderList, but refreshOrderList replaces its data with one
        // page slice at a time.
        mTimeRecordsAdapter = new BaseQuickAdapter<OrderConsumptionResponse.OrderModel, BaseViewHolder>(R.layout.item_order_select, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, OrderConsumptionResponse.OrderModel orderModel) {
                ConstraintLayout clItemRoot = holder.getView(R.id.cl_root);
                TextView tv_item_content = holder.getView(R.id.tv_item_content);
                // Utils.getStr is given the code, which may be null, so the row text comes from
                // its result rather than straight from the model.
                tv_item_content.setText(Utils.getStr(orderModel.marketOrderCode));
                // Both the text and its row container follow the model's selected flag, so their
                // selector drawables highlight the chosen order.
                tv_item_content.setSelected(orderModel.isSelected());
                clItemRoot.setSelected(orderModel.isSelected());
            }
        };
        rv_time_select_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rv_time_select_recyclerView.setAdapter(mTimeRecordsAdapter);
        // Choosing an order updates the selection, closes the picker and reloads the first layer
        // for that order.
        mTimeRecordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            //适配器只显示当前页的数据，换算成订单列表中的位置
            selectedOrderIndex = (currentPage - 1) * pageSize + position;
            // The adapter's page slice is passed in, so position indexes that slice directly.
            selectOrderStatus(mTimeRecordsAdapter.getData(), position);
            KeyboardUtils.hideSoftInput(this);
            loadOrderMaterialConsumption();
        });
    }

    /**
     * Leaves exactly one flagged model in the current orderList and makes it selectedOrder, then
     * redraws the page and hides the picker.
     */
    private void selectOrderStatus(List<OrderConsumptionResponse.OrderModel> data, int position) {
        //选择订单状态
        for (int j = 0; j < orderList.size(); j++) {
            OrderConsumptionResponse.OrderModel orderModel = orderList.get(j);
            orderModel.setSelected(false);
        }
        // A position outside the slice clears all flags and keeps the previous selectedOrder.
        if (position < data.size()) {
            OrderConsumptionResponse.OrderModel timeRecordModel = data.get(position);
            timeRecordModel.setSelected(true);
            selectedOrder = timeRecordModel;
        }
        // Setting the same slice again redraws the rows so the new flags show.
        mTimeRecordsAdapter.setNewData(data);
        mLlTimeSelectRoot.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The picker pages are drawn first. The node view lists are then emptied before the first
        // tree is built, and the request for the selected order (or for none) goes out last.
        refreshOrderList();
        topConLayoutList.clear();
        hoverLayoutList.clear();
        loadOrderMaterialConsumption();

    }

    /**
     * 刷新订单列表
     */
    public void refreshOrderList(){
        // The page label, the edge-page highlights and maxPages are updated only when the list has
        // items. An empty list just switches to the no-data view.
        int itemCont = orderList.size();
        if (orderList != null && !orderList.isEmpty()) {
            showTimeNoDataTipsInPage(false);
            List<OrderConsumptionResponse.OrderModel> currentModels = new ArrayList<>();
            for (int i = 0; i < orderList.size(); i++) {
                // Keeps indices from (currentPage - 1) * pageSize up to, but not including,
                // currentPage * pageSize: page 2 with size 6 takes indices 6 to 11.
                if (i >= (currentPage - 1) * pageSize && i < currentPage * pageSize) {
                    currentModels.add(orderList.get(i));
                }
            }
            mTimeRecordsAdapter.setNewData(currentModels);
            //计算总页面是否有剩余
            maxPages = itemCont % pageSize == 0 ? itemCont / pageSize : itemCont / pageSize + 1;
            tv_current_page.setText(currentPage + "/" + maxPages);
            // The first and last labels are shown selected while the current page is at that edge.
            // On a one-page list both are selected.
            tv_first_page.setSelected(currentPage == 1);
            tv_last_page.setSelected(currentPage == maxPages);
        } else {
            showTimeNoDataTipsInPage(true);
        }
    }
    /**
     * 请求根节点的消耗数量
     */
    public void loadOrderMaterialConsumption() {
        // The dialog is dismissed in setOrderMaterialResponse, which both the success and the
        // error path call.
        Utils.showProgressDialog(this);
        // Set before the request, so the back button and drill-down taps already count as first
        // layer while the response is pending.
        orderLayerIndex = FIRST_LAYER;
        HashMap<String,Object> hashMap = new HashMap<>();
        // When no order is selected, the request is sent without marketOrderId.
        if (selectedOrder != null) {
            hashMap.put("marketOrderId",selectedOrder.marketOrderId);
        }
        // Runs the request on the IO scheduler and delivers the result on the main thread, because
        // the handler builds and attaches views.
        ApiManager.getRequest().queryOrderMaterialConsumption(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderMaterialResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull OrderMaterialResponse response) {
                        setOrderMaterialResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure is passed on as null, so the shared handler still dismisses
                        // the progress dialog and the previous tree stays on screen.
                        setOrderMaterialResponse(null);
                    }
                });
    }

    /**
     * Loads the layer under one material node. id is the node id from the tapped card, and the
     * response is handled like the first layer.
     */
    public void loadMaterialWorkOrderProcessConsumption(String id) {
        Utils.showProgressDialog(this);
        // Marking the second layer before the response arrives makes the back button reload the
        // first layer instead of finishing.
        orderLayerIndex = SECOND_LAYER;
        HashMap<String,Object> hashMap = new HashMap<>();
        // id is sent only together with marketOrderId. With no selected order, the request carries
        // neither.
        if (selectedOrder != null) {
            hashMap.put("marketOrderId",selectedOrder.marketOrderId);
            hashMap.put("id",id);
        }
        ApiManager.getRequest().queryMaterialWorkOrderProcessConsumption(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderMaterialResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull OrderMaterialResponse response) {
                        setOrderMaterialResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setOrderMaterialResponse(null);
                    }
                });
    }

    /**
     * 隐藏除了当前view之外的其他的，正常情况下只能显示一个
     * @param currentHover 当前显示的hover布局
     */
    private void hideOtherHover(LinearLayout currentHover){
        // Hidden panels become INVISIBLE rather than GONE, so they keep their reserved space and
        // showing one panel does not shift the tree. Views are compared by reference.
        for (int i = 0; i < hoverLayoutList.size(); i++) {
            LinearLayout hoverLayout = hoverLayoutList.get(i);
            if (currentHover != hoverLayout){
                hoverLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据分配类型列表，显示顶部显示
     * @param apportionTypeList
     */
    private void refreshApportionView(List<OrderMaterialResponse.ApportionModel> apportionTypeList) {
        // Chooses segment backgrounds by type count alone. For counts of one to eight, the first
        // segment is rounded on the left, the last on the right and any middle ones are plain
        // colours. For one type, a single fully rounded shape is used. Any other count leaves the
        // list empty.
        apportionResIdList.clear();
        if (apportionTypeList.size() == 1){
            //设置背景颜色
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_all);//圆角矩形
        }else if (apportionTypeList.size() == 2){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion2_corner_right);
        }else if (apportionTypeList.size() == 3){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion3_corner_right);
        }else if (apportionTypeList.size() == 4){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.color.color_apportion_3);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion4_corner_right);
        }else if (apportionTypeList.size() == 5){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.color.color_apportion_3);
            apportionResIdList.add(R.color.color_apportion_4);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion5_corner_right);
        }else if (apportionTypeList.size() == 6){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.color.color_apportion_3);
            apportionResIdList.add(R.color.color_apportion_4);
            apportionResIdList.add(R.color.color_apportion_5);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion6_corner_right);
        }else if (apportionTypeList.size() == 7){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.color.color_apportion_3);
            apportionResIdList.add(R.color.color_apportion_4);
            apportionResIdList.add(R.color.color_apportion_5);
            apportionResIdList.add(R.color.color_apportion_6);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion7_corner_right);
        }else if (apportionTypeList.size() == 8){
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion1_corner_left);
            apportionResIdList.add(R.color.color_apportion_2);
            apportionResIdList.add(R.color.color_apportion_3);
            apportionResIdList.add(R.color.color_apportion_4);
            apportionResIdList.add(R.color.color_apportion_5);
            apportionResIdList.add(R.color.color_apportion_6);
            apportionResIdList.add(R.color.color_apportion_7);
            apportionResIdList.add(R.drawable.shape_rectangle_round_apportion8_corner_right);
        }

        // Eight font colours are always present, and refreshApportionLayout indexes them modulo
        // eight.
        apportionFontColorList.clear();
        apportionFontColorList.add(R.color.color_apportion_font_1);
        apportionFontColorList.add(R.color.color_apportion_font_2);
        apportionFontColorList.add(R.color.color_apportion_font_3);
        apportionFontColorList.add(R.color.color_apportion_font_4);
        apportionFontColorList.add(R.color.color_apportion_font_5);
        apportionFontColorList.add(R.color.color_apportion_font_6);
        apportionFontColorList.add(R.color.color_apportion_font_7);
        apportionFontColorList.add(R.color.color_apportion_font_8);

        // Legend swatches cycle through these eight shapes: the type at index 9 uses 9 % 8 = 1,
        // the second shape.
        List<Integer> colorResIds = new ArrayList<>();
        colorResIds.add(R.drawable.shape_rectangle_round_apportion1);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion2);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion3);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion4);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion5);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion6);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion7);
        colorResIds.add(R.drawable.shape_rectangle_round_apportion8);

        //设置分配类型颜色说明
        LinearLayout apportionTitleLinearlayout = findViewById(R.id.apportionTitleLinearlayout);
        // Rebuilt from scratch on each tree refresh, so old legend entries are removed first.
        apportionTitleLinearlayout.removeAllViews();
        // The legend row is hidden entirely when the response has no types.
        if (apportionTypeList.size() > 0){
            apportionTitleLinearlayout.setVisibility(View.VISIBLE);
        }else{
            apportionTitleLinearlayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < apportionTypeList.size(); i++) {
            OrderMaterialResponse.ApportionModel apportionModel = apportionTypeList.get(i);
            String code = "";
            // A null type entry still gets a legend entry with an empty label and its colour
            // swatch.
            if (apportionModel != null){
                code = Utils.getStr(apportionModel.getName());
            }
            // Each legend entry is a horizontal pair: the type name, then a 30dp by 4dp colour bar
            // 5dp after it.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.setMargins(Utils.dip2px(15),0,Utils.dip2px(5),0);
            apportionTitleLinearlayout.addView(linearLayout, layoutParams1);
            TextView textView = new TextView(this);
            textView.setText(code);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(textView, layoutParams);

            //设置背景颜色
            View viewColor = new View(this);
            viewColor.setBackgroundResource(colorResIds.get(i % colorResIds.size()));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(Utils.dip2px(30),
                    Utils.dip2px(4));
            layoutParams2.setMarginStart(Utils.dip2px(5));
            layoutParams2.gravity = Gravity.CENTER;
            linearLayout.addView(viewColor, layoutParams2);
        }
    }
    /**
     * Shared handler for both layer requests. Anything that isRequestSuccess does not accept only
     * dismisses the dialog and leaves the current tree in place.
     */
    private void setOrderMaterialResponse(OrderMaterialResponse response) {
        Utils.dimissProgressDialog();
        if (NetUtils.isRequestSuccess(response)) {
            mOrderMaterialInfo = response.getData();
            // Parent types are set on the tree before any node is drawn. createNode reads them to
            // decide whether to show the connector line toward the parent and the arrow between
            // two type "4" nodes.
            mOrderMaterialInfo.updateParentType(mOrderMaterialInfo.getData());
            List<OrderMaterialResponse.OrderMaterialDataModel> procedureList = mOrderMaterialInfo.getProcedureDataList();
            // With procedures present, drawing waits for their requests. Each procedure with a
            // non-empty id is queued in requestList and asks for its own consumption, and each
            // completion reports a hover height.
            if (procedureList.size() > 0){
                // Heights from an earlier response are dropped so the maximum reflects only this
                // response.
                hoverHeightList.clear();
                for (int i = 0; i < procedureList.size(); i++) {
                    OrderMaterialResponse.OrderMaterialDataModel model = procedureList.get(i);
                    String id = Utils.getStr(model.getId(), "");
                    if (id.length() > 0){
                        requestList.add(model.getId());
                        model.requestProcessConsumption(new OrderMaterialResponse.ICompletion() {
                            @Override
                            public void success(int hoverViewHeight) {
                                handleProcessConsumptionAction(hoverViewHeight, id);
                            }
                        });
                    }
                }
            }else{
                //说明根节点没有工序，不需要加载下一层，填充view就可以了
                mOrderMaterialInfo.updateModelHeight(mOrderMaterialInfo.getData(), 0);
                refreshConsumptionView();
            }
        }
    }

    /**
     * 记录工序请求返回的hover高度，全部请求完成后按最大高度刷新view
     *
     * @param hoverViewHeight
     */
    private void handleProcessConsumptionAction(int hoverViewHeight, String id) {
        // Runs once per completed procedure request. Only the completion that empties requestList
        // applies the heights and draws.
        hoverHeightList.add(hoverViewHeight);
        //移除正在请求的request
        requestList.remove(id);
        if (requestList.size() == 0){
            // The tallest reported hover sizes every node: heights 40, 95 and 60 give 95.
            int maxHoverViewHeight = Utils.getMaxNum(hoverHeightList);
            L.xylDebug("最大的hoverViewHeight==" + hoverViewHeight);
            mOrderMaterialInfo.updateModelHeight(mOrderMaterialInfo.getData(), maxHoverViewHeight);
            refreshConsumptionView();
        }
    }


    private void refreshConsumptionView() {
        //总的分配类型的数量和内容
        apportionTypeList.clear();
        if (mOrderMaterialInfo != null) {
            apportionTypeList = mOrderMaterialInfo.getApportionType();
            refreshApportionView(apportionTypeList);
        }

        ConstraintLayout cl_orderLayer = findViewById(R.id.order_layer_constraintLayout);
        // The whole tree is rebuilt from the model on every refresh.
        cl_orderLayer.removeAllViews();
        //添加根节点及其子节点的view
        layoutNodeView(cl_orderLayer);

        HorizontalScrollView horizontalScrollView = findViewById(R.id.horizontalScrollView);
        // Returns the view to the root node at the left after a new tree is drawn.
        horizontalScrollView.scrollTo(0,0);
    }

    private void layoutNodeView(ConstraintLayout orderConstraintLayout) {
        // The root view is added at the model height of the root. Its descendants are then added
        // to the same flat ConstraintLayout and positioned relative to it.
        OrderMaterialResponse.OrderMaterialDataModel rootNode = mOrderMaterialInfo.getData();//刷新根节点
        ConstraintLayout nodeLinearLayout = createNode(rootNode);//刷新根节点
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = rootNode.getModelHeight();
        orderConstraintLayout.addView(nodeLinearLayout, layoutParams);

        List<OrderMaterialResponse.OrderMaterialDataModel> children = rootNode.getChildren();
        // A null child list is treated as empty, so a lone root is drawn without recursion.
        if (children == null || children.size() <= 0) children = new ArrayList<>();
        refreshChildren(children, orderConstraintLayout, nodeLinearLayout);
    }

    /**
     * 刷新子节点
     *
     * @param children
     * @param orderConstraintLayout
     * @param parentView 父view
     */
    private void refreshChildren(List<OrderMaterialResponse.OrderMaterialDataModel> children, ConstraintLayout orderConstraintLayout,
                                 ConstraintLayout parentView) {
        // Places every descendant in one flat ConstraintLayout. Each child starts at its parent's
        // end edge. The first child aligns its top with the parent's top, and each later child
        // hangs from the bottom of the previous sibling. For a root with children A and B, where A
        // has child A1: A and A1 share the root's top and B sits under A. Sibling spacing depends
        // on each child's model height.
        List<ConstraintLayout> childrenViewList = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            OrderMaterialResponse.OrderMaterialDataModel childModel = children.get(i);//刷新子节点数据
            ConstraintLayout childLayoutView = createNode(childModel);//刷新子节点view
            childrenViewList.add(childLayoutView);

            ConstraintLayout.LayoutParams linearLayoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The child view's height is set to its model height, and the next sibling is chained
            // to the bottom of this view, so this height fixes how far down the next sibling
            // starts.
            linearLayoutParam.height = childModel.getModelHeight();
            orderConstraintLayout.addView(childLayoutView, linearLayoutParam);
            //设置约束
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning after addView captures the new child's id, so the constraints below can
            // refer to it.
            constraintSet.clone(orderConstraintLayout);
            constraintSet.connect(childLayoutView.getId(), ConstraintSet.START, parentView.getId(), ConstraintSet.END, 0);
            if (i == 0){
                //上面跟父类相连
                constraintSet.connect(childLayoutView.getId(), ConstraintSet.TOP, parentView.getId(), ConstraintSet.TOP, 0);
            }else {
                ConstraintLayout preView = childrenViewList.get(i - 1);
                //上面跟前一个兄弟底部相连
                constraintSet.connect(childLayoutView.getId(), ConstraintSet.TOP, preView.getId(), ConstraintSet.BOTTOM, 0);
            }
            // Applied for each child before recursing, so the child is positioned by the time its
            // own children are chained to it.
            constraintSet.applyTo(orderConstraintLayout);
            List<OrderMaterialResponse.OrderMaterialDataModel> grandsons = childModel.getChildren();
            if (grandsons == null || grandsons.size() <= 0) grandsons = new ArrayList<>();
            // Depth-first recursion: the whole subtree of this child is placed before the next
            // sibling is created.
            refreshChildren(grandsons, orderConstraintLayout, childLayoutView);
        }

    }

    /**
     * Nested alternative to refreshChildren. The node is pinned to the container's start and
     * centred vertically, and its children block from createChild sits to its right, also centred.
     * The two methods call each other, one level per call.
     */
    private void refreshNodeAndChildren(ConstraintLayout parentView, OrderMaterialResponse.OrderMaterialDataModel childModel) {
        ConstraintLayout childView = createNode(childModel);
        ConstraintLayout.LayoutParams childLayoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parentView.addView(childView, childLayoutParam);
        ConstraintSet childConstraintSet = new ConstraintSet();
        childConstraintSet.clone(parentView);
        childConstraintSet.connect(childView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        childConstraintSet.connect(childView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, 0);
        childConstraintSet.connect(childView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, 0);
        childConstraintSet.applyTo(parentView);

        // createChild returns null when the model has no children, so a leaf gets only its own
        // node view.
        ConstraintLayout grandsonView = createChild(childModel);
        if (grandsonView != null){
            ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            parentView.addView(grandsonView, layoutParams2);
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(parentView);
            constraintSet2.connect(grandsonView.getId(), ConstraintSet.START, childView.getId(), ConstraintSet.END, 0);
            constraintSet2.connect(grandsonView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0);
            constraintSet2.connect(grandsonView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0);
            constraintSet2.applyTo(parentView);
        }
    }

    /**
     * 创建有子集的节点，包括子节点左边的竖线和子节点的布局
     *
     * @param layoutChild
     * @return 返回子节点的布局view
     */
    private ConstraintLayout createChild(OrderMaterialResponse.OrderMaterialDataModel layoutChild) {
        List<OrderMaterialResponse.OrderMaterialDataModel> childModels = layoutChild.getChildren();
        if (childModels != null && childModels.size() > 0){
            ConstraintLayout constraintLayout = new ConstraintLayout(this);
            constraintLayout.setId(View.generateViewId());

            View verLine = new View(this);
            int verLineId = View.generateViewId();
            verLine.setId(verLineId);
            verLine.setBackgroundColor(Utils.getColor(R.color.colorC5D7FF));
            // Height 0 makes the connector's length come from its top and bottom constraints and
            // margins.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Utils.dip2px(3), 0);
            constraintLayout.addView(verLine, layoutParams);
            int firstChildHeight = childModels.get(0).getModelHeight();
            L.xylDebug("firstHeight==" + firstChildHeight);
            int lastChildHeight = childModels.get(childModels.size() - 1).getModelHeight();
            L.xylDebug("lastHeight==" + lastChildHeight);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(verLineId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 0);

            // The margins come from half the first and last child heights by integer division: a
            // first height of 200 gives dip2px(100 - 61), or dip2px(39), and a last height of 150
            // gives dip2px(75 + 59), or dip2px(134).
            constraintSet.connect(verLineId, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, Utils.dip2px(firstChildHeight / 2 - 61));//后面是margintop
            constraintSet.connect(verLineId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, Utils.dip2px(lastChildHeight / 2 + 59));
            constraintSet.applyTo(constraintLayout);

            //设置childView
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setId(View.generateViewId());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            constraintLayout.addView(linearLayout, layoutParams1);
            ConstraintSet constraintSet1 = new ConstraintSet();
            constraintSet1.clone(constraintLayout);
            constraintSet1.connect(linearLayout.getId(), ConstraintSet.START, verLineId, ConstraintSet.END, 0);
            constraintSet1.connect(linearLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0);
            constraintSet1.connect(linearLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0);
            constraintSet1.applyTo(constraintLayout);

            //当子节点为1的时候，竖线是没有的
            if (childModels.size() <= 1){
                verLine.setVisibility(View.GONE);
            }else{
                verLine.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < childModels.size(); i++) {
                OrderMaterialResponse.OrderMaterialDataModel childModel = childModels.get(i);//刷新子节点数据
                // Null entries are skipped and add no row.
                if (childModel != null){
                    ConstraintLayout itemConstraintLayout = new ConstraintLayout(this);
                    itemConstraintLayout.setId(View.generateViewId());
                    ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.addView(itemConstraintLayout, layoutParams3);
                    refreshNodeAndChildren(itemConstraintLayout, childModel);
                }
            }
            return constraintLayout;
        }else {
            return null;
        }

    }

    /**
     * 创建一级布局和两边的横轴线
     *
     * @param model
     * @return
     */
    private ConstraintLayout createNode(OrderMaterialResponse.OrderMaterialDataModel model) {
        // Builds one node: a clickable card whose background depends on type, a 30dp text block
        // under it, an initially invisible hover panel under that, horizontal connectors on both
        // sides of the card, an optional arrow, and top and bottom vertical connectors.
        ConstraintLayout nodeLayout = new ConstraintLayout(this);//设置一级布局
        nodeLayout.setId(View.generateViewId());

        //第一层的layout，包括名称和已领数量
        ConstraintLayout topConstraintLayout = new ConstraintLayout(this);//设置第一个Layout
        topConstraintLayout.setId(View.generateViewId());
        // Appended in step with hoverLayoutList below, so card i and hover panel i belong to the
        // same node.
        topConLayoutList.add(topConstraintLayout);
        // Types "1" to "4" each get their own selector background. Any other type leaves the card
        // without one.
        if ("1".equals(model.getType())){
            topConstraintLayout.setBackgroundResource(R.drawable.selector_bg_order);
        }else if ("2".equals(model.getType())){
            topConstraintLayout.setBackgroundResource(R.drawable.selector_bg_maretial);
        }else if ("3".equals(model.getType())){
            topConstraintLayout.setBackgroundResource(R.drawable.selector_bg_work_order);
        }else if ("4".equals(model.getType())){
            topConstraintLayout.setBackgroundResource(R.drawable.selector_bg_procedure);
        }
        // Cards start unselected, so the first tap always takes the toggle path in
        // handleTopConstraintClick and never drills down.
        topConstraintLayout.setSelected(false);
        topConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTopConstraintClick(topConstraintLayout, model);
            }
        });
        ViewGroup.LayoutParams layoutNodeParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card height comes from the model's top-view height rather than from its content.
        layoutNodeParam.height = model.getTopViewHeight();
        nodeLayout.addView(topConstraintLayout, layoutNodeParam);
        refreshTopLayout(topConstraintLayout, model);//刷新显示内容
        //当前的控制的margin的top
        int topMargin = (model.getModelHeight() - model.getNodeHeight()) / 2;
        ConstraintSet constraintSet1 = new ConstraintSet();
        constraintSet1.clone(nodeLayout);
        constraintSet1.connect(topConstraintLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        constraintSet1.connect(topConstraintLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, 0);
        constraintSet1.connect(topConstraintLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, topMargin);//后面是margintop
        constraintSet1.applyTo(nodeLayout);

        //第二层底部，显示底部文字
        LinearLayout linearLayout2 = new LinearLayout(this);
        int linearId2 = View.generateViewId();
        linearLayout2.setId(linearId2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text block under the card has a fixed 30dp height.
        linearLayoutParam.height = Utils.dip2px(30);
        nodeLayout.addView(linearLayout2, linearLayoutParam);
        refreshBottomLayout(linearLayout2, model);
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(nodeLayout);
        constraintSet2.connect(linearLayout2.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        constraintSet2.connect(linearLayout2.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, 0);
        constraintSet2.connect(linearLayout2.getId(), ConstraintSet.TOP, topConstraintLayout.getId(),
                ConstraintSet.BOTTOM, 0);//后面是margintop
        constraintSet2.applyTo(nodeLayout);

        LinearLayout hoverLinerLayout = new LinearLayout(this);
        // Appended here, at the same index as the card added above, for handleTopConstraintClick
        // to find.
        hoverLayoutList.add(hoverLinerLayout);
        int hoverLinerLayoutId = View.generateViewId();
        hoverLinerLayout.setId(hoverLinerLayoutId);
        hoverLinerLayout.setOrientation(LinearLayout.VERTICAL);
        // Starts INVISIBLE, and its width and height come from the model, so the space for the
        // panel is reserved whether or not it is shown.
        hoverLinerLayout.setVisibility(View.INVISIBLE);
        hoverLinerLayout.setVerticalGravity(Gravity.TOP);
        hoverLinerLayout.setHorizontalGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams2.height = model.getHoverViewHeight();
        linearLayoutParams2.width = model.getHoverViewWidth();
        nodeLayout.addView(hoverLinerLayout, linearLayoutParams2);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.ic_up_arrow);
        ViewGroup.LayoutParams arrowParams = new ViewGroup.LayoutParams(Utils.dip2px(12),
                Utils.dip2px(7));
        hoverLinerLayout.addView(imageView, arrowParams);
        //刷新hover的内容
        refreshHoverLinearLayout(hoverLinerLayout, model);
        ConstraintSet hoverLinearDetailConstraint = new ConstraintSet();
        hoverLinearDetailConstraint.clone(nodeLayout);
        hoverLinearDetailConstraint.connect(hoverLinerLayoutId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        hoverLinearDetailConstraint.connect(hoverLinerLayoutId, ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, 0);
        // The hover panel hangs below the bottom text block, with an up arrow image as its first
        // child.
        hoverLinearDetailConstraint.connect(hoverLinerLayoutId, ConstraintSet.TOP, linearId2,
                ConstraintSet.BOTTOM, 0);
        hoverLinearDetailConstraint.applyTo(nodeLayout);

        //第三层线，上下，水平竖线
        //节点右边的横线，连接子节点
        View horizontalLeftLine = new View(this);
        int horizontalLeftLineId = View.generateViewId();
        horizontalLeftLine.setId(horizontalLeftLineId);
        horizontalLeftLine.setBackgroundColor(Utils.getColor(R.color.colorC5D7FF));
        // The empty view has no content width, so the minimum width from the model sets the length
        // of this connector.
        horizontalLeftLine.setMinimumWidth(model.getLeftRightLineWidth());
        ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(3));
        nodeLayout.addView(horizontalLeftLine, layoutParams3);
        ConstraintSet constraintSet3 = new ConstraintSet();
        constraintSet3.clone(nodeLayout);
        constraintSet3.connect(horizontalLeftLineId, ConstraintSet.START, topConstraintLayout.getId(),
                ConstraintSet.END, 0);
        constraintSet3.connect(horizontalLeftLineId, ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, 0);
        constraintSet3.connect(horizontalLeftLineId, ConstraintSet.TOP, topConstraintLayout.getId(),
                ConstraintSet.TOP, 0);
        constraintSet3.connect(horizontalLeftLineId, ConstraintSet.BOTTOM, topConstraintLayout.getId(),
                ConstraintSet.BOTTOM, 0);
        constraintSet3.applyTo(nodeLayout);
        List<OrderMaterialResponse.OrderMaterialDataModel> childModels = model.getChildren();
        // The connector toward the children is drawn only for nodes that have children.
        if (childModels != null && childModels.size() > 0){
            horizontalLeftLine.setVisibility(View.VISIBLE);
        }else{
            horizontalLeftLine.setVisibility(View.GONE);
        }

        //节点左边的横线，连接父节点
        View horizontalRightLine = new View(this);
        int horizontalRightLineId = View.generateViewId();
        horizontalRightLine.setId(horizontalRightLineId);
        horizontalRightLine.setBackgroundColor(Utils.getColor(R.color.colorC5D7FF));
        // Drawn between the node's start and the card's start, at the card's vertical position.
        horizontalRightLine.setMinimumWidth(model.getLeftRightLineWidth());
        ViewGroup.LayoutParams layoutParams4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(3));
        nodeLayout.addView(horizontalRightLine, layoutParams4);
        ConstraintSet constraintSet4 = new ConstraintSet();
        constraintSet4.clone(nodeLayout);
        constraintSet4.connect(horizontalRightLineId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        constraintSet4.connect(horizontalRightLineId, ConstraintSet.END, topConstraintLayout.getId(),
                ConstraintSet.START, 0);
        constraintSet4.connect(horizontalRightLineId, ConstraintSet.TOP, topConstraintLayout.getId(),
                ConstraintSet.TOP, 0);
        constraintSet4.connect(horizontalRightLineId, ConstraintSet.BOTTOM, topConstraintLayout.getId(),
                ConstraintSet.BOTTOM, 0);
        constraintSet4.applyTo(nodeLayout);

        // INVISIBLE rather than GONE, so this line keeps its size and position for the vertical
        // connectors that are constrained to its top and bottom edges.
        if (TextUtils.isEmpty(model.getParentType())){
            horizontalRightLine.setVisibility(View.INVISIBLE);
        }else{
            horizontalRightLine.setVisibility(View.VISIBLE);
        }

        // Only a type "4" node whose parent is also type "4" gets an arrow, placed against the
        // card's start edge.
        if ("4".equals(model.getParentType()) && "4".equals(model.getType())){
            //画箭头
            ImageView arrowImgView = new ImageView(this);
            int arrowImgViewId = View.generateViewId();
            arrowImgView.setId(arrowImgViewId);
            arrowImgView.setImageResource(R.mipmap.ic_right_arrow);
            ViewGroup.LayoutParams layoutParams5 = new ViewGroup.LayoutParams(Utils.dip2px(8),
                    Utils.dip2px(12));
            nodeLayout.addView(arrowImgView, layoutParams5);
            ConstraintSet constraintSet5 = new ConstraintSet();
            constraintSet5.clone(nodeLayout);
            constraintSet5.connect(arrowImgViewId, ConstraintSet.END, topConstraintLayout.getId(),
                    ConstraintSet.START, 0);
            constraintSet5.connect(arrowImgViewId, ConstraintSet.TOP, topConstraintLayout.getId(),
                    ConstraintSet.TOP, 0);
            constraintSet5.connect(arrowImgViewId, ConstraintSet.BOTTOM, topConstraintLayout.getId(),
                    ConstraintSet.BOTTOM, 0);
            constraintSet5.applyTo(nodeLayout);
        }


        //上部竖线
        View verTopLine = new View(this);
        int verTopLineId = View.generateViewId();
        verTopLine.setId(verTopLineId);
        verTopLine.setBackgroundColor(Utils.getColor(R.color.colorC5D7FF));
        ViewGroup.LayoutParams layoutParamsVerTopLine = new ViewGroup.LayoutParams(Utils.dip2px(3),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nodeLayout.addView(verTopLine, layoutParamsVerTopLine);
        ConstraintSet verTopLineConstraintSet = new ConstraintSet();
        verTopLineConstraintSet.clone(nodeLayout);
        verTopLineConstraintSet.connect(verTopLineId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        verTopLineConstraintSet.connect(verTopLineId, ConstraintSet.BOTTOM, horizontalRightLineId,
                ConstraintSet.TOP, 0);
        verTopLineConstraintSet.applyTo(nodeLayout);

        //下部竖线
        View verBottomLine = new View(this);
        int verBottomLineId = View.generateViewId();
        verBottomLine.setId(verBottomLineId);
        verBottomLine.setBackgroundColor(Utils.getColor(R.color.colorC5D7FF));
        ViewGroup.LayoutParams layoutParamsVerBottomLine = new ViewGroup.LayoutParams(Utils.dip2px(3),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nodeLayout.addView(verBottomLine, layoutParamsVerBottomLine);
        ConstraintSet verBottomLineConstraintSet = new ConstraintSet();
        verBottomLineConstraintSet.clone(nodeLayout);
        verBottomLineConstraintSet.connect(verBottomLineId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        verBottomLineConstraintSet.connect(verBottomLineId, ConstraintSet.TOP, horizontalRightLineId,
                ConstraintSet.BOTTOM, 0);
        verBottomLineConstraintSet.applyTo(nodeLayout);

        if (model.isHasTopVerLine()){
            verTopLine.setVisibility(View.VISIBLE);
        }else
            verTopLine.setVisibility(View.GONE);

        if (model.isHasBottomVerLine()){
            verBottomLine.setVisibility(View.VISIBLE);
        }else
            verBottomLine.setVisibility(View.GONE);


        return nodeLayout;
    }

    /**
     * Fills the hover panel with a fixed-minimum-size background box. Types "1" to "3" list the
     * model's titles one per line. Type "4" shows its date (when non-empty) and then two
     * equal-weight columns from the left and right text lists. Other types get an empty box.
     */
    private void refreshHoverLinearLayout(LinearLayout hoverLinearLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        LinearLayout bgLinearLayout = createBgHoverLinearLayout();
        hoverLinearLayout.addView(bgLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The box was just created, so it is still empty at this point.
        bgLinearLayout.removeAllViews();
        if ("1".equals(model.getType()) || "2".equals(model.getType()) || "3".equals(model.getType())){
            List<String> titleList = model.getTitleList();
            for (int i = 0; i < titleList.size(); i++) {
                String title = titleList.get(i);
                TextView textView = new TextView(this);
                int titleTextView = View.generateViewId();
                textView.setId(titleTextView);
                textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                textView.setGravity(Gravity.CENTER);
                textView.setText(title);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(Utils.dip2px(10), Utils.dip2px(5), Utils.dip2px(10),
                        Utils.dip2px(5));
                bgLinearLayout.addView(textView, linearLayoutParams);
            }
        }else if ("4".equals(model.getType())){
            // An empty date skips only the date line. The two columns are still built for type
            // "4".
            String date = Utils.getStr(model.getDate(), "");
            if (date.length() > 0){
                TextView textView = new TextView(this);
                int titleTextView = View.generateViewId();
                textView.setId(titleTextView);
                textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                textView.setGravity(Gravity.CENTER);
                textView.setText(date);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(Utils.dip2px(10), Utils.dip2px(5), Utils.dip2px(10),
                        Utils.dip2px(5));
                bgLinearLayout.addView(textView, linearLayoutParams);
            }
            LinearLayout detailLayout = new LinearLayout(this);
            detailLayout.setOrientation(LinearLayout.HORIZONTAL);
            bgLinearLayout.addView(detailLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //工序，左边一列
            LinearLayout leftTitleLinearLayout = new LinearLayout(this);
            leftTitleLinearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on both columns splits the spare width of the detail row evenly between
            // them.
            layoutParams1.weight = 1;
            detailLayout.addView(leftTitleLinearLayout, layoutParams1);
            for (int i = 0; i < model.getLeftTextList().size(); i++) {
                String s = model.getLeftTextList().get(i);
                TextView textView = new TextView(this);
                int titleTextView = View.generateViewId();
                textView.setId(titleTextView);
                textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                textView.setGravity(Gravity.CENTER);
                textView.setText(s);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(Utils.dip2px(10), Utils.dip2px(5), Utils.dip2px(10),
                        Utils.dip2px(5));
                leftTitleLinearLayout.addView(textView, linearLayoutParams);
            }
            //工序，右边一列
            LinearLayout rightTitleLinearLayout = new LinearLayout(this);
            rightTitleLinearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.weight = 1;
            detailLayout.addView(rightTitleLinearLayout, layoutParams2);
            for (int i = 0; i < model.getRightTextList().size(); i++) {
                String s = model.getRightTextList().get(i);
                TextView textView = new TextView(this);
                int titleTextView = View.generateViewId();
                textView.setId(titleTextView);
                textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                textView.setGravity(Gravity.CENTER);
                textView.setText(s);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(Utils.dip2px(10), Utils.dip2px(5), Utils.dip2px(10),
                        Utils.dip2px(5));
                rightTitleLinearLayout.addView(textView, linearLayoutParams);
            }
        }



    }

    /**
     * 创建hoverLinearLayout的背景view
     * @return LinearLayout
     */
    private LinearLayout createBgHoverLinearLayout() {
        // The minimum size of 160dp by 80dp keeps the panel visible even when its content is
        // short.
        LinearLayout hoverLinearLayout = new LinearLayout(this);
        hoverLinearLayout.setId(View.generateViewId());
        hoverLinearLayout.setOrientation(LinearLayout.VERTICAL);
        hoverLinearLayout.setBackgroundResource(R.drawable.shape_round_bg_blue2);
        hoverLinearLayout.setGravity(Gravity.CENTER);
        hoverLinearLayout.setMinimumWidth(Utils.dip2px(160));
        hoverLinearLayout.setMinimumHeight(Utils.dip2px(80));
        return hoverLinearLayout;
    }

    /**
     * 处理点击第一层count事件
     * @param topLayout 第一级的布局view
     */
    private void handleTopConstraintClick(ConstraintLayout topLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        // A tap on an already selected type "2" card while the first layer is shown drills into
        // that material. Every other tap toggles the card's selection, deselects every other card
        // and then toggles the matching hover panel, but only when the node has something to show.
        if (orderLayerIndex == FIRST_LAYER && topLayout.isSelected() && "2".equals(model.getType())){
            loadMaterialWorkOrderProcessConsumption(model.getId());//请求下一层的物料通知对应的工单和工序
        }else{
            topLayout.setSelected(!topLayout.isSelected());

            //其他节点置为非选择
            int hoverLayoutViewIndex = hideOtherTopCon(topLayout);
            // The card's index in topConLayoutList picks its hover panel. The bounds check stops a
            // lookup past the end of hoverLayoutList.
            if (hoverLayoutViewIndex < hoverLayoutList.size()){
                LinearLayout hoverLayout = hoverLayoutList.get(hoverLayoutViewIndex);
                // Types "1" and "2" need a non-empty total, type "3" needs a material with a name,
                // and type "4" needs a non-empty date. Without it, the panel is forced hidden
                // instead of toggled.
                if ("1".equals(model.getType()) || "2".equals(model.getType())){
                    if (model.getTotal() != null && !TextUtils.isEmpty(model.getTotal())){
                        //显示
                        int visible = hoverLayout.getVisibility();
                        hoverLayout.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        // Other panels are hidden only after this one is toggled, so at most this
                        // panel stays open.
                        hideOtherHover(hoverLayout);
                    }else{
                        //消耗总量为空的时候，不显示详情
                        hoverLayout.setVisibility(View.INVISIBLE);
                    }
                }else if ("3".equals(model.getType())){
                    if (model.getMaterial() != null && model.getMaterial().getName() != null){
                        //显示
                        int visible = hoverLayout.getVisibility();
                        hoverLayout.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        hideOtherHover(hoverLayout);
                    }else{
                        //物料为空的时候，不显示详情
                        hoverLayout.setVisibility(View.INVISIBLE);
                    }
                }else if ("4".equals(model.getType())){
                    if (!TextUtils.isEmpty(model.getDate())){
                        //显示
                        int visible = hoverLayout.getVisibility();
                        hoverLayout.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        hideOtherHover(hoverLayout);
                    }else {
                        //工序时间为空的时候，不显示详情
                        hoverLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 取消其他节点的选中状态
     * @param currentTopLayout 当前点击的节点view
     * @return 当前节点在列表中的位置
     */
    private int hideOtherTopCon(ConstraintLayout currentTopLayout) {
        // Deselects every card except the given one and returns the given card's index, or 0 when
        // it is not in the list.
        int currentIndex = 0;
        for (int i = 0; i < topConLayoutList.size(); i++) {
            ConstraintLayout topLayout = topConLayoutList.get(i);
            if (currentTopLayout == topLayout) {
                currentIndex = i;
            } else {
                topLayout.setSelected(false);
            }
        }
        return currentIndex;
    }

    /**
     * 刷新第一层的view
     * @param topLayout 第一层的view
     * @param model 第一层数据
     */
    private void refreshTopLayout(ConstraintLayout topLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        //头部类型
        TextView tvNodeName = new TextView(this);
        tvNodeName.setId(View.generateViewId());
        if ("1".equals(model.getType())){
            tvNodeName.setText(Utils.getStrByLanguage(R.string.order,R.string.order_en));
            tvNodeName.setBackgroundResource(R.drawable.shape_rectangle_textview_bg_order);
        }else if ("2".equals(model.getType())){
            tvNodeName.setText(Utils.getStrByLanguage(R.string.material,R.string.material_en));
            tvNodeName.setBackgroundResource(R.drawable.shape_rectangle_textview_bg_material);
        }else if ("3".equals(model.getType())){
            tvNodeName.setText(Utils.getStrByLanguage(R.string.work_order_1,R.string.work_order_1_en));
            tvNodeName.setBackgroundResource(R.drawable.shape_rectangle_textview_bg_work_order);
        }else if ("4".equals(model.getType())){
            tvNodeName.setText(Utils.getStrByLanguage(R.string.process,R.string.process_en));
            tvNodeName.setBackgroundResource(R.drawable.shape_rectangle_textview_bg_procedure);
        }

        tvNodeName.setTextColor(Utils.getColor(R.color.colorWhite));
        tvNodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        tvNodeName.setGravity(Gravity.CENTER);
        //高度固定，宽度充满剩下的部分
        LinearLayout.LayoutParams llLayoutParam = new LinearLayout.LayoutParams(0, Utils.dip2px(20));
        topLayout.addView(tvNodeName, llLayoutParam);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topLayout);
        constraintSet.connect(tvNodeName.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, Utils.dip2px(2));
        constraintSet.connect(tvNodeName.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, Utils.dip2px(2));
        constraintSet.connect(tvNodeName.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, Utils.dip2px(2));//后面是margintop
        constraintSet.applyTo(topLayout);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Utils.getColor(R.color.colorWhite));
        // The width of 0 is again filled by the start and end constraints. The height wraps the
        // name and count lines, with a minimum of 30dp.
        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setMinimumHeight(Utils.dip2px(30));
        linearLayout.setGravity(Gravity.CENTER);
        topLayout.addView(linearLayout, childParam);
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(topLayout);
        constraintSet2.connect(linearLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, Utils.dip2px(2));
        constraintSet2.connect(linearLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, Utils.dip2px(2));
        constraintSet2.connect(linearLayout.getId(), ConstraintSet.TOP, tvNodeName.getId(),
                ConstraintSet.BOTTOM, 0);
        constraintSet2.applyTo(topLayout);

        refreshNameAndCountLayout(linearLayout, model);

        LinearLayout apportionLinearLayout = new LinearLayout(this);//设置分配上部布局
        apportionLinearLayout.setId(View.generateViewId());
        apportionLinearLayout.setBackgroundResource(R.drawable.shape_round_bg_blue2);
        apportionLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The minimum width from the model keeps the bar wide enough for all its segments.
        apportionLinearLayout.setMinimumWidth(model.getApportionAllWidth());
        apportionLinearLayout.setMinimumHeight(Utils.dip2px(30));
        LinearLayout.LayoutParams apportionLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topLayout.addView(apportionLinearLayout, apportionLayoutParam);
        ConstraintSet constraintSet3 = new ConstraintSet();
        constraintSet3.clone(topLayout);
        constraintSet3.connect(apportionLinearLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, Utils.dip2px(10));
        constraintSet3.connect(apportionLinearLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, Utils.dip2px(10));
        constraintSet3.connect(apportionLinearLayout.getId(), ConstraintSet.TOP, linearLayout.getId(),
                ConstraintSet.BOTTOM, 0);
        constraintSet3.connect(apportionLinearLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, Utils.dip2px(12));
        constraintSet3.applyTo(topLayout);

        refreshApportionLayout(apportionLinearLayout, model);
    }

    /**
     * 刷新分配类型
     * @param apportionLinearLayout
     * @param model
     */
    private void refreshApportionLayout(LinearLayout apportionLinearLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        // Walks the types in legend order and adds a segment only for codes present in the node's
        // JSON. Each segment keeps the type's global index i for its colours and width, so colours
        // match the legend even when types are skipped: with types A, B and C, a node holding only
        // A and C gives C the third background and font colour.
        JsonObject apportionJson = model.getApportion();
        for (int i = 0; i < apportionTypeList.size(); i++) {
            //分配类型编码
            String apportionCode = Utils.getStr(apportionTypeList.get(i).getCode());
            if (apportionJson.has(apportionCode)){
                //总的分配类型类型数量
                String numberStr = Utils.getStr(apportionJson.get(apportionCode).getAsString());
                TextView tvApportion = new TextView(this);
                tvApportion.setText(numberStr);
                // The background is picked by type index modulo the list size. It depends on
                // refreshApportionView having filled apportionResIdList for the current type
                // count; when that list is empty, no background is set.
                if (!apportionResIdList.isEmpty()) tvApportion.setBackgroundResource(apportionResIdList.get(i % apportionResIdList.size()));
                tvApportion.setTextColor(Utils.getColor(apportionFontColorList.get(i % apportionFontColorList.size())));
                tvApportion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                tvApportion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvApportion.setGravity(Gravity.CENTER);
                List<Integer> apportionWidthList = model.getApportionWidthList();
                // A width is applied only when the model supplies one for this index. Otherwise
                // the segment sizes by weight alone.
                if (i < apportionWidthList.size()) tvApportion.setWidth(apportionWidthList.get(i));
                //高度固定，宽度按权重分配
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.dip2px(30));
                // Equal weights share any spare width of the bar evenly among the segments.
                textParams.weight = 1;
                apportionLinearLayout.addView(tvApportion, textParams);
            }

        }
    }

    /**
     * 刷新name和count布局
     *
     * @param nameAndCountLayout
     * @param model
     */
    private void refreshNameAndCountLayout(LinearLayout nameAndCountLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        // Type "1" nodes show their market order code and all other types their name. The text
        // colour follows the node type, and a count line follows only for type "2".
        TextView tvNameOrCode = new TextView(this);
        if ("1".equals(model.getType())){
            tvNameOrCode.setText(Utils.getStr(model.getMarketOrderCode()));
        }else{
            tvNameOrCode.setText(Utils.getStr(model.getName()));
        }
        if ("1".equals(model.getType())){
            tvNameOrCode.setTextColor(Utils.getColor(R.color.color_FF9C27));
        }else if ("2".equals(model.getType())){
            tvNameOrCode.setTextColor(Utils.getColor(R.color.color_008EFF));
        }else if ("3".equals(model.getType())){
            tvNameOrCode.setTextColor(Utils.getColor(R.color.color_AF64FD));
        }else if ("4".equals(model.getType())){
            tvNameOrCode.setTextColor(Utils.getColor(R.color.color_09ABB8));
        }
        tvNameOrCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        tvNameOrCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNameOrCode.setGravity(Gravity.CENTER);
        nameAndCountLayout.addView(tvNameOrCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inside this branch the type is always "2", so the count always takes color_008EFF.
        if ("2".equals(model.getType())){
            //总量
            TextView textNumbers = new TextView(this);
            textNumbers.setText(Utils.getStr(model.getCount()));
            textNumbers.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

            if ("1".equals(model.getType())){
                textNumbers.setTextColor(Utils.getColor(R.color.color_FF9C27));
            }else if ("2".equals(model.getType())){
                textNumbers.setTextColor(Utils.getColor(R.color.color_008EFF));
            }else if ("3".equals(model.getType())){
                textNumbers.setTextColor(Utils.getColor(R.color.color_AF64FD));
            }else if ("4".equals(model.getType())){
                textNumbers.setTextColor(Utils.getColor(R.color.color_09ABB8));
            }

            textNumbers.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textNumbers.setGravity(Gravity.CENTER);
            nameAndCountLayout.addView(textNumbers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * 刷新第二层数据
     * @param bottomLayout
     * @param model
     */
    private void refreshBottomLayout(LinearLayout bottomLayout, OrderMaterialResponse.OrderMaterialDataModel model) {
        // Fills the 30dp block under the card with a 15dp total line and a 10dp unit-consumption
        // line. Missing values become empty text.
        TextView textBottomTitle = new TextView(this);
        textBottomTitle.setText(Utils.getStr(model.getTotal(), ""));
        textBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        textBottomTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textBottomTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(15));
        bottomLayout.addView(textBottomTitle, layoutParams);


        TextView textNorms = new TextView(this);
        textNorms.setText(Utils.getStr(model.getUnitConsumption(), ""));
        textNorms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        textNorms.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textNorms.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(10));
        bottomLayout.addView(textNorms, layoutParams1);

        // INVISIBLE keeps the unit line's 10dp, so order nodes have the same block layout as every
        // other type.
        if ("1".equals(model.getType())){
            textNorms.setVisibility(View.INVISIBLE);//订单不显示单耗textView
        }else {
            textNorms.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setOrderConsumptionResponse(OrderConsumptionResponse response) {

    }

    @Override
    public void onClick(View v) {
        // A click is dropped whenever Utils.oneClickCheck returns false.
        if (!Utils.oneClickCheck()){
            return;
        }
        switch (v.getId()){
            case R.id.iv_fullscreen:
                // Fullscreen hides the toolbar, pads the top by the status bar height and drops
                // the 42dp reduction from the rotated root's width. Leaving fullscreen restores
                // all three. Width still comes from the screen height because of the rotation.
                isFullScreen = !isFullScreen;
                if (isFullScreen) iv_fullscreen.setImageResource(R.mipmap.ic_exit_fullscreen);
                else iv_fullscreen.setImageResource(R.mipmap.ic_fullscreen);

                ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
                //判断是否进入全屏, 如果进入全屏则隐藏toolBar
                if (isFullScreen) {
                    L.xylDebug("isFullScreen进入全屏==" + isFullScreen);
                    getToolbarLayout().setVisibility(View.GONE);
                    //增加顶部状态栏高度的padding
                    mClRoot.setPadding(0, Constants.statusBarHeight, 0, 0);
                    layoutParams.width = ScreenUtils.getScreenHeight() - Constants.statusBarHeight;
                    layoutParams.height = ScreenUtils.getScreenWidth();
                    mRootLayout.setLayoutParams(layoutParams);
                    mRootLayout.requestLayout();
                } else {
                    L.xylDebug("isFullScreen退出全屏==" + isFullScreen);
                    getToolbarLayout().setVisibility(View.VISIBLE);
                    mClRoot.setPadding(0, 0, 0, 0);
                    layoutParams.width = ScreenUtils.getScreenHeight() - AutoSizeUtils.dp2px(App.context,42)
                            - Constants.statusBarHeight;
                    layoutParams.height = ScreenUtils.getScreenWidth();
                    mRootLayout.setLayoutParams(layoutParams);
                    mRootLayout.requestLayout();
                }
                break;
            case R.id.bt_previous_layer:
                L.xylDebug("bt_previous_layer");
                // On the first layer, back closes the screen. On the second layer, it rebuilds the
                // first layer for the same order.
                if (orderLayerIndex == FIRST_LAYER){
                    finish();
                }else if (orderLayerIndex == SECOND_LAYER){
                    //重新加载第一层的view
                    loadOrderMaterialConsumption();
                }
                break;
            case R.id.iv_time_select:
                // Opens the order picker. Choosing an order or tapping transparent_view closes it.
                if (mLlTimeSelectRoot.getVisibility() != View.VISIBLE) {
                    mLlTimeSelectRoot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.transparent_view:
                mLlTimeSelectRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_first_page:
                //首页
                L.xylDebug("tv_first_page");
                // Jumps to page 1. refreshOrderList recomputes maxPages and the label.
                currentPage = 1;
                refreshOrderList();
                break;
            case R.id.tv_pre_page:
                L.xylDebug("tv_pre_page");
                // Clamped at 1: on page 1 the decrement gives 0, and Math.max brings it back to 1.
                currentPage = Math.max(--currentPage, 1);
                refreshOrderList();
                break;
            case R.id.tv_next_page:
                L.xylDebug("tv_next_page");
                // Clamped at maxPages from the last refresh: on page 3 of 3 the increment gives 4,
                // and Math.min brings it back to 3.
                currentPage =  Math.min(++currentPage, maxPages);
                refreshOrderList();
                break;
            case R.id.tv_last_page:
                //尾页
                L.xylDebug("tv_last_page");
                // maxPages from the last non-empty refresh becomes the current page.
                currentPage = maxPages;
                refreshOrderList();
                break;
        }

    }

}
