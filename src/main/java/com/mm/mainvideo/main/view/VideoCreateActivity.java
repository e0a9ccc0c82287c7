/*
 * Builds the screen where a streamer sets up a live room: cover image, title, products, coupons,
 * language, start time, output ratio, playback flag and, for a video live, a video source.
 * onCreate calls initView, which binds the views and registers this activity as click and radio
 * listener, and then initData, which reads the channel from the intent, builds the product list
 * and dialogs, and subscribes to LiveEventBus keys on which other screens post products, coupons
 * and video sources. Those subscriptions and the radio callbacks write shared fields such as
 * selectedProducts, couponList, videoType, liveType and startLiveTimeType. createRoom later checks
 * these fields and packs them into the create request. A cover image goes from the picture
 * selector through onActivityResult to uploadMedia, which stores the returned URL in headPhotoUrl.
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.comuser.bean.VideoFileBean;
import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.comuser.bean.VideoPushBean;
import com.mm.common.config.VideoCreateEvent;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.VideoFileEvent;
import com.mm.mainvideo.main.eventbus.VideoHistoryEvent;
import com.mm.mainvideo.main.eventbus.VideoPushEvent;

import app.ui.widget.ImagePopupWindow;
import app.ui.widget.LoadingDialog;
import app.ui.widget.DividerDecoration;
import app.util.ClickListener;
import app.util.LifecycleManager;
import app.live.common.util.MultipartHelper;
import app.live.common.util.PictureImageEngine;
import app.video.adapter.CreateProductAdapter;
import app.video.adapter.VideoingAdapter;
import app.dialog.LanguageDialog;
import app.dialog.VideoTypeDialog;
import app.network2.RequestManager;
import app.liveroom.network.LiveRoomRepository;
import app.model.wrapper.ProductListHolder;
import app.model.wrapper.CouponGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.MediaType;

import org.json.JSONException;

/**
 * 创建直播间界面
 */
public class VideoCreateActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ImagePopupWindow.PopupPositionListener {

    public TextView timeView;//开播时间
    /**
     * Cover preview. uploadMedia loads the uploaded image into it, and it goes back to the
     * placeholder when the cover is deleted.
     */
    public NiceImageView headPhotoView;
    /**
     * Delete control for the cover. It is made visible only after an upload returns a non-empty
     * URL.
     */
    public LinearLayout photoDeleteView;
    public Button createRoomButton;
    public EditText titleEdit;//直播标题
    /**
     * nowRadio is hidden while the video live type is chosen. The two ratio radios decide
     * outputType in createRoom and are locked when a video source sets the ratio.
     */
    public RadioButton nowRadio, appointmentRadio, ratio16x9Radio, ratio9x16Radio;
    public TextView addProductView;
    public LinearLayout productListLayout;
    public TextView addCouponView;
    /**
     * checkAllView appears only when more than MAX_VISIBLE_PRODUCTS products are selected and the
     * list is collapsed.
     */
    public TextView addedCouponView,checkAllView;
    public TextView languageView;
    /**
     * showHeaderPopup builds a new one each time it is not already showing, and onPopupShown wires
     * its buttons.
     */
    public ImagePopupWindow headerPopup;
    public RecyclerView productRecyclerView;
    /**
     * Bound to visibleProducts, so that list is refilled in place and never replaced.
     */
    public CreateProductAdapter productAdapter;
    public View lineView;
    public TextView countryView;
    public TextView couponLabel;
    /**
     * Shows the state of the chosen video source and reopens the source dialog when tapped. It is
     * visible only while liveType is 1.
     */
    public TextView videoTypeStateView;
    /**
     * The push address and key rows are shown only for a push source, and tapping either one
     * copies its value to the clipboard.
     */
    public TextView pushAddressView;
    public TextView pushKeyView;

    // 直播间封面url
    public String headPhotoUrl;
    // 直播类型（0:视频直播，1:视频推流直播）
    public int liveType;
    public TimePickerView timePicker; // 时间选择器
    /**
     * createRoom requires this to be in the future and at most 15 days ahead when the start is by
     * appointment.
     */
    public long bookLiveMillis; // 预约直播时间戳
    /**
     * onCheckedChanged sets this. Value 2 turns on the time checks in createRoom and, after
     * success, posts a refresh event instead of opening the anchor screen.
     */
    public int startLiveTimeType = 1; // 开播时机（1:立即开播，2:预约开播）
    /**
     * Formatted as yyyy-MM-dd HH:mm:ss. The confirm handler shows it without its last three
     * characters, which are the seconds.
     */
    public String bookLiveTimeText; // 选择的开播时间文本
    /**
     * Read from the intent extras in initData. It is sent with the create request and passed to
     * the coupon screen and the anchor screen.
     */
    public String channelCode;
    public String channelName;
    /**
     * When its language code or name is null, createRoom and openCouponList fall back to the
     * user's own language.
     */
    public LanguageDialog languagePicker;
    public VideoTypeDialog videoTypeHelper; //切换类型dialog
    /**
     * Each source object is set only by its own event subscription, and none is cleared when
     * another source is chosen. Only the one matching videoType is read.
     */
    public VideoHistoryBean.ResultBean.DataBean historyProduct;
    public VideoFileBean.ResultBean.DataBean videoFileProduct;
    public VideoPushBean.ResultBean.DataBean pushProduct;
    /**
     * Stays null until a source event arrives. For a video live, createRoom treats null the same
     * as "0" when validating.
     */
    public String videoType;//选择视频的类型 0:视频历史 1:视频文件 2:视频推流
    /**
     * Set from the chosen source and passed to videoTypeHelper. createRoom reads its URLs from the
     * source objects instead.
     */
    public String liveUrl;
    /**
     * Created in initData. It is shown before a picture upload and before room creation, and
     * dismissed on the early returns and in the request callbacks of those flows.
     */
    public LoadingDialog loadingDialog;
    // 选择商品最大显示数量
    public static final int MAX_VISIBLE_PRODUCTS = 10;
    // 列表中显示的商品数据
    public ArrayList<VideoProductBean.ResultBean.DataBean> visibleProducts = new ArrayList<>();
    // 选择的商品数据的缓存
    public List<VideoProductBean.ResultBean.DataBean> selectedProducts = new ArrayList<>();
    // 记录商品列表是否显示所有数据
    public boolean showAllProducts;
    /**
     * Created in initPictureSelector. openPictureSelector does nothing while it is null.
     */
    public PictureSelector pictureSelector; // 上传图片管理器
    /**
     * Rebuilt each time the camera is opened.
     */
    public PictureCropParameterStyle cropStyle;
    // 是否回放(0:不支持，1: 支持)
    public int isPlayback = 1;
    // 选择的优惠券数据的缓存
    public List<QueryCouponBean.ResultBean> couponList = new ArrayList<>();

