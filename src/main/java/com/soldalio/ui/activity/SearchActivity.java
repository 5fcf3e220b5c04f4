/*
 * Searches devices as the user types, or payment devices when launched with the clickDevice extra
 * set to searchPayDevice, and keeps a search history shown as tags. Each text change or keyboard
 * search action drops any pending DELAY_SEARCH message and posts a new delayed one, so only the
 * latest text is queried. The presenter answers through setDeviceListResponse or
 * setPayDeviceListResponse, which refill shared lists behind adapters created once. History is
 * held oldest-first in searchHistorySet and newest-first in mHistoryList, grows when the keyboard
 * closes, and is saved in onPause.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePermissionPresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.presenter.SearchPresenter;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.ISearchView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.SearchUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {
    @BindView(R.id.layout_search)
    ViewGroup layoutTopSearch;
    @BindView(R.id.tv_history_desc)
    TextView tv_history_desc;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ibt_delete_text)
    ImageButton ibtDeleteText;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.layout_history)
    ViewGroup layoutHistory;
    @BindView(R.id.layout_search_result)
    ViewGroup layoutSearchResult;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    private List<String> mHistoryList;
    /**
     * This is only the message code; the actual waits are 100 ms or 800 ms, chosen where the
     * message is sent.
     */
    private static final int DELAY_SEARCH = 10;  //延时搜索，防止查询太频繁
    /**
     * Latest input text, written by the text watcher and the search action and read by
     * setDeviceAdapter to decide whether an empty result shows the no-data tip.
     */
    private String searchText;
    /**
     * Insertion order makes this oldest-first; onPause persists it and getHistory reverses it for
     * display.
     */
    private LinkedHashSet<String> searchHistorySet;
    private BaseQuickAdapter payAdapter; //智能缴费设备列表
    /**
     * Written by the permission callback in loadBtnPermission and handed to every device row when
     * it is bound.
     */
    private Boolean hasDeviceOnOffSwitch = false;  //设备列表中的设备是否有开关机功能

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * The handler ignores empty text, so a message posted right after the field is cleared starts
     * no query; isSearchPayDevice, fixed in initView, picks which presenter call runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_SEARCH) {
                String s = (String) msg.obj;
                if (TextUtils.isEmpty(s)) return;
                if (isSearchPayDevice){
                    mPresenter.getPayDeviceList(s);
                }else {
                    mPresenter.searchDevice(s);
                }

            }
        }
    };
    /**
     * The device adapter's backing list; it is cleared and refilled in place and never reassigned,
     * so notifyDataSetChanged shows new contents.
     */
    private List<DeviceListResponse.Device> mDeviceList = new ArrayList<>();  //设备列表
    private List<PayDevice> mPayDeviceList = new ArrayList<>();  //缴费设备列表
    private BaseQuickAdapter mDeviceAdapter;  //搜索结果列表
    private boolean isSearchPayDevice = false;
    @Override
    protected void initView() {
        //从智能缴费点击上来的搜索搜的是缴费设备列表，其他地方搜的是设备列表
        String clickDevice = getIntent().getStringExtra("clickDevice");
        // Only the exact value searchPayDevice switches to payment-device search; a missing or
        // different extra searches ordinary devices.
        if (!TextUtils.isEmpty(clickDevice) && "searchPayDevice".equals(clickDevice)) {
            isSearchPayDevice = true;
        }else{
            isSearchPayDevice = false;
        }
        showToolbarLayout(false);
        // With the toolbar hidden, the search bar is padded down by the status bar height so it is
        // not drawn underneath it.
        layoutTopSearch.setPadding(0, Constants.statusBarHeight,0,0);
        flowLayout.setMaxLineCount(4);
        etContent.requestFocus();//设置输入框为默认焦点
        KeyboardUtils.showSoftInput();
        initListener();
        // getHistory also sets searchHistorySet, which the tag-click and keyboard callbacks
        // modify.
        mHistoryList = getHistory();
        setHistoryData(mHistoryList);
    }


    /**
     * 清除所有历史搜索
     */
    private void deleteHistoryData() {
        // Clears the tags, the in-memory set and the stored history; mHistoryList becomes null
        // here and the keyboard callback creates a new list on the next entry.
        setHistoryData(null);
        searchHistorySet.clear();
        SearchUtils.deleteDeviceSearchHistoryList();
    }

    /**
     * Stores the given list as the current history and rebuilds all tag views from it; a null or
     * empty list only removes the existing tags.
     */
    private void setHistoryData(List<String> mHistoryList) {
        this.mHistoryList = mHistoryList;
        if (mHistoryList == null || mHistoryList.size() == 0) {
            flowLayout.removeAllViews();
            return;
        }
        TagAdapter<String> adapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, flowLayout, false);
                textView.setText(s);
                return textView;
            }
        };
        // A tapped tag moves to the end of the set and to the front of the list, then fills the
        // search box, which fires the text watcher and a search 800 ms later. Example: list [c, b,
        // a] with a tapped at position 2 becomes [a, c, b].
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 获取历史记录长度
                if (SearchActivity.this.mHistoryList != null && SearchActivity.this.mHistoryList.size() > position) {
                    String s = SearchActivity.this.mHistoryList.get(position);
                    if (searchHistorySet.contains(s)) {
                        searchHistorySet.remove(s);
                        // Re-adding an element already in a LinkedHashSet keeps its old position,
                        // so the removal above is needed to move it to the end.
                        searchHistorySet.add(s);  //让找到这个字符串，排到最后
                    }
                    // 删除该条记录，使其重新加入最上位置记录
                    SearchActivity.this.mHistoryList.remove(position);
                    SearchActivity.this.mHistoryList.add(0, s);

                    setHistoryData(SearchActivity.this.mHistoryList);
                    etContent.setText(s);
                    // 记住要把光标移动到尾部
                    etContent.setSelection(s.length());
                }
                return false;
            }
        });
        flowLayout.setAdapter(adapter);

    }

    /**
     * 获取搜索记录
     */
    private List<String> getHistory() {
        // Stored [a, b, c] is returned as [c, b, a] so the newest search comes first; a missing or
        // empty store leaves an empty set and returns an empty list.
        searchHistorySet = SearchUtils.getDeviceSearchHistorySet();
        if (searchHistorySet == null || searchHistorySet.size() == 0) {
            searchHistorySet = new LinkedHashSet<String>();
            return new ArrayList<String>();
        }

        List<String> list = new ArrayList<String>(searchHistorySet);
        // 反转list数据的顺序
        Collections.reverse(list);
        return list;
    }

    //监听Et的变化
    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search key drops any pending search and posts the current text
                // after only 100 ms instead of the typing delay.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHandler.removeMessages(DELAY_SEARCH);
                    Message msg = Message.obtain();
                    msg.what = DELAY_SEARCH;
                    msg.obj = textView.getText().toString();
                    searchText = textView.getText().toString();
                    mHandler.sendMessageDelayed(msg, 100);
                    // The keyboard is hidden only when there is text, and that hiding is what the
                    // soft-input listener below reacts to when it records history.
                    if (textView.getText().toString().length() > 0) {
                        KeyboardUtils.hideSoftInput(SearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        //当editText输入时的处理
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change cancels the pending search and posts a new one, so fast typing leads
                // to a single query for the final text.
                searchText = charSequence.toString();
                mHandler.removeMessages(DELAY_SEARCH);
                Message msg = Message.obtain();
                msg.what = DELAY_SEARCH;
                msg.obj = charSequence.toString();

                // On an empty field the history returns and the result list is emptied in place;
                // the 100 ms message is still sent, but the handler drops it because its text is
                // empty.
                if (charSequence.toString().length() == 0) {  //如果输入框中没字，即清空输入框后面的内容
                    layoutHistory.setVisibility(View.VISIBLE);
                    layoutSearchResult.setVisibility(View.GONE);
                    showNoDataTip(false);   //隐藏无数据的语句

                    //输入框中无内容时显示的内容，可能是搜索设备，也可能是搜索智能缴费设备列表
                    if (isSearchPayDevice){
                        if (mPayDeviceList != null) {
                            mPayDeviceList.clear();
                        }
                        setPayAdapter(mPayDeviceList);
                    }else{
                        if (mDeviceList != null) {
                            mDeviceList.clear();
                        }
                        setDeviceAdapter(mDeviceList);
                    }
                    ibtDeleteText.setVisibility(View.INVISIBLE);
                    mHandler.sendMessageDelayed(msg, 100);  //延时发送搜索消息
                } else {
                    layoutSearchResult.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);
                    ibtDeleteText.setVisibility(View.VISIBLE);
                    // Another keystroke within these 800 ms removes this message and posts a newer
                    // one.
                    mHandler.sendMessageDelayed(msg, 800);  //800ms之后去搜
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //监听软键盘收起事件
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                L.debug("onSoftInputChanged---height:" + height);
                // A height of 50 or less counts as the keyboard being closed; the trimmed input
                // then becomes the newest entry, with any earlier copy removed first. Example:
                // list [b, a] and input a gives [a, b].
                if (height <= 50) {
                    String searchHistory = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(searchHistory)) return;
                    // mHistoryList is null after deleteHistoryData, so a new list is created
                    // before adding.
                    if (mHistoryList == null || mHistoryList.size() == 0)
                        mHistoryList = new ArrayList<>();
                    if (searchHistorySet.contains(searchHistory)) {
                        searchHistorySet.remove(searchHistory);
                        mHistoryList.remove(searchHistory);
                    }

                    searchHistorySet.add(searchHistory);
                    mHistoryList.add(0, searchHistory);
                    setHistoryData(mHistoryList);
                }
            }
        });
    }

    //中文和英文文案的设置
    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()){
            etContent.setHint(R.string.please_input_device_name_en);
            tv_cancel.setText(R.string.cancel_en);
            tv_history_desc.setText(R.string.search_history_en);
        }else{
            etContent.setHint(R.string.please_input_device_name);
            tv_cancel.setText(R.string.cancel);
            tv_history_desc.setText(R.string.search_history);
        }
    }

    @Override
    public void setDeviceListResponse(List<DeviceListResponse.Device> data) {
        // A null list only shows the no-data tip and leaves the old results; any non-null list,
        // even empty, replaces mDeviceList, and setDeviceAdapter handles the empty case.
        if (data != null) {
            if (mDeviceList != null) {
                mDeviceList.clear();
            }
            mDeviceList.addAll(data);
            setDeviceAdapter(mDeviceList);
            // Permissions are queried again after every non-null result, and their answer only
            // re-binds existing rows.
            loadBtnPermission();//获取开关机按钮权限
        } else {
            showNoDataTip(true);
        }
    }
    /**
     * 请求权限，判断是否有控制设备开关按钮权限
     */
    private void loadBtnPermission() {
        // hasDeviceOnOffSwitch changes only when a non-empty code set arrives, and the rows are
        // re-bound so fillDeviceStateByType sees the new value.
        BasePermissionPresenter mBasePermissionPresenter = new BasePermissionPresenter() {
            @Override
            protected void setFunPermissionList(HashSet funCodeHashSet) {
                if (funCodeHashSet != null && funCodeHashSet.size() > 0) {
                    if (funCodeHashSet.contains("Device_onOffSwitch")) {
                        hasDeviceOnOffSwitch = true;
                    } else {
                        hasDeviceOnOffSwitch = false;
                    }
                    if (mDeviceList != null && mDeviceList.size() > 0) {
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mBasePermissionPresenter.queryPermission(BasePermissionPresenter.MENU_DEVICE);
    }

    @Override
    public void setAuditorListResponse(List<Auditor> data, boolean isLoadPerson) {
    }

    @Override
    public void setPayDeviceListResponse(List<PayDevice> data, boolean success) {
        // Both the success flag and a non-null list are required; otherwise only the no-data tip
        // is shown and the previous payment list stays.
        if (success && data != null) {
            if (mPayDeviceList != null) {
                mPayDeviceList.clear();
            }
            mPayDeviceList.addAll(data);
            setPayAdapter(mPayDeviceList);
        } else {
            showNoDataTip(true);
        }
    }

    /**
     * The parameter hides the field of the same name, but both callers pass the field, so the
     * adapter created on the first non-empty list keeps reading the same object that later results
     * refill.
     */
    private void setPayAdapter(final List<PayDevice> mPayDeviceList) {
        // An empty list hides the result area and shows the no-data tip.
        if (mPayDeviceList == null || mPayDeviceList.size() == 0) {
            showNoDataTip(true);
            layoutSearchResult.setVisibility(View.GONE);
            return;
        }
        showNoDataTip(false);
        layoutSearchResult.setVisibility(View.VISIBLE);

        if (payAdapter == null) {
            payAdapter = new BaseQuickAdapter<PayDevice,BaseViewHolder>(R.layout.item_pay_device, mPayDeviceList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, PayDevice payDevice) {
                    // The first row gets an 8 dp top margin and the others 0.5 dp; it is set on
                    // every bind because recycled row views keep their old margin.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
                    if (baseViewHolder.getLayoutPosition() == 0) {
                        params.topMargin = AutoSizeUtils.dp2px(App.context, 8);
                    } else {
                        params.topMargin = AutoSizeUtils.dp2px(App.context, 0.5f);
                    }
                    baseViewHolder.setText(R.id.tv_device_name, payDevice.getDeviceName());

                    // An empty balance shows a dash in the second text color with no status line;
                    // a balance starting with a minus sign turns red with the arrears text;
                    // otherwise the expected-days text is shown with the day count highlighted.
                    String balance = Utils.getStr(payDevice.getBalance(), "");
                    String unitName = Utils.getStr(payDevice.getUnitName(), "-");
                    TextView balanceStatus = ((TextView) baseViewHolder.getView(R.id.tv_balance_state_desc));
                    int balanceColorID;
                    if (TextUtils.isEmpty(balance)) {
                        balanceColorID = R.color.colorTextSecond;
                        balanceStatus.setVisibility(View.GONE);
                    } else {
                        balanceStatus.setVisibility(View.VISIBLE);
                        if (balance.startsWith("-")) {
                            balanceColorID = R.color.colorTextRed;
                            if(LanguageManager.isEnglish()){
                                balanceStatus.setText(App.context.getString(R.string.arrears_en));
                            }else{
                                balanceStatus.setText(App.context.getString(R.string.arrears));
                            }

                        } else {
                            balanceColorID = R.color.colorTextSecond;
                            String expectDay = payDevice.getExpectDay();


                            Utils.setSpanText(balanceStatus, LanguageManager.isEnglish() ?
                                            String.format(App.context.getString(R.string.expect_day_en), expectDay) :
                                            String.format(App.context.getString(R.string.expect_day), expectDay),
                                    expectDay, R.color.colorThemeHighted
                            );
                        }
                    }
                    String shownBalance = TextUtils.isEmpty(balance) ? "-" : balance;
                    TextView tvBalance = ((TextView) baseViewHolder.getView(R.id.tv_balance));
                    String text = Utils.getStrByLanguage(R.string.balance, R.string.balance_en);
                    // Unit code 40 places the unit name before the balance and all other codes
                    // after it, and only the balance part gets the chosen color; with balance 12.5
                    // and unit name X, code 40 gives label+X12.5 and others label+12.5X.
                    Utils.setSpanText(tvBalance, "40".equals(payDevice.getUnit()) ? (text + unitName + shownBalance) : (text + shownBalance + unitName), shownBalance, balanceColorID);

                    TextView tvOnlineState = ((TextView) baseViewHolder.getView(R.id.tv_online_state));
                    tvOnlineState.setText(payDevice.getOnlineStateName());
                    // A state code matching no case keeps these green defaults.
                    int textColor = App.context.getResources().getColor(R.color.colorTextGreen);
                    int background = R.drawable.shape_item_text_green_bg;
                    switch (payDevice.getOnlineState()) {
                        case "01": //在线
                            textColor = App.context.getResources().getColor(R.color.colorTextGreen);
                            background = R.drawable.shape_item_text_green_bg;
                            break;
                        case "02": //离线
                            textColor = App.context.getResources().getColor(R.color.colorTextRed);
                            background = R.drawable.shape_item_text_red_bg;
                            break;
                        case "03": //未接入
                            textColor = App.context.getResources().getColor(R.color.colorTextSecond);
                            background = R.drawable.shape_item_text_gray_bg;
                            break;
                        default:
                            break;

                    }
                    tvOnlineState.setTextColor(textColor);
                    tvOnlineState.setBackground(App.context.getDrawable(background));

                }
            };
            payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A position outside the current payment list is ignored.
                    if (mPayDeviceList == null || mPayDeviceList.size() <= position) return;
                    PayDevice pd = mPayDeviceList.get(position);
                    Intent intent = new Intent(SearchActivity.this, PayInfoActivity.class);
                    //点击跳转详情界面
                    intent.putExtra("key_device_id", pd.getId());
                    startActivity(intent);
                }
            });
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(payAdapter);

        } else {
            payAdapter.notifyDataSetChanged();
        }
    }

    //这个一大段是用来显示搜索出来的设备列表。
    private void setDeviceAdapter(List<DeviceListResponse.Device> data) {
        if (data == null || data.size() == 0) {
            // The no-data tip appears only when text has been entered, so clearing the field shows
            // the history without it.
            if (searchText.length() > 0) {  //搜索栏中有字，显示语句
                showNoDataTip(true);
            }
            layoutSearchResult.setVisibility(View.GONE);
            return;
        }
        showNoDataTip(false);
        layoutSearchResult.setVisibility(View.VISIBLE);

        // The adapter and divider are set up once, on the first non-empty result; later results
        // only notify, because they refill the same mDeviceList the adapter holds.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_device_list_types, data) {
                @Override
                protected void convert(BaseViewHolder helper, DeviceListResponse.Device item) {
                    // The top_margin view is hidden on the first row and shown on every other row,
                    // spacing rows apart.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setGone(R.id.top_margin, true);
                    } else {
                        helper.setGone(R.id.top_margin, false);
                    }

                    Utils.fillDeviceStateByType(helper, item, hasDeviceOnOffSwitch, SearchActivity.this);

                }
            };

            mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mDeviceList == null || mDeviceList.size() <= position) return;
                    DeviceListResponse.Device device = mDeviceList.get(position);

                    Intent intent = new Intent(SearchActivity.this, DeviceInfoActivity.class);
                    // A device kind of 04 is passed on as the key-device flag, and the detail
                    // screen is told not to scroll to its basic section.
                    boolean isKeyDevice = "04".equals(device.getDeviceKind());

                    //点击向设备详情界面传递Key和IsKeyDevice
                    intent.putExtra("key_device_id", device.getId());
                    intent.putExtra("key_is_key_device", isKeyDevice);
                    intent.putExtra("key_is_scroll_to_basic", false);
                    startActivity(intent);
                }
            });
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    //整个搜索界面的点击事件：删除历史数据、取消、删除搜索输入栏内容
    @OnClick({R.id.ibt_delete, R.id.tv_cancel, R.id.ibt_delete_text})
    public void onViewClick(View view) {
        // Clearing the text through setText fires the text watcher, which switches the screen back
        // to the history view.
        switch (view.getId()) {
            case R.id.ibt_delete:
                deleteHistoryData();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ibt_delete_text:
                etContent.setText("");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This check runs on every touch-down before normal dispatch, so a tap outside the focused
        // input hides the keyboard while the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen box, with edges counting as outside. Example: a field at left 0, top 100, size
     * 300x50 keeps the keyboard for a touch at (150, 120) and hides it for (150, 160).
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // The oldest-first set is saved on every pause, so entries added by the keyboard and tag
        // callbacks survive, and after deleteHistoryData the emptied set is saved.
        SearchUtils.saveDeviceSearchHistory(searchHistorySet);
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

}
