/*
 * Shows a paged, vertical list of playback records from LiveRoomRepository.getPlayBackList for the
 * channel in MainActivity.channelCode, with pull-to-refresh and load-more. onCreate binds the
 * views, then initRecycler reads the optional videoUrl extra, attaches the adapter over dataList
 * and asks for page 1. The refresh and load-more listeners set the shared pageNumber field before
 * each request. A successful response goes to onDataLoaded, which replaces or extends dataList and
 * checks the record whose live URL equals videoUrl. A failed one ends both states and undoes a
 * load-more's page step.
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

import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.liveroom.network.LiveRoomRepository;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.VideoHistoryAdapter;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.json.JSONException;

//VideoHistoryActivity类，继承自AppCompatActivity类，实现View.OnClickListener接口
public class VideoHistoryActivity extends AppCompatActivity implements View.OnClickListener{

    public RecyclerView recyclerView;
    /**
     * Shares dataList with this activity, so each change to the list is followed by
     * notifyDataSetChanged.
     */
    public VideoHistoryAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public LoadingDialog loadingDialog;
    public List<VideoHistoryBean.ResultBean.DataBean> dataList = new ArrayList<>();
    public int pageNumber = 1;
    /**
     * Also sent as the page size. A page of fewer rows, such as 4, calls
     * finishLoadMoreWithNoMoreData(), and a full page of 10 calls finishLoadMore().
     */
    public final int pageSize = 10;
    public String videoUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_type_common);
        initView();
        // Runs after initView because it uses recyclerView and starts a request whose callback
        // touches refreshLayout and loadingDialog.
        initRecycler();
    }

    private void initView() {

        setTitle();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.sl_refresh);
        loadingDialog = new LoadingDialog(this);

        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting to 1 makes onDataLoaded clear the old rows before adding the fresh page.
            pageNumber = 1;
            requestData();
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page is raised before the request goes out; if the request fails, the callback
            // lowers it again.
            pageNumber++;
            requestData();
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onDataLoaded(List<VideoHistoryBean.ResultBean.DataBean> records){
        //关闭刷新和加载状态
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        //如果是第一页数据，则清除数据资源
        if (records != null && records.size() > 0){
            // An empty or null page skips all of this and only clears the list if it is the first.
            if (pageNumber == 1) {
                // A later page keeps the earlier rows and is appended after them.
                dataList.clear();
            }
            //判断是否还有更多数据
            if (records.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
                //添加新数据并刷新适配器
            dataList.addAll(records);
            // 判断视频URL不为空
            if (!TextUtils.isEmpty(videoUrl)) {
                // 遍历数据列表
                for (int i = 0; i < dataList.size(); i++) {
                    // 如果视频URL等于数据列表中的视频URL
                    if (videoUrl.equals(dataList.get(i).getLiveUrl())) {
                        // 设置数据列表中的当前视频为选中状态
                        dataList.get(i).setChecked(true);
                        // The scan covers all loaded rows and stops at the first live URL match,
                        // so at most one newly found row is checked per page.
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            if (pageNumber == 1) {
                dataList.clear();
                // Only a first page that is empty clears the list, so a refresh that returns
                // nothing leaves an empty screen; an empty later page keeps the rows already
                // shown.
                adapter.notifyDataSetChanged();
            }
            // Both a null and an empty page end load-more, whatever the page number.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void requestData(){
        //请求数据
        Map<String,Object> params = new HashMap<>();
        params.put("pageNumber",pageNumber);
        params.put("pageSize",pageSize);
        JSONObject jsonMap = new JSONObject();
        try {
            // The channel filter is read when the request is built, so the current
            // MainActivity.channelCode applies.
            jsonMap.put("channelCode",MainActivity.channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition",jsonMap);
        // Only code 0 with a non-null result loads data; other responses end the refresh and load states.
        LiveRoomRepository.getInstance().getPlayBackList(params, ((call, code, msg, result) -> {
            if (code == 0 && result != null) {
                onDataLoaded(result.getData());
            } else {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                loadingDialog.dismiss();
                // A failed load-more from page 2 to 3 steps back to 2; page 1 stays as it is.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        }));
    }

    private void setTitle() {
        // Colours the status bar with dark icons and pads the content layout by the status bar
        // height.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.picture_color_f2));
        BarUtils.setStatusBarLightMode(this, true);
        RelativeLayout contentLayout = findViewById(R.id.rl_content);
        BarUtils.addMarginTopEqualStatusBarHeight(contentLayout);

        ImageView backBtn = findViewById(R.id.back_black);
        backBtn.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00540"));
        findViewById(R.id.txt_right_btn).setVisibility(View.GONE);
    }

    private void initRecycler() {
        if (getIntent() != null) {
            // Taken before the first request so the matching record can be checked when page 1
            // arrives; with no extra nothing is checked.
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoHistoryAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 10, R.color.picture_color_f2,0,0));

        requestData();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener.
        if(v.getId() == R.id.back_black){
            finish();
        }
    }
}
