/*
 * Searches devices by name or code, lists the matches, and lets the user bind an NFC tag to a
 * device or remove an existing binding. Typed text reaches search() through a delayed Handler
 * message, and search() calls loadData(), which fills dataList through handleResponse() and
 * refreshView(). A row's button either opens AssociateNFCDialog or asks to confirm removal. While
 * the dialog is open, tags caught by foreground dispatch (on in onResume, off in onPause) arrive
 * in onNewIntent and are passed to it as hex IDs. The chosen ID goes through checkNFC and then
 * keyDeviceBindNFC, and the list reloads after a successful bind. Search history lives both in a
 * LinkedHashSet, which onPause persists, and in a newest-first list shown as tags.
 */
package com.soldalio.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.KeyDeviceRealTimeDataItem;
import com.soldalio.model.device.request.SearchDeviceRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.SearchPresenter;
import com.soldalio.ui.dialog.AssociateNFCDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.SearchUtils;
import com.soldalio.utils.ToHexStringUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchDeviceNFCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message `what` code shared by the editor-action and text-watcher posts, so
     * removeMessages(DELAY_SEARCH) in either cancels a search the other had queued.
     */
    private static final int DELAY_SEARCH = 10;
    TagFlowLayout flowLayout;
    TextView tv_cancel;
    ViewGroup layoutTopSearch;
    EditText etContent;
    ImageButton ibtDeleteText;
    ViewGroup layout_history;
    TextView tv_history_desc;
    ImageButton ibt_delete_history;
    RecyclerView rc_work_order_mana_list;
    SmartRefreshLayout srl_layout;
    private BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder> baseQuickAdapter;
    /**
     * Debounce target: only the last posted keyword reaches search(), because each post first
     * removes any pending DELAY_SEARCH message. Runs on the thread that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_SEARCH) {
                String str = (String) msg.obj;
                L.xylDebug("接收到的message==" + str);
                search(str);
            }
        }
    };
    /**
     * Newest-first copy of the history that backs the tag layout. setHistoryData(null) makes it
     * null, and the keyboard listener creates a new list before adding to it.
     */
    private List<String> mHistoryList;
    TextView noDataTextView;
    /**
     * Last non-empty keyword passed to search(). loadData reads it, so load-more and post-binding
     * reloads repeat the current search.
     */
    String deviceNameOrCode = "";
    int pageIndex = 1;
    int total = 0;
    /**
     * Shared with baseQuickAdapter. handleResponse clears and refills this same instance, and the
     * adapter's convert reads its size to find the last row.
     */
    List<DeviceListResponse.Device> dataList = new ArrayList<>();
    /**
     * Persisted history in insertion order, oldest first. Removing an entry and adding it again
     * moves it to the end, which getHistory turns into the front of the displayed list.
     */
    private LinkedHashSet<String> searchHistorySet;
    /**
     * Kept as a field so onNewIntentData can hand a scanned tag ID to the dialog that is currently
     * waiting for one.
     */
    AssociateNFCDialog associateNFCDialog;
    private String nfcCode = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_search_device_nfc;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The activity draws its own top search bar. The top padding by Constants.statusBarHeight
        // keeps that bar below the status bar.
        showToolbarLayout(false);

        layoutTopSearch = findViewById(R.id.layoutTopSearch);
        layoutTopSearch.setPadding(0, Constants.statusBarHeight, 0, 0);
        etContent = findViewById(R.id.et_content);
        etContent.requestFocus();
        etContent.setHint(Utils.getStrByLanguage(R.string.please_input_device_name, R.string.please_input_device_name_en));
        ibtDeleteText = findViewById(R.id.ibt_delete_text);
        ibtDeleteText.setOnClickListener(this);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        tv_cancel.setOnClickListener(this);
        layout_history = findViewById(R.id.layout_history);
        tv_history_desc = findViewById(R.id.tv_history_desc);
        tv_history_desc.setText(Utils.getStrByLanguage(R.string.search_history, R.string.search_history_en));
        ibt_delete_history = findViewById(R.id.ibt_delete_history);
        ibt_delete_history.setOnClickListener(this);
        flowLayout = findViewById(R.id.flowlayout);
        // Caps the history tags at four lines of the flow layout.
        flowLayout.setMaxLineCount(4);
        srl_layout = findViewById(R.id.srl_layout);
        // Pull-to-refresh is off and only load-more is used. Its listener is attached in
        // initListener.
        srl_layout.setEnableRefresh(false);
        rc_work_order_mana_list = findViewById(R.id.recycler);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        KeyboardUtils.showSoftInput();
        // initListener must run before getHistory, but nothing can fire before getHistory sets
        // searchHistorySet, because the keyboard and tag listeners only react to later user
        // actions.
        initListener();

        mHistoryList = getHistory();
        setHistoryData(mHistoryList);

        initAdapter();
    }

    /**
     * Builds the result list adapter over dataList. The row button's label and style depend on
     * whether the device already has an NFC value, and tapping it goes to associateClick with that
     * row's device.
     */
    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_device_nfc_list, dataList) {
            //重写这个方法，这个方法会默认给你提供一个ViewHolder对象
            @Override
            protected void convert(BaseViewHolder helper, DeviceListResponse.Device item) {
                // The first row and every other row get opposite states for top_margin, so the
                // extra spacing is handled only at the top of the list.
                if (helper.getLayoutPosition() == 0) {
                    helper.setGone(R.id.top_margin, true);
                } else {
                    helper.setGone(R.id.top_margin, false);
                }
                // The divider line on the last row gets the opposite state from all other rows.
                // This depends on dataList being the adapter's own data list.
                if (helper.getLayoutPosition() == dataList.size() - 1) {
                    helper.setGone(R.id.line, false);
                } else {
                    helper.setGone(R.id.line, true);
                }
                ((TextView) helper.getView(R.id.tv_device_name)).setText(Utils.getStr(item.getDeviceName(), ""));

                TextView tv_nfc_code = helper.getView(R.id.tv_nfc_code);
                tv_nfc_code.setTextColor(Utils.getColor(R.color.colorTextSecond));
                tv_nfc_code.setBackground(Utils.getDrawable(R.drawable.selector_enable_text_bg_blue_gray));
                // The NFC label is hidden when the device has no NFC value and shown with an "NFC:
                // " prefix otherwise.
                if (TextUtils.isEmpty(item.getDeviceNfc())) {
                    tv_nfc_code.setVisibility(View.GONE);
                } else {
                    tv_nfc_code.setVisibility(View.VISIBLE);
                    tv_nfc_code.setText("NFC: " + Utils.getStr(item.getDeviceNfc()));
                }

                ((TextView) helper.getView(R.id.tv_org_name)).setText(Utils.getStr(item.getOrgName(), ""));
                ((TextView) helper.getView(R.id.tv_device_num)).setText(Utils.getStr(item.getDeviceCode(), ""));

                AppCompatButton bt_associate = helper.getView(R.id.bt_associate);
                // An empty NFC value gives the blue "associate" style. A non-empty value gives the
                // green "associated" style, and tapping that button offers removal instead.
                if (TextUtils.isEmpty(item.getDeviceNfc())) {
                    bt_associate.setText(Utils.getStrByLanguage(R.string.associate, R.string.associate_en));
                    bt_associate.setTextColor(Utils.getColor(R.color.colorWhite));
                    bt_associate.setBackground(Utils.getDrawable(R.drawable.shape_button_blue_round));
                } else {
                    bt_associate.setText(Utils.getStrByLanguage(R.string.associated, R.string.associated_en));
                    bt_associate.setTextColor(Utils.getColor(R.color.colorTextGreen));
                    bt_associate.setBackground(Utils.getDrawable(R.drawable.shape_button_green_round));
                }
                bt_associate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        associateClick(item);
                    }
                });
            }
        };
        rc_work_order_mana_list.setLayoutManager(new LinearLayoutManager(this));
        rc_work_order_mana_list.setAdapter(baseQuickAdapter);
        // With the item animator removed, setNewData in refreshView redraws rows without change
        // animations.
        rc_work_order_mana_list.setItemAnimator(null);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Chooses between binding and unbinding from the row's NFC value. Binding needs NFC present
     * and enabled: isEnableNFC shows a toast and the method stops when it is not. When the user
     * confirms a scanned code, it is checked with loadCheckNFC before any binding is sent.
     */
    private void associateClick(DeviceListResponse.Device item) {
        if (TextUtils.isEmpty(item.getDeviceNfc())) {
            if (!isEnableNFC()) {
                return;
            }
            associateNFCDialog = new AssociateNFCDialog(this);
            associateNFCDialog.setDialogClickListener(new AssociateNFCDialog.ClickListener() {
                @Override
                public void onEnsure(String nfcCode) {
                    L.xylDebug("nfcCode==" + nfcCode);
                    loadCheckNFC(nfcCode, item.getId());
                }

                @Override
                public void onCancel() {
                }
            });
            associateNFCDialog.show();
        } else {
            showEnsureDialog(item.getId());
        }
    }

    /**
     * Confirms removal of the device's association. On confirm it sends a bind request with an
     * empty NFC code and an empty device to unbind, so the request body holds only deviceId.
     */
    private void showEnsureDialog(String deviceId) {
        String contentStr = Utils.getStrByLanguage(R.string.confirm_cancel_association, R.string.confirm_cancel_association_en);
        NormalEnsureCancelDialog normalEnsureCancelDialog = new NormalEnsureCancelDialog(this, contentStr, new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                L.xylDebug("onCancel");
            }

            @Override
            public void onEnsure() {
                L.xylDebug("onEnsure");
                loadKeyDeviceBindNFC(deviceId, "", "");
            }
        });
        normalEnsureCancelDialog.setTextCenterEnable(true);
        normalEnsureCancelDialog.show();
    }

    /**
     * Shown when checkNFC reports that the scanned tag already belongs to another device. On
     * confirm it binds the tag to deviceId and passes that other device as unbindDeviceId.
     */
    private void showOverRiddenEnsureDialog(String deviceId, String nfcCode, String unbindDeviceId) {
        String contentStr = Utils.getStrByLanguage(R.string.confirm_override_association, R.string.confirm_override_association_en);
        NormalEnsureCancelDialog normalEnsureCancelDialog = new NormalEnsureCancelDialog(this, contentStr, new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                L.xylDebug("onCancel");
            }

            @Override
            public void onEnsure() {
                L.xylDebug("onEnsure");
                loadKeyDeviceBindNFC(deviceId, nfcCode, unbindDeviceId);
            }
        });
        normalEnsureCancelDialog.setTextCenterEnable(true);
        normalEnsureCancelDialog.show();
    }

    /**
     * Asks the server whether nfcCode is already bound. The network call runs on the io scheduler,
     * and the result is handled on the main thread so setCheckNFC can open dialogs.
     */
    private void loadCheckNFC(String nfcCode, String deviceId) {
        ApiManager.getRequest().checkNFC(nfcCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        setCheckNFC(baseResponse, nfcCode, deviceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is passed on as null, and setCheckNFC treats null by
                        // doing nothing.
                        setCheckNFC(null, nfcCode, deviceId);
                    }

                });
    }

    /**
     * Decides between binding directly and asking to override. When the response data, after
     * Utils.getStr, equals Constants.NULL, the tag counts as free and is bound at once. Any other
     * value is taken as the ID of the device that holds the tag and passed on as unbindDeviceId.
     */
    private void setCheckNFC(BaseResponse baseResponse, String nfcCode, String deviceId) {
        // 请求失败时不做处理
        if (baseResponse == null) {
            return;
        }
        // The cast assumes the data is a String. Another payload type would throw
        // ClassCastException here on the main thread.
        String data = (String) baseResponse.getData();
        if (Constants.NULL.equals(Utils.getStr(data))) {
            loadKeyDeviceBindNFC(deviceId, nfcCode, "");
        } else {
            L.xylDebug("当前NFC已关联设备，是否覆盖？");
            showOverRiddenEnsureDialog(deviceId, nfcCode, data);
        }
    }

    /**
     * Builds the JSON body for keyDeviceBindNFC and leaves out empty optional keys. Examples:
     * ("d1", "A1B2", "") gives {deviceId, nfc}; ("d1", "", "") gives only {deviceId}; ("d1",
     * "A1B2", "d2") gives all three. Both strings must be non-null, since length() is called on
     * them.
     */
    private void loadKeyDeviceBindNFC(String deviceId, String nfcCode, String unbindDeviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        if (nfcCode.length() > 0) {
            params.put("nfc", nfcCode);
        }
        if (unbindDeviceId.length() > 0) {
            params.put("unbindDeviceId", unbindDeviceId);
        }

        String jsonParams = GsonUtils.toJson(params);
        // The body is sent as UTF-8 JSON built directly from the map, rather than through
        // NetUtils.getRequestBody as loadData does.
        RequestBody params2 = RequestBody.Companion.create(jsonParams, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().keyDeviceBindNFC(params2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        setKeyDeviceBinding(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setKeyDeviceBinding(null);
                    }
                });
    }

    /**
     * Only a response accepted by NetUtils.isRequestSuccess reloads the list, so the row button
     * shows the new binding state. Errors arrive as null and leave the list unchanged.
     */
    private void setKeyDeviceBinding(BaseResponse<List<KeyDeviceRealTimeDataItem>> baseResponse) {
        if (NetUtils.isRequestSuccess(baseResponse)) {
            L.xylDebug("baseResponse==" + baseResponse);
            loadData();
        }
    }

    /**
     * 删除历史记录
     */
    private void deleteHistoryData() {
        setHistoryData(null);
        searchHistorySet.clear();
        SearchUtils.deleteOrderSearchHistoryList();
    }

    /**
     * 设置历史记录标签数据
     */
    private void setHistoryData(List<String> mHistoryList) {
        this.mHistoryList = mHistoryList;
        if (mHistoryList == null || mHistoryList.size() == 0) {
            flowLayout.removeAllViews();
            return;
        }
        TagAdapter<String> mAdapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, flowLayout, false);
                textView.setText(o);
                return textView;
            }
        };
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the field, not the captured parameter, so the click acts on whatever list
                // is current at click time.
                List<String> historyList = SearchDeviceNFCActivity.this.mHistoryList;
                if (historyList != null && historyList.size() > position) {
                    String searchText = historyList.get(position);

                    // Removing and adding the text again moves it to the end of the set, the
                    // newest position. Together with the list move below, both structures agree
                    // that it is the latest search.
                    if (searchHistorySet.contains(searchText)) {
                        searchHistorySet.remove(searchText);
                        searchHistorySet.add(searchText);
                    }
                    // Example: the list [c, b, a] with a tapped at position 2 becomes [a, c, b],
                    // and the tags are rebuilt before the search starts.
                    historyList.remove(position);
                    historyList.add(0, searchText);
                    setHistoryData(SearchDeviceNFCActivity.this.mHistoryList);
                    etContent.setText(searchText);
                    etContent.setSelection(searchText.length());
                    search(searchText);
                }
                // Returning false leaves the tag click unconsumed, so TagFlowLayout's own handling
                // still runs.
                return false;
            }
        });
        flowLayout.setAdapter(mAdapter);
    }

    /**
     * 获取搜索历史记录列表
     */
    private List<String> getHistory() {
        searchHistorySet = SearchUtils.getOrderSearchHistorySet();
        if (searchHistorySet == null || searchHistorySet.size() == 0) {
            searchHistorySet = new LinkedHashSet<>();
            return new ArrayList<>();
        }

        List<String> orderSearchHistoryList = new ArrayList<>(searchHistorySet);
        //将集合反转过来，这样最后一个搜索记录就出现在最前边了
        Collections.reverse(orderSearchHistoryList);

        return orderSearchHistoryList;
    }

    /**
     * Wires the three ways a search or history update starts: the IME search key, text changes and
     * the keyboard hiding. It also wires load-more paging.
     */
    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 监听搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString();
                    //通过handler来处理一段时间之后再加载
                    mHandler.removeMessages(DELAY_SEARCH);
                    Message message = Message.obtain();
                    message.what = DELAY_SEARCH;
                    message.obj = keyword;
                    mHandler.sendMessageDelayed(message, 100);

                    // An empty keyword still goes through search(), which shows history again. The
                    // keyboard stays up so the user can keep typing.
                    if (keyword.length() > 0) {
                        KeyboardUtils.hideSoftInput(SearchDeviceNFCActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        // 对输入框添加TextWatcher
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                //通过handler来处理一段时间之后再加载
                mHandler.removeMessages(DELAY_SEARCH);
                Message message = Message.obtain();
                message.what = DELAY_SEARCH;
                message.obj = keyword;
                mHandler.sendMessageDelayed(message, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                L.debug("onSoftInputChanged---height:" + height);
                //键盘隐藏
                if (height <= 50) {
                    String searchContent = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        return;
                    }
                    if (mHistoryList == null || mHistoryList.size() == 0) {
                        mHistoryList = new ArrayList<>();
                    }
                    // A repeated term is removed from both the set and the list before being added
                    // again, so it appears once, as the newest entry in each.
                    if (searchHistorySet.contains(searchContent)) {
                        searchHistorySet.remove(searchContent);
                        mHistoryList.remove(searchContent);
                    }
                    searchHistorySet.add(searchContent);
                    mHistoryList.add(0, searchContent);
                    setHistoryData(mHistoryList);
                }
            }
        });
        // Paging adds 1 to pageIndex before loadData. Because pageIndex is then not 1,
        // handleResponse appends to dataList instead of clearing it.
        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                //加载更多
                pageIndex += 1;
                loadData();
            }
        });
    }

    /**
     * Opens the device detail screen. The device counts as a key device only when its kind is
     * "04", and the detail screen is asked not to scroll to its basic section.
     */
    private void jumpToDeviceInfo(DeviceListResponse.Device data) {
        Intent intent = new Intent(this, DeviceInfoActivity.class);
        boolean isKeyDevice = false;
        if ("04".equals(data.getDeviceKind())) {//04，关键设备
            isKeyDevice = true;
        }
        intent.putExtra("key_device_id", data.getId());
        intent.putExtra("key_is_key_device", isKeyDevice);
        intent.putExtra("key_is_scroll_to_basic", false);
        startActivity(intent);
    }

    /**
     * On each touch-down, hides the soft keyboard when the focused view is an EditText and the
     * touch lands outside it. The event is always passed on to super, so normal touch handling
     * still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the raw screen position of the touch with the EditText's on-screen bounds, with the
     * edges treated as outside. Example: a 300×50 field at (100, 200) keeps the keyboard for a
     * touch at (150, 220) but hides it for one at (50, 220). Non-EditText focus or no focus
     * returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 判断NFC支持及功能
     */
    public boolean isEnableNFC() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.not_support_nfc, R.string.not_support_nfc_en));
            return false;
        } else if (!nfcAdapter.isEnabled()) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.please_enable_nfc, R.string.please_enable_nfc_en));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Foreground dispatch is set up only when NFC can work. Because it checks on each resume,
        // the toast also repeats on each resume while NFC is off or missing.
        if (!isEnableNFC()) {
            return;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes a scanned tag come back to this same instance through onNewIntent
        // instead of starting a new activity.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        // 创建一个 IntentFilter
        IntentFilter[] mFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
        };
        // 所有支持的卡片类型
        String[][] mTechLists = new String[][]{
                new String[]{NfcA.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcV.class.getName()},
                new String[]{Ndef.class.getName()},
                new String[]{IsoDep.class.getName()},
                new String[]{MifareClassic.class.getName()},
                new String[]{MifareUltralight.class.getName()},
                new String[]{NdefFormatable.class.getName()},
        };
        nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters, mTechLists);
    }

    @Override
    public void onPause() {
        super.onPause();

        // History is saved on every pause, before any NFC checks can return early, so it is kept
        // even on devices without NFC.
        SearchUtils.saveOrderSearchHistory(searchHistorySet);

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // These checks mirror onResume. Dispatch is disabled only where onResume could have
        // enabled it.
        if (nfcAdapter == null) {
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            return;
        }
        nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String str = intent.getAction();
        L.xylDebug("str==" + str);
        // Only tech-discovered intents carry a tag here. The tag's raw ID bytes are turned into a
        // hex string and sent to the open association dialog.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(str)) {
            //通过 getParcelableExtra 这个方法将 Intent中 这个 ID 读取出来，
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            //转换成16进制返回
            String idInfo = ToHexStringUtils.byteArrayToHexString(tag.getId());
            L.xylDebug("idInfo==" + idInfo);
            onNewIntentData(idInfo);
        }
    }

    /**
     * 读取NFC数据
     */
    public void onNewIntentData(String data) {
        L.xylDebug("data==" + data);
        if (associateNFCDialog != null) {
            associateNFCDialog.setNfcCode(data);
        }
    }

    /**
     * An empty keyword returns the screen to history mode and hides the results and the
     * empty-state text. A non-empty one switches to results mode, remembers the keyword and
     * reloads from page 1, so handleResponse replaces dataList instead of appending.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            layout_history.setVisibility(View.VISIBLE);
            ibtDeleteText.setVisibility(View.INVISIBLE);
            setHistoryData(mHistoryList);
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.GONE);
            return;
        }

        layout_history.setVisibility(View.GONE);
        ibtDeleteText.setVisibility(View.VISIBLE);
        this.deviceNameOrCode = keyword;

        pageIndex = 1;
        loadData();
    }

    /**
     * Requests devices matching deviceNameOrCode with code "1", always page 1 and size 1000. It
     * does not read pageIndex.
     */
    private void loadData() {
        SearchDeviceRequest searchRequest = new SearchDeviceRequest();
        searchRequest.setDeviceName(deviceNameOrCode);
        searchRequest.setCode("1");
        searchRequest.getPage().setCurrent(1);
        searchRequest.getPage().setSize(1000);
        ApiManager.getRequest().getDeviceListByType(NetUtils.getRequestBody(searchRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeviceListResponse mDeviceListResponse) {
                        handleResponse(mDeviceListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the error message is shown, a null response still goes through
                        // handleResponse, so the list and the load-more state are settled.
                        Utils.showHttpErrorMessage(e);
                        handleResponse(null);
                    }

                });
    }

    /**
     * Closes any progress dialog and clears the list when on page 1. Then each path ends in
     * refreshView: null response, null data or empty records all leave the list as it is after
     * that clear. Otherwise pageIndex and total come from the server's current and total, and the
     * records are appended.
     */
    private void handleResponse(DeviceListResponse mDeviceListResponse) {
        Utils.dimissProgressDialog();
        if (this.pageIndex == 1) {
            dataList.clear();
        }
        // 获取数据失败
        if (mDeviceListResponse == null) {
            refreshView();
            return;
        }
        DeviceListResponse.DeviceInfo deviceInfo = mDeviceListResponse.getData();
        // 返回的设备列表为空
        if (deviceInfo == null) {
            refreshView();
            return;
        }
        List<DeviceListResponse.Device> records = deviceInfo.getRecords();
        // 返回的数据列表为空
        if (records == null || records.size() == 0) {
            refreshView();
            return;
        }
        pageIndex = deviceInfo.getCurrent();
        total = deviceInfo.getTotal();
        for (DeviceListResponse.Device data : deviceInfo.getRecords()) {
            dataList.add(data);
        }

        refreshView();
    }

    /**
     * Pushes dataList to the adapter and ends the load-more state. When the size reaches total, it
     * is marked as having no more data. Example: total 25 with 25 rows loaded ends paging, while
     * 20 of 25 allows another load. An empty list shows the no-data text instead of the result
     * list.
     */
    private void refreshView() {
        L.xylDebug("dataList.size==" + dataList.size());
        baseQuickAdapter.setNewData(dataList);

        if (dataList.size() >= total) {//数据全部加载完毕
            Utils.finishRefreshLoadMoreState(srl_layout, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(srl_layout, true, false);
        }

        if (dataList.size() == 0) {
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The cancel text closes the screen. Clearing the text runs the text watcher, which after 800
     * ms brings back history mode. The delete-history button wipes all stored history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ibt_delete_text:
                etContent.setText("");
                break;
            case R.id.ibt_delete_history:
                deleteHistoryData();
                break;
            default:
                break;
        }
    }
}
