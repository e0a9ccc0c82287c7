/*
 * Adapter for a RecyclerView that shows live-room entries, sets each row's texts, icons and button
 * visibility from the entry's live status and live type, and turns taps into navigation or server
 * calls. onCreateViewHolder inflates a row into VideoingViewHolder, and onBindViewHolder fills it
 * and attaches click listeners that capture the row position. The "more" button opens an
 * ActionSheetDialog with this adapter as its listener, and the dialog reports the chosen entry
 * back through onAction. Cancel, end and start requests go to LiveRoomRepository and call
 * ItemActionListener.onDone when the response passes the method's check. Before routing to some
 * screens, the adapter writes the room id to the static liveRoomId and the channel code to
 * MainActivity.channelCode.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.customview.NiceImageView;
import org.jetbrains.annotations.NotNull;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.bean.VideoingBean;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.mainvideo.main.view.VideoModifyActivity;
import com.mm.mobsdk.DetailBean;

import com.alibaba.android.arouter.launcher.ARouter;
import app.liveroom.network.LiveRoomRepository;
import app.util.DateUtil;
import app.util.DialogBuilder;
import app.dialog.ActionSheetDialog;
import app.share.LiveShareHelper;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionSheetDialog.OnActionListener {
    /**
     * Must be an Activity if the share button is used, because the share callback casts it to
     * Activity.
     */
    public Context mContext;
    /**
     * Stored as passed in. A null list gives zero rows, but onBindViewHolder and every action
     * index into it without a null check.
     */
    public List<VideoingBean.AResultBean.ResultBean.DataBean> mVideos;
    /**
     * Static, so it is shared by all adapter instances. It holds the id of the last room that was
     * entered, managed or entered from the menu.
     */
    public static long liveRoomId;
    /**
     * Called with no null check after cancel, end or start responses, so it must be non-null.
     */
    public ItemActionListener mListener;

    public VideoingAdapter(Context context, List<VideoingBean.AResultBean.ResultBean.DataBean> videos, ItemActionListener listener) {
        this.mVideos = videos;
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Only the confirm branch does anything, and it calls cancelBooking for the same position.
     * Cancel leaves the booking untouched.
     */
    private void showCloseConfirm(int position) {
        DialogBuilder.getInstance().create(mContext, CommonUtil.INSTANCE.getStringOfCustom("audience_00106"), CommonUtil.INSTANCE.getStringOfCustom("audience_00107"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00204")).setStyle(R.style.UpdateDialog).setGravity(android.view.Gravity.CENTER).setCancelable(true).setListener(new DialogBuilder.DialogListener() {
            @Override
            public void onConfirm() {
                cancelBooking(position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Uses the same three title and button strings as showCloseConfirm. The only difference is
     * that confirming calls endLive.
     */
    private void showEndConfirm(int position) {
        DialogBuilder.getInstance().create(mContext, CommonUtil.INSTANCE.getStringOfCustom("audience_00106"), CommonUtil.INSTANCE.getStringOfCustom("audience_00107"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00204")).setStyle(R.style.UpdateDialog).setGravity(android.view.Gravity.CENTER).setCancelable(true).setListener(new DialogBuilder.DialogListener() {
            @Override
            public void onConfirm() {
                endLive(position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The dialog constructor takes status before type, the reverse of this method's parameter
     * order. The dialog reports back through onAction(position, state, item).
     */
    private void showMoreMenu(int position, int type, int status) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, position, status, type, this);
        actionSheetDialog.setCancelable(true).show();
    }

    /**
     * The whole data bean goes to VideoModifyActivity under the "video_data" extra, so it must be
     * a type Intent.putExtra accepts.
     */
    private void openModifyPage(int position) {
        Intent intent = new Intent(mContext, VideoModifyActivity.class);
        intent.putExtra("video_data", mVideos.get(position));
        mContext.startActivity(intent);
    }

    /**
     * Builds the request from the row's liveRoomId and channelCode. onDone fires only if code is
     * 0, data is non-null and its flag is true. Any other response is dropped silently.
     */
    private void cancelBooking(int position) {
        Map map = new HashMap();
        map.put("liveRoomId", mVideos.get(position).getLiveRoomId());
        map.put("channelCode", mVideos.get(position).getChannelCode());
        LiveRoomRepository.getInstance().cancelLive(map, (response, code, msg, data) -> {
            if (code == 0 && data != null && data.isFlag()) {
                mListener.onDone();
            }
        });
    }

    /**
     * Unlike cancelBooking, success here depends only on code 0. The response data is not
     * inspected.
     */
    private void endLive(int position) {
        Map map = new HashMap();
        map.put("liveRoomId", mVideos.get(position).getLiveRoomId());
        map.put("channelCode", mVideos.get(position).getChannelCode());
        LiveRoomRepository.getInstance().endBroadcast(map, (response, code, msg, data) -> {
            if (code == 0) {
                mListener.onDone();
            }
        });
    }


    /**
     * Sends the same two ids plus the device serial under "sn".
     */
    private void startLive(int position) {
        Map map = new HashMap();
        map.put("liveRoomId", mVideos.get(position).getLiveRoomId());
        map.put("channelCode", mVideos.get(position).getChannelCode());
        map.put("sn", Build.SERIAL);
        LiveRoomRepository.getInstance().pullStartBroadcast(map, (response, code, msg, data) -> {
            // onDone fires only when the returned status is 1 or 2. A null data or any other
            // status does nothing.
            if (code == 0 && data != null)
                if (data.getStatus() == 1 || data.getStatus() == 2) {
                    mListener.onDone();
                }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never binds against it.
        return mVideos == null ? 0 : mVideos.size();
    }

    @Override
    public void onAction(int position, int state, int item) {

        switch (item) {
            case 0:
                // Case 0 repeats the in-room button listener in onBindViewHolder. A change to one
                // usually needs the same change in the other.
                liveRoomId = mVideos.get(position).getLiveRoomId();
                MainActivity.channelCode = mVideos.get(position).getChannelCode();
                // Status 1 or 2 routes to the anchor camera screen, passing liveStatus as a long.
                // Statuses 3 and 4 show the same toast, and any other status does nothing.
                if (state == 2 || state == 1)
                    ARouter.getInstance().build("/Trtcscenes/TCCameraAnchorActivity")
                            .withLong("liveRoomId", mVideos.get(position).getLiveRoomId())
                            .withLong("liveBookStartTimestamp", mVideos.get(position).getLiveBookStartTimestamp())
                            .withLong("liveStatus", state)
                            .withString("channelCode", mVideos.get(position).getChannelCode())
                            .withInt("isPlayback", mVideos.get(position).getIsPlayback())
                            .navigation();
                else if (state == 3)
                    Toast.makeText(mContext, CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"), Toast.LENGTH_SHORT).show();
                else if (state == 4)
                    Toast.makeText(mContext, CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"), Toast.LENGTH_SHORT).show();

                break;
            // Sets the channel code but not liveRoomId, unlike cases 0 and 2.
            case 1:
                MainActivity.channelCode = mVideos.get(position).getChannelCode();
                openModifyPage(position);
                break;
            case 2:
                liveRoomId = mVideos.get(position).getLiveRoomId();
                MainActivity.channelCode = mVideos.get(position).getChannelCode();
                ARouter.getInstance().build("/AppModule/ProductManagerActivity")
                        .withLong("liveRoomId", mVideos.get(position).getLiveRoomId())
                        .withString("video_name", mVideos.get(position).getLiveName())
                        .withString("channelCode", mVideos.get(position).getChannelCode())
                        .withString("languageCode", mVideos.get(position).getLanguageCode())
                        .navigation();
                break;
            // Cases 3 and 4 only open a confirmation. The server call runs from the dialog's
            // confirm callback.
            case 3:
                showCloseConfirm(position);
                break;
            case 4:
                showEndConfirm(position);
                break;
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates VideoingViewHolder, which
        // makes this a single-view-type list.
        VideoingViewHolder holder = (VideoingViewHolder) viewHolder;
        // Glide loads the entry's title URL into the head photo view and shows a grey shape until
        // the image arrives.
        com.bumptech.glide.Glide.with(mContext).load(mVideos.get(i).getTitleUrl()).placeholder(R.drawable.shape_gray_eee).into(holder.getHeadPhotoView());
        holder.getChannelNameView().setText(mVideos.get(i).getChannelName());
        // Both enter buttons get the same label. Which one is visible is decided further down.
        holder.getInRoomButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00029"));
        holder.getInRoomPushButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00029"));
        holder.getModifyOtherButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00030"));
        holder.getStatisticsButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00032"));
        holder.getShareButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00114"));
        holder.getProductManageButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00028"));
        holder.getTitleView().setText(mVideos.get(i).getLiveName());
        // Status 1 shows the booked start time, status 2 a fixed description, and status 3 a
        // greyed-out enter button. Any other status greys the button and clears the two status
        // texts.
        int state = mVideos.get(i).getLiveStatus();
        if (state == 1) {
            holder.getContentStateView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00033"));
            holder.getContentStateView().setTextColor(mContext.getResources().getColor(R.color.common_color999999));
            holder.getInRoomButton().setBackgroundResource(R.drawable.selector_in_room);
            holder.getInRoomButton().setTextColor(mContext.getResources().getColor(R.color.white));
            // bookDate is the formatted booking date, and it serves both to classify today or
            // tomorrow and as the display text for any other day.
            String bookDate = DateUtil.formatDate(mVideos.get(i).getLiveBookStartTimestamp());
            try {
                // For today or tomorrow the text is the day word, a space, the start-time label, a
                // full-width colon, then only the time of day from formatTime. Other days show the
                // label, the colon and the full bookDate.
                if (DateUtil.isToday(bookDate)) {
                    holder.getStateDescribeView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00036") + " " + CommonUtil.INSTANCE.getStringOfCustom("streamer_00038") + "："
                            + DateUtil.formatTime(mVideos.get(i).getLiveBookStartTimestamp()));
                } else if (DateUtil.isTomorrow(bookDate)) {
                    holder.getStateDescribeView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00037") + " " + CommonUtil.INSTANCE.getStringOfCustom("streamer_00038") + "："
                            + DateUtil.formatTime(mVideos.get(i).getLiveBookStartTimestamp()));
                } else {
                    holder.getStateDescribeView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00038") + "：" + bookDate);
                }
            } catch (ParseException e) {
                // If parsing fails, stateDescribeView is not set for this row and keeps the text
                // from a recycled row.
                e.printStackTrace();
            }
        } else if (state == 2) {
            holder.getContentStateView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00035"));
            holder.getStateDescribeView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00034"));
            holder.getContentStateView().setTextColor(mContext.getResources().getColor(R.color.color_FF7D00));
            holder.getInRoomButton().setBackgroundResource(R.drawable.selector_in_room);
            holder.getInRoomButton().setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (state == 3) {
            holder.getContentStateView().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"));
            holder.getContentStateView().setTextColor(mContext.getResources().getColor(R.color.common_color999999));
            holder.getStateDescribeView().setText("");
            holder.getInRoomButton().setBackgroundResource(R.mipmap.in_room_unclickable);
            holder.getInRoomButton().setTextColor(mContext.getResources().getColor(R.color.common_color999999));
        } else {
            holder.getContentStateView().setText("");
            holder.getStateDescribeView().setText("");
            holder.getInRoomButton().setBackgroundResource(R.mipmap.in_room_unclickable);
            holder.getInRoomButton().setTextColor(mContext.getResources().getColor(R.color.common_color999999));
        }


        // Every listener below captures the bind-time position i and state. Items that move or
        // change status must be rebound, or taps act on the wrong entry or use a stale status.
        holder.getProductManageButton().setOnClickListener(v -> {
            liveRoomId = mVideos.get(i).getLiveRoomId();
            MainActivity.channelCode = mVideos.get(i).getChannelCode();
            ARouter.getInstance().build("/AppModule/ProductManagerActivity")
                    .withLong("liveRoomId", mVideos.get(i).getLiveRoomId())
                    .withString("video_name", mVideos.get(i).getLiveName())
                    .withString("channelCode", mVideos.get(i).getChannelCode())
                    .withString("languageCode", mVideos.get(i).getLanguageCode())
                    .navigation();
        });

        // Same routing as onAction case 0. It uses the state captured at bind time, not a fresh
        // read of the entry.
        holder.getInRoomButton().setOnClickListener(v -> {
            liveRoomId = mVideos.get(i).getLiveRoomId();
            MainActivity.channelCode = mVideos.get(i).getChannelCode();
            if (state == 2 || state == 1)
                ARouter.getInstance().build("/Trtcscenes/TCCameraAnchorActivity")
                        .withLong("liveRoomId", mVideos.get(i).getLiveRoomId())
                        .withLong("liveBookStartTimestamp", mVideos.get(i).getLiveBookStartTimestamp())
                        .withLong("liveStatus", state)
                        .withString("channelCode", mVideos.get(i).getChannelCode())
                        .withInt("isPlayback", mVideos.get(i).getIsPlayback())
                        .navigation();
            else if (state == 3)
                Toast.makeText(mContext, CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"), Toast.LENGTH_SHORT).show();
            else if (state == 4)
                Toast.makeText(mContext, CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"), Toast.LENGTH_SHORT).show();
        });

        // Only visible for entries with a non-zero live type, a status other than 2 and video type
        // 2, as set further down.
        holder.getInRoomPushButton().setOnClickListener(v -> {
            startLive(i);
        });

        // The statistics screen takes its id under "roomId" and the playback flag under "isPBack",
        // unlike the keys used for the anchor screen.
        holder.getStatisticsButton().setOnClickListener(v -> {
            ARouter.getInstance().build("/UserCenter/LiveBroadcastRoomStatisticActivity")
                    .withLong("roomId", mVideos.get(i).getLiveRoomId())
                    .withString("channelCode", mVideos.get(i).getChannelCode())
                    .withInt("isPBack", mVideos.get(i).getIsPlayback())
                    .navigation();
        });

        holder.getShareButton().setOnClickListener(v -> {
            Map map = new HashMap();
            map.put("liveRoomId", mVideos.get(i).getLiveRoomId());
            map.put("channelCode", mVideos.get(i).getChannelCode());
            // The share sheet needs fresh room details, so the share waits for queryRoomDetail.
            // Only non-null data is checked, not the code.
            LiveRoomRepository.getInstance().queryRoomDetail(map, (response, code, msg, data) -> {
                if (data != null) {
                    // DetailBean is built entirely from the server response. The entry supplies
                    // only the channel code and room id.
                    LiveShareHelper.INSTANCE.shareLive((Activity) mContext, mVideos.get(i).getChannelCode(), mVideos.get(i).getLiveRoomId(),
                            holder.getShareButton(), null, new DetailBean(data.getLiveState(), data.getRoomName(), data.getAnchorName(), data.getLiveBookStartTimestamp(), data.getShowNumber(), data.getAnchorHeadUrl(), data.getLiveCover(), data.getAnchorId()));
                }
            });
        });

        // Live type 0 gets the normal icon, and every other value gets the video icon.
        if (mVideos.get(i).getLiveType() == 0) {
            holder.getTypeIconView().setImageResource(R.mipmap.video_normal_icon);
        } else {
            holder.getTypeIconView().setImageResource(R.mipmap.video_icon);
        }

        holder.getModifyOtherButton().setOnClickListener(v -> {
            MainActivity.channelCode = mVideos.get(i).getChannelCode();
            openModifyPage(i);
        });

        // 更多按钮弹窗使用的类型
        int btnType = 3;
        //根据不同视频类型显示不同内容
        if (mVideos.get(i).getLiveType() == 0) {
            // Live type 0. Status 2 shows only statistics and passes menu type 0. Any other status
            // shows only the enter button and passes type 1.
            if (state == 2) {
                holder.getStatisticsButton().setVisibility(View.VISIBLE);
                holder.getModifyOtherButton().setVisibility(View.GONE);
                holder.getInRoomButton().setVisibility(View.GONE);
                holder.getInRoomPushButton().setVisibility(View.GONE);
                btnType = 0;
            } else {
                holder.getStatisticsButton().setVisibility(View.GONE);
                holder.getModifyOtherButton().setVisibility(View.GONE);
                holder.getInRoomButton().setVisibility(View.VISIBLE);
                holder.getInRoomPushButton().setVisibility(View.GONE);
                btnType = 1;
            }
        } else {
            // Other live types. Status 2 shows only statistics and passes type 2. Video type 2
            // shows only the push button and passes type 1. Otherwise only the modify button
            // shows, and btnType stays 3. The share and product buttons are not touched here.
            if (state == 2) {
                holder.getStatisticsButton().setVisibility(View.VISIBLE);
                holder.getModifyOtherButton().setVisibility(View.GONE);
                holder.getInRoomButton().setVisibility(View.GONE);
                holder.getInRoomPushButton().setVisibility(View.GONE);
                btnType = 2;
            } else if (mVideos.get(i).getVideoType() == 2) {
                holder.getStatisticsButton().setVisibility(View.GONE);
                holder.getModifyOtherButton().setVisibility(View.GONE);
                holder.getInRoomButton().setVisibility(View.GONE);
                holder.getInRoomPushButton().setVisibility(View.VISIBLE);
                btnType = 1;
            } else {
                holder.getStatisticsButton().setVisibility(View.GONE);
                holder.getModifyOtherButton().setVisibility(View.VISIBLE);
                holder.getInRoomButton().setVisibility(View.GONE);
                holder.getInRoomPushButton().setVisibility(View.GONE);
            }
        }
        // btnType is reassigned above, so the lambda needs this effectively final copy.
        int finalBtnType = btnType;
        holder.getMoreButton().setOnClickListener(v -> {
            showMoreMenu(i, finalBtnType, state);
        });
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own root layout_ attributes are not
        // applied against the RecyclerView.
        return new VideoingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videoing, null));
    }

    /**
     * Looks up every row view once by id in its constructor, so binding only goes through the
     * getters.
     */
    public static class VideoingViewHolder extends RecyclerView.ViewHolder {
        private final NiceImageView headPhotoView;
        private final TextView channelNameView;
        private final TextView titleView;
        private final TextView contentStateView;
        private final TextView stateDescribeView;
        private final ImageView typeIconView;
        private final ImageView moreButton;
        private final Button inRoomButton;
        private final Button inRoomPushButton;
        private final Button modifyOtherButton;
        private final Button statisticsButton;
        private final Button shareButton;
        private final Button productManageButton;

        public NiceImageView getHeadPhotoView() {
            return headPhotoView;
        }

        public TextView getChannelNameView() {
            return channelNameView;
        }

        public TextView getStateDescribeView() {
            return stateDescribeView;
        }

        public ImageView getTypeIconView() {
            return typeIconView;
        }

        public ImageView getMoreButton() {
            return moreButton;
        }

        public Button getInRoomButton() {
            return inRoomButton;
        }

        public Button getInRoomPushButton() {
            return inRoomPushButton;
        }

        public Button getModifyOtherButton() {
            return modifyOtherButton;
        }

        public Button getStatisticsButton() {
            return statisticsButton;
        }

        public Button getShareButton() {
            return shareButton;
        }

        public Button getProductManageButton() {
            return productManageButton;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentStateView() {
            return contentStateView;
        }

        /**
         * Each findViewById must match an id in item_videoing. A missing id leaves that field
         * null, and binding would then fail on it.
         */
        public VideoingViewHolder(View itemView) {
            super(itemView);
            productManageButton = itemView.findViewById(R.id.product_manage);
            modifyOtherButton = itemView.findViewById(R.id.video_modify_other);
            inRoomButton = itemView.findViewById(R.id.btn_in_room);
            headPhotoView = itemView.findViewById(R.id.iv_head_photo);
            titleView = itemView.findViewById(R.id.video_title);
            stateDescribeView = itemView.findViewById(R.id.video_state_describe);
            contentStateView = itemView.findViewById(R.id.video_content_state);
            statisticsButton = itemView.findViewById(R.id.btn_statistics);
            shareButton = itemView.findViewById(R.id.btn_share);
            typeIconView = itemView.findViewById(R.id.video_icon_type);
            moreButton = itemView.findViewById(R.id.more_button);
            channelNameView = itemView.findViewById(R.id.channel_name);
            inRoomPushButton = itemView.findViewById(R.id.btn_in_room_push);
        }
    }

    /**
     * The adapter never changes mVideos or notifies after a server action. Reloading the list
     * after onDone is up to the implementer.
     */
    public interface ItemActionListener {
        void onDone();
    }
}
