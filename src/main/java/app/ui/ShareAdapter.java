/*
 * Binds ShareItem entries to share panel rows. The holder looks up the icon and title views once,
 * so convert only sets the image resource and the text.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.liveroom.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareAdapter extends BaseQuickAdapter<ShareItem, ShareAdapter.ShareViewHolder> {


    /**
     * The superclass inflates this layout for each row, so it must contain the iv_icon and
     * tv_title ids that the holder looks up.
     */
    public ShareAdapter(@Nullable List<ShareItem> data) {
        super(AppResources.LayoutRes.common_item_share_panel, data);
    }


    @Override
    public void convert(@NotNull ShareViewHolder holder, ShareItem item) {
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());

    }

    public class ShareViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView title;

        public ShareViewHolder(@NotNull View view) {
            super(view);
            icon = view.findViewById(AppResources.IdRes.iv_icon);
            title = view.findViewById(AppResources.IdRes.tv_title);
        }
    }

}
