/*
 * Shows past live sessions as rows with a cover, a time span, the room name, a duration line and a
 * choose button, and lets the user pick one. Tapping choose clears every record's checked flag,
 * marks the tapped record and rebinds all rows so each button's style follows its flag. It then
 * posts a VideoHistoryEvent with "choosed" and the record on the "video_HISTORY" LiveEventBus
 * channel. The row layout and holder match VideoHistorySelectAdapter, which adds a dialog callback
 * to the same flow.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.VideoHistoryEvent;

import com.bumptech.glide.Glide;
import app.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des 视频历史
 **/
public class VideoHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Caller's list, read and mutated in place when a choice is made; a null list yields an empty
     * view.
     */
    public List<VideoHistoryBean.ResultBean.DataBean> items;
    public Context context;


    public VideoHistoryAdapter(Context context, List<VideoHistoryBean.ResultBean.DataBean> historyBeans) {
        this.items = historyBeans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder myHolder = (HistoryViewHolder) holder;

        // Loads the session cover, with the gray shape as placeholder until it arrives.
        Glide.with(context)
                .load(items.get(position).getLiveCover())
                .placeholder(R.drawable.shape_gray_eee)
                .into(myHolder.getHeadPhoto());


        // Both ends pass through DateUtil.formatDate and are joined by a double dash; no special
        // case is made for missing times here.
        myHolder.getTimeRange().setText(DateUtil.formatDate(items.get(position).getLiveStartTime()) + "——" + DateUtil.formatDate(items.get(position).getLiveEndTime()));

        myHolder.getTitle().setText(items.get(position).getRoomName());
        // The raw getLiveTime value sits between two keyed strings with no formatting of its own.
        myHolder.getVideoTime().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00351") + "：" + items.get(position).getLiveTime() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00352"));
        // The checked flag picks white text on the filled orange background or FF7D00 text on the
        // outlined one. Both branches set text, color and background, so a reused row never mixes
        // the two styles.
        if (items.get(position).isChecked()) {
            myHolder.getChooseButton().setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00115"));
            myHolder.getChooseButton().setTextColor(context.getResources().getColor(R.color.white));
            myHolder.getChooseButton().setBackgroundResource(R.mipmap.video_radius_full_orange);

        } else {
            myHolder.getChooseButton().setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00114"));
            myHolder.getChooseButton().setTextColor(context.getResources().getColor(R.color.color_FF7D00));
            myHolder.getChooseButton().setBackgroundResource(R.mipmap.video_radius_orange);
        }
        myHolder.getChooseButton().setOnClickListener(view -> {
            // Resetting every record first keeps a single chosen session, even if the list arrived
            // with several flags set.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            items.get(position).setChecked(true);
            // Rebinding every row is what restyles the previously chosen button back to unchosen.
            notifyDataSetChanged();
            // This channel key is also used by VideoHistorySelectAdapter, so subscribers receive
            // choices from either list.
            LiveEventBus.get("video_HISTORY").post(new VideoHistoryEvent("choosed", items.get(position)));

        });

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the shared history row layout with a null root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_video_history, null);
        return new HistoryViewHolder(view);
    }

    /**
     * Caches the five child views of one row for the binding calls above.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeRange;
        public final TextView title;
        public final TextView videoTime;
        public final Button chooseButton;
        public final NiceImageView headPhoto;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            timeRange = itemView.findViewById(R.id.time_start_end);
            title = itemView.findViewById(R.id.video_title);
            videoTime = itemView.findViewById(R.id.video_time);
            chooseButton = itemView.findViewById(R.id.btn_video_choose);
            headPhoto = itemView.findViewById(R.id.iv_head_photo);
        }

        public NiceImageView getHeadPhoto() {
            return headPhoto;
        }

        public TextView getTimeRange() {
            return timeRange;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getVideoTime() {
            return videoTime;
        }

        public Button getChooseButton() {
            return chooseButton;
        }
    }
}
