/*
 * Demo screen that opens a different dialog for each of several TextViews. onCreate inflates the
 * layout, finds the eight views and registers the activity itself as their click listener; onClick
 * then switches on the clicked view's id. Six ids build, configure and show a dialog, and the
 * other two only write a debug log. Dialog callbacks are empty or only log what they receive, so
 * nothing in the activity changes after a dialog closes.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.ui.dialog.AlarmReasonDialog;
import com.soldalio.ui.dialog.CreditEditDialog;
import com.soldalio.ui.dialog.LogoutDialog;
import com.soldalio.ui.dialog.ModifyTimeDialog;
import com.soldalio.ui.dialog.MyEnsureCancelDialog;
import com.soldalio.ui.dialog.QuestionDialog;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

/**
 * 弹窗Demo
 */
public class Learn0001Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The eight fields are set once in onCreate; onClick tells the views apart by view id, not by
     * field.
     */
    TextView textView1;//巡接检修日常使用的巡接检修标准
    TextView textView2;
    TextView textView3;//确定取消弹窗,用于退出登录的后查看提示
    TextView textView4;
    TextView textView5;//添加告警的其他原因弹窗
    TextView textView6;//相同风格的上时间段弹窗
    TextView textView7;
    TextView textView8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0001);
        // Each view needs this listener registered here, or its case in onClick is never reached.
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setOnClickListener(this);

        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setOnClickListener(this);

        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setOnClickListener(this);

        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setOnClickListener(this);

        textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setOnClickListener(this);

        textView6 = (TextView) findViewById(R.id.textView6);
        textView6.setOnClickListener(this);

        textView7 = (TextView) findViewById(R.id.textView7);
        textView7.setOnClickListener(this);

        textView8 = (TextView) findViewById(R.id.textView8);
        textView8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through the switch and nothing happens.
        switch (v.getId()) {
            case R.id.textView7:
                L.xylDebug("textView7");
                break;

            case R.id.textView8:
                L.xylDebug("textView8");
                break;


            case R.id.textView1:
                // The title is read from a string resource, while the content is passed as a fixed
                // literal.
                QuestionDialog questionDialog = new QuestionDialog(this);
                questionDialog.setTitle(Utils.getString(R.string.standard_of_patrol));
                questionDialog.setContent("patrolStandard");
                questionDialog.show();
                break;

            case R.id.textView2:
                // The message picks between a resource and its _en counterpart; the dialog's own
                // labels are chosen below with an explicit isEnglish check instead.
                String tempStr = Utils.getStrByLanguage(R.string.tips_clear_input_warn_when_leave, R.string.tips_clear_input_warn_when_leave_en);
                MyEnsureCancelDialog mDialogStationList = new MyEnsureCancelDialog(this, tempStr, new MyEnsureCancelDialog.DialogClickListener() {

                    @Override
                    public void onEnsure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                if (LanguageManager.isEnglish()) {
                    // The first setTextInfo argument is left empty; the other three strings are
                    // the _en variants of the ones in the else branch.
                    mDialogStationList.setTextInfo("", Utils.getString(R.string.submit_success_next_en), Utils.getString(R.string.next_one_en), Utils.getString(R.string.exit_of_edit_en));
                } else {
                    mDialogStationList.setTextInfo("", Utils.getString(R.string.submit_success_next), Utils.getString(R.string.next_one), Utils.getString(R.string.exit_of_edit));
                }
                mDialogStationList.setTextCenterEnable(true);
                mDialogStationList.show();
                break;
            case R.id.textView3:
                // The activity sets no listener on this dialog.
                LogoutDialog logoutDialog = new LogoutDialog(this);
                logoutDialog.show();
                break;

            case R.id.textView4:
                CreditEditDialog creditEditDialog = new CreditEditDialog(this);
                // Both callbacks are empty, so the four entered strings are dropped.
                creditEditDialog.setDialogClickListener(new CreditEditDialog.ClickListener() {
                    @Override
                    public void onEnsure(String deviceName, String equipmentCode, String modelName, String waringName) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                creditEditDialog.show();
                break;

            case R.id.textView5:
                AlarmReasonDialog alarmReasonDialog = new AlarmReasonDialog(this);
                alarmReasonDialog.setDialogClickListener(new AlarmReasonDialog.ClickListener() {
                    @Override
                    public void onEnsure(String info) {
                        // Concatenating with an empty string makes a null info log as the text
                        // null rather than throw.
                        Log.i("keyi", "" + info);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                alarmReasonDialog.show();
                break;

            case R.id.textView6:
                ModifyTimeDialog modifyTimeDialog = new ModifyTimeDialog(this);
                // The chosen start and end times are only written to the debug log.
                modifyTimeDialog.setDialogClickListener(new ModifyTimeDialog.ClickListener() {
                    @Override
                    public void onEnsure(String startTime, String endTime) {
                        L.xylDebug("startTime==" + startTime);
                        L.xylDebug("endTime==" + endTime);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                modifyTimeDialog.show();
                break;
        }
    }
}
