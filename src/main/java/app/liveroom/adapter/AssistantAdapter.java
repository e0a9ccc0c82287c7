/*
 * Binds assistant entries to list rows. Each row shows a shortened nickname, the unique sign, an
 * avatar loaded through Glide, and an action icon whose taps go to the FunctionCallback given to
 * setListener. The actionMode field is shared by every row and picks the close or add icon. It is
 * read at bind time, so a change shows only on rows bound again. setAssistants replaces the whole
 * list.
 */
package app.liveroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.AssistantEntity;
import com.mm.trtcscenes.liveroom.ui.widget.IMAssistantView;

import org.jetbrains.annotations.NotNull;

import app.liveroom.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Assistant list adapter，manage assistant
 */
public class AssistantAdapter extends BaseQuickAdapter<AssistantEntity, BaseViewHolder> {


    public IMAssistantView.FunctionCallback listener;
    public int actionMode = 1; // 1 shows the close icon, otherwise the add icon


    public AssistantAdapter() {
        super(R.layout.trtcliveroom_dialog_assistant_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AssistantEntity item) {
        TextView nameView = helper.getView(R.id.item_assistant_name);
        TextView phoneView = helper.getView(R.id.item_assistant_phone);
        ImageView picture = helper.getView(R.id.item_assistant_pic);
        ImageView plus = helper.getView(R.id.item_assistant_plus);
        if (item.getNickName() != null) {
            // Trimmed names over 12 characters show their first 11 characters plus "...", so a
            // 15-character name becomes 11 characters and the ellipsis.
            nameView.setText(item.getNickName().trim().length() > 12 ? (item.getNickName().trim().substring(0, 11) + "...") : item.getNickName().trim());
        }else {
            // Without a nickname the unique sign takes the name slot, and the phone line below is
            // made invisible so the sign is not shown twice.
            nameView.setText(TextUtils.isEmpty(item.getUniqueSign()) ? "" : item.getUniqueSign());
        }
        phoneView.setText(item.getUniqueSign() != null ? item.getUniqueSign() : "");
        phoneView.setVisibility(TextUtils.isEmpty(item.getNickName()) ? View.INVISIBLE : View.VISIBLE);
        // The action icon is hidden on the row of the current user, found by comparing the user id
        // held by CommonUtil with this item's user id as strings.
        plus.setVisibility(TextUtils.equals(CommonUtil.INSTANCE.getUserId(), String.valueOf(item.getUserId())) ? View.GONE : View.VISIBLE);
        plus.setImageResource(actionMode == 1 ? R.mipmap.trtc_assistant_close : R.mipmap.trtc_assistant_add);
        Glide.with(getContext()).asBitmap().load(TextUtils.isEmpty(item.getHeadUrl()) ? "" : item.getHeadUrl()).placeholder(R.mipmap.avatar_placeholder).into(picture);
        // The position is read when the icon is tapped, not when the row is bound, and listener
        // must be set before the first tap.
        plus.setOnClickListener(v -> listener.onItemAction(item.getUniqueSign(), helper.getAdapterPosition()));
    }

    public int getActionMode() {
        return this.actionMode;
    }

    public void setListener(IMAssistantView.FunctionCallback listener) {
        this.listener = listener;
    }

    public void setAssistants(@NonNull ArrayList<AssistantEntity> assistants) {
        setList(assistants);
    }

    public void setActionMode(int mode) {
        this.actionMode = mode;
    }


}
