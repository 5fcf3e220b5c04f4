/*
 * Modal consent dialog that shows a policy notice with one clickable range that opens
 * PolicyActivity. The user gets one chance to reconsider before refusing ends the process. The
 * first tap on bt_no swaps in a second notice and lowers agreeCount; the next tap dismisses and
 * calls System.exit. Agreeing stores isAgreePolicy as true through SPStaticUtils, notifies the
 * ResultCallBack and dismisses. Both texts are loaded through BaseActivity.currActivity, so no
 * notice is shown while it is null.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.ui.activity.usercenter.PolicyActivity;
import com.soldalio.utils.LanguageManager;

public class PolicyDialog extends Dialog {
    private Context mContext;
    private AppCompatButton bt_yes;
    private AppCompatButton bt_no;
    private TextView tv_title;

    /**
     * 2 means no refusal yet; any other value makes the next refusal exit the app.
     */
    private int agreeCount = 2;

    private TextView tvContent;

    /**
     * Filled in initView only when BaseActivity.currActivity is set; otherwise both stay empty.
     */
    String tips = "";
    String tipsAgain = "";

    private ResultCallBack mCallBack;

    public PolicyDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_with_title);
        // Together with onKeyDown returning true, this leaves the two buttons as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);

        agreeCount = 2;

        initView();
    }

    private void initView(){
        tv_title = findViewById(R.id.tv_title);
        bt_no = findViewById(R.id.bt_no);
        bt_yes = findViewById(R.id.bt_yes);

        if(LanguageManager.isEnglish()){
            tv_title.setText(R.string.reminder_en);
            bt_no.setText(R.string.disagree_en);
            bt_yes.setText(R.string.agree_en);
        }else{
            tv_title.setText(R.string.reminder);
            bt_no.setText(R.string.disagree);
            bt_yes.setText(R.string.agree);
        }

        tvContent = findViewById(R.id.tv_content);

        if(BaseActivity.currActivity != null){
            if(LanguageManager.isEnglish()){
                tips = BaseActivity.currActivity.getString(R.string.try_agree_policy_en);
                tipsAgain = BaseActivity.currActivity.getString(R.string.try_agree_policy_again_en);
            }else{
                tips = BaseActivity.currActivity.getString(R.string.try_agree_policy);
                tipsAgain = BaseActivity.currActivity.getString(R.string.try_agree_policy_again);
            }
            if(LanguageManager.isEnglish()){
                // The link range is counted back from the end of the text. In English it runs from
                // length-75 to length-59, a 16-character span, so a 100-character text links 25 to
                // 41; the Chinese range spans 6 characters.
                initContent(tips, tips.length() - 75, tips.length() - 59);
            }else{
                initContent(tips, tips.length() - 27, tips.length() - 21);
            }
        }

        findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCount != 2) {
                    dismiss();
                    System.exit(0);
                    return;
                }
                agreeCount--;
                if(BaseActivity.currActivity != null){
                    if(LanguageManager.isEnglish()){
                        // On the second notice the link sits at fixed offsets from the start
                        // instead.
                        initContent(tipsAgain, 31, 47);
                    }else{
                        initContent(tipsAgain, 6, 12);
                    }
                }
            }
        });

        findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the callback runs, so the callback already sees the stored consent.
                SPStaticUtils.put("isAgreePolicy",true);
                if (mCallBack != null) mCallBack.yesOrNo(true);

                dismiss();
            }
        });
    }

    private void initContent(String tips, int start, int end){
        // If either bound reaches the text length, no span is added and tvContent keeps whatever
        // text it had.
        if (start >= tips.length() || end >= tips.length()) return;

        SpannableString spannableString = new SpannableString(tips);
        ClickableSpan textClick;
        textClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(BaseActivity.currActivity != null){
                    Intent intent = new Intent(BaseActivity.currActivity, PolicyActivity.class);
                    if(LanguageManager.isEnglish()){
                        // PolicyActivity gets isEnglishSystem=1 only in English; otherwise the
                        // extra is absent.
                        intent.putExtra("isEnglishSystem", 1);
                    }
                    BaseActivity.currActivity.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
                ds.setFakeBoldText(false);//不加粗
                ds.setColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            }
        };
        spannableString.setSpan(textClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // LinkMovementMethod routes taps on the span to its onClick; without it the span would
        // only be colored.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public interface ResultCallBack {
        void yesOrNo(boolean result);
    }

    public void setCallBack(ResultCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截所有按键，返回键无法关闭对话框
        return true;
    }

}
