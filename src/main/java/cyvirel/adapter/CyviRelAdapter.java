/*
 * Binds a ranked list of product sales statistics in which each row's styling depends on its
 * position. convert gives the first row a top view and top-right corner shape, and the last row a
 * bottom view and bottom-right corner shape. It shows badge images for the first three ranks and
 * numbers after that, loads the product image with Glide, and builds the sale count and amount
 * texts. The amount unit comes from the field set through setUnit, with a fixed text used while it
 * is empty.
 */
package cyvirel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.LBStatisticsBean;

import app.main.usercenter.R;
import org.jetbrains.annotations.NotNull;

public class CyviRelAdapter extends BaseQuickAdapter<LBStatisticsBean.Date, CyviRelAdapter.CyviRelViewHolder> {
    /**
     * Appended after the total sales amount. When it is empty or null, a fixed text is used
     * instead.
     */
    public String unit;

    public CyviRelAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Affects only rows bound afterwards, and rows already on screen keep their text until
     * rebound.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void convert(@NotNull CyviRelViewHolder holder, LBStatisticsBean.Date item) {
        if (item == null) return;
        if (holder == null) return;

        // In a one-item list, position 0 matches the first branch, so the row gets only the top
        // view and top-right shape. Middle rows reset both views and the background explicitly
        // because holders are reused across positions.
        if (getItemPosition(item) == 0) {
            holder.getTopView().setVisibility(View.VISIBLE);
            holder.getBottomView().setVisibility(View.GONE);
            holder.getBgChangeLayout().setBackground(getContext().getResources().getDrawable(R.drawable.shape_topright_coner));
        } else if (getItemPosition(item) == getData().size() - 1) {
            holder.getTopView().setVisibility(View.GONE);
            holder.getBottomView().setVisibility(View.VISIBLE);
            holder.getBgChangeLayout().setBackground(getContext().getResources().getDrawable(R.drawable.shape_bottomright_coner));
        } else {
            holder.getTopView().setVisibility(View.GONE);
            holder.getBottomView().setVisibility(View.GONE);
            holder.getBgChangeLayout().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        // The first three ranks show a badge image instead of a number
        if (getItemPosition(item) == 0 || getItemPosition(item) == 1 || getItemPosition(item) == 2) {
            holder.getRankImage().setVisibility(View.VISIBLE);
            holder.getRankImage().setImageResource(
                    getItemPosition(item) == 0 ? R.mipmap.ic_num1 :
                            getItemPosition(item) == 1 ? R.mipmap.ic_num2 :
                                    getItemPosition(item) == 2 ? R.mipmap.ic_num3
                                            : 0);
            // Clears any number a reused holder carries from a lower rank.
            holder.getRankText().setText("");
        } else {
            holder.getRankImage().setVisibility(View.GONE);
            // Ranks are one-based, so position 3 shows "4".
            holder.getRankText().setText(String.valueOf(getItemPosition(item) + 1));
        }

        try {
            // Only URLs starting with "http", which includes "https", reach the load call. Any
            // other URL cancels any pending load and shows the placeholder, so a reused holder
            // keeps no earlier image. Load errors are logged and binding continues.
            if (item.getProductUrl() != null && item.getProductUrl().startsWith("http")) {
                Glide.with(getContext()).asBitmap().load(item.getProductUrl() != null ? item.getProductUrl() : "").placeholder(R.drawable.placeholder_default).into(holder.getProductImage());
            } else {
                Glide.with(getContext()).clear(holder.getProductImage());
                holder.getProductImage().setImageResource(R.drawable.placeholder_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.getDescText().setText(TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName());
        // Sales count is a label, a full-width colon, the volume, then a fixed suffix. An empty
        // volume gives empty text.
        holder.getSaleNumText().setText(TextUtils.isEmpty(item.getSalesVolume()) ? "" : CommonUtil.INSTANCE.getStringOfCustom("streamer_00254") + "：" + item.getSalesVolume() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00245"));
        // The amount uses unit when it is non-empty, otherwise the fixed fallback text.
        holder.getSaleMoneyText().setText(TextUtils.isEmpty(item.getTotalSalesVolume()) ? "" : CommonUtil.INSTANCE.getStringOfCustom("streamer_00255") + "：" + item.getTotalSalesVolume() + (TextUtils.isEmpty(unit) ? CommonUtil.INSTANCE.getStringOfCustom("streamer_00247") : unit));
    }

    /**
     * Looks up the row views once, and convert reaches them through the getters.
     */
    public static class CyviRelViewHolder extends BaseViewHolder {
        public RelativeLayout bgChangeLayout;
        public View topView;
        public View bottomView;
        public ImageView rankImage;
        public TextView rankText;
        public ShapeableImageView productImage;
        public TextView descText;
        public TextView saleNumText;
        public TextView saleMoneyText;

        public CyviRelViewHolder(@NotNull View itemView) {
            super(itemView);
            rankImage = itemView.findViewById(R.id.itemCyviRelPosition);
            rankText = itemView.findViewById(R.id.itemCyviRelP);
            descText = itemView.findViewById(R.id.itemCyviRelDes);
            saleNumText = itemView.findViewById(R.id.itemCyviRelSaleN);
            saleMoneyText = itemView.findViewById(R.id.itemCyviRelSaleM);
            productImage = itemView.findViewById(R.id.itemCyviRelIv);
            bgChangeLayout = itemView.findViewById(R.id.itemBGChange);
            topView = itemView.findViewById(R.id.itemTopView);
            bottomView = itemView.findViewById(R.id.itemBottomView);
        }

        public View getTopView() {
            return topView;
        }

        public View getBottomView() {
            return bottomView;
        }

        public RelativeLayout getBgChangeLayout() {
            return bgChangeLayout;
        }

        public ImageView getRankImage() {
            return rankImage;
        }

        public TextView getRankText() {
            return rankText;
        }

        public ShapeableImageView getProductImage() {
            return productImage;
        }

        public TextView getDescText() {
            return descText;
        }

        public TextView getSaleNumText() {
            return saleNumText;
        }

        public TextView getSaleMoneyText() {
            return saleMoneyText;
        }
    }
}
