/*
 * Binds a list of live-session records into rows that show a cover image, channel, title, a
 * start/end time line, a status label and two buttons. onCreateViewHolder inflates
 * item_video_ended into an EndedViewHolder, which finds every child view once. onBindViewHolder
 * then reads the record at the given position from items and writes each view through the holder's
 * getters. The playback button opens a player route only when the record has a playback URL. The
 * statistics button opens a statistics route with the record's room, channel, language and
 * playback fields.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.bean.VideoingBean;

import com.bumptech.glide.Glide;
import app.common.AppConstants;
import app.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des 已结束的视频
 **/
public class EndedVideoAdapter extends RecyclerView.Adapter {
    /**
     * Rows backing the list, kept as the caller's own reference; a null list makes getItemCount
     * report 0, so no row is ever bound.
     */
    public List<VideoingBean.AResultBean.ResultBean.DataBean> items;
    /**
     * Used for Glide requests, toasts and color lookups while binding rows.
     */
    public Context context;


    public EndedVideoAdapter(Context context, List<VideoingBean.AResultBean.ResultBean.DataBean> videoingBeans) {
        this.items = videoingBeans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only EndedViewHolder instances and
        // there is a single view type.
        EndedViewHolder myHolder = (EndedViewHolder) holder;

        // Glide shows the gray placeholder shape until the image at getTitleUrl loads, and ties
        // the request to the adapter's context.
        Glide.with(context)
                .load(items.get(position).getTitleUrl())
                .placeholder(R.drawable.shape_gray_eee)
                .into(myHolder.getHeadPhoto());
        myHolder.getChannelName().setText(items.get(position).getChannelName());
        // Both button labels come from CommonUtil keyed strings on every bind instead of from the
        // layout.
        myHolder.getStatisticsButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00032"));
        myHolder.getPlaybackButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00031"));
        // A liveType of 0 selects video_normal_icon; every other value, including unexpected ones,
        // gets video_icon.
        if (items.get(position).getLiveType() == 0) {
            myHolder.getTypeIcon().setImageResource(R.mipmap.video_normal_icon);
        } else {
            myHolder.getTypeIcon().setImageResource(R.mipmap.video_icon);
        }
        myHolder.getTitle().setText(items.get(position).getLiveName());
        // A timestamp of 0 means that end of the range is unknown and shows as "--". When both are
        // 0 only the start label and "--" appear. Otherwise each known end goes through
        // DateUtil.formatDate, with the end label between the two.
        if (items.get(position).getLiveStartTimeTimestamp() == 0 && items.get(position).getLiveEndTimeTimestamp() == 0) {
            myHolder.getTimeRange().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00039") + "：" + "--");
        } else if (items.get(position).getLiveStartTimeTimestamp() == 0) {
            myHolder.getTimeRange().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00039") + "：" + "--" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00040") + " " + DateUtil.formatDate(items.get(position).getLiveEndTimeTimestamp()));
        } else if (items.get(position).getLiveEndTimeTimestamp() == 0) {
            myHolder.getTimeRange().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00039") + "：" + DateUtil.formatDate(items.get(position).getLiveStartTimeTimestamp()) + " " + CommonUtil.INSTANCE.getStringOfCustom("streamer_00040") + "： --");
        } else {
            myHolder.getTimeRange().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00039") + "：" + DateUtil.formatDate(items.get(position).getLiveStartTimeTimestamp()) + " " + CommonUtil.INSTANCE.getStringOfCustom("streamer_00040") + " " + DateUtil.formatDate(items.get(position).getLiveEndTimeTimestamp()));
        }
        // Statuses 1, 2 and 3 each map to one keyed label; for any other value the label keeps
        // whatever text the reused view already had.
        int state = items.get(position).getLiveStatus();
        if (state == 1) {
            myHolder.getContentState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00033"));
        } else if (state == 2) {
            myHolder.getContentState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00035"));
        } else if (state == 3) {
            myHolder.getContentState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"));
        }

        // TextUtils.isEmpty treats both null and "" as no playback URL, and such rows get the gray
        // background and gray text. The button stays clickable.
        if (TextUtils.isEmpty(items.get(position).getPlaybackUrl())) {
            myHolder.getPlaybackButton().setBackgroundResource(R.mipmap.video_radius_full_gray);
            myHolder.getPlaybackButton().setTextColor(context.getResources().getColor(R.color.common_color999999));
        } else {
            myHolder.getPlaybackButton().setBackgroundResource(R.drawable.selector_in_room);
            myHolder.getPlaybackButton().setTextColor(context.getResources().getColor(R.color.white));
        }
        // The click reads the URL again at click time from the record at the position captured
        // during this bind, so an empty URL shows a toast instead of navigating.
        myHolder.getPlaybackButton().setOnClickListener(view -> {
            if (TextUtils.isEmpty(items.get(position).getPlaybackUrl())) {
                //回放地址为空
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00108"), Toast.LENGTH_SHORT).show();
            } else {
                // ARouter opens the player route and passes the URL as the "playbackUrl" string
                // extra.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Trtcscenes/SuperPlayerActivity")
                        .withString("playbackUrl", items.get(position).getPlaybackUrl())
                        .navigation();
            }
        });
        // The shared AppConstants.sdkReady flag is set to true before every navigation from this
        // button.
        myHolder.getStatisticsButton().setOnClickListener(view -> {
            //直播间统计
            AppConstants.sdkReady = true;
            // Passes four extras: roomId as a long, channelCode and languageCode as strings, and
            // isPBack as the int from getIsPlayback.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserCenter/LiveBroadcastRoomStatisticActivity")
                    .withLong("roomId",items.get(position).getLiveRoomId())
                    .withString("channelCode",items.get(position).getChannelCode())
                    .withString("languageCode", items.get(position).getLanguageCode())
                    .withInt("isPBack", items.get(position).getIsPlayback())
                    .navigation();
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with a null root, so the row view is not attached to or measured against
        // viewGroup here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_ended, null);
        return new EndedViewHolder(view);
    }

    /**
     * Caches the eight child views of one inflated row, so binding never repeats findViewById.
     */
    public static class EndedViewHolder extends RecyclerView.ViewHolder {
        public final NiceImageView headPhoto;
        public final ImageView typeIcon;
        public final TextView channelName;
        public final TextView title;
        public final TextView timeRange;
        public final TextView contentState;
        public final Button playbackButton;
        public final Button statisticsButton;

        /**
         * Each field is looked up once by id. The timeRange field comes from time_start_end and
         * typeIcon from video_icon_type.
         */
        public EndedViewHolder(View itemView) {
            super(itemView);
            headPhoto = itemView.findViewById(R.id.iv_head_photo);
            title = itemView.findViewById(R.id.video_title);
            timeRange = itemView.findViewById(R.id.time_start_end);
            contentState = itemView.findViewById(R.id.video_content_state);
            channelName = itemView.findViewById(R.id.channel_name);
            playbackButton = itemView.findViewById(R.id.btn_video_playback);
            statisticsButton = itemView.findViewById(R.id.btn_statistics);
            typeIcon = itemView.findViewById(R.id.video_icon_type);
        }

        public NiceImageView getHeadPhoto() {
            return headPhoto;
        }

        public TextView getChannelName() {
            return channelName;
        }

        public Button getStatisticsButton() {
            return statisticsButton;
        }

        public Button getPlaybackButton() {
            return playbackButton;
        }

        public ImageView getTypeIcon() {
            return typeIcon;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getTimeRange() {
            return timeRange;
        }

        public TextView getContentState() {
            return contentState;
        }
    }
}
