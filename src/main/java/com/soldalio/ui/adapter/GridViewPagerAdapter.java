/*
 * Fills a ViewPager2 with pages of selectable grid items. Each page is a RecyclerView with a
 * three-column grid, backed by a MyQuickAdapter created when the page is bound. With two or more
 * pages the pager reports a huge item count and folds positions back by modulo, so swiping loops
 * without end. A click on a cell toggles that item in selectedSet. That list is the one the
 * ISelectableGridView hands over, so the page view and the adapter share one selection, which is
 * pushed back through setSelectData after each click. Single-select mode clears everything first;
 * otherwise at most three items stay selected.
 */
package com.soldalio.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewPagerAdapter<T extends SelectableGridItem> extends RecyclerView.Adapter<GridViewPagerAdapter.MyViewHolder> {
    private static String TAG = GridViewPagerAdapter.class.getSimpleName();

    /**
     * The outer list holds the pages and each inner list holds the items of one page.
     */
    private List<List<T>> mDataList = new ArrayList<>();
    /**
     * Replaced in every constructor by the page view's own list, so each change made here is
     * visible there too.
     */
    private List<T> selectedSet = new ArrayList<>();
    private boolean selectEnable = true;
    private boolean isSingleSelectMode = false; // 单选模式
    private boolean setItemHeight;
    private int maxItemHeight = 0;

    private Fragment fragment;
    private Activity activity;
    /**
     * Maps a page index to the inner adapter last created for it; updateAdapter walks it to
     * refresh every page. setData clears it because the old adapters still point at the old lists.
     */
    private Map<Integer, MyQuickAdapter> adapterMap = new HashMap<>();
    private int maxLine = 1;
    private ISelectableGridView pageView;
    private int maxVpHeight = 0;
    private OnItemClickListener myOnItemClickListener;
    private boolean itemValueVisiable = false;
    private boolean selectTypeLimitEnable = true;


    public GridViewPagerAdapter(Activity activity, ISelectableGridView pageView, List<List<T>> dataGridList) {
        this.activity = activity;
        this.pageView = pageView;
        // The raw cast is needed because the list from getSelectedSet has a different element
        // type; its elements must really be T.
        this.selectedSet = (List<T>) (List) pageView.getSelectedSet();
        mDataList.clear();
        mDataList.addAll(dataGridList);
    }

    public GridViewPagerAdapter(Fragment fragment, ISelectableGridView pageView, List<List<T>> dataGridList) {
        this.fragment = fragment;
        this.pageView = pageView;
        this.selectedSet = (List<T>) (List) pageView.getSelectedSet();
        mDataList.clear();
        mDataList.addAll(dataGridList);
    }

    public GridViewPagerAdapter(ISelectableGridView pageView, List<List<T>> dataGridList) {
        this.pageView = pageView;
        this.selectedSet = (List<T>) (List) pageView.getSelectedSet();
        mDataList.clear();
        mDataList.addAll(dataGridList);
    }

    public void setData(List<List<T>> listList) {
        adapterMap.clear();
        mDataList.clear();
        mDataList.addAll(listList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        L.debug(TAG + "---onCreateViewHolder---");
        View view = LayoutInflater.from(App.context).inflate(R.layout.item_grid_viewpager, parent, false);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        return new MyViewHolder(view, recycler);
    }


    @Override
    public int getItemCount() {
        // With zero or one page the real count is returned. With more, Integer.MAX_VALUE makes the
        // pager endless; for example, with 3 pages, position 7 binds page 7 % 3 = 1.
        if (mDataList.size() <= 1) {
            return mDataList.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewPagerAdapter.MyViewHolder holder, int position) {
        int pos = position % mDataList.size();
        L.debug(TAG + "---onBindViewHolder---position:" + pos);
        // A fresh inner adapter is built on every bind and replaces whatever adapterMap held for
        // that page.
        setRecyclerAdapter(holder.recycler, pos);
    }

    private void measureRecycler(RecyclerView recycler) {
        // The width is fixed to the screen width and the height is unconstrained, so the measured
        // height is the full height of the grid's content.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = recycler.getMeasuredHeight();
        // The stored height only grows, and each new maximum gets 50 added. For example, heights
        // 300, 280, 360 give 350, 350, 410, and every page is set to the current value.
        if (maxVpHeight < height) {
            height += 50;
            maxVpHeight = height;
        }
        recycler.getLayoutParams().height = maxVpHeight;
        // Setting the same params object again makes the view request a new layout with the
        // changed height.
        recycler.setLayoutParams(recycler.getLayoutParams());
    }


    /**
     * One of these serves each page. pageIndex lets the click handler find the clicked item in
     * mDataList.
     */
    class MyQuickAdapter extends BaseQuickAdapter<T, BaseViewHolder> {
        int pageIndex;
        public MyQuickAdapter(int layoutResId, @Nullable List<T> data, int pageIndex) {
            super(layoutResId, data);
            this.pageIndex = pageIndex;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, T item) {

            // itemValueVisiable decides whether the value line is filled and how its visibility is
            // set.
            if(itemValueVisiable){
                helper.setText(R.id.tv_item_value, item.getItemValue());
                helper.setGone(R.id.tv_item_value, true);
            }else {
                helper.setGone(R.id.tv_item_value, false);
            }

            helper.itemView.setTag(item.isSelected); // mark selected
            // The name is shown combined with the item's type through Utils.addBracket.
            helper.setText(R.id.tv_item_name, Utils.addBracket(item.getItemName(), item.getItemType()));
            TextView textView = (TextView) helper.getView(R.id.tv_item_name);
            textView.getLayoutParams();
            textView.getLineCount();
        }

    }


    /**
     * 记录最大行数与最大 item 高度，最后一页最后一个子 View 时延时刷新所有页
     */
    private void setItemHeight(int lineCount, BaseViewHolder baseViewHolder, int pageIndex, int childSize) {
        maxLine = Math.max(lineCount, maxLine);
        TextView textView = baseViewHolder.getView(R.id.tv_item_name);
        textView.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = textView.getMeasuredHeight();
        textView.getLayoutParams();

        maxItemHeight = Math.max(height, maxItemHeight);
        L.d(TAG, "maxLine:" + maxLine + " maxItemHeight:" + maxItemHeight);
        // Only the last child of the last page schedules the refresh, which runs updateAdapter
        // after 500 ms. The pager is looked up under the fragment's view first, then in the
        // activity; with neither, nothing is scheduled.
        if (pageIndex == mDataList.size() - 1 && baseViewHolder.getLayoutPosition() == childSize - 1) {
            // 最后一个子View
            if (fragment != null && fragment.getView() != null) {
                ViewPager2 viewPager2 = fragment.getView().findViewById(R.id.viewpager);
                viewPager2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateAdapter();
                    }
                }, 500);
            } else if (this.activity != null) {
                ViewPager2 viewPager2 = activity.findViewById(R.id.viewpager);
                viewPager2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateAdapter();
                    }
                }, 500);
            }
        }
    }

    private void updateAdapter() {
        // The flag is set before the page adapters are refreshed.
        setItemHeight = true;
        for (int i = 0; i < mDataList.size(); i++) {
            MyQuickAdapter adapter = adapterMap.get(i);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;

        public MyViewHolder(@NonNull View itemView, RecyclerView recycler) {
            super(itemView);
            this.recycler = recycler;
        }
    }

    private void setRecyclerAdapter(RecyclerView recycler, int pageIndex) {
        MyQuickAdapter mAdapter = new MyQuickAdapter(R.layout.item_real_time_data_grid, mDataList.get(pageIndex), pageIndex);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After setEnable(false), clicks are ignored entirely, including the outer
                // listener.
                if (!selectEnable) {
                    return;
                }

                if (null != myOnItemClickListener) {
                    // The outer listener runs before the selection changes, so it still sees the
                    // item's old isSelected value.
                    myOnItemClickListener.onItemClick(mAdapter.pageIndex, adapter, view, position);
                }

                // The item is taken from mDataList using the page index and position, not from the
                // adapter argument.
                T currItem = mDataList.get(mAdapter.pageIndex).get(position);
                // Passing the inverse of the current flag turns a click into a toggle.
                dealSelectedDataList(!currItem.isSelected, currItem, mAdapter);
                adapter.notifyDataSetChanged();

                //update selected data to pageview
                pageView.setSelectData(selectedSet, true);
            }
        });
        // A new three-column layout manager is attached on each bind, along with the new adapter.
        recycler.setLayoutManager(new GridLayoutManager(App.context, 3));
        recycler.setAdapter(mAdapter);
        adapterMap.put(pageIndex, mAdapter);
    }

    private void dealSelectedDataList(boolean select, T currItem, BaseQuickAdapter mAdapter) {
        if (select) {
            L.i(TAG + "---selectedSet--size::>" + selectedSet.size());
            // Selecting an item that is already in the list returns early, leaving the list and
            // the item's flag as they are.
            if (selectedSet.contains(currItem)) {
                L.i(TAG + "---selectedSet--allready has--->");
                return;
            }

            if (isSingleSelectMode) { // 单选模式，移除当前已经选择的item
                // This clears the flag on every item of every page and empties the list, so the
                // clicked item ends up as the only selection.
                removeExistSelectState(); // 将之前选择的移除
            }

            // With the type limit on and [A1, A2, A3] of type A selected, clicking A4 deselects A1
            // and gives [A2, A3, A4]. Clicking B1 instead deselects all three and gives [B1]. Only
            // the first entry's type is compared, through equals on the clicked item's type, so
            // that type must not be null.
            if (selectedSet.size() > 0) {// 最多能添加三个
                if (selectTypeLimitEnable) { // 同类型时超出三个移除最旧的那个，不同类型就全部移除之前的
                    if (currItem.getItemType().equals(selectedSet.get(0).getItemType())) {
                        if (selectedSet.size() >= 3) { // 最多只能三个
                            selectedSet.get(0).setSelect(false);
                            selectedSet.remove(0); // 移除第一个
                        }
                    } else { // 不同类型，所有之前的全部清空
                        for (T selectedData : selectedSet) {
                            selectedData.setSelect(false);
                        }
                        selectedSet.clear();
                    }
                } else {
                    // Without the type limit, mixed types may be selected together, but the oldest
                    // entry is still dropped once three are held.
                    if (selectedSet.size() >= 3) { // 最多只能三个
                        selectedSet.get(0).setSelect(false);
                        selectedSet.remove(0); // 移除第一个
                    }
                }
            }
            selectedSet.add(currItem);  // 最后添加当前按钮
        } else { // 判断是否包含，如果包含，才移除
            // Deselecting an item that is not in the list only clears its flag.
            if (selectedSet.contains(currItem)) {
                selectedSet.remove(currItem);
            }
        }
        // The flag is set last, so in every branch that gets here it matches whether the item is
        // in selectedSet.
        currItem.setSelect(select);
    }

    public void setItemValueVisiable(boolean itemValueVisiable) {
        this.itemValueVisiable = itemValueVisiable;
    }

    /**
     * 设置不同类型数据是否可以选择
     */
    public void setSelectTypeLimitEnable(boolean typeLimitEnable) {
        this.selectTypeLimitEnable = typeLimitEnable;
    }

    public void setEnable(boolean b) {
        this.selectEnable = b;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }


    /**
     * Every page is reset, not just the visible one, because a selection may sit on any page.
     */
    private void removeExistSelectState() {
        for (List<T> itemList : mDataList) {
            for (T item : itemList) {
                item.setSelect(false);
            }
        }
        selectedSet.clear();
    }


    public void setSingleSelectMode(boolean singleSelectMode) {
        isSingleSelectMode = singleSelectMode;
    }

    public void setmOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    /**
     * The argument is a pager position, which with looping pages can be far larger than the number
     * of pages.
     */
    public void notifyPage(int currPostion){
        notifyItemChanged(currPostion);
    }

    /**
     * Listener that also receives the page index. The inherited three-argument callback is left
     * empty, so only the four-argument one carries clicks.
     */
    public static abstract class OnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 废弃掉其父级点击事件，采用自己写的点击，可以获得Viewpager 的二级目录
        }

        public abstract void onItemClick(int pageIndex, BaseQuickAdapter adapter, View view, int position);
    }
}
