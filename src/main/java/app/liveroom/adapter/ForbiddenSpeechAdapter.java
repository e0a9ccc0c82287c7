/*
 * Binds muted-user entries to rows that show a shortened nickname or the uid, an avatar, and an
 * action icon. A tap on that icon passes the uid, the item's current position, the avatar url and
 * the nickname to the ForbiddenSpeechView callback. A change notice for a row that carries a
 * payload turns into removal of that item, so notifying a row with a payload drops it from the
 * list.
 */
package app.liveroom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.ForbSpEntity;
import com.mm.trtcscenes.liveroom.ui.widget.ForbiddenSpeechView;

import org.jetbrains.annotations.NotNull;

import app.liveroom.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ForbiddenSpeechAdapter extends BaseQuickAdapter<ForbSpEntity.Data, BaseViewHolder> {
    public ForbiddenSpeechView.FunctionCallback listener;

    public ForbiddenSpeechAdapter() {
        super(R.layout.trtcliveroom_dialog_forbiddenspeech_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ForbSpEntity.Data item) {
        TextView nameView = helper.getView(R.id.item_forbspeech_name);
        ImageView picture = helper.getView(R.id.item_forbspeech_pic);
        ImageView plus = helper.getView(R.id.item_forbspeech_plus);
        if (!TextUtils.isEmpty(item.getNickName())) {
            // Trimmed names over 12 characters keep 11 characters plus "...", the same rule as the
            // assistant list.
            nameView.setText(item.getNickName().trim().length() > 12 ? (item.getNickName().trim().substring(0, 11) + "...") : item.getNickName().trim());
        }else {
            // With no nickname, the uid is shown as text.
            nameView.setText(TextUtils.isEmpty(String.valueOf(item.getUid())) ? "" : String.valueOf(item.getUid()));
        }
        // A missing avatar url is loaded as an empty string, which leaves the placeholder showing.
        Glide.with(getContext()).asBitmap().load(item.getHeadUrl() != null ? item.getHeadUrl() : "").placeholder(R.mipmap.avatar_placeholder).into(picture);
        // The position is looked up from the item at tap time, so it stays correct after rows
        // above it have been removed.
        plus.setOnClickListener(v -> listener.onItemAction(item.getUid(), getItemPosition(item), item.getHeadUrl(), item.getNickName()));

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ForbSpEntity.Data item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // A payload refresh of a row also removes that item, with its removal notice, after the
        // default binding.
        helper.itemView.post(() -> remove(item));
    }

    public void setListener(ForbiddenSpeechView.FunctionCallback listener) {
        this.listener = listener;
    }
}
