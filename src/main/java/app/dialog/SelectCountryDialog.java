/*
 * Shows a bottom list of channels fetched from LiveRoomRepository. On a pick it records the
 * channel code in MainActivity's static channelCode and opens VideoCreateActivity with the
 * channel's code and name. The channel list is shared with ChannelAdapter, so refilling it and
 * calling notifyDataSetChanged redraws the rows. The getters expose the first loaded channel,
 * which exists only after a load has succeeded.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.common.comuser.bean.SelectAnchorChannelBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.mainvideo.main.view.VideoCreateActivity;

import com.blankj.utilcode.util.ScreenUtils;
import app.liveroom.network.LiveRoomRepository;
import app.video.adapter.ChannelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCountryDialog {
    public List<SelectAnchorChannelBean.ResultBean> channels = new ArrayList<>();
    public Dialog dialog;

    /**
     * Static, so every SelectCountryDialog shares the last tapped position.
     */
    public static int selectedIndex;

    public ChannelAdapter adapter;
    /**
     * True when the last successful load returned zero or one channel; false until a load
     * succeeds.
     */
    public boolean singleChannel;

    public SelectCountryDialog(Context context) {
        initView(context);
    }

    private void loadChannels() {
        Map<String, Object> params = new HashMap<>();
        LiveRoomRepository.getInstance().selectAnchorChannel(params, (success, code, msg, list) -> {
            // A non-zero code or a null list leaves channels and singleChannel untouched.
            if (code == 0 && list != null) {
                channels.clear();
                channels.addAll(list);
                singleChannel = channels.size() <= 1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(Context context) {
        dialog = new Dialog(context, R.style.video_dialog_attribute_select);
        View v = View.inflate(context, R.layout.dialog_country_choose, null);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Height is 66% of ScreenUtils.getScreenHeight(), truncated; for 2000 that gives 1320.
            int height = (int) ((ScreenUtils.getScreenHeight()) * 0.66);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00045"));

        ListView lvCountryChoose = v.findViewById(R.id.lv_country_choose);
        lvCountryChoose.setAdapter(adapter = new ChannelAdapter(context, channels));
        lvCountryChoose.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            adapter.notifyDataSetChanged();
            String code = channels.get(position).getChannelCode();
            // VideoHistoryDialog reads this static value as the channelCode condition of its
            // history requests.
            MainActivity.channelCode = code;
            // Started from the dialog's context; the extras carry the tapped channel's code and
            // name.
            Intent intent = new Intent(context, VideoCreateActivity.class);
            intent.putExtra("channelCode", code);
            intent.putExtra("channelName", channels.get(position).getChannelName());
            context.startActivity(intent);

            dialog.dismiss();
        });

        loadChannels();
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // Retries the load when nothing has been loaded yet; unlike LanguageDialog, show does
            // not refresh the adapter itself.
            if (channels.size() == 0) {
                loadChannels();
            }

            dialog.show();
        }
    }

    /**
     * Returns null while the list is empty, such as before the first request returns.
     */
    public String getFirstChannelCode() {
        if (channels.size() > 0) {
            return channels.get(0).getChannelCode();
        }

        return null;
    }

    public String getFirstChannelName() {
        if (channels.size() > 0) {
            return channels.get(0).getChannelName();
        }

        return null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
