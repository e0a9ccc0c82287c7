/*
 * Binds product beans to shelf rows in a RecyclerView, each with an image, title, price,
 * inventory, a visibility label and buttons to toggle screen state, mark for removal and reorder.
 * All buttons act on the shared products list in place: reorder clicks swap entries, pass the same
 * list to the hosting GoodsShelfActivity through setProducts and redraw every row, so the context
 * must be that activity. The screen-state button flips the bean locally when mode is 1; otherwise
 * updateScreenState asks LiveRoomRepository to change it and flips the bean only after a
 * successful reply.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.customview.NiceImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.GoodsShelfActivity;

import app.liveroom.network.LiveRoomRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GoodsShelfAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * A value of 1 keeps screen-state changes local; any other value sends them to the server.
     */
    public int mode;
    /**
     * The constructor keeps the caller's list object, so swaps and flag changes made here are seen
     * by whoever else holds it.
     */
    public List<VideoProductBean.ResultBean.DataBean> products;

    public GoodsShelfAdapter(Context context, List<VideoProductBean.ResultBean.DataBean> products,int mode) {
        this.products = products;
        this.context = context;
        this.mode=mode;
    }

    public List<VideoProductBean.ResultBean.DataBean> getProducts() {
        return products;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return products == null ? 0 : products.size();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int i) {
        GoodsShelfViewHolder viewHolder=(GoodsShelfViewHolder)holder;
        Glide.with(context).load(products.get(i).getProductUrl()).placeholder(R.drawable.shape_gray_eee).into(viewHolder.headPhoto);
        // Captured once per bind; the add-button listener below reads this value, not the bean's
        // current state.
        int state=products.get(i).getScreenState();
        // A live product status of 5 hides the inventory and shows the add button only when the
        // screen state is 1; other statuses always show both.
        if(products.get(i).getLiveProductStatus()==5){
            if(state==1){
                viewHolder.addButton.setVisibility(View.VISIBLE);
            }else {
                viewHolder.addButton.setVisibility(View.GONE);
            }

            viewHolder.visibleStateText.setTextColor(context.getResources().getColor(R.color.common_color999999));
            viewHolder.visibleStateText.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00110"));
            viewHolder.inventoryText.setVisibility(View.GONE);
        }else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.inventoryText.setVisibility(View.VISIBLE);
        }
        viewHolder.titleText.setText(products.get(i).getProductName());
        // The symbol follows the price, e.g. 9.9 and "$" give "9.9$".
        viewHolder.priceText.setText(products.get(i).getSkuPrice()+products.get(i).getCurrencySymbol());
        viewHolder.inventoryText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086")+products.get(i).getProductInventory()+CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));
        // The button text and label here depend only on the screen state and replace the label set
        // above; a product status of 1 below replaces it again.
        if(state==1){
            viewHolder.addButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00094"));
            viewHolder.visibleStateText.setTextColor(context.getResources().getColor(R.color.color_FF7D00));
            viewHolder.visibleStateText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00091"));
        }else {
            viewHolder.addButton.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00093"));
            viewHolder.visibleStateText.setTextColor(context.getResources().getColor(R.color.common_color999999));
            viewHolder.visibleStateText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00092"));

        }
        // Each branch sets every view it touches, since a recycled holder keeps the visibility
        // left by its previous item.
        if(products.get(i).getProductStatus()==1){
            viewHolder.visibleStateText.setTextColor(context.getResources().getColor(R.color.common_color999999));
            viewHolder.visibleStateText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00532"));
            viewHolder.bottomButtons.setVisibility(View.GONE);
            viewHolder.inventoryText.setVisibility(View.GONE);
        }else {
            viewHolder.bottomButtons.setVisibility(View.VISIBLE);
            viewHolder.inventoryText.setVisibility(products.get(i).getLiveProductStatus()==5 ? View.GONE : View.VISIBLE);
        }
       // In mode 1 the state only changes locally; otherwise it is sent to the server
       viewHolder.addButton.setOnClickListener(view -> {
           if(mode==1){
               if(state==1){
                   products.get(i).setScreenState(0);
               }else {
                   products.get(i).setScreenState(1);
               }
               notifyDataSetChanged();
               return;
           }
           // Sends the opposite of the state seen at bind time, e.g. 1 becomes 0.
           if(state==1){
           updateScreenState(0,i);
           }else {
               updateScreenState(1,i);
           }
        });

        // The listener is attached before setChecked below so that call writes the same value back
        // into this row's bean, not into the bean a recycled holder's old listener pointed at; the
        // bounds check skips an index no longer in the list.
        viewHolder.removeBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(i<products.size()&&i>=0){
                products.get(i).setTrueChecked(isChecked);
            }
        });
        viewHolder.removeBox.setChecked(products.get(i).isTrueChecked());
        viewHolder.bottomButton.setOnClickListener(view -> {
            // The last item cannot move further down.
            if (i == products.size() - 1) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00129"), Toast.LENGTH_SHORT).show();
            } else {

                // Bubbles item i to the end; e.g. [A,B,C,D] with i=1 becomes [A,C,B,D] then
                // [A,C,D,B], and the items after i each move up one.
                for (int j = i; j < products.size()- 1; j++) {

                    Collections.swap(products, j, j + 1);
                }
                ((GoodsShelfActivity)context).setProducts(products);
                // A full redraw is needed because every position from i onward changed.
                notifyDataSetChanged();
            }
                });
        viewHolder.topButton.setOnClickListener(view -> {
            if (i == 0) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00128"), Toast.LENGTH_SHORT).show();
            } else {

                // Bubbles item i to the front; e.g. [A,B,C] with i=2 becomes [A,C,B] then [C,A,B].
                for (int j = i; j > 0; j--) {

                    Collections.swap(products, j, j - 1);
                }
                ((GoodsShelfActivity)context).setProducts(products);
                notifyDataSetChanged();
            }
        });
        viewHolder.upButton.setOnClickListener(view -> {
            if (i == 0) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00128"), Toast.LENGTH_SHORT).show();
            } else {
                // Swaps only with the neighbour above, so just two positions change.
                Collections.swap(products, i, i - 1);
                ((GoodsShelfActivity)context).setProducts(products);
                notifyDataSetChanged();
            }
        });
        viewHolder.downButton.setOnClickListener(view -> {
            if (i == products.size() - 1) {
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("audience_00129"), Toast.LENGTH_SHORT).show();
            } else {
                // Swaps only with the neighbour below; the check above keeps i+1 in range.
                Collections.swap(products, i, i + 1);
                ((GoodsShelfActivity)context).setProducts(products);
                notifyDataSetChanged();
            }
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // and the RecyclerView supplies default layout params.
        return new GoodsShelfViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_shelf_video, null));
    }

    /**
     * Looks up each row view once when the row is inflated, so binds only set content.
     */
    public static class GoodsShelfViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView priceText;
        public final TextView inventoryText;
        public final TextView visibleStateText;
        public final Button addButton;
        public final  NiceImageView headPhoto;
        public final Button upButton;
        public final Button downButton;
        public final CheckBox removeBox;
        public final Button bottomButton;
        public final Button topButton;
        public final RelativeLayout bottomButtons;
        public GoodsShelfViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.video_title);
            removeBox = itemView.findViewById(R.id.cb_remove);
            upButton = itemView.findViewById(R.id.iv_up);
            bottomButton = itemView.findViewById(R.id.iv_bottom);
            topButton = itemView.findViewById(R.id.iv_top);
            downButton = itemView.findViewById(R.id.iv_down);
            addButton=itemView.findViewById(R.id.btn_goods_shelf_add);
           headPhoto=itemView.findViewById(R.id.iv_head_photo);
           priceText=itemView.findViewById(R.id.tv_product_price);
           inventoryText=itemView.findViewById(R.id.tv_inventory);
           visibleStateText=itemView.findViewById(R.id.tv_visible_state);
           bottomButtons=itemView.findViewById(R.id.bottom_buttons);
        }
    };
    // Sends the new screen state to the server and applies it locally on success
    private void updateScreenState(int state,int pos){
        // The request carries the target state, the room, and the product's spu id and channel
        // code.
        Map<String, Object> map = new HashMap<>();
        map.put("screenState", state);
        // The room id is read at call time from the static selection on VideoingAdapter.
        map.put("liveRoomId", VideoingAdapter.liveRoomId);
        map.put("spuId", products.get(pos).getSpuId());
        map.put("channelCode", products.get(pos).getChannelCode());
        // Only a reply with code 0 and non-null data changes the bean and redraws; any other reply
        // leaves the row showing its old state.
        LiveRoomRepository.getInstance().updownProduct(map, (success, code, msg, data) -> {
            if (code == 0) {
                if (data != null) {
                    products.get(pos).setScreenState(state);
                    notifyDataSetChanged();
                }

            }
        });
    }
}
