/*
 * Lets the user edit a nickname passed in through the nikeName extra and hands the edited text
 * back to the caller. When that extra is present, onCreate fills the title and the edit field and
 * sets mode to 1. The confirm button then either closes at once when the text is unchanged, or
 * returns the new text in a result Intent with code 1099. The back button closes without setting
 * any result.
 */
package com.mm.usercenter.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;

import app.lib.usercenter.R;

/**
 * @description 修改用户昵称
 */
@Route(path = "/UserCenter/SettingUserNikeNameActivity")
public class SettingUserNikeNameActivity extends CommonBaseActivity implements View.OnClickListener {

    public EditText nikeNameEdit;
    public ImageView backBtn;
    public Button button;
    public Button confirmBtn;
    public TextView titleTv;
    /**
     * Stays 0 when the nikeName extra is missing; in that case the confirm click matches no branch
     * and the screen stays open.
     */
    public int mode;// 1.修改nikename 2.修改姓名

    public String originalNikeName;
    public String originalName;


    private void initView() {
        titleTv = findViewById(R.id.view_change_topbar_titlt_tv);
        nikeNameEdit = findViewById(R.id.activity_setting_user_nike_name_myedit);
        confirmBtn = findViewById(R.id.view_change_topbar_confirm_btn);
        backBtn = findViewById(R.id.view_change_topbar_back_imgbtn);
        confirmBtn = findViewById(R.id.view_change_topbar_confirm_btn);
        confirmBtn.setOnClickListener(this);
        confirmBtn.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00286"));
        // This placeholder text is replaced in onCreate by the passed nickname when the extra is
        // present.
        nikeNameEdit.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00341"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_nike_name);
        initView();

        // If there is no intent, initView has already run but no back-button listener gets
        // attached, because that setup comes after this return.
        if (getIntent() == null) return;
        Intent intent = getIntent();
        if (intent.getStringExtra("nikeName") != null) {
            mode = 1;
            originalNikeName = intent.getStringExtra("nikeName");
            titleTv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00285"));
            nikeNameEdit.setText(originalNikeName);
        }


        nikeNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the caller sees the default canceled result.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_change_topbar_confirm_btn) {

            // The comparison is exact string equality: original "Amy" and edited "Amy " count as
            // changed, and the edited text is returned.
            if ((mode == 1 && originalNikeName.equals(nikeNameEdit.getText().toString()))) {//nikename 没变化直接关闭
                finish();
            } else if (mode == 2 && originalName.equals(nikeNameEdit.getText().toString())) {//name无变化直接退出
                finish();
            } else {//有变化
                if (mode == 1) {//返回新的nikename
                    Intent intent = new Intent();
                    intent.putExtra("newNikeName", nikeNameEdit.getText().toString());
                    // The caller must check for result code 1099 rather than RESULT_OK to pick up
                    // newNikeName.
                    setResult(1099, intent);
                    finish();
                } else if (mode == 2) {//返回新的name
                    Intent intent = new Intent();
                    intent.putExtra("newName", nikeNameEdit.getText().toString());
                    setResult(1066, intent);
                    finish();
                }
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }


}
