/*
 * Binds the labels of the input-panel function grid and gives each a top icon, chosen by matching
 * the label against localized strings from CommonUtil. Two labels also show a count in brackets,
 * taken from assistantCount and forbiddenSpeechCount. The count setters store the value and notify
 * a fixed position with the count as payload, and the payload overload writes it straight into the
 * count view without choosing the icon again. The mirror setter notifies without a payload, so the
 * full bind runs and swaps the mirror icon. These positions expect the forbidden-speech label
 * first, the assistant label second and the mirror label sixth in the data list.
 */
package app.liveroom.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;

import org.jetbrains.annotations.NotNull;

import app.liveroom.R;

import java.util.List;

public class InputFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Shared by all binds and never reset, so a label that matches none of the cases reuses the
     * icon of the row bound before it.
     */
    public Drawable icon;
    public int assistantCount;
    public int forbiddenSpeechCount;
    public boolean isMirror = false;

    public InputFunctionAdapter(@NonNull List<String> data) {
        super(R.layout.trtcliveroom_dialog_input_function_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        TextView funcName = helper.getView(R.id.function_text_item);
        TextView stateNum = helper.getView(R.id.function_state_item);
        funcName.setText(TextUtils.isEmpty(item) ? "" : item);
        // Read on every bind; when it is true, the microphone label gets the prohibit icon instead
        // of the selector.
        boolean isMicrophone = CommonUtil.INSTANCE.getMicrophone();
        String functionType = funcName.getText().toString().trim();
        if (!TextUtils.isEmpty(functionType)) {
            if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00184"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_forbidden_speech);
                stateNum.setVisibility(View.VISIBLE);
                stateNum.setText("(" + forbiddenSpeechCount + CommonUtil.INSTANCE.getStringOfCustom("streamer_00368")+")");
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00183"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_assistant);
                stateNum.setVisibility(View.VISIBLE);
                stateNum.setText("(" + assistantCount + CommonUtil.INSTANCE.getStringOfCustom("streamer_00368") + ")");
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00114"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_share);
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00186"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_beauty);
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00110"))) {
                if (isMicrophone) {
                    icon = getContext().getResources().getDrawable(R.mipmap.trtc_video_microphone_prohibit);
                } else {
                    icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_microphone);
                }
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00112"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_camera);
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00181"))) {
                if (isMirror) {
                    icon = getContext().getResources().getDrawable(R.mipmap.trtc_video_mirror);
                } else {
                    icon = getContext().getResources().getDrawable(R.mipmap.trtc_video_mirror_no);
                }
            } else if (functionType.equals(CommonUtil.INSTANCE.getStringOfCustom("streamer_00488"))) {
                icon = getContext().getResources().getDrawable(R.drawable.trtc_vodeo_selector_coupon);
            }
            if (icon != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                // size is set first.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                funcName.setCompoundDrawables(null, icon, null, null);
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        TextView stateNum = helper.getView(R.id.function_state_item);
        // Only the first payload is used, which the setters fill with the new count;
        // setAssistantCount(3) makes the assistant row read "(3" plus the unit string and ")".
        stateNum.setText("(" + payloads.get(0).toString() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00368") + ")");
    }

    public void setAssistantCount(int count) {
        this.assistantCount = count;
        // Position 1 is the assistant row in the expected list order, and the count is sent as the
        // payload.
        notifyItemChanged(1, count);
    }

    public void setForbiddenSpeechCount(int count) {
        this.forbiddenSpeechCount = count;
        // Position 0 is the forbidden-speech row, and its count is sent as the payload.
        notifyItemChanged(0, count);
    }

    public void setMirrorEnabled(boolean isMirror) {
        this.isMirror = isMirror;
        // No payload is sent here, so the full convert runs and picks the mirror icon again.
        notifyItemChanged(5);
    }

}
