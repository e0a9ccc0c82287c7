/*
 * A ListView adapter that shows the goods of one order as rows: an image loaded through Glide, the
 * name, a labelled price with a currency suffix, and a labelled quantity. Labels are looked up by
 * key through CommonUtil's getStringOfCustom. goodsList stays null until addGoods first runs, and
 * getCount treats null as zero rows. getView inflates a fresh row and holder on every call. It
 * shows the divider on every row except the first.
 */
package cyvirel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.OderListBean;

import app.usercenter.R;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

    public Context context;

    public List<OderListBean> goodsList;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    private String getCustomString(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    /**
     * Creates the list on first use, then appends, so calling it twice with the same list shows
     * those goods twice.
     */
    public void addGoods(List<OderListBean> list) {
        if (null == goodsList) {
            goodsList = new ArrayList<>();
        }
        goodsList.addAll(list);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any goods are added.
        return null == goodsList ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflated with no parent, so the root's layout params are not resolved against the list.
        // A new row is built even when convertView could be reused.
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_nestlistview, null, false);
        GoodsViewHolder holder = new GoodsViewHolder(rowView);
        rowView.setTag(holder);

        // 数据
        OderListBean bean = goodsList.get(position);

        /**
         * 商品头像
         */
        if (!TextUtils.isEmpty(bean.getProductImgUrl()) && null != bean.getProductImgUrl()) {
            // The image is requested only for a non-empty URL. The same gray shape is used while
            // loading and on error.
            Glide.with(context).load(StringUtils.isEmpty(bean.getProductImgUrl()) ? "" : bean.getProductImgUrl()).error(R.drawable.shape_gray_eee).placeholder(R.drawable.shape_gray_eee).into(holder.goodsImage);
        }
        /**
         * 商品
         */
        holder.nameTv.setText(TextUtils.isEmpty(bean.getProductName()) ? "" : bean.getProductName());

        /** 价格 */
        holder.priceTv.setText(TextUtils.isEmpty(bean.getProductPayPrice()) ? ""
                : getCustomString("streamer_00238") + "：" +
                bean.getProductPayPrice() + (("null".equals(bean.getCurrencySymbol()) || bean.getCurrencySymbol() == null || bean.getCurrencySymbol().length() <= 0) ? getCustomString("streamer_00247") : bean.getCurrencySymbol()));

        /** 商品数量 */
        holder.numTv.setText(TextUtils.isEmpty(bean.getProductPayNumber()) ? ""
                : getCustomString("streamer_00239") + "：" + bean.getProductPayNumber() + getCustomString("streamer_00245"));


        // 分割线
        if (position != 0) {
            // Row 0 is never touched here, so it keeps the divider visibility set in the item
            // layout.
            holder.divider.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Extends BRVAH's BaseViewHolder only to hold the looked-up child views; the ListView adapter
     * above never hands it to a BaseQuickAdapter.
     */
    public static class GoodsViewHolder extends BaseViewHolder {

        public TextView nameTv, priceTv, numTv;

        public ImageView goodsImage;

        public View divider;

        public RelativeLayout infoLayout;

        public GoodsViewHolder(@NotNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.itemNestGoodsIv);
            nameTv = itemView.findViewById(R.id.itemNestGoodsName);
            numTv = itemView.findViewById(R.id.itemNestGoodsNum);
            priceTv = itemView.findViewById(R.id.itemNestGoodsPrice);
            divider = itemView.findViewById(R.id.itemNestGoodsLine);
            infoLayout = itemView.findViewById(R.id.itemNestGoodsInfo);
        }
    }
}
