/*
 * Lists video files, each row showing a duration line, the file name and a checkbox, and keeps a
 * single chosen file. A checkbox tap clears the checked flag on every record, sets it on the
 * tapped one and rebinds all rows. It then posts a VideoFileEvent carrying "choosed" and the
 * record on the "video_file" LiveEventBus channel, where listeners pick up the choice. Each bind
 * sets the checkbox from the record's isChecked flag, so the model, not the widget, decides what
 * shows.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoFileBean;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.VideoFileEvent;

import app.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des 视频文件
 **/
public class VideoFileAdapter extends RecyclerView.Adapter {
    public List<VideoFileBean.ResultBean.DataBean> items;
    public Context context;


    public VideoFileAdapter(Context context, List<VideoFileBean.ResultBean.DataBean> fileBeans) {
        this.items = fileBeans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder myHolder = (FileViewHolder) holder;

        // Minutes come from DateUtil.formatMinutes and sit between fixed literal text rather than
        // keyed strings.
        myHolder.getDuration().setText("时长：" + DateUtil.formatMinutes(items.get(position).getDuration()) + "分钟");

        myHolder.getTitle().setText(items.get(position).getVideoFileName());

        myHolder.getCheckBox().setOnClickListener(view -> {
            // Clearing every flag first ensures that exactly one record is checked after any tap.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            items.get(position).setChecked(true);
            // A full rebind is needed so the row that was checked before also redraws unchecked.
            notifyDataSetChanged();
            LiveEventBus.get("video_file").post(new VideoFileEvent("choosed", items.get(position)));
        });
        // Runs on every bind, including the rebind caused by a tap, so each box reflects the model
        // flag.
        myHolder.getCheckBox().setChecked(items.get(position).isChecked());

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent and attachToRoot false, so the row keeps layout params from
        // viewGroup.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_video_file, viewGroup, false);
        return new FileViewHolder(view);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView duration;
        public final TextView title;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            duration = itemView.findViewById(R.id.video_time);
            title = itemView.findViewById(R.id.video_title);
            checkBox = itemView.findViewById(R.id.cb_choose);
        }

        public TextView getDuration() {
            return duration;
        }

        public TextView getTitle() {
            return title;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }
    }
}
