/*
 * Screen for editing an existing live room, opened with the room's summary in the "video_data"
 * extra, whose liveRoomId and channelCode key every request made here. On start it sends three
 * LiveRoomRepository requests: room details, chosen products and chosen coupons. Each fills its
 * own part of the form in its callback. Products and coupons are changed on other screens and come
 * back through the LiveEventBus channels "video_sure_product" and "sure_coupon". A new cover is
 * picked with PictureSelector, uploaded, and its URL kept in coverUrl. submitRoom merges the form
 * with the loaded roomInfo, sends updateLiveRoom, and on success posts a refresh event and closes.
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.comuser.bean.VideoModifyBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.config.VideoCreateEvent;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.bean.VideoingBean;

import app.liveroom.network.LiveRoomRepository;
import app.model.wrapper.CouponGroup;
import app.model.wrapper.ProductListHolder;
import app.util.ClickListener;
import app.live.common.util.PictureImageEngine;
import app.util.LifecycleManager;
import app.live.common.util.MultipartHelper;
import app.ui.widget.DividerDecoration;
import app.ui.widget.ImagePopupWindow;
import app.ui.widget.LoadingDialog;
import app.video.adapter.VideoProductAdapter;
import app.dialog.LanguageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;

import org.json.JSONException;

/**
 * Acts as its own listener for the video-type radio group, for plain view clicks, and for the
 * cover popup's inflated layout.
 */
public class VideoModifyActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ImagePopupWindow.PopupPositionListener{
    /**
     * 页面之间传输数据的key
     */
    public static final String TEMP_DATA_KEY = "temp_data";
    /**
     * 设置未展开前默认显示商品数量
     */
    public static final int MAX_DISPLAY_PRODUCTS = 10;

    /**
     * Bound to visibleProducts through VideoProductAdapter; built in initProductList.
     */
    public RecyclerView productRecycler;

    /**
     * Rebuilt on each call to showHeadPhotoPopup. Its isShowing check keeps a second cover popup
     * from opening over the first.
     */
    public ImagePopupWindow popupWindow;
    public NiceImageView headPhotoView;
    /**
     * What the adapter shows. It is always refilled from selectedProducts, with either all of it
     * or its first MAX_DISPLAY_PRODUCTS items.
     */
    public ArrayList<VideoProductBean.ResultBean.DataBean> visibleProducts = new ArrayList<>();
    public VideoProductAdapter adapter;

    public TextView countryText;

    /**
     * 0 or 1, written only by onCheckedChanged, and sent unchanged as "liveType" by submitRoom.
     */
    public int liveType;

    public TextView addProductText;
    public LinearLayout productLayout;
    public TextView checkAllText;
    /**
     * True once the user taps "check all". removeProduct reads it to decide whether to keep the
     * full list on screen after a deletion. showSelectedProducts resets it to false when a new
     * list is over the limit.
     */
    public boolean showAllProducts;
    public EditText titleEdit;

    /**
     * Cover sent on submit. It starts as the room's existing cover from loadRoomInfo, is replaced
     * by the URL from a successful upload, and is set to null by the delete control. submitRoom
     * refuses to send while it is empty.
     */
    public String coverUrl;

    public RadioButton output16Radio;
    public RadioButton output9Radio;
    public RadioButton playbackSupportRadio;
    public RadioButton playbackNoneRadio;
    public View dividerView;
    public TextView languageText;
    public TextView videoTypeText;
    public TextView addressText;
    public TextView keyText;
    public RadioButton normalVideoRadio;

