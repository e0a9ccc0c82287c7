package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;

/**
 * Custom load-more view with localized texts
 */
public class GoodsLoadMoreView extends f.h.a.e.a.n.b_2 {

    /**
     * Inflated with attachToRoot false, so the view comes back unattached and the group only
     * supplies layout params.
     */
    @Override @o.b.a.d_2 public View f(@o.b.a.d_2 ViewGroup group) {
        return LayoutInflater.from(group.getContext()).inflate(R.layout.view_load_more, group, false);
    }

    /**
     * Each state view has its text set from the current language every time it is fetched, so a
     * language change shows on the next fetch.
     */
    @Override @o.b.a.d_2 public View e(@o.b.a.d_2 BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_loading_view);
        TextView text = view.findViewById(R.id.loading_text);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_loading"));
        return view;
    }

    @Override @o.b.a.d_2 public View b(@o.b.a.d_2 BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_complete_view);
        TextView text = view.findViewById(R.id.more_lucky_tv);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_click_me"));
        return view;
    }

    @Override @o.b.a.d_2 public View c(@o.b.a.d_2 BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_end_view);
        TextView text = view.findViewById(R.id.no_more_data_tv);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_the_end"));
        return view;
    }

    @Override @o.b.a.d_2 public View d(@o.b.a.d_2 BaseViewHolder holder) {
        View view = holder.findView(R.id.load_more_load_fail_view);
        TextView text = view.findViewById(R.id.tv_prompt);
        text.setText(CommonUtil.INSTANCE.getStringOfCustom("sys_the_end"));
        return view;
    }
}
