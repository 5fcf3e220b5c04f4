/*
 * Base for screens whose content depends on a selected date. The current date string in
 * currSelectTimeStr starts from the intent's "time" extra and is later replaced by picker choices
 * or by a "time" result for TIME_REQUEST_CODE. Each change is pushed both to the presenter's
 * setBaseTime and to the subclass's setBaseTime. onCreate collects the dialogs to hide and the
 * date granularity before it builds the picker, because the picker's columns and its show listener
 * depend on them. Pressing back returns the current string to the caller under "time".
 */
package com.soldalio.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.IBaseView;
import com.soldalio.presenter.efficacy.BaseEfficacyPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseDateSelectActivity<V extends IBaseView, P extends BaseEfficacyPresenter> extends BaseActivity<V, P> {

    @BindView(R.id.layout_time_simple)
    ViewGroup baseTimeClickView;
    @BindView(R.id.tv_time_top)
    TextView tvTimeBase;
    /**
     * The only request code onActivityResult acts on.
     */
    protected final int TIME_REQUEST_CODE = 169;


    protected String currSelectTimeStr;
    protected TimePickViewHelper mBaseTimePickViewHelper;

    /**
     * Every incoming time string is parsed with this year-month pattern, whatever the date type.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    private int currDateType = DATE_TYPE_MONTH;
    public static final int DATE_TYPE_SECOND = 0;
    public static final int DATE_TYPE_HOUR = 1;
    public static final int DATE_TYPE_DAY = 2;
    public static final int DATE_TYPE_MONTH = 3;
    public static final int DATE_TYPE_YEAR = 4;

    //小时-天-月-年
    protected int getDateType() {
        // Subclasses override this to choose the picker granularity; onCreate stores the result
        // before initBaseTimePicker reads it.
        return currDateType;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Collected before the picker is built because timerShow walks this array.
        mDialogList = getNeedHideDialogs();
        currDateType = getDateType();
        currSelectTimeStr = getIntent().getStringExtra("time");
        initBaseTimePicker();
        mPresenter.setBaseTime(currSelectTimeStr);
    }

    //小时-天-月-年
    protected void initBaseTimePicker() {
        mBaseTimePickViewHelper = new TimePickViewHelper(this, false);
        mBaseTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {

            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // The callback ignores its date arguments and takes the formatted string from the
                // helper.
                currSelectTimeStr = mBaseTimePickViewHelper.getDateStr();
                mPresenter.setBaseTime(currSelectTimeStr);
                L.xylDebug("BaseDateSelectActivity---setBaseTime---currSelectTimeStr:" + currSelectTimeStr);
                setBaseTime(currSelectTimeStr);
            }

        });
        mBaseTimePickViewHelper.setEndTimeClickView(baseTimeClickView);
        mBaseTimePickViewHelper.setTextView(tvTimeBase);
        mBaseTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                //弹出dialogpicker的时候，其他dialog可以隐藏
                if(mDialogList!=null&&mDialogList.length>0){
                    for(IShowing tmpShowing:mDialogList){
                        if(tmpShowing.isShowing()){
                            tmpShowing.hide();
                        }
                    }
                }
            }

            @Override
            public void timerHide() {

            }
        });

        // Six column flags for initTimePicker. Each coarser type switches off one more trailing
        // flag: SECOND keeps all six, DAY keeps three, YEAR only the first. An unknown type keeps
        // the default, which equals MONTH.
        boolean [] visiableArray = new boolean[]{true,true,false,false,false,false};
        switch (currDateType) {
            case DATE_TYPE_SECOND :
                visiableArray = new boolean[]{true,true,true,true,true,true};
                break;
            case DATE_TYPE_HOUR:
                visiableArray = new boolean[]{true,true,true,true,false,false};
                break;
            case DATE_TYPE_DAY :
                visiableArray = new boolean[]{true,true,true,false,false,false};
                break;
            case DATE_TYPE_MONTH :
                visiableArray = new boolean[]{true,true,false,false,false,false};
                break;
            case DATE_TYPE_YEAR :
                visiableArray = new boolean[]{true,false,false,false,false,false};
                break;
        }
        mBaseTimePickViewHelper.initTimePicker(visiableArray);

        // A string that fails to parse is only logged, and the picker keeps its own date. An empty
        // string is replaced by the picker's current string, so the later presenter call gets a
        // value.
        if (!TextUtils.isEmpty(currSelectTimeStr)) {
            try {
                mBaseTimePickViewHelper.setDate(dateFormat.parse(currSelectTimeStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            currSelectTimeStr = mBaseTimePickViewHelper.getDateStr();
        }
    }



    protected abstract void setBaseTime(String currSelectTimeStr);

    /**
     * Filled once in onCreate from getNeedHideDialogs.
     */
    private IShowing[] mDialogList;
    protected abstract IShowing[] getNeedHideDialogs();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both the matching request code and a non-null result. The state is updated only
        // when the returned time is non-empty and differs from the current one, which avoids a
        // reload for an unchanged date.
        if (TIME_REQUEST_CODE == requestCode && null!=data) {
            String newTime = data.getStringExtra("time");
            L.debug("sdfjaoijd---newTime:"+newTime);
            L.debug("sdfjaoijd---currSelectTimeStr:"+currSelectTimeStr);
            if (!TextUtils.isEmpty(newTime) && !currSelectTimeStr.equals(newTime)) {
                currSelectTimeStr = newTime;
                mPresenter.setBaseTime(currSelectTimeStr);
                setBaseTime(newTime);
                try {
                    mBaseTimePickViewHelper.setDate(dateFormat.parse(currSelectTimeStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the current time as the result under the same "time" key that onCreate reads.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.putExtra("time", currSelectTimeStr);
        setResult(RESULT_OK, mIntent);
        super.onBackPressed();
    }

    @Override
    protected abstract P createPresenter();

    @Override
    protected abstract int getLayout();

    @Override
    protected abstract String getPageTitle();

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initData();
}
