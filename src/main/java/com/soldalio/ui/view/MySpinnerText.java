/*
 * A text view that works as a drop-down picker. Tapping it opens or closes a ListPopupWindow, and
 * choosing a row copies that row's string from the data list into the text and restores the normal
 * text color. The popup, the data list and an optional arrow view are built in init and replaced
 * through setters. setAdapter must supply a non-empty adapter and data before any rows can appear.
 * Opening the popup rotates the arrow up, and each dismissal rotates it back.
 */
package com.soldalio.ui.view;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MySpinnerText extends AppCompatTextView {

	/**
	 * Captured at construction, before setHintText can change the color, so picking an item
	 * restores the normal color over the hint color.
	 */
	private int currentTextColor;
	/**
	 * Indexed by popup row position, so it must follow the adapter's row order. While it is still
	 * empty, a pick leaves the text unchanged.
	 */
	private List<String> mData = new ArrayList<>();
	private ListPopupWindow listPopupWindow;
	private MyItemClickListener myItemClickListener;
	private MyOnClickListener myOnClickListener;
	private View myRotateView;
	private Context mContext;

	public MySpinnerText(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public MySpinnerText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public MySpinnerText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		init();
	}

	/**
	 * All three constructors call this. mContext must be assigned first because the popup is built
	 * from it.
	 */
	private void init() {
		currentTextColor = getCurrentTextColor();
		List<String> list = new LinkedList<>(Arrays.asList("One", "Two"));

		listPopupWindow = new ListPopupWindow(mContext);
		// This view is the default anchor; setAnchorView can replace it later.
		listPopupWindow.setAnchorView(this);
		listPopupWindow.setModal(true);
		listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		listPopupWindow.setDropDownGravity(Gravity.LEFT);
		listPopupWindow.setBackgroundDrawable(App.context.getDrawable(R.mipmap.ic_pop_bg));

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				L.debug("tvSpinnerClassify---onClick");
				// A second tap while the popup is open closes it, which runs the dismiss listener
				// and turns the arrow back.
				if (listPopupWindow.isShowing()) {
					listPopupWindow.dismiss();
				} else {
					show();
				}

				// The external callback fires on every tap, whether the tap opened or closed the
				// popup.
				if (myOnClickListener != null) {
					myOnClickListener.onClick();
				}

			}
		});
		listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing first runs onDismiss, so the arrow starts turning back before the
				// text changes.
				listPopupWindow.dismiss();
				// If the position is past the end of mData, the text is left alone, but the item
				// listener below is still told the position.
				if (mData.size() > position) {
					setTextColor(currentTextColor);
					setText(mData.get(position));
				}

				if (myItemClickListener != null) {
					myItemClickListener.onItemClick(position);
				}
			}
		});
		// An item pick and a toggle tap both end here, so the arrow returns to 0 degrees either
		// way.
		listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				animateArrow(false);
			}
		});
	}

	public void setAdapter(BaseAdapter adapter, List<String> data) {
		// A null or empty adapter or data is ignored as a whole, so the previous adapter and data
		// stay. The adapter itself must be non-null because getCount is called on it.
		if (listPopupWindow == null || adapter.getCount() == 0 || data == null || data.size() == 0) {
			return;
		}
		// The caller's list is kept as is, so later changes to it change what a pick writes into
		// the text.
		mData = data;
		listPopupWindow.setAdapter(adapter);
	}

	@SuppressLint("RestrictedApi")
	public void show() {
		if (listPopupWindow == null) {
			return;
		}

		// The popup's ListView exists only after show(), so the scroll-bar and fading-edge
		// settings below are reapplied on every opening.
		listPopupWindow.show();
		animateArrow(true);
		ListView listView = listPopupWindow.getListView();  //得到window的ListView
		if (listView != null) {
			listView.setVerticalScrollBarEnabled(false);
			listView.setFastScrollEnabled(false);
			listView.setHorizontalScrollBarEnabled(false);

			//设置点击拖动边框时，没有边沿渐变效果
			listView.setVerticalFadingEdgeEnabled(false);
			listView.setHorizontalFadingEdgeEnabled(false);
		}



	}

	/**
	 * The hint color lasts only until an item is picked, which restores currentTextColor.
	 */
	public void setHintText(String hintText){
		setTextColor(getResources().getColor(R.color.colorDialogInputHint));
		setText(hintText);
	}

	public void setOnItemListener(MyItemClickListener myItemClickListener) {
		this.myItemClickListener = myItemClickListener;
	}

	public void setOnItemListener(MyOnClickListener myOnClickListener) {
		this.myOnClickListener = myOnClickListener;
	}

	public interface MyItemClickListener {
		void onItemClick(int position);
	}

	private interface MyOnClickListener {
		void onClick();
	}

	public void setRotateView(View rotateView) {
		this.myRotateView = rotateView;
	}

	private ObjectAnimator arrowAnimator = null;

	/**
	 * Each call builds a new animator with fixed endpoints: up goes from 0 to 180 degrees and down
	 * from 180 to 0. The view therefore jumps to the start angle instead of continuing from its
	 * current rotation; for example, closing in the middle of an opening starts from 180.
	 */
	private void animateArrow(boolean shouldRotateUp) {
		if(myRotateView == null){
			return;
		}

		L.debug("ObjectAnimator---animateArrow---shouldRotateUp:" + shouldRotateUp);

		float start = shouldRotateUp ? 0f: 180f;
		float end = shouldRotateUp ? 180f : 0f;
		arrowAnimator = ObjectAnimator.ofFloat(myRotateView, "rotation", start, end);

		// This interpolator starts fast and eases out; no duration is set, so the animator's
		// default applies.
		arrowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
		arrowAnimator.start();
	}

	/**
	 * Replaces the anchor set in init, which moves where the popup opens.
	 */
	public void setAnchorView(View view){
		if(listPopupWindow == null){
			return;
		}
		listPopupWindow.setAnchorView(view);
	}
}
