/*
 * Lists a live room's products with number, image, name, price and inventory, and lets the user
 * toggle a product's screen state or explain state, or remove it. Each action shows the loading
 * dialog and sends a map with liveRoomId, spuId and channelCode through LiveRoomRepository. Only
 * when the response has code 0 and non-null data does it change the in-memory DataBean and rebind
 * the whole list; the dialog is dismissed in every case. explainSpuId is shared between binding,
 * updateExplainType and removeProduct to track the one product in the explaining state.
 * getProducts returns the same list object these actions change.
 */
package app.coupon.bound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;

import app.liveroom.AppResources;
import app.liveroom.network.LiveRoomRepository;
import app.ui.widget.LoadingDialog;
import app.util.DialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter uses the raw ViewHolder type, so onBindViewHolder casts to ProductViewHolder, the
 * only holder onCreateViewHolder creates.
 */
public class ProductManagerAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VideoProductBean.ResultBean.DataBean> products;
    /**
     * Replaced on each bind when context is non-null, so showLoading and hideLoading use the
     * dialog from the most recent bind.
     */
    public LoadingDialog loadingDialog;
    public long liveRoomId;
    // "0" means no product is currently being explained
    public String explainSpuId = "0";

    public ProductManagerAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products, long liveRoomId) {
        this.products = products;
        this.context = context;
        this.liveRoomId = liveRoomId;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return null == products ? 0 : products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.item_product_manager, parent, false));
    }

    public List<VideoProductBean.ResultBean.DataBean> getProducts() {
        return products;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        if (null != context) {
            loadingDialog = new LoadingDialog(context);
        }

        // Shows a 1-based index: position 0 displays "1".
        viewHolder.tvNumber.setText(String.valueOf(position + 1));
        viewHolder.titleView.setText(products.get(position).getProductName());
        Glide.with(context).load(products.get(position).getProductUrl()).placeholder(AppResources.DrawableRes.shape_gray_eee).into(viewHolder.photoView);

        // Read once per bind and captured by the playback click listener, so each click acts on
        // the value the row was last bound with.
        int screenState = products.get(position).getScreenState();
        // A live status of 5 hides the explain button and the inventory, and shows playback only
        // while screenState is 1. The blocks below keep these settings.
        if (products.get(position).getLiveProductStatus() == 5) {
            if (screenState == 1) {
                viewHolder.playbackButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playbackButton.setVisibility(View.INVISIBLE);
            }
            viewHolder.explainButton.setVisibility(View.INVISIBLE);
            viewHolder.visibleStateView.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
            viewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00110"));
            viewHolder.inventoryView.setVisibility(View.GONE);
        } else {
            viewHolder.playbackButton.setVisibility(View.VISIBLE);
            viewHolder.explainButton.setVisibility(View.VISIBLE);
            viewHolder.inventoryView.setVisibility(View.VISIBLE);
        }

        // The price is followed directly by the currency symbol, with no separator.
        viewHolder.priceView.setText(products.get(position).getSkuPrice() + products.get(position).getCurrencySymbol());
        viewHolder.inventoryView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086") + products.get(position).getProductInventory() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));

        // The position is captured at bind time; removing a row rebinds the list, which gives the
        // remaining rows listeners with their new positions.
        viewHolder.removeView.setOnClickListener(v -> confirmRemove(position));
        int explainType = products.get(position).getExplainType();
        // Binding a product with explainType 1 records its spuId, so explainSpuId follows the data
        // after every rebind.
        if (explainType == 1) {
            explainSpuId = products.get(position).getSpuId();
            viewHolder.explainButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00103"));
        } else {
            viewHolder.explainButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00102"));
        }
        // On screen (1), the explain button shows and the status is colored; explainType 1 adds a
        // second label after a space.
        if (screenState == 1) {
            viewHolder.explainButton.setVisibility(View.VISIBLE);
            viewHolder.playbackButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00094"));
            viewHolder.visibleStateView.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_FF7D00));
            if (explainType == 1) {
                viewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00091") + " " + CommonUtil.INSTANCE.getStringOfCustom("streamer_00354"));
            } else {
                viewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00091"));
            }
        } else {
            viewHolder.explainButton.setVisibility(View.INVISIBLE);
            viewHolder.playbackButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00093"));
            viewHolder.visibleStateView.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
            viewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00092"));
        }

        // This block runs last: a productStatus of 1 hides both buttons and the inventory;
        // otherwise the buttons and the inventory show as the live status and screen state allow.
        if (products.get(position).getProductStatus() == 1) {
            viewHolder.visibleStateView.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
            viewHolder.visibleStateView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00532"));
            viewHolder.playbackButton.setVisibility(View.INVISIBLE);
            viewHolder.explainButton.setVisibility(View.INVISIBLE);
            viewHolder.inventoryView.setVisibility(View.GONE);
        } else {
            // Recomputes both buttons and the inventory from the raw fields, so the result doesn't
            // depend on the earlier blocks. Example: live status 5 with screenState 0 hides
            // playback; status 5 with screenState 1 shows playback; explain shows only when the
            // status isn't 5 and screenState is 1.
            viewHolder.playbackButton.setVisibility(products.get(position).getLiveProductStatus() == 5 && screenState != 1 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.explainButton.setVisibility(products.get(position).getLiveProductStatus() != 5 && screenState == 1 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.inventoryView.setVisibility(products.get(position).getLiveProductStatus() == 5 ? View.GONE : View.VISIBLE);
        }

        // Sends the opposite of the bound screen state: 1 sends 0, any other value sends 1.
        viewHolder.playbackButton.setOnClickListener(v -> {
            if (screenState == 1) {
                updateScreenState(0, position);
            } else {
                updateScreenState(1, position);
            }
        });

        // Same toggle for explaining: explainType 1 sends 0, any other value sends 1.
        viewHolder.explainButton.setOnClickListener(v -> {
            if (explainType == 1) {
                updateExplainType(0, position);
            } else {
                updateExplainType(1, position);
            }
        });
    }

    /**
     * updown is the target screen state, 0 or 1, and is written locally only after a successful
     * response.
     */
    private void updateScreenState(int updown, int position) {
        showLoading();
        Map map = new HashMap();
        map.put("screenState", updown);
        map.put("liveRoomId", liveRoomId);
        map.put("spuId", products.get(position).getSpuId());
        map.put("channelCode", products.get(position).getChannelCode());
        LiveRoomRepository.getInstance().updownProduct(map, (call, code, msg, data) -> {
            if (code == 0) {
                if (data != null) {
                    products.get(position).setScreenState(updown);
                    // Taking a product off screen also resets its local explainType to 0, so a
                    // rebind hides the explaining label.
                    if (updown == 0) {
                        products.get(position).setExplainType(0);
                    }
                    // The whole list is rebound because the state text, button labels and
                    // visibility all depend on the changed fields.
                    notifyDataSetChanged();
                }
            }
            // Runs for failed responses as well, so the dialog never stays open after a reply.
            hideLoading();
        });
    }

    /**
     * type is the target explain state; the local list changes only if the request succeeds.
     */
    private void updateExplainType(int type, int position) {
        showLoading();
        Map map = new HashMap();
        map.put("explainType", type);
        map.put("liveRoomId", liveRoomId);
        map.put("spuId", products.get(position).getSpuId());
        map.put("channelCode", products.get(position).getChannelCode());
        LiveRoomRepository.getInstance().explainProduct(map, (call, code, msg, data) -> {
            if (code == 0) {
                if (data != null) {
                    //讲解中的商品只能有一个，点讲解时，先将其他spu的讲解状态置为0
                    if (type == 1) {
                        // The "0" value skips the search; otherwise the loop clears the first row
                        // whose spuId matches and stops.
                        if (!"0".equals(explainSpuId)) {
                            for (int i = 0; i < products.size(); i++) {
                                if (explainSpuId.equals(products.get(i).getSpuId())) {
                                    products.get(i).setExplainType(0);
                                    break;
                                }
                            }
                        }
                        explainSpuId = products.get(position).getSpuId();
                    }
                    // For type 0 this clears the row but leaves explainSpuId as it was; the next
                    // rebind sets it again only from rows still marked 1.
                    products.get(position).setExplainType(type);
                    notifyDataSetChanged();
                }
            }
            hideLoading();
        });
    }

    /**
     * Null until a bind has run with a non-null context, so the call is skipped before then.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The single spuId is sent as a one-element array under spuIds.
     */
    private void removeProduct(int position) {
        showLoading();
        String[] spuIds = new String[]{products.get(position).getSpuId()};
        Map map = new HashMap();
        map.put("spuIds", spuIds);
        map.put("liveRoomId", liveRoomId);
        map.put("channelCode", products.get(position).getChannelCode());
        LiveRoomRepository.getInstance().removeProducts(map, (call, code, msg, data) -> {
            if (code == 0) {
                if (data != null) {
                    if (products.get(position).getExplainType() == 1) {    //如果删除了讲解中的商品，将记录的讲解商品ID置为0
                        explainSpuId = "0";
                    }
                    // Removing shifts later rows up by one, and the full rebind renumbers them and
                    // binds their click listeners again.
                    products.remove(position);
                    notifyDataSetChanged();
                }
            }
            hideLoading();
        });
    }

    /**
     * Opens a centered, cancelable dialog; only onConfirm removes the product, and cancelling
     * leaves the list unchanged.
     */
    private void confirmRemove(int position) {
        DialogBuilder.getInstance()
                .create(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00104"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00192"))
                .setStyle(AppResources.StyleRes.UpdateDialog).setGravity(Gravity.CENTER).setCancelable(true).setListener(new DialogBuilder.DialogListener() {
            @Override
            public void onConfirm() {
                removeProduct(position);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Looks up every row view once when the holder is created, so onBindViewHolder only fills in
     * values and listeners.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvNumber;
        public final TextView titleView;
        public final NiceImageView photoView;
        public final Button playbackButton;
        public final Button explainButton;
        public final TextView visibleStateView;
        public final TextView inventoryView;
        public final TextView priceView;
        public final ImageView removeView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(AppResources.IdRes.tv_number);
            playbackButton = itemView.findViewById(AppResources.IdRes.btn_video_playback);
            explainButton = itemView.findViewById(AppResources.IdRes.btn_explain_type);
            titleView = itemView.findViewById(AppResources.IdRes.video_title);
            removeView = itemView.findViewById(AppResources.IdRes.iv_remove_product);
            photoView = itemView.findViewById(AppResources.IdRes.iv_head_photo);
            priceView = itemView.findViewById(AppResources.IdRes.tv_product_price);
            inventoryView = itemView.findViewById(AppResources.IdRes.tv_inventory);
            visibleStateView = itemView.findViewById(AppResources.IdRes.tv_visible_state);
        }
    }
}
