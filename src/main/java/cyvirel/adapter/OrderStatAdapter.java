/*
 * A BaseQuickAdapter that binds each order statistic record to a card. The card holds two labels,
 * the buyer's nickname, the pay time, the order number and a nested list of that order's goods.
 * The goods list gets a new OrderGoodsAdapter on every bind, filled from the record's sales list.
 * Rows are bound through OrderStatViewHolder, whose field types must match the views behind the
 * ids in the item layout.
 */
package cyvirel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.OderStatisticBean;
import com.mm.usercenter.weight.NestedListView;

import app.usercenter.R;
import org.jetbrains.annotations.NotNull;
import util.math.DateUtils;

public class OrderStatAdapter extends BaseQuickAdapter<OderStatisticBean, OrderStatAdapter.OrderStatViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public OrderStatAdapter(int layoutResId) {
        // The layout given here must contain every id that OrderStatViewHolder looks up.
        super(layoutResId);
    }

    private String getCustomString(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    @Override
    public void convert(@NotNull OrderStatViewHolder holder, OderStatisticBean bean) {
        // A null record returns early, so a recycled holder keeps the previous order's text.
        if (null == bean) return;

        // The "：" separator is added only when the label text is non-empty; an empty label shows
        // blank rather than a lone colon.
        holder.userNameTipTv.setText(
                TextUtils.isEmpty(getCustomString("streamer_00240")) ? ""
                        : getCustomString("streamer_00240") + "：");
        holder.payTimeTipTv.setText(
                TextUtils.isEmpty(getCustomString("streamer_00241")) ? ""
                        : getCustomString("streamer_00241") + "：");

        // 姓名
        holder.userNameTv.setText(TextUtils.isEmpty(bean.getOrderPayUserNickName()) ? "--" : bean.getOrderPayUserNickName());

        // 时间
        String payTimeText = "";
        // A null pay time leaves the field blank. Otherwise a value such as 0 is formatted in the
        // device's default time zone.
        if (bean.getOrderPayTimeLong() != null) {
            payTimeText = DateUtils.formatDate(bean.getOrderPayTimeLong(), "yyyy.MM.dd HH:mm:ss");
        }
        holder.payTimeTv.setText(payTimeText);

        // 订单号
        holder.orderNumTv.setText(TextUtils.isEmpty(bean.getOrderNo()) ? "" : getCustomString("streamer_00237") + "：" + bean.getOrderNo());

        // 每笔订单商品列表
        if (null != bean.getSales()) {
            // adapter
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(getContext());
            // A new adapter per bind keeps a recycled holder from showing another order's goods.
            goodsAdapter.addGoods(bean.getSales());
            holder.orderList.setAdapter(goodsAdapter);
        } else {
            // With no sales, an empty adapter still replaces whatever goods list the recycled
            // holder showed before.
            holder.orderList.setAdapter(new OrderGoodsAdapter(getContext()));
        }
    }

    public static class OrderStatViewHolder extends BaseViewHolder {

        public TextView orderNumTv, userNameTv, userNameTipTv, payTimeTv, payTimeTipTv;

        public NestedListView orderList;

        /**
         * The fields assume these ids hold these view types in the item layout.
         */
        public OrderStatViewHolder(@NotNull View itemView) {
            super(itemView);
            orderNumTv = itemView.findViewById(R.id.itemOderNumTv);
            userNameTv = itemView.findViewById(R.id.itemOderUserTv);
            userNameTipTv = itemView.findViewById(R.id.itemOderUserTvTip);
            payTimeTv = itemView.findViewById(R.id.itemOderTimeTv);
            payTimeTipTv = itemView.findViewById(R.id.itemOderTimeTvTip);
            orderList = itemView.findViewById(R.id.itemOderLv);
        }
    }


}
