/*
 * Lists ended live videos page by page. initData sets the context, dialog, adapter and listeners,
 * and lazyLoad requests the current page. Each request asks for liveStatus 2 with pageNumber and
 * pageSize. The reply's groups are flattened into one list, which replaces or extends videoList.
 * Pull-to-refresh, a "video_create" event and a login event reset to page 1 and reload. Load-more
 * raises the page, and a failed later page lowers it again.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.config.VideoEndedEvent;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.bean.VideoingBean;
import com.mm.usercenter.api.commondata.LoginState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.EndedVideoAdapter;
import app.network2.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.json.JSONException;

/**
 * 已结束视频
 */

public class VideoEndedFragment extends BaseLazyFragment {

    public TextView noVideoTip;
    public RecyclerView recyclerView;
    /**
     * Set from getActivity in initData, before the dialog, adapter and layout manager that use it
     * are built.
     */
    public Context context;
    /**
     * Reset to 1 by refresh, creation and login events, raised by load-more, and lowered again
     * when a later page fails.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    public List<VideoingBean.AResultBean.ResultBean.DataBean> videoList = new ArrayList<>();
    public EndedVideoAdapter adapter;
    public LoadingDialog loadingDialog;
    public SmartRefreshLayout refreshLayout;

    private void showEmptyTip(boolean isVisible) {
        if (isVisible) {
            noVideoTip.setVisibility(View.VISIBLE);
            noVideoTip.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00043"));
        } else {
            noVideoTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog for every request; onVideosLoaded or onLoadFailed closes it.
     */
    private void requestVideos(){
      loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonMap = new JSONObject();
        try {
            //2 直播已结束
            jsonMap.put("liveStatus",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("condition",jsonMap);
        map.put("pageNumber", pageNumber);
        map.put("pageSize",pageSize);
        RequestManager.getInstance().queryVideoing(map,this::onLoadVideos);
    }

    /**
     * Flattens the inner list of each group into one page. For example, groups of 3 and 4 rows
     * give 7 rows, and that total is what onVideosLoaded compares with pageSize.
     */
    private void onLoadVideos(Boolean isNetError, int code, String msg, VideoingBean.AResultBean bean) {
        if (code == 0 && bean != null) {
            List<VideoingBean.AResultBean.ResultBean.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < bean.getData().size(); i++) {
                dataBeans.addAll(bean.getData().get(i)
                        .getQueryLiveRoomInnerResponse());
            }
            onVideosLoaded(dataBeans);
        } else {
            onLoadFailed(msg);
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EndedVideoAdapter(context, videoList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 16, R.color.common_home_background_color,0,0));
    }

    private void onVideosLoaded(List<VideoingBean.AResultBean.ResultBean.DataBean> videos) {
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        // Only page 1 replaces the rows; later pages append.
        if (pageNumber == 1) {
            videoList.clear();
        }
        // Counts flattened rows: 7 rows against a pageSize of 10 ends paging.
        if(videos.size()<pageSize){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }
        videoList.addAll(videos);
        adapter.notifyDataSetChanged();
        // The tip depends on the whole list, so an empty later page keeps the rows and hides the
        // tip.
        if (videoList.size() > 0) {
            showEmptyTip(false);
        } else {
            showEmptyTip(true);
        }
    }

    private void onLoadFailed(String msg) {
        // Undoes the load-more increment so the next load-more asks for the same page again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingDialog.dismiss();
        // A failure shows the empty tip only when no rows are listed.
        showEmptyTip(videoList.isEmpty());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_ended;
    }

    @Override
    public void lazyLoad() {
        requestVideos();
    }

    public static VideoEndedFragment newInstance() {
        return new VideoEndedFragment();
    }

    @Override
    public void initView(View view) {
        noVideoTip = view.findViewById(R.id.tip_no_video);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.sl_refresh);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // context must be set before the dialog and initRecyclerView use it.
        context = getActivity();
        loadingDialog = new LoadingDialog(context);
        initRecyclerView();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            requestVideos();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNumber++;
            requestVideos();
        });

        //监听创建直播事件，重新刷新页面
        LiveEventBus.get("video_create", VideoEndedEvent.class).observe(this, event -> {
            pageNumber = 1;
            requestVideos();
        });

        LiveEventBus.get("login", LoginState.class).observe(this, new Observer<LoginState>() {
            @Override
            public void onChanged(LoginState loginState) {
                // A logout event causes no reload; only a login reloads from page 1.
                if (loginState.isLogin()) {
                    pageNumber = 1;
                    requestVideos();
                }
            }
        });

    }
}
