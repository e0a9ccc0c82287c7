/*
 * Supplies the list library's load-more footer by inflating R.layout.view_load_more, and gives
 * each state (loading, complete, end, fail) its child view with text looked up by key through
 * CommonUtil.getStringOfCustom. The text is set again each time a state view is requested, so it
 * follows the current language.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Custom load-more view with localized texts
 */
public class GoodsLoadMoreView extends BaseLoadMoreView {

    @Override @NotNull public View getRootView(@NotNull ViewGroup group) {
        // Passing false returns the inflated view without attaching it to group; group only
        // provides the layout params.
        return LayoutInflater.from(group.getContext()).inflate(R.layout.view_load_more, group, false);
    }

    /**
     * Each getter looks up its view inside the footer inflated by getRootView, so these ids must
     * exist in view_load_more or findView will not find them.
     */
    @Override @NotNull public View getLoadingView(@NotNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_loading_view);
        TextView text = view.findViewById(R.id.loading_text);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_loading"));
        return view;
    }

    @Override @NotNull public View getLoadComplete(@NotNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_complete_view);
        TextView text = view.findViewById(R.id.more_lucky_tv);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_click_me"));
        return view;
    }

    @Override @NotNull public View getLoadEndView(@NotNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_end_view);
        TextView text = view.findViewById(R.id.no_more_data_tv);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_the_end"));
        return view;
    }

    @Override @NotNull public View getLoadFailView(@NotNull BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_fail_view);
        TextView text = view.findViewById(R.id.tv_prompt);
        // The fail state uses the same "sys_the_end" text key as the end state.
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_the_end"));
        return view;
    }
}