    /**
     * Handles both gallery and camera results. It shows the loading dialog, which uploadMedia
     * dismisses when the list is empty or the upload callback runs.
     */
    private void handlePictureResult(Intent intent) {
        loadingDialog.show();//开启加载动画
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
        uploadMedia(selectList);
    }

    /**
     * Passes the current selectedProducts under TEMP_DATA_KEY, with from set to 1. The updated
     * selection comes back through the video_sure_product event in initData, not through an
     * activity result.
     */
    private void openGoodsShelf() {
        Intent intent = new Intent(this, GoodsShelfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEMP_DATA_KEY, (Serializable) selectedProducts);
        intent.putExtras(bundle);
        intent.putExtra("from", 1);//来自直播间的商品列表
        startActivity(intent);
    }

    // 隐藏键盘
    private void hideKeyboard() {
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists, because hideSoftInputFromWindow needs that token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Must run after initView, because it writes to views that initView looks up, and
     * initProductList needs productRecyclerView.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        if (getIntent() != null) {
            // Channel code and name come from the extras of the launching intent.
            channelCode = getIntent().getExtras().getString("channelCode");
            channelName = getIntent().getExtras().getString("channelName");
        }
        // The channel name is shown as the country label.
        countryView.setText(channelName);

        languageView.setText(CommonUtil.INSTANCE.getUsersLangName());//默认选中当前账号使用语言
        // Builds the adapter before the product subscription below, because that subscription
        // calls notifyDataSetChanged on it.
        initProductList();
        // Created here, so picture uploads and room creation rely on initData having run.
        loadingDialog = new LoadingDialog(this);
        // These observers are bound to this activity's lifecycle. This one rebuilds both product
        // lists from each selection that is posted.
        LiveEventBus
                .get("video_sure_product", ProductListHolder.class)
                .observe(this, productListEvent -> {
                    // Both lists are cleared and refilled in place, because productAdapter holds a
                    // reference to visibleProducts.
                    visibleProducts.clear();
                    selectedProducts.clear();
                    selectedProducts.addAll(productListEvent.getProducts());
                    if (selectedProducts.size() > 0) {
                        productRecyclerView.setVisibility(View.VISIBLE);
                        productListLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) productListLayout.getLayoutParams();
                        // Example: 13 products put the first 10 in the list, show the check-all
                        // link and set a top margin of 10. With 7 products, all 7 are shown with a
                        // margin of -20 and no link.
                        if (selectedProducts.size() > MAX_VISIBLE_PRODUCTS) {
                            // A new selection always starts collapsed, even if the list was
                            // expanded before.
                            showAllProducts = false;
                            checkAllView.setVisibility(View.VISIBLE);
                            linearParams.topMargin = 10;
                            visibleProducts.addAll(selectedProducts.subList(0, MAX_VISIBLE_PRODUCTS));
                        } else {
                            checkAllView.setVisibility(View.GONE);
                            linearParams.topMargin = -20;
                            visibleProducts.addAll(selectedProducts);
                        }
                        productAdapter.notifyDataSetChanged();
                        productListLayout.setLayoutParams(linearParams);
                        // While products exist, the list takes the place of the add button and its
                        // line. Tapping the list layout also reopens the goods shelf.
                        addProductView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else {
                        productRecyclerView.setVisibility(View.GONE);
                        productListLayout.setVisibility(View.GONE);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) productListLayout.getLayoutParams();
                        linearParams.topMargin = -20;
                        checkAllView.setVisibility(View.GONE);
                        productListLayout.setLayoutParams(linearParams);
                        addProductView.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                    }
                });

