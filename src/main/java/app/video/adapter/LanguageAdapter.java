/*
 * Feeds a list-style view with language rows for a selection dialog, using the country-choice row
 * layout. Each row shows the language name, and the check icon appears only where the position
 * equals the static selected index in LanguageDialog. Each row's views are looked up once and kept
 * in a holder in the view's tag.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.common.comuser.bean.LanguageItem;
import com.mm.mainvideo.R;

import app.dialog.LanguageDialog;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    public Context context;
    public List<LanguageItem> languages;

    public LanguageAdapter(Context context, List<LanguageItem> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int i) {
        return languages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dialog_country_choose, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.country_name);
            viewHolder.chooseIcon = view.findViewById(R.id.icon_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(languages.get(i).getLanguageName());
        // The index is read on each bind, so the list must be redrawn after the dialog changes it.
        if (i == LanguageDialog.selectedIndex) {
            viewHolder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chooseIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        public TextView nameView;
        public ImageView chooseIcon;
    }
}
