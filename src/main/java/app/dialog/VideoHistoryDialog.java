/*
 * Shows a paged list of past broadcasts for the channel in MainActivity.channelCode, with
 * pull-to-refresh and load-more driven by SmartRefreshLayout. pageNumber is the shared cursor:
 * refresh resets it to 1, load-more raises it, and requestHistory sends it with the fixed page
 * size. The response goes to onHistoryLoaded, which clears the list on page 1, appends, and
 * decides whether more pages remain. show marks as checked the entry whose liveUrl matches the one
 * set by setLiveUrl.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.ScreenUtils;
import app.liveroom.network.LiveRoomRepository;
import app.ui.widget.LoadingDialog;
import app.ui.widget.DividerDecoration;
import app.video.adapter.VideoHistorySelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.json.JSONException;

public class VideoHistoryDialog {
    public Dialog dialog;

    public SmartRefreshLayout refreshLayout;
    public VideoHistorySelectAdapter adapter;

    public LoadingDialog loadingDialog;

    public String liveUrl;
    /**
     * A page cursor starting at 1; a failed request never lowers it below 1.
     */
    public int pageNumber = 1;
    public final int pageSize = 10;

    /**
     * Shared with VideoHistorySelectAdapter, so changes here appear after notifyDataSetChanged.
     */
    public List<VideoHistoryBean.ResultBean.DataBean> histories = new ArrayList<>();

    public VideoHistoryDialog(Context context) {
        initView(context);
    }

    private void requestHistory() {
        Map<String,Object> params = new HashMap<>();
        params.put("pageNumber",pageNumber);
        params.put("pageSize", pageSize);
        // channelCode is read each time a request is built, so a change made by
        // SelectCountryDialog applies to the next page or refresh.
        JSONObject condition = new JSONObject();
        try {
            // If put throws, the error is printed and the condition is still sent.
            condition.put("channelCode", MainActivity.channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition", condition);

        LiveRoomRepository.getInstance().getPlayBackList(params, (success, code, msg, bean) -> {
            // Failure or a null bean skips onHistoryLoaded and steps pageNumber back to the last
            // loaded page.
            if (code == 0 && bean != null) {
                onHistoryLoaded(bean.getData());
            } else {
                if (pageNumber > 1) {
                    pageNumber--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void onHistoryLoaded(List<VideoHistoryBean.ResultBean.DataBean> list) {
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        // A null or empty page ends load-more but leaves the list untouched, even on page 1, so a
        // refresh that returns nothing keeps the old rows.
        if(list != null && list.size() > 0){
            // Clearing waits until a non-empty first page arrives, so a refresh keeps showing the
            // old rows until then.
            if (pageNumber==1) {
                histories.clear();
            }
            //当前数据数量小于分页数量时加载结束
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Example: pages 1 and 2 return 10 rows each and page 3 returns 4; histories then
            // holds 24 and load-more is closed.
            histories.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void initView(Context context) {
        dialog = new Dialog(context, R.style.video_dialog_attribute_select);
        View v = View.inflate(context, R.layout.dialog_video_history, null);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            int height = (int) ((ScreenUtils.getScreenHeight()) * 0.86);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        loadingDialog = new LoadingDialog(context);
        TextView textView = v.findViewById(R.id.tv_video_history);
        textView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00116"));
        RecyclerView mRecyclerView = v.findViewById(R.id.recyclerView);
        refreshLayout = v.findViewById(R.id.sl_refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this dialog as well as the shared list.
        mRecyclerView.setAdapter(adapter = new VideoHistorySelectAdapter(context, histories, this));
        mRecyclerView.addItemDecoration(new DividerDecoration(context, 0, 15, R.color.picture_color_f2,0,0));

        // Refresh restarts from page 1; onHistoryLoaded clears the list when that page returns
        // with rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber  = 1;
            requestHistory();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; it is rolled back if the request fails.
            pageNumber++;
            requestHistory();
        });

        // The first page is requested as soon as the dialog is built, before it is shown.
        requestHistory();
    }

    public void setLiveUrl(String url) {
        liveUrl = url;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();

            // With nothing loaded yet, show only requests again and returns; matching against
            // liveUrl happens on a later show.
            if (histories.size() == 0) {
                requestHistory();
                return;
            } else if (TextUtils.isEmpty(liveUrl)) {
                return;
            }

            // Only the first history whose liveUrl equals the stored one is set checked; this loop
            // changes no other entry's flag.
            for (int i = 0; i < histories.size(); i++) {
                if (liveUrl.equals(histories.get(i).getLiveUrl())) {
                    histories.get(i).setChecked(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
