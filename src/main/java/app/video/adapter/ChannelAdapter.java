/*
 * Feeds a list-style view with channel rows for a selection dialog. Each row shows the channel
 * name and a check icon. The icon is visible only on the row whose position equals the static
 * selected index held by SelectCountryDialog. Rows are inflated once and then recycled through a
 * holder stored in the view's tag.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.common.comuser.bean.SelectAnchorChannelBean;
import com.mm.mainvideo.R;

import app.dialog.SelectCountryDialog;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    public Context context;
    public List<SelectAnchorChannelBean.ResultBean> channels;

    public ChannelAdapter(Context context, List<SelectAnchorChannelBean.ResultBean> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dialog_country_choose, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.countryName = view.findViewById(R.id.country_name);
            viewHolder.chooseIcon = view.findViewById(R.id.icon_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.countryName.setText(channels.get(i).getChannelName());
        // The selection is read at bind time, so after the dialog changes its index the list must
        // be redrawn for the icon to move.
        if (i == SelectCountryDialog.selectedIndex) {
            viewHolder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chooseIcon.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {
        public TextView countryName;
        public ImageView chooseIcon;
    }
}
