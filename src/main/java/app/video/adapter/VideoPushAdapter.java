/*
 * Lists video push entries by URL name, each with a checkbox, and lets a tap pick one of them. The
 * tap clears every bean's checked flag, sets the tapped one, redraws so each row reads its flag
 * again, and posts a VideoPushEvent carrying "choosed" and the bean on the "video_push"
 * LiveEventBus channel for any observer.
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
import com.mm.common.comuser.bean.VideoPushBean;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.VideoPushEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPushAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VideoPushBean.ResultBean.DataBean> products;

    public VideoPushAdapter(Context context, List<VideoPushBean.ResultBean.DataBean> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return products == null ? 0 : products.size();
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int i) {
        VideoPushViewHolder viewHolder = (VideoPushViewHolder) holder;
        viewHolder.titleText.setText(products.get(i).getUrlName());
        // Single choice: uncheck all, check the tapped item and announce it
        viewHolder.chooseBox.setOnClickListener(view -> {
            for (int j = 0; j < products.size(); j++) {
                products.get(j).setChecked(false);
            }
            products.get(i).setChecked(true);
            // Redraws all rows so boxes still checked on screen follow the cleared flags.
            notifyDataSetChanged();
            LiveEventBus.get("video_push").post(new VideoPushEvent("choosed",products.get(i)));
        });
        // The box is set from the bean on every bind; using a click listener rather than a change
        // listener keeps this call from posting an event.
        viewHolder.chooseBox.setChecked(products.get(i).isChecked());
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoPushViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_video_push, null));
    }

    public static class VideoPushViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final CheckBox chooseBox;
        public VideoPushViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.video_title);
            chooseBox = itemView.findViewById(R.id.cb_choose);
        }
    };
}
