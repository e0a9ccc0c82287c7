/*
 * Shows a paged, vertical list of video files from LiveRoomRepository.queryVideoFile, filtered by
 * MainActivity.channelCode, with pull-to-refresh and load-more. onCreate binds the views and
 * listeners, then initRecycler reads the optional videoUrl extra, attaches the adapter over
 * dataList and requests page 1. Every request reads the shared pageNumber field: refresh resets it
 * to 1 and load-more raises it before asking. The response either goes to onDataLoaded, which
 * merges the rows and checks the row whose file URL equals videoUrl, or steps pageNumber back.
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mm.common.comuser.bean.VideoFileBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.liveroom.network.LiveRoomRepository;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.VideoFileAdapter;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.json.JSONException;

//定义VideoFileActivity类，继承自AppCompatActivity类，实现View.OnClickListener接口
public class VideoFileActivity extends AppCompatActivity implements View.OnClickListener {
    // 定义RecyclerView、VideoFileAdapter、SmartRefreshLayout、LoadingDialog等变量
    public RecyclerView recyclerView;
    /**
     * Built in initRecycler over dataList itself, so changes to dataList reach the screen only
     * through the notifyDataSetChanged calls in onDataLoaded.
     */
    public VideoFileAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public LoadingDialog loadingDialog;
    //定义视频列表数据结构
    public List<VideoFileBean.ResultBean.DataBean> dataList = new ArrayList<>();
    //定义页码和页面大小
    public int pageNumber = 1;
    /**
     * Also sent as the page size in every request. A returned page shorter than this calls
     * refreshLayout.finishLoadMoreWithNoMoreData() instead of finishLoadMore(): 7 rows call
     * finishLoadMoreWithNoMoreData(), and 10 rows call finishLoadMore().
     */
    public final int pageSize = 10;
    //定义视频URL变量
    public String videoUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置界面布局
        setContentView(R.layout.video_type_common);
        // initView must run first: initRecycler sets the adapter on recyclerView and starts the
        // first request, whose callback uses refreshLayout, loadingDialog and adapter.
        initView();
        initRecycler();
    }

    //定义初始化视图的方法
    private void initView() {
        //设置标题
        setTitle();
        //获取RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        //获取SmartRefreshLayout
        refreshLayout = findViewById(R.id.sl_refresh);
        loadingDialog = new LoadingDialog(this);
        //设置刷新监听器
        refreshLayout.setOnRefreshListener(layout -> {
            // Page 1 is what onDataLoaded treats as a refresh, clearing dataList before it adds
            // the new rows.
            pageNumber = 1;
            requestData();
        });

        //设置加载监听器
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before the request so it names the page being fetched; on failure the
            // callback lowers it again, so a failed fetch of page 3 leaves it at 2 and the next
            // load-more asks for 3 again.
            pageNumber++;
            requestData();
        });
    }

    //定义数据加载完成的方法
    @SuppressLint("NotifyDataSetChanged")
    private void onDataLoaded(List<VideoFileBean.ResultBean.DataBean> dataBeanList) {
        //关闭刷新和加载状态
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        // A null or empty page ends the load-more state; as the first page it also clears the list.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            if (pageNumber == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (dataBeanList != null && dataBeanList.size() > 0) {
            //如果是第一页数据，则清除数据资源
            if (pageNumber == 1) {
                dataList.clear();
            }
            //判断是否还有更多数据
            if (dataBeanList.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            //添加新数据并刷新适配器
            dataList.addAll(dataBeanList);
            // 判断视频URL不为空
            if (!TextUtils.isEmpty(videoUrl)) {
                // 遍历数据列表
                for (int i = 0; i < dataList.size(); i++) {
                    // 如果视频URL等于数据列表中的视频URL
                    if (videoUrl.equals(dataList.get(i).getVideoFileUrl())) {
                        // 设置数据列表中的当前视频为选中状态
                        dataList.get(i).setChecked(true);
                        // Only the first matching row in the whole list is checked. The scan
                        // starts from row 0 on every page, so a row checked on an earlier page is
                        // found again and any later duplicate stays unchecked.
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //定义请求数据的方法
    private void requestData() {
        //请求数据
        Map<String, Object> params = new HashMap<>();
        // The server pages by these two values, and onDataLoaded compares each page's length with
        // the same pageSize.
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        JSONObject jsonMap = new JSONObject();
        try {
            // The channel is read when each request is built, so a change to
            // MainActivity.channelCode takes effect at the next refresh or load-more.
            jsonMap.put("channelCode", MainActivity.channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition", jsonMap);

        // Only code 0 with a non-null result reaches onDataLoaded. Any other response leaves the
        // list untouched, ends the refresh and load-more states and steps pageNumber back.
        LiveRoomRepository.getInstance().queryVideoFile(params, ((call, code, msg, result) -> {
            if (code == 0 && result != null) {
                onDataLoaded(result.getData());
            } else {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                loadingDialog.dismiss();
                // Page 1 is never lowered, so a failed refresh leaves pageNumber at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        }));
    }

    //定义设置标题的方法
    private void setTitle() {
        // Colours the status bar with dark icons, then pushes the content layout down by the
        // status bar height so the title bar is not drawn under it.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.picture_color_f2));
        BarUtils.setStatusBarLightMode(this, true);
        //获取内容布局
        RelativeLayout contentLayout = findViewById(R.id.rl_content);
        //设置内容布局
        BarUtils.addMarginTopEqualStatusBarHeight(contentLayout);

        ImageView backBtn = findViewById(R.id.back_black);
        backBtn.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00541"));
        findViewById(R.id.txt_right_btn).setVisibility(View.GONE);
    }

    //定义初始化RecyclerView的方法
    private void initRecycler() {
        if (getIntent() != null) {
            // Read before the first request so onDataLoaded can check the matching row; with no
            // extra it stays null and no row is checked.
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        //设置RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //创建VideoFileAdapter并设置适配器
        adapter = new VideoFileAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0,
                10, R.color.picture_color_f2, 0, 0));
        requestData();
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view that setTitle registers with this listener.
        if (v.getId() == R.id.back_black) {
            finish();
        }
    }
}