    public RadioButton liveVideoRadio;
    public TextView couponTitleText;
    public TextView addCouponText;
    public TextView addedCouponText;
    public TextView startTimeText;
    public Button createRoomButton;
    /**
     * Read from the intent in initData. It must be present, because loadRoomInfo, loadProductList,
     * loadCouponList, openCouponList and submitRoom all read its ids.
     */
    public VideoingBean.AResultBean.ResultBean.DataBean videoData;
    /**
     * The full product selection, in the order it is submitted. It is replaced by
     * showSelectedProducts and shrunk by removeProduct, always in place, so the list object itself
     * never changes.
     */
    public List<VideoProductBean.ResultBean.DataBean> selectedProducts = new ArrayList<>();
    /**
     * Either cleared and refilled by loadCouponList, or replaced outright by the list carried in a
     * "sure_coupon" event. Its size drives the added-coupon label, and its items become
     * couponInfoList on submit.
     */
    public List<QueryCouponBean.ResultBean> couponsList = new ArrayList<>();
    /**
     * Only read in onCheckedChanged, where it presets the output radio when it is not null.
     */
    public VideoHistoryBean.ResultBean.DataBean historyVideo;
    /**
     * Null until the room request succeeds. submitRoom returns early while it is null, and the
     * address and key copy actions read fields from it.
     */
    public VideoModifyBean.ResultBean roomInfo;
    /**
     * Shown while the product list loads and while a picked cover is handled. Each flow dismisses
     * it from its own callback.
     */
    public LoadingDialog loadingDialog;
    public PictureSelector pictureSelector;
    public LinearLayout photoDeleteLayout;
    /**
     * Keeps the language picked in its dialog and writes it into languageText. A null code or name
     * from it makes submitRoom and openCouponList fall back to another value.
     */
    public LanguageDialog languageHelper;
    /**
     * Created fresh each time the camera is opened, and passed only to that camera request.
     */
    public PictureCropParameterStyle cropParameterStyle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initData. initData reaches views that only exist after
        // findViewById, such as productRecycler in initProductList and languageText in the
        // LanguageDialog constructor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_modify);
        initView();
        initData();
    }

    /**
     * Setup order matters here. videoData is read first because every later step uses its ids. The
     * adapter is created before the event observers, which may call showSelectedProducts.
     * loadingDialog exists before loadProductList shows it.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        if (getIntent() != null) {
            videoData = (VideoingBean.AResultBean.ResultBean.DataBean) getIntent().getSerializableExtra("video_data");
        }
        initProductList();
        loadingDialog = new LoadingDialog(this);
        // Observed with this activity as lifecycle owner. Each confirmed product list replaces the
        // current selection and redraws it through showSelectedProducts.
        LiveEventBus.get("video_sure_product", ProductListHolder.class).observe(this, (products) -> {
            showSelectedProducts(products.getProducts());
        });
        // Updates the coupon area the same way loadCouponList does. The looked-up text has its
        // "****" replaced by the count, so with 3 coupons "****" becomes "3". An empty list brings
        // back the add-coupon prompt.
        LiveEventBus.get("sure_coupon", CouponGroup.class).observe(this, (coupons) -> {
            couponsList = coupons.getCoupons();
            if (couponsList.size() > 0) {
                addCouponText.setVisibility(View.GONE);
                addedCouponText.setVisibility(View.VISIBLE);
                addedCouponText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00487").replace("****", String.valueOf(couponsList.size())));
            } else {
                addCouponText.setVisibility(View.VISIBLE);
                addedCouponText.setVisibility(View.GONE);
            }
        });
        // Starts the language dialog with the name from the intent's summary. loadRoomInfo later
        // overwrites languageText with the room's own language name.
        languageHelper = new LanguageDialog(this, languageText, videoData.getLanguageName());
        // The three requests are started one after another, and none waits for the others.
        // roomInfo, the product list and the coupon list are each set only by their own callback.
        loadRoomInfo();
        loadProductList();
        loadCouponList();
    }

    /**
     * Called at the end of initView. openPictureSelector does nothing while the selector is null.
     */
    private void initPictureSelector() {
        pictureSelector = PictureSelector.create(this);
    }

    /**
     * Type 1 opens the gallery and type 2 the camera; any other value does nothing. Both request a
     * square crop, and their results come back to onActivityResult under CHOOSE_REQUEST or
     * REQUEST_CAMERA.
     */
    @SuppressLint("WrongConstant")
    private void openPictureSelector(int type) {
        if (pictureSelector == null) {
            return;
        }
        switch (type) {
            // Gallery mode with maxSelectNum and minSelectNum both set to 1, so one image comes
            // back. It is cropped 1:1 and compressed at quality 100.
            case 1:
                // 进入相册
                pictureSelector
                        .openGallery(PictureMimeType.ofImage())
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
                        .withAspectRatio(1, 1)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .compressQuality(100)
                        .synOrAsy(true)
                        .isGif(false)
                        .isOpenClickSound(false)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // The camera path builds a crop style from the grey, grey and white resource colours.
            // It then takes one photo, crops it 1:1 and compresses it.
            case 2:
                // 相机
                cropParameterStyle = new PictureCropParameterStyle(
                        androidx.core.content.ContextCompat.getColor(this, R.color.picture_color_grey),
                        androidx.core.content.ContextCompat.getColor(this, R.color.picture_color_grey),
                        androidx.core.content.ContextCompat.getColor(this, R.color.white),
                        false);

                pictureSelector
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(PictureImageEngine.getInstance())
                        .setPictureCropStyle(cropParameterStyle)
                        .isCompress(true)
                        .compressQuality(100)
                        .isOpenClickSound(false)
                        .isEnableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.REQUEST_CAMERA);
                break;
        }
    }

    /**
     * 初始化商品列表
     */
    private void initProductList() {
        // A vertical list. The adapter is given the visibleProducts object itself, so later code
        // changes that list in place and calls notifyDataSetChanged instead of handing over a new
        // list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecycler.setLayoutManager(mLayoutManager);
        adapter = new VideoProductAdapter(this, visibleProducts);
        productRecycler.setAdapter(adapter);
        productRecycler.addItemDecoration(new DividerDecoration(this, 0,50, R.color.white, 0, 0));
    }

    /**
     * 查询优惠券
     */
    @SuppressLint("SetTextI18n")
    private void loadCouponList() {
        // Asks for the room's coupons by liveRoomId and channelCode. Only ret_code 0 with a
        // non-null bean changes anything; any other reply leaves couponsList and the coupon labels
        // as they were.
        Map<String, Object> params = new HashMap<>();
        params.put("liveRoomId", videoData.getLiveRoomId());
        params.put("channelCode", videoData.getChannelCode());
        LiveRoomRepository.getInstance().queryLiveCouponList(params, (call, ret_code, ret_msg, bean) -> {
            if (ret_code == 0 && bean != null) {
                couponsList.clear();
                couponsList.addAll(bean.getLiveCouponList());
                if (couponsList.size() > 0) {
                    addCouponText.setVisibility(View.GONE);
                    addedCouponText.setVisibility(View.VISIBLE);
                    addedCouponText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00487").replace("****", String.valueOf(couponsList.size())));
                } else {
                    addCouponText.setVisibility(View.VISIBLE);
                    addedCouponText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called from loadRoomInfo only when the room is not of live type 0, so roomInfo is set by
     * then. Types 0 and 1 show the same state and hide the address and key rows. Type 2 shows both
     * rows, and any other type leaves the labels untouched.
     */
    @SuppressLint("SetTextI18n")
    private void showVideoTypeInfo() {
        if (roomInfo.getVideoType() == 0) {
            if (!TextUtils.isEmpty(roomInfo.getLiveUrl())) {
                videoTypeText.setText("已选择视频");
            }
            addressText.setVisibility(View.GONE);
            keyText.setVisibility(View.GONE);
        } else if (roomInfo.getVideoType() == 1) {
            if (!TextUtils.isEmpty(roomInfo.getLiveUrl())) {
                videoTypeText.setText("已选择视频");
            }
            addressText.setVisibility(View.GONE);
            keyText.setVisibility(View.GONE);
        } else if (roomInfo.getVideoType() == 2) {
            videoTypeText.setText("已选择推流地址");
            addressText.setVisibility(View.VISIBLE);
            keyText.setVisibility(View.VISIBLE);
            // Written as the URL name, a full-width colon, then the rtmp address. onClick copies
            // only the rtmp part when this row is tapped.
            addressText.setText(roomInfo.getUrlName() + "："+ roomInfo.getRtmp());
            keyText.setText("密钥：" + roomInfo.getSecretKey());
        }
    }

    /**
     * 打开商品列表
     */
    private void openGoodsShelf() {
        // Passes the current selection so the shelf screen can start from it, with "from" set to
        // 1. The new selection comes back through the "video_sure_product" event, not through an
        // activity result.
        Intent intent = new Intent(this, GoodsShelfActivity.class);
        Bundle bundle = new Bundle();
        // selectedProducts is passed as Serializable under TEMP_DATA_KEY. The cast holds because
        // selectedProducts is created as an ArrayList and only changed in place.
        bundle.putSerializable(TEMP_DATA_KEY, (Serializable) selectedProducts);
        intent.putExtras(bundle);
        intent.putExtra("from", 1);
        this.startActivity(intent);
    }

    /**
     * 打开优惠券
     */
    private void openCouponList() {
        // Sends the current coupons, the room ids, and "from" set to 2. The language code comes
        // from the picker, or from the user's own language code when the picker has none.
        Intent intent = new Intent(this, CouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEMP_DATA_KEY, (Serializable) couponsList);
        intent.putExtras(bundle);
        String languageCode = languageHelper.getLanguageCode();
        if (languageCode == null) {
            intent.putExtra("languageCode",CommonUtil.INSTANCE.getUsersLangCode());
        } else {
            intent.putExtra("languageCode",languageCode);
        }
        intent.putExtra("from", 2);
        intent.putExtra("liveRoomId", videoData.getLiveRoomId());
        intent.putExtra("channelCode", videoData.getChannelCode());
        this.startActivity(intent);
    }

    /**
     * Binds views, puts localized text on them through getStringOfCustom keys, and sets up clicks.
     * The head photo, delete, video type, language, check-all, address, key and back views go to
     * onClick. The add-product, coupon and create views use ClickListener callbacks.
     */
    private void initView() {
        setTitle();
        ((RadioGroup) this.findViewById(R.id.rg_video_type)).setOnCheckedChangeListener(this);
        productRecycler = this.findViewById(R.id.recyclerView);
        headPhotoView = this.findViewById(R.id.iv_head_photo);
        headPhotoView.setOnClickListener(this);
        photoDeleteLayout = this.findViewById(R.id.photo_delete);
        photoDeleteLayout.setOnClickListener(this);
        addProductText = this.findViewById(R.id.tv_add_product);
        addProductText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openGoodsShelf();
            }
        });
        couponTitleText = this.findViewById(R.id.coupon);
        couponTitleText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00488"));
        addCouponText = this.findViewById(R.id.tv_add_coupon);
        addCouponText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00486"));
        addedCouponText = this.findViewById(R.id.tv_added_coupon);
        // The add prompt and the added-count label open the same coupon screen. Only one of them
        // is visible at a time, as set by the coupon callbacks.
        addCouponText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openCouponList();
            }
        });
        addedCouponText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openCouponList();
            }
        });
        productLayout = this.findViewById(R.id.ll_add_product);
        // The whole product area opens the shelf, so the selection can be edited after products
        // are shown and addProductText is hidden.
        productLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openGoodsShelf();
            }
        });
        countryText = this.findViewById(R.id.tv_country);
        videoTypeText = this.findViewById(R.id.video_type_state);
        videoTypeText.setOnClickListener(this);
        languageText = this.findViewById(R.id.video_language);
        languageText.setOnClickListener(this);
        normalVideoRadio = this.findViewById(R.id.rb_video_normal);
        liveVideoRadio = this.findViewById(R.id.rb_video);
        createRoomButton = this.findViewById(R.id.create_room);
        // The only path to submitRoom.
        createRoomButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                submitRoom();
            }
        });
        dividerView = this.findViewById(R.id.line_view);
        checkAllText = this.findViewById(R.id.tv_check_all);
        checkAllText.setOnClickListener(this);
        titleEdit = this.findViewById(R.id.et_video_title);
        startTimeText = this.findViewById(R.id.tv_video_time);
        ((TextView) this.findViewById(R.id.country_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00049"));
        ((TextView) this.findViewById(R.id.add_photo_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00050"));
        ((TextView) this.findViewById(R.id.advice_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00545"));
        ((TextView) this.findViewById(R.id.create_title_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00052"));
        ((TextView) this.findViewById(R.id.btn_add_product_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));
        ((TextView) this.findViewById(R.id.product_list_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00054"));
        titleEdit.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00053"));
        addProductText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));
        ((TextView) this.findViewById(R.id.video_type_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00056"));
        checkAllText.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00118"));
        ((RadioButton) this.findViewById(R.id.rb_video_normal)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00057"));
        ((RadioButton) this.findViewById(R.id.rb_video)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00058"));
        videoTypeText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00059"));
        ((TextView) this.findViewById(R.id.video_start_time_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00061"));
        ((RadioButton) this.findViewById(R.id.btn_appointment)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00063"));
        ((TextView) this.findViewById(R.id.language_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00065"));
        createRoomButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00077"));
        ((TextView) this.findViewById(R.id.video_push_style_des)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00527"));
        ((TextView) this.findViewById(R.id.push_tip)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00530"));
        output16Radio = this.findViewById(R.id.first16);
        output16Radio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00528"));
        output9Radio = this.findViewById(R.id.first9);
        output9Radio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00529"));
        ((TextView) this.findViewById(R.id.video_play_back)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00535"));
        playbackSupportRadio = this.findViewById(R.id.support);
        playbackSupportRadio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00536"));
        playbackNoneRadio = this.findViewById(R.id.non_support);
        playbackNoneRadio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00537"));
        addressText = this.findViewById(R.id.video_tv_address);
        keyText = this.findViewById(R.id.video_tv_key);
        // Tapping the address or key copies the raw value from roomInfo. These rows are made
        // visible only for video type 2.
        addressText.setOnClickListener(this);
        keyText.setOnClickListener(this);
        // Sets up the picker after all views are bound, so a popup tap can open it.
        initPictureSelector();
    }

    /**
     * Makes the status bar white with dark icons and pushes rl_content down by the status bar
     * height. It also hides the right top-bar button, and back goes to onClick.
     */
    private void setTitle() {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(this.findViewById(R.id.rl_content));
        this.findViewById(R.id.back_black).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.tv_topbar_title)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00048"));
        this.findViewById(R.id.txt_right_btn).setVisibility(View.GONE);
    }

    /**
     * 直播间信息提交服务器
     */
    private void submitRoom() {
        // Nothing to save while the room has not loaded.
        if (roomInfo == null) return;
        // The checks run in order: room loaded, cover present, trimmed title non-empty. Each
        // failure after the first shows its own toast and sends nothing. For example, a title of "
        // " trims to empty and is rejected.
        if (TextUtils.isEmpty(coverUrl)) {
            Toast.makeText(this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00069"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            Toast.makeText(this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00070"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Every value comes from the form or from roomInfo. The type, video source and output
        // radios are locked after loading, so the server gets those values back as loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("channelCode", videoData.getChannelCode());
        if (TextUtils.isEmpty(coverUrl)) {
            params.put("liveCover", roomInfo.getLiveCover());
        } else {
            params.put("liveCover", coverUrl);
        }
        params.put("liveRoomId", videoData.getLiveRoomId());
        params.put("liveType", liveType);
        params.put("roomName", titleEdit.getText().toString().trim());
        // The code and the name fall back to roomInfo each on its own. A picker that returns a
        // code but no name still sends roomInfo's name.
        String languageCode = languageHelper.getLanguageCode();
        String language = languageHelper.getLanguageName();
        if (languageCode == null) {
            params.put("languageCode", roomInfo.getLanguageCode());
        } else {
            params.put("languageCode", languageCode);
        }

        if (language == null) {
            params.put("languageName", roomInfo.getLanguageName());
        } else {
            params.put("languageName", language);
        }

        // Sends 0 for the 9 radio and 1 for the 16 radio. loadRoomInfo checks one of them, but if
        // neither is checked the outputType key is left out.
        if (output9Radio.isChecked()) {
            params.put("outputType", 0);
        } else if (output16Radio.isChecked()) {
            params.put("outputType", 1);
        }

        // Sends 1 for playback and 0 for none. If neither radio is checked, isPlayback is left
        // out.
        if (playbackSupportRadio.isChecked()) {
            params.put("isPlayback", 1);
        } else if (playbackNoneRadio.isChecked()) {
            params.put("isPlayback", 0);
        }

        params.put("videoType", roomInfo.getVideoType());

        // Types 0 and 1 send only liveUrl. Type 2 also sends the pull address and secret key. Any
        // other type sends no source fields.
        if (roomInfo.getVideoType() == 0) {
            params.put("liveUrl", roomInfo.getLiveUrl());
        } else if (roomInfo.getVideoType() == 1) {
            params.put("liveUrl", roomInfo.getLiveUrl());
        } else if (roomInfo.getVideoType() == 2) {
            params.put("liveUrl", roomInfo.getLiveUrl());
            params.put("pullFlowAddress", roomInfo.getPullFlowAddress());
            params.put("secretKey", roomInfo.getSecretKey());
        }

        JSONArray productArray = new JSONArray();
        // One entry per item of selectedProducts, not per shown row.
        for (int i=0; i<selectedProducts.size(); i++) {
            JSONObject jsonMap = new JSONObject();
            try {
                // Each product is copied field by field from its bean, so the request only holds
                // the fields named here.
                jsonMap.put("channelCode", selectedProducts.get(i).getChannelCode());

                jsonMap.put("spuId", selectedProducts.get(i).getSpuId());
                jsonMap.put("screenState", selectedProducts.get(i).getScreenState());
                // sorted is the 1-based position in selectedProducts, so the order the user sees is
                // the order stored. The first product gets 1.
                jsonMap.put("sorted", i+1);

                jsonMap.put("skuId", selectedProducts.get(i).getSkuId());
                jsonMap.put("productName", selectedProducts.get(i).getProductName());
                jsonMap.put("productUrl", selectedProducts.get(i).getProductUrl());
                jsonMap.put("skuPrice",selectedProducts.get(i).getSkuPrice());
                jsonMap.put("currencySymbol", selectedProducts.get(i).getCurrencySymbol());
                jsonMap.put("productInventory", selectedProducts.get(i).getProductInventory());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productArray.put(jsonMap);
        }
        params.put("productList", productArray);

        JSONArray couponArray = new JSONArray();

        // Each coupon becomes a pair of its code and its language code, in couponsList order.
        for (int i=0; i<couponsList.size(); i++) {
            JSONObject jsonMap = new JSONObject();
            try {
                jsonMap.put("couponCode", couponsList.get(i).getCouponCode());
                jsonMap.put("couponLanguageCode", couponsList.get(i).getLanguageCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            couponArray.put(jsonMap);
        }
        params.put("couponInfoList", couponArray);

         // Only ret_code 0 is handled. On any other code the screen stays open with the entered
         // values, and no message is shown.
         LiveRoomRepository.getInstance().updateLiveRoom(params, (call, ret_code, ret_msg, bean) -> {
               if (ret_code == 0) {
                   Toast.makeText(VideoModifyActivity.this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00349"),
                           Toast.LENGTH_SHORT).show();
                   // A "refresh_videoing" event on the "video_create" channel tells listeners to
                   // reload. It is posted before finish so the next screen can pick it up.
                   LiveEventBus.get("video_create").post(new VideoCreateEvent("refresh_videoing"));
                   VideoModifyActivity.this.finish();
               }
           });
    }

    /**
     * 设置头像
     */
    private void showHeadPhotoPopup(View view) {
        // A second tap while the popup is open does nothing. Otherwise a new dimmed, full-width,
        // focusable popup is built each time. Its buttons are wired in onPopupShown through the
        // position listener, with anchor 0.
        if (popupWindow != null && popupWindow.isShowing()) return;
        ImagePopupWindow.ImagePopupWindowBuilder builder = new ImagePopupWindow.ImagePopupWindowBuilder(this);
        popupWindow = builder.setLayoutRes(R.layout.popup_change_header)
                .setDimAmount(0.7f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPositionListener(this, 0)
                .setFocusable(true)
                .build();

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 复制到剪贴板
     *
     * @param text
     */
    private void copyToClipboard(String text) {
        // Uses the android.content ClipboardManager.setText, which replaces the clipboard content
        // with plain text, then confirms with a long toast.
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 显示选中的商品列表
     *
     * @param list
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showSelectedProducts(List<VideoProductBean.ResultBean.DataBean> list) {
        // The shown list is cleared before the selection is replaced, so the adapter never shows
        // items left from the old selection. An empty list hides the product area and brings back
        // the add prompt and divider.
        visibleProducts.clear();
        selectedProducts.clear();
        selectedProducts.addAll(list);
        if (selectedProducts.size() > 0) {
            productRecycler.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLayout.getLayoutParams();
            // Over MAX_DISPLAY_PRODUCTS only the first 10 are shown and "check all" appears. For
            // example, with 14 products 10 are shown, while all 14 stay in selectedProducts and are
            // submitted.
            if (selectedProducts.size() > MAX_DISPLAY_PRODUCTS) {
                showAllProducts = false;
                checkAllText.setVisibility(View.VISIBLE);
                // When collapsed, the product area gets a top margin of 10 to make room for "check
                // all". Every other state uses -20.
                params.topMargin = 10;
                visibleProducts.addAll(selectedProducts.subList(0, MAX_DISPLAY_PRODUCTS));
            } else {
                checkAllText.setVisibility(View.GONE);
                params.topMargin = -20;
                visibleProducts.addAll(selectedProducts);
            }
            // The adapter is notified after visibleProducts is refilled, because it reads that
            // same list.
            adapter.notifyDataSetChanged();
            productLayout.setLayoutParams(params);
            addProductText.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            productRecycler.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLayout.getLayoutParams();
            params.topMargin = -20;
            checkAllText.setVisibility(View.GONE);
            productLayout.setLayoutParams(params);
            addProductText.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取直播间信息
     */
    private void loadRoomInfo() {
        // Loads the stored room and copies it into the form. Setting roomInfo is what lets
        // submitRoom and the copy actions work.
        Map<String, Object> params = new HashMap<>();
        params.put("channelCode", videoData.getChannelCode());
        params.put("liveRoomId", videoData.getLiveRoomId());
        LiveRoomRepository.getInstance().getLiveRoomInfo(params, (call, ret_code, ret_msg, bean) -> {
            if (ret_code == 0 && bean != null) {
                roomInfo = bean;
                countryText.setText(bean.getChannelName());
                languageText.setText(roomInfo.getLanguageName());
                com.bumptech.glide.Glide.with(VideoModifyActivity.this)
                        .load(roomInfo.getLiveCover())
                        .placeholder(R.drawable.shape_gray_eee)
                        .into(headPhotoView);
                // The existing cover counts as the cover, so the room can be saved without
                // uploading a new image.
                coverUrl = roomInfo.getLiveCover();
                titleEdit.setText(roomInfo.getRoomName());
                // Live type 0 checks the normal radio; any other value checks the live radio and
                // shows the video source. The liveType that submitRoom sends comes from
                // onCheckedChanged reacting to these ids, not from roomInfo.
                if (roomInfo.getLiveType() == 0) {
                    normalVideoRadio.setChecked(true);
                    liveVideoRadio.setChecked(false);
                } else {
                    normalVideoRadio.setChecked(false);
                    liveVideoRadio.setChecked(true);
                    showVideoTypeInfo();
                }
                // The type and output radios are locked once loaded. The playback choice is locked
                // only when the summary's liveStatus is 2, and can be edited otherwise.
                normalVideoRadio.setClickable(false);
                liveVideoRadio.setClickable(false);
                if (roomInfo.getOutputType() == 0) {
                    output9Radio.setChecked(true);
                } else {
                    output16Radio.setChecked(true);
                }
                output9Radio.setClickable(false);
                output16Radio.setClickable(false);

                if (roomInfo.getIsPlayback() == 1) {
                    playbackSupportRadio.setChecked(true);
                } else {
                    playbackNoneRadio.setChecked(true);
                }

                if (videoData.getLiveStatus() == 2) {
                    playbackSupportRadio.setClickable(false);
                    playbackNoneRadio.setClickable(false);
                } else {
                    playbackSupportRadio.setClickable(true);
                    playbackNoneRadio.setClickable(true);
                }

                // DateFormat.format takes the timestamp as milliseconds since the epoch and
                // formats it in the device's time zone.
                startTimeText.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", roomInfo.getLiveBookStartTimestamp()));
            }
        });
    }

    /**
     * 加载当前直播间已选择的商品列表
     */
    private void loadProductList() {
        // Asks for page 1 with a page size of 200, so at most 200 stored products are loaded. The
        // room ids go inside a nested JSON "condition".
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("pageSize", 200);
        JSONObject condition = new JSONObject();
        try {
            condition.put("liveRoomId", videoData.getLiveRoomId());
            condition.put("channelCode", videoData.getChannelCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition", condition);
        LiveRoomRepository.getInstance().queryLiveProducts(params, (call, ret_code, ret_msg, bean) -> {
            // An empty or failed reply leaves the initial empty-product layout. The dialog is
            // dismissed in every case.
            if (ret_code == 0 && bean != null && bean.getData().size() > 0) {
                showSelectedProducts(bean.getData());
            }
            loadingDialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. Clicks from views not listed here are ignored.
        if (v.getId() == R.id.back_black) {
            finish();
        } else if (v.getId() == R.id.tv_check_all) {
            // Expanding shows all of selectedProducts. showAllProducts remembers this for
            // removeProduct.
            showAllProducts = true;
            // Fills the adapter's list with the full selection. For example, with 14 products, the
            // rows go from 10 to 14 and the margin returns to -20.
            visibleProducts.clear();
            visibleProducts.addAll(selectedProducts);
            adapter.notifyDataSetChanged();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLayout.getLayoutParams();
            checkAllText.setVisibility(View.GONE);
            params.topMargin = -20;
            productLayout.setLayoutParams(params);
        } else if (v.getId() == R.id.iv_head_photo) {
            showHeadPhotoPopup(v);
        } else if (v.getId() == R.id.photo_delete) {
            // Clearing coverUrl means submitRoom will refuse to send until a new cover is
            // uploaded, even though the room had one.
            coverUrl = null;
            headPhotoView.setImageResource(R.mipmap.up_good_photo);
            photoDeleteLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.video_type_state) {

        } else if (v.getId() == R.id.video_language) {
            // The language dialog writes its choice into languageText and keeps the code for
            // submit.
            languageHelper.show();
        } else if (v.getId() == R.id.video_tv_address) {
            // Needs roomInfo set. These rows become visible only after loadRoomInfo, so they
            // cannot be tapped before that.
            copyToClipboard(roomInfo.getRtmp());
        } else if (v.getId() == R.id.video_tv_key) {
            copyToClipboard(roomInfo.getSecretKey());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; both picker codes take the same
        // path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    handlePickedMedia(data);
                    break;
            }
        }
    }

    private void handlePickedMedia(Intent data) {
        // The dialog shown here is dismissed by uploadPickedMedia, either on an early return or in
        // the upload callback.
        loadingDialog.show();
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        uploadPickedMedia(images);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Normal type hides the video source label. Live type shows it and, when historyVideo is
        // set, checks the output radio matching its outputType.
        if (checkedId == R.id.rb_video_normal) {
            liveType = 0;
            videoTypeText.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_video) {
            if (historyVideo != null) {
                if (historyVideo.getOutputType() == 0) {
                    output9Radio.setChecked(true);
                } else {
                    output16Radio.setChecked(true);
                }
            }

            liveType = 1;
            videoTypeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPopupShown(View view, int layoutId, int anchor) {
        // Runs when the cover popup is inflated. Camera opens type 2 and gallery opens type 1, and
        // every button dismisses the popup first.
        if (layoutId == R.layout.popup_change_header) {
            TextView tvPac = view.findViewById(R.id.tv_take_pic);
            tvPac.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00323"));
            tvPac.setOnClickListener(v -> {
                popupWindow.dismiss();
                openPictureSelector(2);
            });

            TextView tvPhoto = view.findViewById(R.id.tv_photo);
            tvPhoto.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00324"));
            tvPhoto.setOnClickListener(v -> {
                popupWindow.dismiss();
                openPictureSelector(1);
            });
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
            tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        }
    }

    /**
     * 删除项
     *
     * @param position
     */
    public void removeProduct(int position) {
        // position indexes selectedProducts. visibleProducts is always a prefix of
        // selectedProducts, so a position taken from the shown list points at the same product.
        selectedProducts.remove(position);
        // The shown list is rebuilt from the shortened selection. For example, with 11 products
        // collapsed, removing one leaves 10, so the else branch shows all 10 and hides "check
        // all". Once expanded, the list stays fully shown while it is over the limit.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLayout.getLayoutParams();
        visibleProducts.clear();
        if (selectedProducts.size() > MAX_DISPLAY_PRODUCTS) {
            if (showAllProducts) {
                visibleProducts.addAll(selectedProducts);
                params.topMargin = -20;
                checkAllText.setVisibility(View.GONE);
            } else {
                params.topMargin = 10;
                checkAllText.setVisibility(View.VISIBLE);
                visibleProducts.addAll(selectedProducts.subList(0, MAX_DISPLAY_PRODUCTS));
            }
        } else {
            checkAllText.setVisibility(View.GONE);
            params.topMargin = -20;
            visibleProducts.addAll(selectedProducts);
            // The last removal restores the empty state that showSelectedProducts uses, with the
            // add prompt and divider shown.
            if (selectedProducts.isEmpty()) {
                productRecycler.setVisibility(View.GONE);
                productLayout.setVisibility(View.GONE);
                addProductText.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        productLayout.setLayoutParams(params);
    }

    /**
     * Filled again on each upload, one path per picked item.
     */
    public final List<String> paths = new ArrayList<>();

    public void uploadPickedMedia(List<LocalMedia> selectList) {
        // A null or empty pick closes the dialog and sends nothing.
        paths.clear();
        if (selectList == null) {
            loadingDialog.dismiss();
            return;
        }
        if (selectList.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        for (LocalMedia media : selectList) {
            // Above API 28 (Android P), the path from getAndroidQToPath is used. Older versions
            // use the compressed file when there is one and the original path otherwise.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                paths.add(media.getAndroidQToPath());
            } else {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath()); // 压缩后的地址
                } else {
                    paths.add(media.getPath()); // 原始图片的地址
                }
            }
        }

        if (paths.size() != selectList.size()) {
            return;
        }

        // Only the first path is uploaded, as the multipart part named "file". The gallery and
        // camera requests each return a single image.
        String[] strings = new String[1];
        strings[0] = paths.get(0);

        LiveRoomRepository.getInstance().uploadHeadPng(MultipartHelper.createParts("file",
                strings, MediaType.parse("multipart/form-data")), (call, ret_code, ret_msg, bean) -> {
            loadingDialog.dismiss();
            // On success the returned URL becomes coverUrl. A non-empty URL also shows the delete
            // control and loads the image into the cover view. A failed upload keeps the previous
            // cover.
            if (ret_code == 0) {
                coverUrl = bean.getUrl();
                if (!TextUtils.isEmpty(coverUrl)) {
                    photoDeleteLayout.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(VideoModifyActivity.this)
                            .load(coverUrl)
                            .placeholder(R.drawable.shape_gray_eee)
                            .into(headPhotoView);
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Logs each context attach under the "multilanguage" tag.
        Log.e("multilanguage", "attachBaseContext");
        // The base context is wrapped by LifecycleManager before super receives it, so the
        // activity's resources come from the wrapped context. The unwrapped context is then given
        // to LifecycleManager.attach.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }
}