        LiveEventBus
                .get("sure_coupon", CouponGroup.class)
                .observe(this, couponEvent -> {
                    // Replaces couponList with the posted list. Its size decides whether the add
                    // label or the added label is shown.
                    couponList = couponEvent.getCoupons();
                    if (couponList.size() > 0) {
                        addCouponView.setVisibility(View.GONE);
                        addedCouponView.setVisibility(View.VISIBLE);
                        String addedText = CommonUtil.INSTANCE.getStringOfCustom("streamer_00487");
                        // The localized text holds a **** placeholder that is replaced by the
                        // coupon count. For example, 3 coupons put "3" in its place.
                        addedText = addedText.replace("****", String.valueOf(couponList.size()));
                        addedCouponView.setText(addedText);
                    } else {
                        addCouponView.setVisibility(View.VISIBLE);
                        addedCouponView.setVisibility(View.GONE);
                    }
                });
        // Starts with the user's language name. createRoom and openCouponList later read the code
        // and name picked in it.
        languagePicker = new LanguageDialog(this, languageView,CommonUtil.INSTANCE.getUsersLangName());
        videoTypeHelper = new VideoTypeDialog(this);
        // Each of the three source events sets videoType, liveUrl and the ratio radio for its
        // source. The history and file events also hide the push rows.
        LiveEventBus
                .get("video_HISTORY", VideoHistoryEvent.class)
                .observe(this, historyEvent -> {
                    videoTypeStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00060"));
                    historyProduct = historyEvent.getProduct();
                    liveUrl = historyProduct.getLiveUrl();
                    videoTypeHelper.setVideoUrl(liveUrl);
                    // A history outputType of 0 selects 9:16, and any other value selects 16:9.
                    if (historyProduct.getOutputType() == 0) ratio9x16Radio.setChecked(true);
                    else ratio16x9Radio.setChecked(true);
                    pushAddressView.setVisibility(View.GONE);
                    pushKeyView.setVisibility(View.GONE);
                    videoType = "0";
                });

