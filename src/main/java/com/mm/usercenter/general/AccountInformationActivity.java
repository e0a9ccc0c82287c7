/*
 * Screen that shows the signed-in anchor's avatar, display name and account, and lets the user
 * change the name and the avatar. onCreate must run initView before loadUserInfo, because initView
 * binds the views and creates the shared loading dialog and picker that the fetch relies on.
 * Tapping the name row opens a nickname screen for result 1009, and the name it returns goes to
 * submitUserField. Tapping the header row shows a popup whose camera or gallery button opens the
 * picker. The picked image travels through onActivityResult, handlePickResult and
 * uploadPickedMedia, and the upload URL is then saved as headUrl. Each successful save reloads the
 * profile, and every network callback returns early once the activity is finishing or destroyed.
 */
package com.mm.usercenter.general;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.comuser.bean.UploadHeadBean;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import app.liveroom.network.LiveRoomRepository;
import app.network.ResultListener;
import app.ui.widget.ImagePopupWindow;
import app.ui.widget.LoadingDialog;
import app.live.common.util.MultipartHelper;
import app.live.common.util.PictureImageEngine;
import app.mobile.usercenter.R;
import app.mobile.usercenter.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Registered under this ARouter path, so other modules open the screen by route rather than by
 * class.
 */
@Route(path = "/UserCenter/AccountInformationActivity")
public class AccountInformationActivity extends CommonBaseActivity implements View.OnClickListener, ImagePopupWindow.PopupPositionListener {




    /**
     * ButterKnife.bind in initView fills this through the generated binding. It is null before
     * that call and again after unbind.
     */
    @BindView(R2.id.account_nike)
    public TextView account_nike;

    @BindView(R2.id.account_number)
    public TextView account_number;


    public static int REQUEST_CODE_ACCOUNT = 100001;


    /**
     * Set to false when the camera or gallery button is used, and to true when the popup is
     * cancelled.
     */
    public boolean popupCancelled;


    public ImageView backButton;
    public TextView nameText;
    public TextView accountText;
    public TextView headText;
    public CircleImageView headImage;
    public RelativeLayout headerContainer;
    public LinearLayout accountNameLayout;


    //图片选择
    public PictureSelector pictureSelector;
    public TextView titleText;
    /**
     * uploadPickedMedia rebuilds this on every pick, and only its first entry is uploaded.
     */
    public List<String> selectedImagePaths = new ArrayList<String>();
    public LoadingDialog loadingDialog;

    public ImagePopupWindow changeHeaderPopup;

