/*
 * Lists the products chosen for a new video, numbered from 1, with image, name, price, stock and a
 * visibility toggle per row. The toggle flips the product's screen state in the list and redraws.
 * The remove icon opens a confirmation dialog; on confirm, the product is removed from this list
 * and, at the same position, from the hosting VideoCreateActivity. The list is held by reference,
 * so changes made here are seen by whoever passed it in.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.VideoCreateActivity;

import com.bumptech.glide.Glide;
import app.util.DialogBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreateProductAdapter extends RecyclerView.Adapter {
    public List<VideoProductBean.ResultBean.DataBean> products;
    public Context context;

    public CreateProductAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products) {
        this.products = products;
        this.context = context;
    }

    /**
     * The host context must be a VideoCreateActivity, because the confirm handler casts it to one;
     * any other context fails with a ClassCastException there.
     */
    private void showRemoveDialog(final int position) {
        DialogBuilder.getInstance().create(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00104"),
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"),
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00192"))
                .setStyle(R.style.UpdateDialog)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setListener(new DialogBuilder.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // The item leaves this list before the activity is told, and both use the
                        // same index, so the two lists stay in step only if they hold the same
                        // order.
                        products.remove(position);
                        ((VideoCreateActivity) context).removeProduct(position);
                        // A full redraw is needed because the 1-based number of every later row
                        // shifts down by one.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return products == null ? 0 : products.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
        CreateViewHolder createViewHolder = (CreateViewHolder) viewHolder;
        // Positions start at 0 while the shown number starts at 1, so row 0 reads 1.
        createViewHolder.numberView.setText(String.valueOf(i + 1));
        createViewHolder.titleView.setText(products.get(i).getProductName());
        Glide.with(context)
                .load(products.get(i).getProductUrl())
                .placeholder(R.drawable.shape_gray_eee)
                .into(createViewHolder.headImage);
        // The currency symbol is placed after the price, so a price of 12.5 with the symbol $
        // reads 12.5$.
        createViewHolder.priceView.setText(products.get(i).getSkuPrice() + products.get(i).getCurrencySymbol());
        createViewHolder.inventoryView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086") + products.get(i).getProductInventory() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));
        final int screenState = products.get(i).getScreenState();
        // Only state 1 gets the orange highlight and its labels; every other value, 0 included,
        // uses the grey style.
        if (screenState == 1) {
            createViewHolder.playbackButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00094"));
            createViewHolder.visibleStateView.setTextColor(context.getResources().getColor(R.color.color_FF7D00));
            createViewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00091"));
        } else {
            createViewHolder.playbackButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00093"));
            createViewHolder.visibleStateView.setTextColor(context.getResources().getColor(R.color.common_color999999));
            createViewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00092"));
        }
        // The listener uses the state and position captured at bind time. State 1 becomes 0 and
        // any other value becomes 1, then all rows are rebound to show the change.
        createViewHolder.playbackButton.setOnClickListener(v -> {
            if (screenState == 1) {
                products.get(i).setScreenState(0);
            } else {
                products.get(i).setScreenState(1);
            }
            notifyDataSetChanged();
        });
        createViewHolder.removeIcon.setOnClickListener(v -> {
            showRemoveDialog(i);
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_create_video_product, null);
        return new CreateViewHolder(layout);
    }

    /**
     * Caches the row's subviews once per holder so that binding does not search the layout again.
     */
    public static class CreateViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberView;
        public final TextView titleView;
        public final NiceImageView headImage;
        public final TextView priceView;
        public final TextView inventoryView;
        public final TextView visibleStateView;
        public final ImageView removeIcon;
        public final Button playbackButton;

        public CreateViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
            titleView = itemView.findViewById(R.id.video_title);
            removeIcon = itemView.findViewById(R.id.iv_remove_product);
            headImage = itemView.findViewById(R.id.iv_head_photo);
            priceView = itemView.findViewById(R.id.tv_product_price);
            inventoryView = itemView.findViewById(R.id.tv_inventory);
            visibleStateView = itemView.findViewById(R.id.tv_visible_state);
            playbackButton = itemView.findViewById(R.id.btn_video_playback);
        }
    }
}