        LiveEventBus
                .get("video_file", VideoFileEvent.class)
                .observe(this, fileEvent -> {
                    videoTypeStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00060"));
                    videoFileProduct = fileEvent.getProduct();
                    liveUrl = videoFileProduct.getVideoFileUrl();
                    videoTypeHelper.setVideoUrl(liveUrl);
                    // A file with isHorizontalScreen 0 maps to 9:16, and anything else to 16:9.
                    if (videoFileProduct.getIsHorizontalScreen() == 0)
                        ratio9x16Radio.setChecked(true);
                    else ratio16x9Radio.setChecked(true);
                    pushAddressView.setVisibility(View.GONE);
                    pushKeyView.setVisibility(View.GONE);
                    videoType = "1";
                });
        // A push source always uses 16:9 and shows the push address and key so they can be copied.
        LiveEventBus
                .get("video_push", VideoPushEvent.class)
                .observe(this, pushEvent -> {
                    videoTypeStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00544"));
                    pushProduct = pushEvent.getProduct();
                    liveUrl = pushProduct.getPullStreamUrl();
                    videoTypeHelper.setVideoUrl(liveUrl);
                    ratio16x9Radio.setChecked(true);
                    pushAddressView.setVisibility(View.VISIBLE);
                    pushKeyView.setVisibility(View.VISIBLE);
                    // The address row shows the URL name and the push URL joined by a full-width
                    // colon. The key row shows the stream key after a fixed label.
                    pushAddressView.setText(pushProduct.getUrlName() + "：" + pushProduct.getPushStreamUrl());
                    pushKeyView.setText("密钥：" + pushProduct.getStreamKey());
                    videoType = "2";
                });
    }


    // 初始化时间选择器
    private void initTimePicker() {
        // The selectable range runs from today to 15 days later. Both bounds keep the current time
        // of day, because only year, month and day are set on fresh instances. setType hides the
        // year and seconds columns and shows month, day, hour and minute.
        Calendar currentCalendar = Calendar.getInstance();
        int mYear = currentCalendar.get(Calendar.YEAR);
        int mMonth = currentCalendar.get(Calendar.MONTH);
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(mYear, mMonth, day);
        Calendar endCalendar = Calendar.getInstance();
        // Calendar is lenient by default, so day + 15 past the end of the month rolls into the
        // next month.
        endCalendar.set(mYear, mMonth, day + 15);
        // Fires when returnData is called from the confirm button, and stores the pick as epoch
        // milliseconds and as formatted text.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            bookLiveMillis = date.getTime();
            bookLiveTimeText = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", date);
        })
                .setDate(currentCalendar)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    // Styles and localizes the confirm and cancel labels of the custom layout, and
                    // wires both to the picker.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setTextColor(Color.parseColor("#333333"));
                        tvSubmit.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00131"));
                        ivCancel.setTextColor(Color.parseColor("#666666"));
                        ivCancel.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
                        tvSubmit.setOnClickListener(v1 -> {
                            if (timePicker == null) {
                                return;
                            }
                            // returnData runs the select callback first, so bookLiveTimeText is
                            // filled before the substring below reads it.
                            timePicker.returnData();
                            timePicker.dismiss();
                            // Dropping the last three characters (the :ss seconds) makes the label
                            // read yyyy-MM-dd HH:mm.
                            timeView.setText(bookLiveTimeText.substring(0, bookLiveTimeText.length() - 3));
                            timeView.setVisibility(View.VISIBLE);
                        });
                        //取消按钮
                        ivCancel.setOnClickListener(v12 -> {
                            // Cancelling keeps any time chosen earlier. The label is hidden only
                            // when nothing has been picked yet.
                            timePicker.dismiss();
                            String str = timeView.getText().toString().trim();
                            if (TextUtils.isEmpty(str)) timeView.setVisibility(View.GONE);
                        });
                        //农历
                        CheckBox cbLunar = v.findViewById(R.id.cb_lunar);
                        // Toggles lunar mode and reweights the columns. When checked, the year
                        // column gets 0.8 and the rest 1.0. When unchecked, the year gets 1.0 and
                        // the rest 1.1.
                        cbLunar.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                            timePicker.setLunarCalendar(!timePicker.isLunarCalendar());
                            float yearWeight = isChecked ? 0.8f : 1.0f;
                            float otherWeight = !isChecked ? 1.1f : 1.0f;
                            applyColumnWeights(v, yearWeight, otherWeight);
                        });
                    }

                    // 设置各列的宽度权重
                    private void applyColumnWeights(View v, float yearWeight, float otherWeight) {
                        // Treats the first child of the timepicker container as the year column
                        // and every later child as the other columns.
                        ViewGroup timePicker = v.findViewById(R.id.timepicker);
                        View year = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams linealParams = (LinearLayout.LayoutParams) year.getLayoutParams();
                        linealParams.weight = yearWeight;
                        year.setLayoutParams(linealParams);
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View child = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams linealParams_2 = (LinearLayout.LayoutParams) child.getLayoutParams();
                            linealParams_2.weight = otherWeight;
                            child.setLayoutParams(linealParams_2);
                        }
                    }
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("年",
                        CommonUtil.INSTANCE.getStringOfCustom("audience_00132"),
                        CommonUtil.INSTANCE.getStringOfCustom("audience_00133"),
                        CommonUtil.INSTANCE.getStringOfCustom("audience_00134"),
                        CommonUtil.INSTANCE.getStringOfCustom("audience_00135"),
                        "秒")
                .isCenterLabel(false)
                .build();
    }

    private void initPictureSelector() {
        pictureSelector = PictureSelector.create(this);
    }

    /**
     * Type 1 opens the gallery and type 2 the camera. Their request codes are the ones
     * onActivityResult sends to handlePictureResult, and both crop to 1:1 and compress. Any other
     * type does nothing.
     */
    @SuppressLint("WrongConstant")
    private void openPictureSelector(int type) {
        if (pictureSelector == null) {
            return;
        }
        switch (type) {
            case 1:
                // The selection mode is MULTIPLE, but maxSelectNum and minSelectNum are both 1, so
                // the gallery returns exactly one image.
                pictureSelector
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .theme(R.style.picture_default_style)   // 主题样式
                        .isWeChatStyle(true)                    // 设置微信风格样式
                        .isUseCustomCamera(false)               // 是否使用自定义相机
                        .isPageStrategy(true)                       // 分页模式
                        .isWithVideoImage(true)                     // 图片和视频是否可以同选
                        .isMaxSelectEnabledMask(true)               // 选择数到了时，是否禁用图片
                        .maxSelectNum(1)                            // 最大图片选择数量
                        .minSelectNum(1)                            // 最小选择数量
                        .imageSpanCount(4)                          // 每行显示个数
                        .isReturnEmpty(true)                       // 未选择图片时返回是否提示
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 屏幕方向 -1:默认，1：竖屏，0：横屏
                        .selectionMode(PictureConfig.MULTIPLE)       // 选择模式 单选/多选
                        .isPreviewImage(true)                      // 是否可预览图片
                        .isCamera(true)                             // 是否显示拍照按钮
                        .isZoomAnim(true)                           // 图片列表点击 缩放效果
                        .withAspectRatio(1, 1)
                        .isEnableCrop(true)                         // 是否裁剪
                        .isCompress(true)                           // 是否压缩
                        .compressQuality(100)                       // 图片裁剪质量 (取值范围 0~100)
                        .synOrAsy(true)                            // 同步false或异步true 压缩
                        .isGif(false)                                // 是否显示 gif 资源
                        .isOpenClickSound(false)// 是否开启点击声音
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case 2:
                cropStyle = new PictureCropParameterStyle(
                        androidx.core.content.ContextCompat.getColor(this, R.color.picture_color_grey),
                        androidx.core.content.ContextCompat.getColor(this, R.color.picture_color_grey),
                        androidx.core.content.ContextCompat.getColor(this, R.color.white),
                        false);
                pictureSelector
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(PictureImageEngine.getInstance())
                        .setPictureCropStyle(cropStyle)
                        .isCompress(true)// 是否压缩
                        .compressQuality(100)// 图片裁剪质量 (取值范围 0~100)
                        .isOpenClickSound(false)// 是否开启点击声音
                        .isEnableCrop(true)//是否裁剪
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.REQUEST_CAMERA);
                break;
        }
    }

    /**
     * A vertical list over visibleProducts with a white divider decoration. It must exist before
     * any product event updates the adapter.
     */
    private void initProductList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        productRecyclerView.setLayoutManager(manager);
        productAdapter = new CreateProductAdapter(this, visibleProducts);
        productRecyclerView.setAdapter(productAdapter);
        DividerDecoration itemDecoration = new DividerDecoration(this, LinearLayoutManager.HORIZONTAL, 50, R.color.white, 0, 0);
        productRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Passes the current couponList under TEMP_DATA_KEY, together with the chosen language code
     * (or the user's code when none is chosen) and the channel. The new selection returns through
     * the sure_coupon event.
     */
    private void openCouponList() {
        Intent intent = new Intent(this, CouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEMP_DATA_KEY, (Serializable) couponList);
        intent.putExtras(bundle);
        String languageCode = languagePicker.getLanguageCode();
        if (languageCode == null) {
            intent.putExtra("languageCode", CommonUtil.INSTANCE.getUsersLangCode());
        } else {
            intent.putExtra("languageCode", languageCode);
        }
        intent.putExtra("from", 1);//来自推播间商品列表
        intent.putExtra("channelCode", channelCode);
        startActivity(intent);
    }

    /**
     * Looks up every view, localizes labels through CommonUtil string keys and registers
     * listeners. This activity handles the radio groups and most clicks itself, while the product,
     * coupon and create buttons use the app's ClickListener, which delivers clicks to onViewClick.
     */
    private void initView() {
        setTitle();
        // All four radio groups share onCheckedChanged, which dispatches on the id of the checked
        // button.
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        RadioGroup rgVideoType = findViewById(R.id.rg_video_type);
        rgVideoType.setOnCheckedChangeListener(this);
        RadioGroup pushStyle = findViewById(R.id.radioGroup_push);
        pushStyle.setOnCheckedChangeListener(this);
        RadioGroup rgPlayback=(RadioGroup)findViewById(R.id.rg_play_back) ;
        rgPlayback.setOnCheckedChangeListener(this);
        productRecyclerView = findViewById(R.id.recyclerView);
        timeView = findViewById(R.id.tv_video_time);
        timeView.setOnClickListener(this);
        headPhotoView = findViewById(R.id.iv_head_photo);
        headPhotoView.setOnClickListener(this);
        photoDeleteView = findViewById(R.id.photo_delete);
        photoDeleteView.setOnClickListener(this);
        // 添加商品按钮
        addProductView = findViewById(R.id.tv_add_product);
        addProductView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openGoodsShelf();
            }
        });
        productListLayout = findViewById(R.id.ll_add_product);
        productListLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                openGoodsShelf();
            }
        });
        couponLabel = findViewById(R.id.coupon);
        couponLabel.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00488"));
        addCouponView = findViewById(R.id.tv_add_coupon);
        addCouponView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00486"));
        addedCouponView = findViewById(R.id.tv_added_coupon);
        addCouponView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openCouponList();
            }
        });
        addedCouponView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openCouponList();
            }
        });
        countryView = findViewById(R.id.tv_country);
        // 切换直播间状态
        videoTypeStateView = findViewById(R.id.video_type_state);
        videoTypeStateView.setOnClickListener(this);
        // 设置语言
        languageView = findViewById(R.id.video_language);
        languageView.setOnClickListener(this);

        createRoomButton = findViewById(R.id.create_room);
        createRoomButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                createRoom();
            }
        });
        lineView = findViewById(R.id.line_view);
        checkAllView = findViewById(R.id.tv_check_all);
        checkAllView.setOnClickListener(this);
        titleEdit = findViewById(R.id.et_video_title);
        TextView countryDes = findViewById(R.id.country_des);
        countryDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00049"));
        TextView addPhotoDes = findViewById(R.id.add_photo_des);
        addPhotoDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00050"));
        TextView adviceDes = findViewById(R.id.advice_des);
        adviceDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00545"));
        TextView titleDes = findViewById(R.id.create_title_des);
        titleDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00052"));
        TextView productDes = findViewById(R.id.btn_add_product_des);
        productDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));
        TextView productListDes = findViewById(R.id.product_list_des);
        productListDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00054"));
        titleEdit.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00053"));
        addProductView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));
        TextView typeDes = findViewById(R.id.video_type_des);
        typeDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00056"));
        checkAllView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00118"));

        RadioButton rbVideoNormal = findViewById(R.id.rb_video_normal);
        rbVideoNormal.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00057"));
        RadioButton rbVideo = findViewById(R.id.rb_video);
        rbVideo.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00058"));
        videoTypeStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00059"));

        TextView videoLiveTimeDes = findViewById(R.id.video_start_time_des);
        videoLiveTimeDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00061"));
        nowRadio = findViewById(R.id.btn_now);
        nowRadio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00062"));
        appointmentRadio = findViewById(R.id.btn_appointment);
        appointmentRadio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00063"));

        // The appointment radio also gets a click listener. Tapping it while it is already checked
        // fires no checked change, but onClick still reopens the picker.
        appointmentRadio.setOnClickListener(this);
        TextView languageDes = findViewById(R.id.language_des);
        languageDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00065"));
        createRoomButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00066"));
        TextView videoPushStyleDes = findViewById(R.id.video_push_style_des);
        videoPushStyleDes.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00527"));
        TextView pushTip = findViewById(R.id.push_tip);
        pushTip.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00530"));
        ratio16x9Radio = findViewById(R.id.first16);
        ratio16x9Radio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00528"));
        ratio9x16Radio = findViewById(R.id.first9);
        ratio9x16Radio.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00529"));
        //是否回放
        TextView tvBack=findViewById(R.id.video_play_back);
        tvBack.setText( CommonUtil.INSTANCE.getStringOfCustom("streamer_00535"));
        RadioButton supportBtn=findViewById(R.id.support);
        supportBtn.setText( CommonUtil.INSTANCE.getStringOfCustom("streamer_00536"));
        RadioButton noneSupport=findViewById(R.id.non_support);
        noneSupport.setText( CommonUtil.INSTANCE.getStringOfCustom("streamer_00537"));
        //推流地址
        pushAddressView = findViewById(R.id.video_tv_address);
        pushKeyView = findViewById(R.id.video_tv_key);
        // Tapping either push row copies its value to the clipboard in onClick.
        pushAddressView.setOnClickListener(this);
        pushKeyView.setOnClickListener(this);
        //初始化图片选择器
        initPictureSelector();
        // 开播时间选择器
        initTimePicker();
    }

    /**
     * Sets a white status bar with dark icons, pushes the content below the status bar, and hides
     * the top bar's right button. The back image goes to onClick.
     */
    private void setTitle() {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
        //黑色文字
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_content));
        ImageView backImg = findViewById(R.id.back_black);
        backImg.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00048"));
        TextView backTxt = findViewById(R.id.txt_right_btn);
        backTxt.setVisibility(View.GONE);

    }

    /**
     * Checks, in order, the cover, the title and the video source of a video live, then builds the
     * request map. The loading dialog is shown before the start-time and language checks, so each
     * of those failures dismisses it before returning.
     */
    private void createRoom() {
        if (TextUtils.isEmpty(headPhotoUrl)) {
            Toast.makeText(this,
                    CommonUtil.INSTANCE.getStringOfCustom("streamer_00069"),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            Toast.makeText(this,
                    CommonUtil.INSTANCE.getStringOfCustom("streamer_00070"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        else if ((videoType == null || "0".equals(videoType)) && liveType == 1 && historyProduct == null) {
            Toast.makeText(this,
                    CommonUtil.INSTANCE.getStringOfCustom("streamer_00347"),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if ("1".equals(videoType) && liveType == 1 && videoFileProduct == null) {
            Toast.makeText(this,
                    "请选择视频文件或切换直播类型",
                    Toast.LENGTH_SHORT).show();
            return;
        } else if ("2".equals(videoType) && liveType == 1 && pushProduct == null) {
            Toast.makeText(this,
                    "请选择推流或切换直播类型",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Everything after this point runs with the loading dialog shown.
        loadingDialog.show();//开启加载动画
        // 商品数据
        org.json.JSONArray productArray = new org.json.JSONArray();
        // sorted is the 1-based position, so the first selected product sends 1 and the tenth
        // sends 10.
        for (int i = 0; i < selectedProducts.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("sorted", (i + 1));
                json.put("screenState", selectedProducts.get(i).getScreenState());
                json.put("spuId", selectedProducts.get(i).getSpuId());
                json.put("skuId", selectedProducts.get(i).getSkuId());
                json.put("channelCode", selectedProducts.get(i).getChannelCode());
                json.put("productName", selectedProducts.get(i).getProductName());
                json.put("productUrl", selectedProducts.get(i).getProductUrl());
                json.put("skuPrice", selectedProducts.get(i).getSkuPrice());
                json.put("currencySymbol", selectedProducts.get(i).getCurrencySymbol());
                json.put("productInventory", selectedProducts.get(i).getProductInventory());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productArray.put(json);
        }
        // 优惠券数据
        org.json.JSONArray couponArray = new org.json.JSONArray();
        // Each coupon sends only its code and language code.
        for (int i = 0; i < couponList.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("couponCode", couponList.get(i).getCouponCode());
                json.put("couponLanguageCode", couponList.get(i).getLanguageCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            couponArray.put(json);
        }
        Map<String, Object> json = new HashMap<>();
        // An appointment time must be chosen, must not be in the past, and may be at most 15 days
        // ahead: 15 * 24 * 3600000 is 1,296,000,000 ms.
        if (startLiveTimeType == 2) {
            if (TextUtils.isEmpty(timeView.getText().toString().trim())) {
                Toast.makeText(this,
                        CommonUtil.INSTANCE.getStringOfCustom("streamer_00346"),
                        Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
            if (bookLiveMillis < System.currentTimeMillis()) {
                Toast.makeText(this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00071"), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
            if (bookLiveMillis > System.currentTimeMillis() + 15 * 24 * 3600000L) {
                Toast.makeText(
                        this,
                        CommonUtil.INSTANCE.getStringOfCustom("common_00001"),
                        Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
            // bookLiveTime is sent as a string of epoch milliseconds. An immediate start sends the
            // current time.
            json.put("bookLiveTime", "" + bookLiveMillis);
        } else {
            json.put("bookLiveTime", "" + System.currentTimeMillis());
        }
        json.put("liveName", titleEdit.getText().toString().trim());
        json.put("startLiveTimeType", startLiveTimeType);
        json.put("productList", productArray);
        json.put("couponInfoList", couponArray);
        json.put("titleUrl", headPhotoUrl);
        // 9:16 sends outputType 0 and 16:9 sends 1. If neither radio is checked, the key is left
        // out.
        if (ratio9x16Radio.isChecked()) {
            json.put("outputType", 0);
        } else if (ratio16x9Radio.isChecked()) {
            json.put("outputType", 1);
        }
        // videoType goes out as its string value and can be null when no source was ever chosen.
        json.put("videoType", videoType);
        String languageCode = languagePicker.getLanguageCode();
        String languageName = languagePicker.getLanguageName();

        // Falls back to the user's language when nothing was picked in the language dialog.
        if (languageCode == null) {
            json.put("languageCode", CommonUtil.INSTANCE.getUsersLangCode());
        } else {
            json.put("languageCode", languageCode);
        }
        if (languageName == null) {
            json.put("languageName", CommonUtil.INSTANCE.getUsersLangName());
        } else {
            json.put("languageName", languageName);
        }
        // Checked after the map is partly built but before the request, so returning here only
        // needs to dismiss the dialog.
        if (TextUtils.isEmpty(languageView.getText().toString().trim())) {
            Toast.makeText(this, "请设置开播语言", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }
        json.put("channelCode", channelCode);
        json.put("channelName", channelName);
        json.put("liveType", liveType);
        json.put("isPlayback", isPlayback);
        // The source fields depend on videoType alone. History sends its live URL. A file sends
        // its URL and file code. A push source sends its name, push URL, key, and the pull URL as
        // both pullFlowAddress and liveUrl.
        if ("0".equals(videoType) && historyProduct != null) {
            json.put("liveUrl", historyProduct.getLiveUrl());
        } else if ("1".equals(videoType) && videoFileProduct != null) {
            json.put("liveUrl", videoFileProduct.getVideoFileUrl());
            json.put("videoFileCode", videoFileProduct.getVideoFileCode());
        } else if ("2".equals(videoType) && pushProduct != null) {
            json.put("urlName", pushProduct.getUrlName());
            json.put("rtmp", pushProduct.getPushStreamUrl());
            json.put("pullFlowAddress", pushProduct.getPullStreamUrl());
            json.put("liveUrl", pushProduct.getPullStreamUrl());
            json.put("secretKey", pushProduct.getStreamKey());
        }
        // The callback always dismisses the dialog. Only code 0 with non-null data counts as
        // success. Any other result leaves the form open for another try.
        RequestManager.getInstance().createLiveRoom(json, (call, code, message, data) -> {
            loadingDialog.dismiss();
            if (code == 0 && data != null) {
                Toast.makeText(this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00067"), Toast.LENGTH_SHORT).show();
                // An appointment posts refresh_videoing on video_create. An immediate start stores
                // the new room id in VideoingAdapter.liveRoomId and opens the anchor screen.
                if (startLiveTimeType == 2) {
                    LiveEventBus.get("video_create").post(new VideoCreateEvent("refresh_videoing"));
                } else {
                    // 立即开播时跳到主播推流页面
                    VideoingAdapter.liveRoomId = data.getLiveRoomId();
                    // Routes by ARouter path, passing the room id, the creation timestamp as
                    // liveBookStartTimestamp, the channel and the playback flag.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Trtcscenes/TCCameraAnchorActivity")
                            .withLong("liveRoomId", data.getLiveRoomId())
                            .withLong("liveBookStartTimestamp", data.getLiveCreateTimeTimestamp())
                            .withString("channelCode", channelCode)
                            .withInt("isPlayback", isPlayback)
                            .navigation();
                }
                // Both success paths close this screen.
                finish();
            }
        });
    }

    /**
     * Removes the product at index and rebuilds visibleProducts with the same rules as the product
     * event, but keeps the list expanded once the user has chosen to see all. Example: 12
     * collapsed products minus one leaves 11, so 10 are still shown with the link; at 10 or fewer
     * all are shown.
     */
    public void removeProduct(int index) {
        selectedProducts.remove(index);
        visibleProducts.clear();

        // The margin follows the link: 10 while check-all is visible, -20 otherwise.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) productListLayout.getLayoutParams();
        // 已展开时显示全部商品，否则只显示前 MAX_VISIBLE_PRODUCTS 个并显示“查看全部”
        if (selectedProducts.size() > MAX_VISIBLE_PRODUCTS) {
            if (showAllProducts) {
                visibleProducts.addAll(selectedProducts);
                linearParams.topMargin = -20;
                checkAllView.setVisibility(View.GONE);
            } else {
                linearParams.topMargin = 10;
                checkAllView.setVisibility(View.VISIBLE);
                visibleProducts.addAll(selectedProducts.subList(0, MAX_VISIBLE_PRODUCTS));
            }
        } else {
            checkAllView.setVisibility(View.GONE);
            linearParams.topMargin = -20;
            visibleProducts.addAll(selectedProducts);
            // Removing the last product brings back the add button and its line.
            if (selectedProducts.isEmpty()) {
                productRecyclerView.setVisibility(View.GONE);
                productListLayout.setVisibility(View.GONE);
                addProductView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }
        productListLayout.setLayoutParams(linearParams);
    }

    /**
     * Collects one local path per picked item, then uploads the first path as the multipart field
     * named file. On code 0 it stores the URL in headPhotoUrl and, if the URL is non-empty, loads
     * it with Glide and shows the delete control.
     */
    public void uploadMedia(List<LocalMedia> selectList) {
        mediaPaths.clear();
        if (null == selectList || selectList.isEmpty()) {
            loadingDialog.dismiss();
        }
        if (null != selectList && !selectList.isEmpty()) {
            for (LocalMedia media : selectList) {
                // Above API 28 the Android Q copy path is used. Otherwise it takes the compressed
                // path when compression ran, or else the original path.
                if (Build.VERSION.SDK_INT > 28) {
                    mediaPaths.add(media.getAndroidQToPath());
                } else {
                    if (media.isCompressed()) {
                        mediaPaths.add(media.getCompressPath());
                    } else {
                        mediaPaths.add(media.getPath());
                    }
                }
            }
            // Each item adds exactly one path, so the sizes match whenever the list is non-empty.
            if (mediaPaths.size() == selectList.size()) {
                String[] fileNames = new String[1];
                fileNames[0] = mediaPaths.get(0);
                LiveRoomRepository.getInstance().uploadHeadPng(MultipartHelper.createParts("file", fileNames, MediaType.parse("multipart/form-data")), (call, code, message, data) -> {
                    loadingDialog.dismiss();
                    if (code == 0) {
                        // A non-zero code leaves headPhotoUrl unchanged, so an earlier cover stays
                        // in effect.
                        headPhotoUrl = data.getUrl();
                        if (!TextUtils.isEmpty(headPhotoUrl)) {
                            photoDeleteView.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(this).load(headPhotoUrl).placeholder(R.drawable.shape_gray_eee).into(headPhotoView);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns early while the popup is showing, so repeated taps do not stack popups. Otherwise it
     * builds the popup bottom-aligned, with a 0.7 dim and this activity as position listener.
     */
    private void showHeaderPopup(View v) {
        if (headerPopup != null && headerPopup.isShowing()) return;
        headerPopup = new ImagePopupWindow.ImagePopupWindowBuilder(this)
                .setLayoutRes(R.layout.popup_change_header)
                .setDimAmount(0.7f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPositionListener(this, 0)
                .setFocusable(true)
                .build();
        headerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // super receives the wrapped context, while attach is given the original base context.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }

    @Override
    public void onPopupShown(View popView, int layoutId, int layoutPos) {
        // Only the change-header layout is handled. Camera calls openPictureSelector(2) and
        // gallery calls openPictureSelector(1), and each dismisses the popup first.
        if (layoutId == R.layout.popup_change_header) {
            TextView takePicButton = popView.findViewById(R.id.tv_take_pic);
            takePicButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00323"));
            takePicButton.setOnClickListener(v -> {
                headerPopup.dismiss();
                openPictureSelector(2);
            });

            TextView gallery = popView.findViewById(R.id.tv_photo);
            gallery.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00324"));
            gallery.setOnClickListener(v -> {
                headerPopup.dismiss();
                openPictureSelector(1);
            });

            TextView cancel = popView.findViewById(R.id.tv_cancel);
            cancel.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
            cancel.setOnClickListener(v -> headerPopup.dismiss());
        }
    }

    /**
     * Puts the given text on the clipboard and shows a long confirmation toast.
     */
    private void copyToClipboard(String url) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(url);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // These must match the forResult codes of the gallery and camera pickers in
                    // openPictureSelector. Results other than RESULT_OK are ignored.
                    case PictureConfig.CHOOSE_REQUEST:
                    case PictureConfig.REQUEST_CAMERA:
                        handlePictureResult(data);
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the static VideoTypeDialog.selectedType to -1 when leaving by the back key. The
        // back image and a successful create do not reset it.
        VideoTypeDialog.selectedType = -1;
        finish();
    }

    /**
     * Bundle key used to pass the current product and coupon selections to the goods shelf and
     * coupon screens.
     */
    public static final String TEMP_DATA_KEY = "temp_data";
    /**
     * Reused across uploads, so uploadMedia clears it first.
     */
    public final List<String> mediaPaths = new ArrayList<>();

    /**
     * initView must come before initData, which reads the views that initView binds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_create);
        initView();
        initData();
    }

    /**
     * Hides the keyboard on any change, then sets state by checked id. Choosing video sets
     * liveType to 1 before it checks the appointment radio, so the appointment callback this
     * triggers returns before opening the picker.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        hideKeyboard();
        if (checkedId == R.id.btn_now) {
            startLiveTimeType = 1;
            timeView.setVisibility(View.GONE);//选中立即开播时，隐藏开播时间
        } else if (checkedId == R.id.btn_appointment) {
            startLiveTimeType = 2;
            // For a video live the picker is not opened automatically, but startLiveTimeType is
            // still set to 2.
            if (liveType == 1) return;
            if (!timePicker.isShowing()) timePicker.show();
            timeView.setVisibility(View.VISIBLE);//选中预约开播时，显示开播时间
        } else if (checkedId == R.id.rb_video_normal) {
            // A normal live hides the source rows and the push rows, shows the immediate option
            // again and unlocks both ratio radios.
            liveType = 0;
            videoTypeStateView.setVisibility(View.GONE);
            pushAddressView.setVisibility(View.GONE);
            pushKeyView.setVisibility(View.GONE);
            nowRadio.setVisibility(View.VISIBLE);
            ratio16x9Radio.setClickable(true);
            ratio9x16Radio.setClickable(true);
        } else if (checkedId == R.id.rb_video) {
            // A video live opens the source dialog, forces an appointment start by hiding the
            // immediate option, and restores the ratio from the last chosen source.
            videoTypeHelper.show();
            liveType = 1;
            nowRadio.setVisibility(View.GONE);
            videoTypeStateView.setVisibility(View.VISIBLE);
            appointmentRadio.setChecked(true);//切换为预约开播
            if ("0".equals(videoType) && historyProduct != null) {
                //  适配上次选择的尺寸
                if (historyProduct.getOutputType() == 0) ratio9x16Radio.setChecked(true);
                else ratio16x9Radio.setChecked(true);
            } else if ("1".equals(videoType) && videoFileProduct != null) {
                //  适配上次选择的尺寸
                if (videoFileProduct.getIsHorizontalScreen() == 0) ratio9x16Radio.setChecked(true);
                else ratio16x9Radio.setChecked(true);
            } else if ("2".equals(videoType)) {
                ratio16x9Radio.setChecked(true);
                pushAddressView.setVisibility(View.VISIBLE);
                pushKeyView.setVisibility(View.VISIBLE);
            }
            // The ratio is locked because it follows the chosen source.
            ratio16x9Radio.setClickable(false);
            ratio9x16Radio.setClickable(false);
        } else if (checkedId == R.id.support) {
            isPlayback = 1;
        }  else if (checkedId == R.id.non_support) {
            isPlayback = 0;
        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_black) {
            finish();
        } else if (view.getId() == R.id.btn_appointment) {
            // Reopens the picker when the appointment radio is tapped while it is already checked.
            if (!timePicker.isShowing()) {
                timePicker.show();
            }
        } else if (view.getId() == R.id.tv_video_time) {
            hideKeyboard();
            timePicker.show();
        } else if (view.getId() == R.id.tv_check_all) {//展开商品列表
            showAllProducts = true;
            visibleProducts.clear();
            visibleProducts.addAll(selectedProducts);
            productAdapter.notifyDataSetChanged();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) productListLayout.getLayoutParams();
            checkAllView.setVisibility(View.GONE);
            linearParams.topMargin = -20;
            productListLayout.setLayoutParams(linearParams);
        } else if (view.getId() == R.id.iv_head_photo) {//上传封面图片
            showHeaderPopup(view);
        } else if (view.getId() == R.id.photo_delete) {//清除封面图片
            // Clearing headPhotoUrl makes createRoom reject the form until a new cover is
            // uploaded.
            headPhotoUrl = null;
            headPhotoView.setImageResource(R.mipmap.up_good_photo);
            photoDeleteView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.video_type_state) {
            videoTypeHelper.show();
        } else if (view.getId() == R.id.video_language) {
            languagePicker.show();
        } else if (view.getId() == R.id.video_tv_address) {
            // These rows are made visible only when videoType is "2", which the push event sets
            // together with pushProduct.
            copyToClipboard(pushProduct.getPushStreamUrl());
        } else if (view.getId() == R.id.video_tv_key) {
            copyToClipboard(pushProduct.getStreamKey());
        }
    }
}