    public RelativeLayout changeHeaderLayout;
    public TextView subtitleText;
    public SharedPreferences preferences;
    public int pendingRequest;
    public String pendingUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadUserInfo because it creates loadingDialog, which
        // loadUserInfo shows at once.
        setContentView(R.layout.activity_account_information);
        initView();
        loadUserInfo();
    }

    private void showChangeHeaderPopup(View anchorView) {
        // Without this check, a second tap while the popup is up would build another popup on top
        // of it.
        if (changeHeaderPopup != null && changeHeaderPopup.isShowing()) {
            return;
        }

        // The activity is passed as the position listener with tag 0. onPopupShown wires the
        // buttons when it is called with this layout.
        changeHeaderPopup = new ImagePopupWindow.ImagePopupWindowBuilder(this)
                .setLayoutRes(R.layout.popup_change_header)
                .setDimAmount(0.7f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPositionListener(AccountInformationActivity.this, 0)
                .setFocusable(true)
                .build();
        // Anchored to the bottom edge with no offset. With MATCH_PARENT width it spans the full
        // screen width.
        changeHeaderPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void handlePickResult(Intent data) {
        // Shared by the gallery and camera results. The upload callback, or an empty pick, dismisses this dialog.
        loadingDialog.show();
        // Extracts the picked media from the result intent. uploadPickedMedia copes with a null or
        // empty list.
        List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
        uploadPickedMedia(selectedMedia);
    }

    private void loadUserInfo() {
        loadingDialog.show();
        // The profile request sends no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        LiveRoomRepository.getInstance().getAnchorInfo(hashMap, new ResultListener<BasicInfoBean>() {
            @Override
            public void onResult(Boolean success, int resultCode, String resultMsg, BasicInfoBean resultData) {
                // Returns before touching views or the dialog when the activity is going away.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
                // Only resultCode 0 counts as success. The success flag is not consulted.
                if (resultCode == 0) {
                    if (resultData != null) {
                        // When headUrl is null or empty, an empty string is loaded instead of the
                        // URL.
                        Glide.with(AccountInformationActivity.this)
                                .load(StringUtils.isEmpty(resultData.getHeadUrl()) ? "" : resultData.getHeadUrl())
                                .error(R.drawable.avatar_placeholder)
                                .placeholder(R.drawable.avatar_placeholder)
                                .into(headImage);
                        // A null name falls back to a default custom string. A present name is
                        // trimmed, so " Ann " shows as "Ann".
                        if (resultData.getAnchorName() != null) {
                            nameText.setText(resultData.getAnchorName().trim());
                        } else {
                            nameText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00338"));
                        }
                        // A null account leaves whatever the view already shows.
                        if (resultData.getAccount() != null) {
                            accountText.setText(resultData.getAccount().trim());
                        }
                    } else {
                        ToastUtils.showShort(resultMsg);
                    }
                } else {
                    ToastUtils.showShort(resultMsg);
                }
                // Placed after both branches, so the result code goes to gotoLoginPage on success
                // and on failure alike.
                CommonUtil.INSTANCE.gotoLoginPage(resultCode);
            }
        });
    }


    /**
     * Called once from initView. openImagePicker returns silently while pictureSelector is null.
     */
    private void createPictureSelector() {
        pictureSelector = PictureSelector.create(this);
    }

    @SuppressLint("WrongConstant")
    private void openImagePicker(int source) {
        PictureSelector ps = pictureSelector;
        if (ps == null) {
            return;
        }
        // A source of 1 opens the gallery and 2 opens the camera. Any other value does nothing.
        if (source == 1) {
            // The gallery allows exactly one image (min and max are both 1), crops it square,
            // compresses it at quality 80, excludes GIFs and reports back with CHOOSE_REQUEST.
            // isReturnEmpty lets an empty selection come back, and uploadPickedMedia handles that
            // case.
            ps.openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .isPageStrategy(true)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .rotateEnabled(false)
                    .withAspectRatio(1, 1)
                    .isEnableCrop(true)
                    .compressQuality(80)
                    .synOrAsy(true)
                    .isGif(false)
                    .isOpenClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (source == 2) {
            // The camera compresses at quality 80 and reports back with REQUEST_CAMERA.
            ps.openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(PictureImageEngine.getInstance())
                    .isCompress(true)
                    .compressQuality(80)
                    .isOpenClickSound(false)
                    .forResult(PictureConfig.REQUEST_CAMERA);
        }
    }

    /**
     * Sends one field to updateAnchorInfo. It is used with "anchorName" after the nickname screen
     * and with "headUrl" after an avatar upload.
     */
    private void submitUserField(String key, String value) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        LiveRoomRepository.getInstance().updateAnchorInfo(params, new ResultListener<String>() {
            @Override
            public void onResult(Boolean success, int resultCode, String resultMsg, String resultData) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Closes the header popup, which its own buttons may already have dismissed.
                if (changeHeaderPopup != null) {
                    changeHeaderPopup.dismiss();
                }
                loadingDialog.dismiss();
                if (resultCode == 0) {
                    // Reloads the profile so the screen shows the values the server stored.
                    // loadUserInfo shows the loading dialog again.
                    loadUserInfo();
                } else {
                    ToastUtils.showShort(resultMsg);
                }
                CommonUtil.INSTANCE.gotoLoginPage(resultCode);
            }
        });
    }

    private void initView() {
        // This must come first, because it sets account_nike and account_number, which are written
        // a few lines below.
        ButterKnife.bind(AccountInformationActivity.this);
        nameText = findViewById(R.id.name);
        accountText = findViewById(R.id.tv_wechat_qrCode);
        headImage = findViewById(R.id.iv_head);
        headText = findViewById(R.id.tv_head);
        accountNameLayout = findViewById(R.id.account_name);

        titleText = findViewById(R.id.tv_topbar_title);
        changeHeaderLayout = findViewById(R.id.rel_change_header);
        backButton = findViewById(R.id.back_black);
        account_nike.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00256"));
        account_number.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00257"));
        headText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00282"));
        accountNameLayout.setOnClickListener(AccountInformationActivity.this);
        changeHeaderLayout.setOnClickListener(AccountInformationActivity.this);
        titleText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00281"));
        // Created here and shared by every request in this class. The methods that show it rely on
        // initView having run.
        loadingDialog = new LoadingDialog(this);
        createPictureSelector();
    }


    /**
     * Turns picked media into file paths and uploads the first one. The earlier selection is
     * cleared first, so paths never pile up across picks.
     */
    public void uploadPickedMedia(List<LocalMedia> localMedia) {
        selectedImagePaths.clear();
        // An empty pick ends the flow here and dismisses the dialog that handlePickResult showed.
        if (localMedia == null || localMedia.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        for (LocalMedia media : localMedia) {
            // From API 29 (above P), the getAndroidQToPath copy is used. On older versions the
            // compressed file is preferred when compression ran, and the original path is used
            // otherwise.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                selectedImagePaths.add(media.getAndroidQToPath());
            } else {
                if (media.isCompressed()) {
                    selectedImagePaths.add(media.getCompressPath());
                } else {
                    selectedImagePaths.add(media.getPath());
                }
            }
        }
        if (selectedImagePaths.size() == localMedia.size()) {
            // Only the first path is sent, since the gallery picker allows exactly one image.
            String[] filePaths = new String[]{selectedImagePaths.get(0)};
            // The file is sent as a multipart part named "file" with type multipart/form-data.
            LiveRoomRepository.getInstance().uploadPng(
                    MultipartHelper.createParts("file", filePaths, MediaType.parse("multipart/form-data")),
                    new ResultListener<UploadHeadBean.ResultBean>() {
                        @Override
                        public void onResult(Boolean success, int resultCode, String resultMsg, UploadHeadBean.ResultBean resultData) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // The dialog is dismissed here because submitUserField shows it again
                            // on success.
                            loadingDialog.dismiss();
                            if (resultCode == 0) {
                                // The uploaded file's URL becomes the new headUrl.
                                submitUserField("headUrl", resultData.getUrl());
                            } else {
                                ToastUtils.showShort(resultMsg);
                            }
                        }
                    });
        }
    }

    @Override
    public void onPopupShown(View popupView, int layoutId, int tag) {
        // Other layouts that reach this listener are ignored.
        if (layoutId != R.layout.popup_change_header) {
            return;
        }
        TextView takePicButton = popupView.findViewById(R.id.tv_take_pic);
        takePicButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00323"));
        takePicButton.setOnClickListener(v -> {
            // The popup is dismissed before the picker opens, so it is gone when the user returns.
            changeHeaderPopup.dismiss();
            openImagePicker(2);
            popupCancelled = false;
        });
        TextView photoButton = popupView.findViewById(R.id.tv_photo);
        photoButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00324"));
        photoButton.setOnClickListener(v -> {
            changeHeaderPopup.dismiss();
            openImagePicker(1);
            popupCancelled = false;
        });
        TextView cancelButton = popupView.findViewById(R.id.tv_cancel);
        cancelButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
        cancelButton.setOnClickListener(v -> {
            changeHeaderPopup.dismiss();
            popupCancelled = true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1009 is the request code onClick uses to open the nickname screen. For this code the
        // result code is not checked, only whether data came back.
        if (requestCode == 1009) {
            if (data == null) {
                return;
            }
            // The nickname screen returns the new name in the "newNikeName" extra.
            submitUserField("anchorName", data.getStringExtra("newNikeName"));
        }


        // Picker results are handled only on RESULT_OK, so a cancelled picker leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 188: gallery, 909: camera (see openImagePicker)
            switch (requestCode) {
                // Gallery and camera results share handlePickResult, so both go through the same
                // upload.
                case PictureConfig.CHOOSE_REQUEST:
                    handlePickResult(data);
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    handlePickResult(data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_name) {
            // The current name is passed as "nikeName", and request code 1009 routes the reply
            // back to onActivityResult.
            ARouter.getInstance()
                    .build("/UserCenter/SettingUserNikeNameActivity")
                    .withString("nikeName", nameText.getText().toString())
                    .navigation(this, 1009);
        } else if (v.getId() == R.id.rel_change_header) {
            showChangeHeaderPopup(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown here. It goes to the base class's onBack
        // together with the back button view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack(backButton);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
