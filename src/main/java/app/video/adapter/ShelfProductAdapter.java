/*
 * Lists shelf products that can be added to a video, each with image, name, price, stock and an
 * add button whose label follows the product's added flag. A tap on add rejects a product whose
 * spu id is already recorded, and rejects any product once 150 ids are recorded. Otherwise it
 * marks the product as added with screen state 1 and posts an add_product MessageEvent on the
 * message channel of LiveEventBus. The recorded ids live in this adapter's own list, which
 * updateAddedSpuIds fills and, in mode 1, each tap extends.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShelfProductAdapter extends RecyclerView.Adapter {
    public static final String ACTION_ADD_PRODUCT = "add_product";
    public List<VideoProductBean.ResultBean.DataBean> products;
    public Context context;
    /**
     * Only the three-argument constructor sets this field; otherwise it stays 0, and taps do not
     * record the id here.
     */
    public int mode;
    public List<String> addedSpuIds = new ArrayList<>();

    public ShelfProductAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products) {
        this.products = products;
        this.context = context;
    }

    public ShelfProductAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products, int mode) {
        this.products = products;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returns the live list, not a copy, so callers see later changes and any change they make
     * affects the checks on tap.
     */
    public List<String> getAddedSpuIds() {
        return addedSpuIds;
    }

    public void updateAddedSpuIds(List<String> addedSpuIds) {
        // The ids are copied into the adapter's own list, so the caller's list is not kept. Then
        // every product's added flag is recomputed by looking up its spu id: ids [a, b] mark
        // products a and b as added and clear the flag on all others.
        this.addedSpuIds.clear();
        this.addedSpuIds.addAll(addedSpuIds);
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setAdded(this.addedSpuIds.contains(products.get(i).getSpuId()));
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
        ShelfViewHolder shelfViewHolder = (ShelfViewHolder) viewHolder;
        Glide.with(context)
                .load(products.get(i).getProductUrl())
                .placeholder(R.drawable.shape_gray_eee)
                .into(shelfViewHolder.headImage);
        shelfViewHolder.titleView.setText(products.get(i).getProductName());
        shelfViewHolder.priceView.setText(products.get(i).getSkuPrice() + products.get(i).getCurrencySymbol());
        shelfViewHolder.inventoryView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086") + products.get(i).getProductInventory() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));
        if (products.get(i).isAdded()) {
            shelfViewHolder.addButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00088"));
        } else {
            shelfViewHolder.addButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00087"));
        }
        shelfViewHolder.addButton.setOnClickListener(v -> {
            // The duplicate check comes first, so an already recorded product shows its own
            // message even when the limit is reached.
            if (addedSpuIds.contains(products.get(i).getSpuId())) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00126"), Toast.LENGTH_SHORT).show();
                return;
            }
            // At 150 recorded ids the tap is refused, so this button never pushes the count past
            // 150.
            if (addedSpuIds.size() >= 150) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00127"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00223"), Toast.LENGTH_SHORT).show();
            // These flags are set on the product before the event is posted, so receivers get it
            // with the added flag set and screen state 1.
            products.get(i).setTrueChecked(false);
            products.get(i).setScreenState(1);
            products.get(i).setAdded(true);
            // Only mode 1 records the id and redraws here. In other modes the button label changes
            // only when the row is next bound.
            if (mode == 1) {
                addedSpuIds.add(products.get(i).getSpuId());
                notifyDataSetChanged();
            }
            LiveEventBus.get("message").post(new MessageEvent(ACTION_ADD_PRODUCT, products.get(i)));
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_shelf_add, null);
        return new ShelfViewHolder(layout);
    }

    public static class ShelfViewHolder extends RecyclerView.ViewHolder {
        public final NiceImageView headImage;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView inventoryView;
        public final Button addButton;

        public ShelfViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.btn_goods_shelf_add);
            titleView = itemView.findViewById(R.id.video_title);
            priceView = itemView.findViewById(R.id.tv_product_price_origin);
            inventoryView = itemView.findViewById(R.id.tv_inventory);
            headImage = itemView.findViewById(R.id.iv_head_photo);
        }
    }
}
