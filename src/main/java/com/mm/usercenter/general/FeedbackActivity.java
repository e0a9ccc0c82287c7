/*
 * Feedback form screen that binds its labels, inputs and two buttons through ButterKnife, then
 * fills every label and hint from CommonUtil's custom strings. Clicks reach onViewClicked through
 * the generated binding, and both cancel and confirm finish the activity; the inputs are not read
 * in this class.
 */
package com.mm.usercenter.general;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.customview.SuperTextView;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;

import app.mobile.usercenter.R;
import app.mobile.usercenter.R2;

@Route(path = "/UserCenter/FeedbackActivity")
public class FeedbackActivity extends CommonBaseActivity {


    @BindView(R2.id.tv_topbar_title)
    public TextView tv_topbar_title;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.et_name)
    public EditText et_name;
    @BindView(R2.id.mobile)
    public TextView mobile;
    @BindView(R2.id.et_mobile)
    public EditText et_mobile;
    @BindView(R2.id.email)
    public TextView email;
    @BindView(R2.id.et_email)
    public EditText et_email;
    @BindView(R2.id.question_ontent)
    public TextView question_ontent;
    @BindView(R2.id.et_details)
    public EditText et_details;
    @BindView(R2.id.do_you_agree_that)
    public TextView do_you_agree_that;
    @BindView(R2.id.cancel)
    public SuperTextView cancel;
    @BindView(R2.id.confirm)
    public SuperTextView confirm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView so the views exist, and must come before the setText
        // calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        // Every visible text comes from CommonUtil's keyed custom strings rather than from layout
        // resources.
        tv_topbar_title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00364"));
        name.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00099"));
        et_name.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00356"));
        mobile.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00357"));
        et_mobile.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00358"));
        email.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00359"));
        et_email.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00360"));
        et_details.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00362"));
        question_ontent.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00361"));
        do_you_agree_that.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00363"));
        cancel.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
        confirm.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00047"));
    }

    /**
     * The annotation uses R2 ids for the generated binding, while the checks below compare against
     * R ids at run time.
     */
    @OnClick({R2.id.cancel, R2.id.confirm})
    public void onViewClicked(View view) {
        // Cancel and confirm both end the screen.
        if (view.getId() == R.id.cancel) {
            finish();
        } else if (view.getId() == R.id.confirm) {
            finish();
        }
    }
}
