/*
 * Shows the products attached to a video being edited, numbered from 1, with image, price,
 * inventory, a visibility label, a toggle button and a remove icon. The toggle flips a record's
 * screenState between 1 and 0 in items and rebinds, so the label and button text follow. The
 * remove icon opens a confirmation dialog. On confirm, the record leaves items and the hosting
 * VideoModifyActivity is told to drop the same index, so context must be that activity. A
 * productStatus of 1 overrides the visibility display and hides the controls.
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
import com.mm.mainvideo.main.view.VideoModifyActivity;

import com.bumptech.glide.Glide;
import app.util.DialogBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des 视频创建商品
 **/
public class VideoProductAdapter extends RecyclerView.Adapter {
    /**
     * Caller's list; toggles and removals change it in place, and a null list shows no rows.
     */
    public List<VideoProductBean.ResultBean.DataBean> items;
    public Context context;


    public VideoProductAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products) {
        this.items = products;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        ProductViewHolder myHolder = (ProductViewHolder) holder;

        // The number is position + 1, so the first row shows "1" and the third shows "3".
        myHolder.getIndex().setText(String.valueOf(position + 1));
        myHolder.getTitle().setText(items.get(position).getProductName());
        Glide.with(context)
                .load(items.get(position).getProductUrl())
                .placeholder(R.drawable.shape_gray_eee)
                .into(myHolder.getProductImage());
        // Price and currency symbol are joined with no separator: a price of 12.5 with symbol "$"
        // shows "12.5$".
        myHolder.getPrice().setText(items.get(position).getSkuPrice()+items.get(position).getCurrencySymbol());
        // The inventory count is placed between two keyed strings.
        myHolder.getInventory().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086")+items.get(position).getProductInventory()+CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));
        // A screenState of 1 selects the orange label and one button text; any other value,
        // including 0, selects the gray pair.
        int state = items.get(position).getScreenState();
        if (state == 1) {
            myHolder.getActionButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00094"));
            myHolder.getVisibleState().setTextColor(context.getResources().getColor(R.color.color_FF7D00));
            myHolder.getVisibleState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00091"));
        } else {
            myHolder.getActionButton().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00093"));
            myHolder.getVisibleState().setTextColor(context.getResources().getColor(R.color.common_color999999));
            myHolder.getVisibleState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00092"));
        }

        // This block runs after the screen-state block, so for productStatus 1 its gray label
        // replaces the one set above.
        int productStatus = items.get(position).getProductStatus();
        if (productStatus == 1) {
            myHolder.getVisibleState().setTextColor(context.getResources().getColor(R.color.common_color999999));
            myHolder.getVisibleState().setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00532"));
            // INVISIBLE keeps the button's space in the row, while GONE on the inventory collapses
            // it.
            myHolder.getActionButton().setVisibility(View.INVISIBLE);
            myHolder.getInventory().setVisibility(View.GONE);

        } else {
            // Restoring visibility is needed because a reused holder may come from a row that hid
            // these views.
            myHolder.getActionButton().setVisibility(View.VISIBLE);
            myHolder.getInventory().setVisibility(View.VISIBLE);
        }
        // Toggles the screen state captured at bind time
        myHolder.getActionButton().setOnClickListener(view -> {
            if (state == 1) {
                items.get(position).setScreenState(0);
            } else {
                items.get(position).setScreenState(1);
            }

            // The change stays in items only; nothing is posted or sent to the activity, and the
            // rebind refreshes the texts.
            notifyDataSetChanged();

        });


        // Passes the position captured at this bind into the confirmation flow.
        myHolder.getRemoveIcon().setOnClickListener(view -> confirmRemoveProduct(position));


    }

    /**
     * Builds a centered, cancelable dialog from three keyed strings; only onConfirm changes data,
     * and onCancel leaves the list as it is.
     */
    private void confirmRemoveProduct(int position) {
        DialogBuilder.getInstance().create(
                context,
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00104"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"),
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00192")
        )
                .setStyle(R.style.UpdateDialog)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setListener(new DialogBuilder.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // The adapter list and the activity each remove the same index, keeping
                        // both lists aligned. A context that is not a VideoModifyActivity makes
                        // the cast throw ClassCastException.
                        items.remove(position);
                        ((VideoModifyActivity) context).removeProduct(position);
                        // A full rebind renumbers the rows: removing row 2 of 3 turns the old "3"
                        // into "2".
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the product row with a null root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_create_video_product, null);
        return new ProductViewHolder(view);
    }

    /**
     * Caches the eight child views of one row; actionButton is found under the btn_video_playback
     * id.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView index;
        public final TextView title;
        public final TextView visibleState;
        public final ImageView removeIcon;
        public final NiceImageView productImage;
        public final TextView price;
        public final TextView inventory;
        public final Button actionButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.tv_number);
            title = itemView.findViewById(R.id.video_title);
            removeIcon = itemView.findViewById(R.id.iv_remove_product);
            productImage = itemView.findViewById(R.id.iv_head_photo);
            price = itemView.findViewById(R.id.tv_product_price);
            inventory = itemView.findViewById(R.id.tv_inventory);
            visibleState = itemView.findViewById(R.id.tv_visible_state);
            actionButton = itemView.findViewById(R.id.btn_video_playback);
        }

        public TextView getIndex() {
            return index;
        }

        public TextView getTitle() {
            return title;
        }

        public NiceImageView getProductImage() {
            return productImage;
        }

        public TextView getPrice() {
            return price;
        }

        public TextView getInventory() {
            return inventory;
        }

        public Button getActionButton() {
            return actionButton;
        }

        public TextView getVisibleState() {
            return visibleState;
        }

        public ImageView getRemoveIcon() {
            return removeIcon;
        }
    }
}
