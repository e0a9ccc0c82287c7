/*
 * Feeds a list of strings into an adapter-backed list for a choice dialog, one row per string,
 * with a check icon shown only on the row whose position equals the static
 * VideoTypeDialog.selectedType. Rows are recycled: getView inflates a row and stores a
 * CountryViewHolder in its tag once, and later calls reuse that holder.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.mainvideo.R;

import app.dialog.VideoTypeDialog;

import java.util.List;

public class CountryAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> items;

    public CountryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_country_choose, parent, false);
            holder = new CountryViewHolder();
            holder.countryName = convertView.findViewById(R.id.country_name);
            holder.iconView = convertView.findViewById(R.id.icon_choose);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        holder.countryName.setText(items.get(position));
        // Only the currently selected entry shows the check icon
        if (position == VideoTypeDialog.selectedType) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // GONE has to be set explicitly because a recycled row may still show the icon from
            // the position it showed before.
            holder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class CountryViewHolder {
        public TextView countryName;
        public ImageView iconView;
    }
}
