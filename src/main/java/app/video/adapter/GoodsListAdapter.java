/*
 * Shows a product list with a picture, name and price per row, and draws a divider under every row
 * except the last. Rows are inflated from item_goods_list inside the parent and bound directly
 * from the list passed in. That list must not be null, since its size is read without a check.
 */
package app.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.common.comuser.bean.ProductListBean;
import com.mm.mainvideo.R;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    public Context context;
    public List<ProductListBean.DataBean> goods;

    public GoodsListAdapter(Context context, List<ProductListBean.DataBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder viewHolder, int i) {
        // A null entry returns at once, and none of the row's views are bound.
        if (goods.get(i) == null) return;
        // With no URL no image request is made, and the holder's image is reset to the placeholder.
        if (goods.get(i).getPicUrl() != null) {
            Glide.with(context)
                    .load(goods.get(i).getPicUrl())
                    .placeholder(R.drawable.shape_gray_eee)
                    .into(viewHolder.image);
        } else {
            Glide.with(context).clear(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.shape_gray_eee);
        }
        // A missing name is shown as empty text rather than the word null.
        viewHolder.title.setText(goods.get(i).getSpuName() == null ? "" : goods.get(i).getSpuName());
        if (goods.get(i).getPrice() != null) {
            // With a currency code the text is the price followed by the code, so 9.9 and USD give
            // 9.9USD. Without a code the text is just the price, because an empty first part is
            // joined to the price in the second part.
            viewHolder.price.setText((goods.get(i).getCurrencyCode() == null ? "" : goods.get(i).getPrice()) + (goods.get(i).getCurrencyCode() == null ? goods.get(i).getPrice() : goods.get(i).getCurrencyCode()));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
            }
        });
        // Only the last position hides its divider. Visibility is set in both branches because the
        // holder may come from a row that was last before.
        if (i == goods.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_goods_list, viewGroup, false);
        return new GoodsViewHolder(layout);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public View divider;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adapter_goodslist_img);
            title = itemView.findViewById(R.id.adapter_goodslist_title);
            price = itemView.findViewById(R.id.adapter_goodslist_price);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
