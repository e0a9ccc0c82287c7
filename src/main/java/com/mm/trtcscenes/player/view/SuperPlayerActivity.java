/*
 * Shows one video from the "playbackUrl" intent extra in a player view, with a two-step guide
 * overlay shown over it. onCreate binds views, asks for camera and storage permissions, reads the
 * extra and sets global player config; onResume then starts playback once, or hides the player
 * container if the extra is empty. Guide progress lives in two boolean preferences read at setup
 * and written by the overlay buttons. Player callbacks move between window, float and fullscreen
 * modes and keep the title bar and paused state in step. finish() opens the main video screen
 * first when only one running task is reported.
 */
package com.mm.trtcscenes.player.view;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.player.bean.VideoModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.generated.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets other modules open this activity by path through ARouter instead of by
 * class.
 */
@Route(path = "/Trtcscenes/SuperPlayerActivity")
public class SuperPlayerActivity extends CommonBaseActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * These fields are filled by the generated binding during ButterKnife.bind in onCreate and are
     * null before that call.
     */
    @BindView(R.id.tv_topbar_title)
    public TextView  tv_topbar_title;

    @BindView(R.id.superplayer_rl_player)
    public RelativeLayout  superplayer_rl_player;


    public static final String TAG = "SuperPlayerActivity";

    /**
     * Both guide keys read as false when absent, so a first launch shows mask one.
     */
    public static final String GUIDE_PREFS_NAME = "tx_super_player_guide_setting";
    public static final String KEY_GUIDE_ONE_FINISH = "is_guide_one_finish";
    public static final String KEY_GUIDE_TWO_FINISH = "is_guide_two_finish";

    public static final String DEFAULT_COVER_URL = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";

    public SuperPlayerView mSuperPlayerView;

    public RelativeLayout mMaskOneLayout;
    public RelativeLayout mMaskTwoLayout;
    public TextView       mBtnOne;
    public TextView       mBtnTwo;
    public RelativeLayout mLayoutTitle;

    public String playbackUrl;
    /**
     * Set on the first onResume that plays the URL, so later resumes, such as returning from the
     * background, do not start playback again.
     */
    private boolean urlPlayed;
    public Context context2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_player);
        // Binding must follow setContentView, because the binding looks the views up under the
        // window's decor view.
        ButterKnife.bind(this);
        context2 = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        requestPermissions();

        playbackUrl = getIntent().getStringExtra("playbackUrl");

        initView();

        // The global config is written here, before onResume makes the first playWithModel call.
        setupPlayerConfig();
    }

    private void initView() {
        tv_topbar_title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00367"));

        mLayoutTitle = findViewById(R.id.superplayer_rl_title);
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setPlayerViewCallback(this);

        setupGuideOverlay();
    }

    private void setupGuideOverlay() {
        mMaskOneLayout = findViewById(R.id.superplayer_small_rl_mask_one);
        // Returning true consumes every touch, so the player under a visible mask cannot be tapped
        // until the guide step is dismissed.
        mMaskOneLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mMaskTwoLayout = findViewById(R.id.superplayer_small_rl_mask_two);
        mMaskTwoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mBtnOne = findViewById(R.id.superplayer_small_tv_btn1);
        mBtnTwo = findViewById(R.id.superplayer_small_tv_btn2);
        mBtnOne.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00021"));
        mBtnTwo.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00021"));

        // One false shows mask one and hides mask two. One true and two false shows mask two. When
        // both are true, mask one is hidden and mask two keeps its layout visibility.
        boolean isGuideOneFinish = getGuideFlag(KEY_GUIDE_ONE_FINISH);
        boolean isGuideTwoFinish = getGuideFlag(KEY_GUIDE_TWO_FINISH);

        if (isGuideOneFinish) {
            mMaskOneLayout.setVisibility(View.GONE);
            if (!isGuideTwoFinish) {
                mMaskTwoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mMaskOneLayout.setVisibility(View.VISIBLE);
            mMaskTwoLayout.setVisibility(View.GONE);
        }

        mBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaskOneLayout.setVisibility(View.GONE);
                mMaskTwoLayout.setVisibility(View.VISIBLE);
                // Step two is stored as unfinished, so leaving before pressing the second button
                // brings mask two back on the next launch.
                saveGuideFlag(KEY_GUIDE_ONE_FINISH, true);
                saveGuideFlag(KEY_GUIDE_TWO_FINISH, false);
            }
        });

        mBtnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaskOneLayout.setVisibility(View.GONE);
                mMaskTwoLayout.setVisibility(View.GONE);
                saveGuideFlag(KEY_GUIDE_ONE_FINISH, true);
                saveGuideFlag(KEY_GUIDE_TWO_FINISH, true);
            }
        });
    }

    /**
     * 初始化超级播放器
     */
    private void initPlayerConfig() {
        // This is a shared singleton, so these values affect players that read it afterwards, not
        // only this screen. The float window starts at the origin with a size of 810 by 540, and
        // up to 5 items are cached.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 播放器默认缓存个数
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
        prefs.playShiftDomain = "liteavapp.timeshift.qcloud.com";
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果播放器处于播放或暂停状态，则恢复播放
        if (mSuperPlayerView.getPlayerState() == PlayerState.PLAYING || mSuperPlayerView.getPlayerState() == PlayerState.PAUSE) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayerState());
            // 恢复播放
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(PlayerMode.WINDOW);
            }
        }

        // 如果播放器是全屏模式，则隐藏虚拟按键
        if (mSuperPlayerView.getPlayerMode() == PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                // Returning here also skips the playback step at the end of this method.
                return;
            }
            // API 12 to 18 hides only the navigation and status bars. From API 19, immersive
            // sticky is added, so the bars hide again after a swipe reveals them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

        // The URL is played on the first resume only. An absent or empty extra hides the player
        // container instead of playing.
        if (!TextUtils.isEmpty(playbackUrl)) {
            if (!urlPlayed) {
                urlPlayed = true;
                playUrl(playbackUrl);
            }
        } else {
            superplayer_rl_player.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayerState());
        // In FLOAT mode the floating window keeps showing the video, so playback is not paused
        // when the activity is.
        if (mSuperPlayerView.getPlayerMode() != PlayerMode.FLOAT) {
            // 暂停播放
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.release();
        // The player is reset only when it is not floating, so a floating window can outlive this
        // activity.
        if (mSuperPlayerView.getPlayerMode() != PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finish() so the task-count check also runs on back presses.
        finish();
    }

    @Override
    public void finish() {
        // A count of exactly 1 opens the main video screen before this activity closes. Any other
        // count closes it without opening anything.
        int taskCount = getRunningTaskCount();
        if (taskCount == 1) {
            openMainVideo();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // button 事件
        }
    }

    /**
     * 界面回调
     ******************************************************************************/

    /**
     * 点击悬浮窗模式下的关闭按钮
     */
    @Override
    public void onClickFloatCloseBtn() {
        // The player is reset before finish() runs, and onDestroy releases it afterwards.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    /**
     * 开始悬浮窗播放时回到桌面
     */
    @Override
    public void onStartFloatWindowPlay() {
        // Moves the user to the home screen so the floating window plays over other apps.
        Intent i = new Intent("android.intent.action.MAIN");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * 点击小窗模式下的返回按钮
     */
    @Override
    public void onClickSmallReturnBtn() {
        handleSmallReturn();
    }

    /**
     * 开始全屏播放时隐藏标题栏
     */
    @Override
    public void onStartFullScreenPlay() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    /**
     * 退出全屏播放时显示标题栏
     */
    @Override
    public void onStopFullScreenPlay() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 处理小屏返回
     */
    private void handleSmallReturn() {
        //如果处于播放状态，切换至悬浮模式
        //否则，直接退出播放器
        if (mSuperPlayerView.getPlayerState() == PlayerState.PLAYING) {
            mSuperPlayerView.switchPlayMode(PlayerMode.FLOAT);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    /**
     * 动态申请敏感权限
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            List<String> requestPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Missing permissions are gathered into one request with request code 100. When both
            // are already granted, no dialog appears.
            if (requestPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        requestPermissions.toArray(new String[0]),
                        100);
            }
        }
    }

    private void playUrl(String url) {
        VideoModel videoModel = new VideoModel();
        // The title is a string resource with a fixed suffix, and the cover is always the default
        // placeholder image.
        videoModel.title = getString(R.string.superplayer_test_video) + "123123";
        // A null URL becomes an empty string, so playModel only needs an emptiness check.
        videoModel.videoURL = TextUtils.isEmpty(url) ? "" : url;
        videoModel.placeholderImage = DEFAULT_COVER_URL;
        playModel(videoModel);
    }

    //使用指定的视频信息开始播放
    private void playModel(VideoModel model) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        // 设置AppId
        playerModel.appId = model.appid;
        // When the URL is empty, the model carries only the appId, with no title or url.
        if (!TextUtils.isEmpty(model.videoURL)) {
            // 点播地址
            playerModel.title = model.title;
            playerModel.url = model.videoURL;
        }
        // 开始播放
        mSuperPlayerView.playWithModel(playerModel);
    }

    /**
     * 保存指引文件状态
     **/
    private void saveGuideFlag(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // getGuideFlag sees the new value right away.
        getSharedPreferences(GUIDE_PREFS_NAME, MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 获取指引文件状态
     **/
    private boolean getGuideFlag(String key) {
        return getSharedPreferences(GUIDE_PREFS_NAME, MODE_PRIVATE).getBoolean(key, false);
    }

    private int getRunningTaskCount() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The list is capped at 10 entries. From API 21 the system returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        return runningTasks.size();
    }

    private void openMainVideo() {
        Intent intent = new Intent();
        //通过隐式 Intent 打开主视频页面
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The implicit intent is resolved by action plus the default category. startActivity
        // throws ActivityNotFoundException if nothing declares this action.
        intent.setAction("com.mm.mainvideo");
        startActivity(intent);
    }

    private void setupPlayerConfig() {
        initPlayerConfig();
    }
}
