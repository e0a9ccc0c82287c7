/*
 * Shows a centred dialog listing the languages returned by LiveRoomRepository through one shared
 * LanguageAdapter. init fills that adapter, and each show builds a new dialog around it. A tap
 * marks the row, saves the code and name through CommonUtil, tells the optional listener and
 * closes the dialog. It then fetches the entry texts, passes them to handleDownloadedLanguage, and
 * from that callback posts true on the restart bus key.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.LanguageItem;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;

import app.common.AppConstants;
import app.coupon.bound.LanguageAdapter;
import app.liveroom.network.LiveRoomRepository;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The language dialog: lists the languages the server offers; picking one saves it, fetches the
 * texts of that language and then asks the app to restart into it.
 */
public class LanguageSwitcher {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(View itemView, int index);
    }

    public Activity activity;
    public LanguageAdapter adapter;
    public OnLanguageSelectedListener listener;

    public LanguageSwitcher(Activity activity) {
        this.activity = activity;
        // Starts with an empty list so show works before init's reply arrives; the rows appear
        // once setList runs.
        this.adapter = new LanguageAdapter(new ArrayList<>(), activity);
    }

    /** Loads the languages the server offers. */
    public void init() {
        LiveRoomRepository.getInstance().queryLanguageList(new HashMap<>(), (success, code, msg, list) -> {
            // On a nonzero code or a null list the adapter keeps what it had, so a failed first
            // load leaves the list empty.
            if (code == 0 && list != null) {
                adapter.setList(list);
            }
        });
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, R.style.UpdateDialog);
        dialog.setContentView(R.layout.common_dialog_language);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        RecyclerView list = dialog.findViewById(R.id.language_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Set again on each show, replacing the previous handler, so a tap dismisses the dialog
        // from the latest show.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            LanguageItem item = adapter.getItem(position);
            adapter.setShowSelection(true);
            adapter.setSelectedPosition(position);
            // Redraws every row so the previously selected row loses its mark.
            adapter.notifyDataSetChanged();
            CommonUtil.INSTANCE.saveUsersLangCode(item.getLanguageCode());
            CommonUtil.INSTANCE.saveUsersLangName(item.getLanguageName());
            if (listener != null) {
                listener.onLanguageSelected(itemView, position);
            }
            dialog.dismiss();
            // The restart event is posted from inside the handleDownloadedLanguage callback,
            // whatever flags or codes that callback receives.
            LiveRoomRepository.getInstance().queryEntrySources(true, (ok, code, message, texts) ->
                    CommonUtil.INSTANCE.handleDownloadedLanguage(true, texts, (done, c, m, r) ->
                            LiveEventBus.get(AppConstants.reStartMainActivityBusKey, Boolean.class).post(true)));
        });
        dialog.show();
    }
}
