package com.mm.mainvideo.main.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.config.VideoCreateEvent;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.bean.VideoingBean;
import com.mm.usercenter.api.commondata.LoginState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.VideoingAdapter;
import app.network2.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.json.JSONException;

/**
 * Lists rooms queried with liveStatus 1. It also acts as the adapter's ItemActionListener, whose
 * onDone reloads from page 1.
 */
public class VideoingFragment extends BaseLazyFragment implements VideoingAdapter.ItemActionListener {
    // 定义上下文
    public Context context;
    // 定义RecyclerView
    public RecyclerView recyclerView;
    // 定义SmartRefreshLayout
    public SmartRefreshLayout refreshLayout;

    // 定义加载对话框
    public LoadingDialog loadingDialog;
    // 定义VideoingAdapter
    public VideoingAdapter adapter;
    // 定义视频列表
    public List<VideoingBean.AResultBean.ResultBean.DataBean> videoList = new ArrayList<>();
    // 定义页码
    public int pageNumber = 1;
    // 定义页大小
    public int pageSize = 10;

    // 定义一个TextView
    public TextView tipView;

    // 定义一个方法，用于显示空视频提示
    private void showEmptyTip(boolean flag){
        if (flag){
            // 设置视图可见
            tipView.setVisibility(View.VISIBLE);
            // 设置视图文本
            tipView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00043"));
        }else {
            // 设置视图不可见
            tipView.setVisibility(View.GONE);
        }
    }

    // 定义一个激活事件，用于刷新视频列表
    @Override
    public void onDone() {
            // Reset so the reload replaces the list instead of appending to it.
            pageNumber = 1;
            loadVideos();
    }

    // 定义一个方法，用于处理加载到的视频
    private void onVideosLoaded(List<VideoingBean.AResultBean.ResultBean.DataBean> records){
        // 结束刷新
        refreshLayout.finishRefresh();
        // 关闭加载对话框
        loadingDialog.dismiss();
        // 如果是第一页，则清空列表
        if (pageNumber == 1) {
            // records is never null here because loadVideos always passes a list it built itself.
            videoList.clear();
        }
        // 判断是否还有更多数据
        if (records.size() < pageSize){
            // The count is of flattened rooms, not of groups. Three groups of 4, 4 and 2 rooms
            // give 10 and call finishLoadMore(), while groups of 4 and 2 give 6 and call
            // finishLoadMoreWithNoMoreData().
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            refreshLayout.finishLoadMore();
        }
        // 添加记录
        videoList.addAll(records);
        // 刷新适配器
        adapter.notifyDataSetChanged();

        // The tip follows the total list, so an empty later page keeps it hidden while earlier
        // rows remain.
        if (videoList.size() > 0){
            showEmptyTip(false);
        }else {
            showEmptyTip(true);
        }
    }

    // 定义一个方法，用于加载失败
    private void onLoadFailed(String error) {
        // 结束刷新
        refreshLayout.finishRefresh();
        // 结束加载
        refreshLayout.finishLoadMore();
        // 关闭加载对话框
        loadingDialog.dismiss();

        // A failed load-more has already rolled pageNumber back, so the same page is asked for
        // again.
        showEmptyTip(videoList.isEmpty());
    }

    // 定义一个方法，用于创建一个新的VideoingFragment
    public static VideoingFragment newInstance() {
        return new VideoingFragment();
    }

    // 定义一个方法，用于初始化RecyclerView
    private void initRecycler() {
        // 定义一个LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器的方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 定义一个VideoingAdapter
        adapter = new VideoingAdapter(context, videoList,this);
        // 设置适配器
        recyclerView.setAdapter(adapter);
        // 添加一个分隔符
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 16, R.color.common_home_background_color,0,0));
    }

    // 设置监听器
    @Override
    public void initListeners() {

    }

    // 初始化布局
    @Override
    public void initView(View view) {
        // 初始化空提示视图
        tipView = view.findViewById(R.id.tip_no_video);
        // 初始化RecyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        // 初始化SmartRefreshLayout
        refreshLayout = view.findViewById(R.id.sl_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoing;
    }

    @Override
    public void lazyLoad() {
        loadVideos();
    }

    // 初始化数据
    @Override
    public void initData() {
        // context, loadingDialog and the adapter are created here. loadVideos uses all three, so
        // it must not run before this method.
        context = getActivity();
        // 初始化对话框
        loadingDialog = new LoadingDialog(context);
        // 初始化RecyclerView
        initRecycler();
        // 下拉刷新
        refreshLayout.setOnRefreshListener(layout -> {
            pageNumber = 1;
            loadVideos();
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNumber ++;
            loadVideos();
        });
        // 监听视频创建事件
        LiveEventBus.get("video_create",VideoCreateEvent.class).observe(this,message->{
            // Any video_create event reloads from page 1, whatever its content.
            pageNumber = 1;
            loadVideos();
        });
        // 监听登录事件
        LiveEventBus.get("login",LoginState.class).observe(this, new Observer<LoginState>() {
            @Override
            public void onChanged(LoginState loginState) {
                // Only a logged-in state reloads. A logged-out state leaves the list as is.
                if (loginState.isLogin()){
                    pageNumber = 1;
                    loadVideos();
                }
            }
        });
    }

    /**
     * Every caller sets pageNumber before calling. The dialog is shown on each call, including
     * pull-to-refresh and event-driven reloads.
     */
    public void loadVideos(){
        // 显示加载对话框
        loadingDialog.show();
        // 创建请求参数
        Map<String,Object> params = new HashMap<>();
        // 创建查询条件对象
        JSONObject jsonMap = new JSONObject();
        // liveStatus is fixed at 1. A JSONException is only printed, and the request still goes
        // out.
        try {
            // 添加参数
            jsonMap.put("liveStatus",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 添加参数
        params.put("condition",jsonMap);
        params.put("pageNumber",pageNumber);
        params.put("pageSize",pageSize);
        // 发送请求
        RequestManager.getInstance().queryVideoing(params, ((call, code, msg, result) -> {
            // Each result item is a group, and its getQueryLiveRoomInnerResponse rooms are
            // flattened into one list. A non-zero code or null result clears the list only for
            // page 1; a later page is rolled back instead, before onLoadFailed runs.
            if (code == 0 && result != null) {
                // 创建视频列表
                List<VideoingBean.AResultBean.ResultBean.DataBean> list = new ArrayList<>();
                // 遍历结果
                for (int i = 0; i <result.getData().size() ; i++) {
                    // 添加数据
                    list.addAll(result.getData().get(i).getQueryLiveRoomInnerResponse());
                }
                // 加载视频
                onVideosLoaded(list);
            }else {
                if (pageNumber == 1) {
                    // 清空视频列表
                    videoList.clear();
                    // 刷新适配器
                    adapter.notifyDataSetChanged();
                } else {
                    pageNumber--;
                }
                // 加载失败
                onLoadFailed(msg);
            }
        }));
    }
}
