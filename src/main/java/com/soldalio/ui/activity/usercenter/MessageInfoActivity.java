/*
 * Shows one message's detail: the page title is chosen by the current language, and the back
 * button calls onBackPressed. The time and content come from the launching Intent's "time" and
 * "htmlContent" extras. The screen has no presenter.
 */
package com.soldalio.ui.activity.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.LanguageManager;

public class MessageInfoActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected String getPageTitle() {
        if(LanguageManager.isEnglish()) {
            return App.context.getString(R.string.details_en);
        } else {
            return App.context.getString(R.string.details);
        }
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty "time" extra hides the time row with GONE, so the row also takes no
        // layout space.
        String time = getIntent().getStringExtra("time");
        if(!TextUtils.isEmpty(time)) {
            tvTime.setText(time);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        String htmlContent = getIntent().getStringExtra("htmlContent");
        // Content is only written when it is non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(htmlContent)) {
            tvContent.setText(htmlContent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
