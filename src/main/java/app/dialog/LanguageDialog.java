/*
 * Shows a bottom list of languages fetched from LiveRoomRepository and marks the one whose name
 * matches a given default. On a pick it stores the language's code and name and writes the name
 * into the caller's TextView. The list field is shared with LanguageAdapter, so filling it and
 * calling notifyDataSetChanged refreshes the rows. The selection index is a static field, so all
 * instances share it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.common.comuser.bean.LanguageItem;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;

import com.blankj.utilcode.util.ScreenUtils;
import app.liveroom.network.LiveRoomRepository;
import app.video.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageDialog {
    public final List<LanguageItem> languages = new ArrayList<>();
    public Dialog dialog;

    /**
     * Static, so it is shared by every LanguageDialog; it is set by a name match in loadLanguages
     * or by a tap.
     */
    public static int selectedIndex;

    public LanguageAdapter adapter;

    public String languageCode;
    public String languageName;

    public TextView textView;

    public String defaultLanguage;

    public LanguageDialog(Context context, TextView textView, String language) {
        // initView issues the first language request before textView and defaultLanguage are
        // assigned here; the response handler reads defaultLanguage when it runs.
        initView(context);
        this.textView = textView;
        defaultLanguage = language;
    }

    private void initView(Context context) {
        dialog = new Dialog(context, R.style.video_dialog_attribute_select);
        View v = View.inflate(context, R.layout.dialog_country_choose, null);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The dialog height is 66% of the screen height, truncated; a height of 2400 gives
            // 1584.
            int height = (int) ((ScreenUtils.getScreenHeight()) * 0.66);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00065"));

        ListView lvCountryChoose = v.findViewById(R.id.lv_country_choose);
        lvCountryChoose.setAdapter(adapter = new LanguageAdapter(context, languages));
        lvCountryChoose.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            // languageCode and languageName stay null until the user taps a row.
            languageCode = languages.get(position).getLanguageCode();
            languageName = languages.get(position).getLanguageName();
            textView.setText(languageName);
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        });

        loadLanguages();
    }

    private void loadLanguages() {
        Map<String, Object> params = new HashMap<>();
        LiveRoomRepository.getInstance().queryLanguageList(params, (success, code, msg, list) -> {
            // Only a zero code with a non-null list replaces the contents; otherwise the previous
            // list is kept.
            if (code == 0 && list != null) {
                languages.clear();
                languages.addAll(list);
                // There is no break: if several names match, the last index wins, and if none
                // match, selectedIndex keeps its earlier value.
                for (int i = 0; i < languages.size(); i++) {
                    if (defaultLanguage.equals(languages.get(i).getLanguageName())) {
                        selectedIndex = i;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // An empty list, for example after a failed first request, triggers another request
            // before the dialog shows.
            if (languages.size() == 0) {
                loadLanguages();
            }
            adapter.notifyDataSetChanged();
            dialog.show();
        }
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
