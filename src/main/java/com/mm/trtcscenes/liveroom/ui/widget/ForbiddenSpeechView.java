/*
 * Shows a paged, pull-to-refresh list of muted users, with an empty-state label and back controls
 * that hide the assistant panel. Both refresh and load-more gestures go through loadPage, which
 * adjusts pageNumber and hands a pageSize and pageNumber map to FunctionCallback.requestList; the
 * view fetches nothing itself. setList takes a result, replaces the adapter contents and stores
 * the result's page number and total. loadPage uses those values to decide whether another page
 * exists. The callback has to be registered through setOnFunctionCallback, which also gives it to
 * the adapter.
 */
package com.mm.trtcscenes.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.ForbSpEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.generated.AppResources;
import app.liveroom.adapter.ForbiddenSpeechAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 禁言管理界面 及ui处理
 */
public class ForbiddenSpeechView extends LinearLayout {

    public FunctionCallback functionCallback;
    public RecyclerView recyclerView;
    public ForbiddenSpeechAdapter adapter;
    public TextView emptyView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout assistantLayout;
    public Context context;
    public final List<ForbSpEntity.Data> data = new ArrayList<>();
    /**
     * One-based index of the page currently shown; overwritten by setList from each non-empty
     * result.
     */
    public int pageNumber = 1;
    public int total;
    public final int pageSize = 10;


    /**
     * Does not call initView, so the layout is not inflated and views, adapter and listeners stay
     * null.
     */
    public ForbiddenSpeechView(Context context) {
        super(context);
    }

    public ForbiddenSpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AppResources.Layout.trtcliveroom_dialog_forbidden_speech, this);
        recyclerView = findViewById(AppResources.Id.recycle_list);
        TextView tvTopTitle = findViewById(AppResources.Id.tv_topbar_title);
        tvTopTitle.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00071"));
        ImageView backBlack = findViewById(AppResources.Id.back_black);
        refreshLayout = findViewById(AppResources.Id.srl_refresh);
        emptyView = findViewById(AppResources.Id.forbspeechEmpty);
        emptyView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00024"));
        assistantLayout = findViewById(AppResources.Id.assistantv_ll);
        View forbspeechView = findViewById(AppResources.Id.forbspeech_view);
        adapter = new ForbiddenSpeechAdapter();
        adapter.addChildClickViewIds(AppResources.Id.function_ll_item);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(false, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(true, 0);
            }
        });

        backBlack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAssistantVisibility(View.GONE);
            }
        });
        forbspeechView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAssistantVisibility(View.GONE);
            }
        });
    }

    /**
     * refresh is true from pull-to-refresh and false from load-more. functionCallback must be set
     * before either gesture, or this throws.
     */
    public void loadPage(boolean refresh, int page) {
        if (refresh) {
            // Schedules the refresh header to close after 2000 ms, independent of when the request
            // returns.
            refreshLayout.finishRefresh(2000);
            // With page 0 and a later page showing, steps back one page: pageNumber 3 requests
            // page 2, while on page 1 it reloads page 1.
            if (pageNumber > 1 && page == 0) pageNumber = pageNumber - 1;
        } else {
            // Runs before the early return below, so the footer closes even when no further page
            // exists.
            refreshLayout.finishLoadMore(2000);
            // For example, total 25 gives ceil(2.5) = 3 pages: on page 2 this requests page 3, and
            // on page 3 it returns without a request. With total still 0, totalPage is 0 and
            // load-more makes no request.
            int totalPage = (int) Math.ceil(total / (double) pageSize);
            if (pageNumber >= totalPage) return;
            pageNumber = pageNumber + 1;
        }
        HashMap<String, Object> requestObj = new HashMap<String, Object>();
        requestObj.put("pageSize", pageSize);   // 每页查询
        requestObj.put("pageNumber", pageNumber); // 当前页数
        functionCallback.requestList(requestObj);
    }

    public void setAssistantVisibility(int visibility) {
        // assistantLayout stays null when the one-argument constructor was used.
        if (assistantLayout != null) {
            assistantLayout.setVisibility(visibility);
        }
    }

    public ForbiddenSpeechAdapter getAdapter() {
        // Creates an adapter on first use when initView never ran; that adapter is not attached to
        // any RecyclerView.
        return adapter == null ? adapter = new ForbiddenSpeechAdapter() : adapter;
    }


    public void setList(ForbSpEntity forbSpEntity) {

        // Each result replaces the list instead of appending, so after load-more only the new page
        // is shown.
        adapter.getData().clear();
        // A null or empty result shows the empty label and leaves pageNumber and total at their
        // earlier values.
        emptyView.setVisibility((forbSpEntity.getData() == null || forbSpEntity.getData().size() == 0) ? View.VISIBLE : View.GONE);
        if (forbSpEntity.getData() != null && forbSpEntity.getData().size() > 0) {
            pageNumber = forbSpEntity.getPageNumber();
            total = forbSpEntity.getTotal();
            adapter.addData(forbSpEntity.getData());
        }

        adapter.notifyDataSetChanged();
    }


    public void setOnFunctionCallback(FunctionCallback cb) {
        this.functionCallback = cb;
        // Forwards the callback to the adapter for item actions, so this needs the adapter created
        // by initView or getAdapter.
        adapter.setListener(functionCallback);
    }


    /**
     * requestList is called from loadPage, and onItemAction reaches the adapter through
     * setOnFunctionCallback.
     */
    public interface FunctionCallback {
        void onItemAction(Long userId, int position, String headUrl, String nickName);
        void requestList(HashMap<String, Object> requestObj);
    }
}
