/*
 * Shows a bottom list of three fixed entries and, on a pick, opens one of three activities,
 * passing along the video URL set through setVideoUrl. The tapped position is kept in a static
 * field shared by all instances.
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

import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.VideoFileActivity;
import com.mm.mainvideo.main.view.VideoHistoryActivity;
import com.mm.mainvideo.main.view.VideoPushActivity;

import com.blankj.utilcode.util.ScreenUtils;
import app.video.adapter.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeDialog {
    public Dialog dialog;

    /**
     * Stays -1 until a row has been tapped in any instance.
     */
    public static int selectedType = -1;

    /**
     * Filled once in initView with three custom strings; the adapter shows them in this order.
     */
    public final List<String> types = new ArrayList<>();
    public CountryAdapter adapter;

    public String videoUrl;

    public boolean pendingSelect;

    public VideoTypeDialog(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        dialog = new Dialog(context, R.style.video_dialog_attribute_select);
        View v = View.inflate(context, R.layout.video_create_bottom_dialog, null);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // One third of ScreenUtils.getScreenHeight(), truncated.
            int height = (int) ((ScreenUtils.getScreenHeight()) * 0.33);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        types.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00540"));
        types.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00541"));
        types.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00542"));

        ListView lvTypeChoose = v.findViewById(R.id.lv_type_choose);
        lvTypeChoose.setAdapter(adapter = new CountryAdapter(context, types));
        lvTypeChoose.setOnItemClickListener((parent, view, position, id) -> {
            selectedType = position;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // Position 0 opens VideoHistoryActivity, 1 opens VideoFileActivity, and any other
            // position opens VideoPushActivity.
            if (position == 0) {
                intent.setClass(context, VideoHistoryActivity.class);
            } else if (position == 1) {
                intent.setClass(context, VideoFileActivity.class);
            } else {
                intent.setClass(context, VideoPushActivity.class);
            }
            // videoUrl is null if setVideoUrl was never called; the extra is added either way.
            intent.putExtra("videoUrl", videoUrl);
            context.startActivity(intent);

            dialog.dismiss();
        });
    }

    public void show() {
        // Does nothing while the dialog is already on screen.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Read at tap time, so it can be set any time before the user picks a row.
     */
    public void setVideoUrl(String url) {
        videoUrl = url;
    }

}
