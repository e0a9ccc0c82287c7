/*
 * The fragment fetches its view model in initData and subscribes showBasicInfo there; each
 * onResume asks the model to load, and every answer redraws the avatar, name and account. A failed
 * load leaves the header as it was.
 */
package com.mm.usercenter.mine.view;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.mvvm.BaseFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.mine.vm.MineModel;

import app.common.ParamStore;
import app.databinding.MineFragmentBinding;
import app.usercenter.BR;
import app.usercenter.R;

/**
 * The Mine tab of the main screen: the anchor's avatar, name and account, and the rows that open
 * the account information and the general settings. The profile is loaded again each time the
 * tab resumes, so changes made on those screens show on return.
 */
@Route(path = "/UserCenter/MineFragment")
public class MineFragment extends BaseFragment<MineFragmentBinding> {

    public MineModel mineModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public ParamStore createVariables() {
        // Puts mineModel under the layout's model variable, holding whatever mineModel is at the
        // moment this runs.
        return new ParamStore().putIfAbsent(BR.model, mineModel);
    }

    @Override
    public void initData() {
        // The view model is scoped to this fragment through the base class helper.
        mineModel = getFragmentViewModel(MineModel.class);
        mineModel.basicInfoLiveData.observe(this, this::showBasicInfo);
    }

    @Override
    public void initView() {
        binding.titleText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00044"));
        binding.settingsLayout.setOnClickListener(v ->
                ARouter.getInstance().build("/UserCenter/AccountInformationActivity").navigation());
        binding.logoutLayout.setOnClickListener(v ->
                ARouter.getInstance().build("/UserCenter/GeneralSettingActivity").navigation());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile loads on every resume, not only the first one.
        mineModel.loadBasicInfo();
    }

    private void showBasicInfo(BasicInfoBean info) {
        // A null or empty head URL turns into an empty string; the same placeholder shows while
        // loading and when the load fails.
        Glide.with(this)
                .load(TextUtils.isEmpty(info.getHeadUrl()) ? "" : info.getHeadUrl())
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .into(binding.avatarImage);
        // The name is trimmed; a null name falls back to a string from the custom string table.
        binding.nameText.setText(info.getAnchorName() != null ? info.getAnchorName().trim()
                : CommonUtil.INSTANCE.getStringOfCustom("streamer_00338"));
        // The account is trimmed, and a null account shows as empty text.
        binding.idText.setText(info.getAccount() != null ? info.getAccount().trim() : "");
    }
}
